/*
 * Shows one limited-time activity banner as a dialog page. newInstance serialises the BannerBean
 * to JSON in the arguments and initView reads it back, so the fragment depends only on its
 * arguments. Clicking the picture or the text runs go, which marks the banner read, reports done
 * through the listener and follows the banner link.
 */
package caltetra.com.coinparty.main.home.dialog.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.bean.BannerBean;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.bean.RechargeSourceBean;
import caltetra.com.coinparty.modular.user.utils.IntentUtil;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public class LimitActivityFragment extends BaseActivityDialogFragment {
    private ImageView mImg;
    private TextView mTxt;

    private BannerBean mBannerBean;

    /**
     * The Gson from ApplicationEntrance is used in both directions, so the bean's fields must
     * survive a JSON round trip.
     */
    public static LimitActivityFragment newInstance(BannerBean bannerBean) {
        Bundle args = new Bundle();
        args.putString("bundle_all", ApplicationEntrance.getInstance().getGson().toJson(bannerBean));
        LimitActivityFragment fragment = new LimitActivityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int onCreateViewResId() {
        return R.layout.dialog_limit_activity;
    }

    @Override
    public void initView(View rootView) {
        {
            mImg = rootView.findViewById(R.id.riv_pic);
            mTxt = rootView.findViewById(R.id.tv_get);
        }

        {
            String string = getArguments().getString("bundle_all");
            mBannerBean = ApplicationEntrance.getInstance().getGson().fromJson(string, BannerBean.class);

            ViewHelper.display(mBannerBean.bannerPic, mImg, R.drawable.iv_room_holder);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        mImg.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                go();
            }
        });
        mTxt.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                go();
            }
        });
    }

    private void go() {
        {
            // Marked read first, under the key built the same way as in
            // ActivityDialogParamsBean.hasUnreadDialog, so the banner no longer counts as unread
            // even if the steps below fail.
            String key = "SP_KEY_ACTIVITY_DIALOG_LIMIT_READ_STATUS" + Constans.BARRAGE_SPLITE_REGEX + mBannerBean.bannerId;
            SPUtil.setBoolean(mContext, UserUtils.getKeyAppendUserID(key), true);
        }

        // The done listener is optional; the link is followed whether or not one is set.
        if (mActivityDialogDoneListener != null) mActivityDialogDoneListener.onActivityDialogDone();
        IntentUtil.skipAction(mContext, mBannerBean, false);
        UMStatisticsHelper.onEvent(mContext, "activity0");
        // Recharge links also start the recharge source state with 7, whereas home banners use 30.
        if(IntentUtil.isRechargeIntent(mBannerBean.bannerLinkUrl)){
            RechargeSourceBean.getInstance()
                    .onStateStart(7);
        }
    }

}
