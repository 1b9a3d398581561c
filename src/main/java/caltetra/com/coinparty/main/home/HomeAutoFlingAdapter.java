/*
 * Supplies banner pages to the auto-scrolling pager: each page inflates one image view and loads
 * the banner picture. On a single click it records a statistics event chosen by the two mode
 * fields, then opens the banner's link. setType and setBannerType should be called before users
 * can click, since the click handler reads both fields at click time rather than at bind time.
 */
package caltetra.com.coinparty.main.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.bean.BannerBean;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.banner.AutoFlingPagerAdapter;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.bean.RechargeSourceBean;
import caltetra.com.coinparty.modular.user.utils.IntentUtil;

public class HomeAutoFlingAdapter extends AutoFlingPagerAdapter<BannerBean> {
    public static final int BANNER_TYPE_NORMAL = 0;
    public static final int BANNER_TYPE_PUSH_GUIDE = 1;
    public static final int TYPE_HOME = 0;
    public static final int TYPE_GRAB = 1;
    public static final int TYPE_PUSH = 2;
    /**
     * Stays -1 until setType is called, and then no per-screen event is recorded for normal
     * banners.
     */
    private int type = -1;
    /**
     * Any value other than BANNER_TYPE_NORMAL takes the guide branch and records dozer_guide
     * whatever type is set.
     */
    private int bannerType = BANNER_TYPE_NORMAL;
    public void setType(int type) {
        this.type = type;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    @Override
    public View instantiateView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.view_home_banner_item, null);
    }

    @Override
    public String getTitle(int position) {
        // Banners carry no caption, so every page title is empty.
        return "";
    }

    @Override
    public void bindView(final BannerBean dataBean, View view, final int position) {
        ImageView iv_banner = view.findViewById(R.id.iv_banner);
        ViewHelper.display(dataBean.bannerPic, iv_banner, R.drawable.iv_banner_holder);
        iv_banner.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (bannerType == BANNER_TYPE_NORMAL) {
                    if(type == TYPE_HOME){
                        // The event name embeds the zero-based page index, e.g. the third banner
                        // logs index_banner2.
                        UMStatisticsHelper.onEvent(v.getContext(),"index_banner" + position);
                        String linkUrl = dataBean.bannerLinkUrl;
                        if (IntentUtil.isRechargeIntent(linkUrl)) {
                            RechargeSourceBean.getInstance()
                                    .onStateStart(30);
                        }

                    } else if(type == TYPE_GRAB){
                        BuriedPointUtils.claw_banner();
                    } else if(type == TYPE_PUSH){
                        BuriedPointUtils.dozer_banner();
                    }
                } else {
                    BuriedPointUtils.dozer_guide();
                }
                // A fresh bean receives only the link, title, params and position, so the bound
                // dataBean is left unchanged when the recharge source page is filled in.
                BannerBean bannerBean = new BannerBean();
                bannerBean.bannerLinkUrl = dataBean.bannerLinkUrl;
                bannerBean.bannerTitle = dataBean.bannerTitle;
                // Stored one-based: page index 0 is passed on as position 1.
                bannerBean.bannerPosition = position + 1;
                bannerBean.params = dataBean.params;
                IntentUtil.fillRechargeSourcePageBean(bannerBean,"recharge_sourcePage_banner");
                IntentUtil.skipAction(v.getContext(), bannerBean, false);
            }
        });
    }

}
