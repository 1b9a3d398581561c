/*
 * Binds system messages into list rows, each showing a new-marker dot, a selected state, the
 * message text and an optional validity period. A message with both a messageUrl and content gets
 * a trailing detail label and a jump icon. What that label and the text do on tap depends on
 * whether the message is an unclaimed reward. Row taps go to sOnItemClickListener with the row
 * position. Link taps open the URL through IntentUtil.skipAction, but only while the
 * SP_OPEN_TEEN_MODE preference is empty.
 */
package caltetra.com.coinparty.main.message;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Date;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.message.SystemMsgEntity;
import caltetra.com.coinparty.common.base.BaseRecycleViewHolderAdapter;
import caltetra.com.coinparty.common.bean.BannerBean;
import caltetra.com.coinparty.common.danmu.CenterAlignImageSpan;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.modular.user.bean.RechargeSourceBean;
import caltetra.com.coinparty.modular.user.utils.IntentUtil;

public class SystemMessageAdapter extends BaseRecycleViewHolderAdapter<SystemMsgEntity.DataBean, SystemMessageAdapter.ViewHolder> {

    /**
     * Pattern gives year/month/day, then 24-hour hours and minutes. new Date reads timeStart and
     * timeEnd as epoch milliseconds.
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat yyyyFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(final int position, ViewHolder holder, final SystemMsgEntity.DataBean dataBean) {

        // Each branch sets both the dot and the selected state, because recycled rows would
        // otherwise keep the values of an earlier message.
        if(dataBean.subType == 1){   //奖励信息类型，通过receiveStatus（是否已领取）单独判断
            holder.mViewNew.setVisibility(dataBean.receiveStatus == 0 ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setSelected(dataBean.receiveStatus == 0);
        }else{
            //提示信息类型，通过status判断是否已读
            holder.mViewNew.setVisibility(dataBean.status==1? View.INVISIBLE:View.VISIBLE);
            // For tip messages the dot hides only when status is 1, but selection needs status 0,
            // so any other status value shows the dot on an unselected row.
            holder.itemView.setSelected(dataBean.status==0);
        }

        // The link layout needs both a non-empty URL and non-empty content. Otherwise the plain
        // text is shown and a tap reports the row position.
        if(!StringUtil.isEmpty(dataBean.messageUrl) && !TextUtils.isEmpty(dataBean.messageContent)){
            setTipTextJump(holder.mTxt,dataBean.messageContent,dataBean,position);
        }else{
            holder.mTxt.setText(dataBean.messageContent);
            holder.mTxt.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    if (sOnItemClickListener != null) {
                        sOnItemClickListener.onItemClick(position);
                    }
                }
            });
        }
        FontsUtils.getInstance(ApplicationEntrance.getInstance()).setTextViewTypeface(holder.mTxt, 2);


        // The period line appears only for reward messages with both times positive. Any other row
        // sets it GONE, so a recycled row never keeps a stale date.
        if(dataBean.subType == 1 && dataBean.timeStart > 0 && dataBean.timeEnd >0 ){    //邮件
            holder.txt_date.setVisibility(View.VISIBLE);
            holder.txt_date.setText(mContext.getString(R.string.mail_time_num,yyyyFormat.format(new Date(dataBean.timeStart)),yyyyFormat.format(new Date(dataBean.timeEnd))));
        }else{  //系统信息
            holder.txt_date.setVisibility(View.GONE);

        }
    }
    /**
     * Builds the text as content, a space, the detail label, a space and "@", then decorates it.
     * The caller passes messageContent as tipString.
     */
    private void setTipTextJump(TextView textView, final String tipString, final SystemMsgEntity.DataBean dataBean,int pos) {
        if (!TextUtils.isEmpty(tipString)) {
            String startChar = mContext.getString(R.string.user_message_look_detail) + " @";
            String messageTmp = tipString + " " + startChar;
            SpannableString spannableString = new SpannableString(messageTmp);
            // startIndex is the content length, so the label starts at startIndex + 1, after the
            // space. For example, content "Hi" gives startIndex 2, and the label starts at index
            // 3.
            int startIndex = tipString.length();
            // The text length is content + label + 3. Spans ending at startIndex + 5 therefore
            // stay inside it only while the label has at least two characters.
            spannableString.setSpan(new UnderlineSpan(), startIndex + 1, startIndex + 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The last character, the "@", is drawn as the jump drawable through a centred image
            // span.
            spannableString.setSpan(new CenterAlignImageSpan(mContext, R.drawable.message_jump), messageTmp.length() - 1, messageTmp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // For an unclaimed reward, two ClickableSpans split the taps: the label opens the URL,
            // and the content reports the row position.
            if(dataBean.subType == 1 && dataBean.receiveStatus == 0){  //奖励邮件，未领取
                // Cleared so a listener left from an earlier binding of this recycled view does
                // not fire alongside the spans.
                textView.setOnClickListener(null);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Navigation happens only when the SP_OPEN_TEEN_MODE preference is empty;
                        // otherwise the tap does nothing. The same rule applies in the other
                        // branch.
                        if (TextUtils.isEmpty(SPUtil.getString(mContext, "SP_OPEN_TEEN_MODE"))) {
                            BannerBean bannerBean = new BannerBean();
                            bannerBean.bannerTitle = dataBean.messageContent;
                            bannerBean.bannerLinkUrl = dataBean.messageUrl;
                            IntentUtil.skipAction(mContext, bannerBean,false);
                            // Runs after skipAction and checks the same URL; a recharge link
                            // starts RechargeSourceBean state 31.
                            if (IntentUtil.isRechargeIntent(bannerBean.bannerLinkUrl)) {  //充值入口
                                RechargeSourceBean.getInstance().onStateStart(31);
                            }
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Colours the label span with the accent colour and turns off the default
                        // ClickableSpan underline.
                        ds.setColor(ContextCompat.getColor(mContext,R.color.color_D541FF));
                        ds.setUnderlineText(false);
                    }
                },startIndex,startIndex+5,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if(sOnItemClickListener!=null)
                            sOnItemClickListener.onItemClick(pos);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // No colour is set, so the content keeps the TextView's own colour; only
                        // the default underline is removed.
                        ds.setUnderlineText(false);
                    }
                },0,tipString.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }else{
                // Any other message only gets the label coloured. A tap anywhere on the TextView
                // then opens the URL instead of reporting the row position.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_D541FF)), startIndex, startIndex+5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        if (TextUtils.isEmpty(SPUtil.getString(mContext, "SP_OPEN_TEEN_MODE"))) {
                            BannerBean bannerBean = new BannerBean();
                            bannerBean.bannerTitle = dataBean.messageContent;
                            bannerBean.bannerLinkUrl = dataBean.messageUrl;
                            IntentUtil.skipAction(mContext, bannerBean,false);
                            if (IntentUtil.isRechargeIntent(bannerBean.bannerLinkUrl)) {  //充值入口
                                RechargeSourceBean.getInstance().onStateStart(31);
                            }
                        }


                    }
                });
            }
            textView.setText(spannableString);
            // LinkMovementMethod is what lets the ClickableSpans receive taps. It is set in both
            // branches.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.item_system_message;
    }

    /**
     * Holds the message text, the new-marker dot (view id img) and the period line.
     */
    public class ViewHolder extends BaseRecycleViewHolderAdapter.BaseViewHolder {

        private TextView mTxt;
        private View mViewNew;
        private TextView txt_date;

        public ViewHolder(View itemView) {
            super(itemView);

            mTxt = itemView.findViewById(R.id.txt);
            txt_date = itemView.findViewById(R.id.txt_date);
            mViewNew = itemView.findViewById(R.id.img);
        }
    }
}
