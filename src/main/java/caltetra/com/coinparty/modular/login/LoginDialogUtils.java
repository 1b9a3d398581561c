/*
 * Builds the centred consent dialog offered before login. showConfirmDialog inflates a text body
 * in which two phrases become clickable links (privacy policy and the minor-user page), plus a
 * separate button row, and passes both to DialogUtils.showCommCenterInsideDialog in a
 * CenterInsideDialogBean. The agree button records a statistics event and calls the caller's
 * positive, which has to dismiss the dialog itself; disagree dismisses it without calling the
 * callback.
 */
package caltetra.com.coinparty.modular.login;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.bean.BannerBean;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.H5AddressUtils;
import caltetra.com.coinparty.modular.grabdoll.bean.CenterInsideDialogBean;
import caltetra.com.coinparty.modular.grabdoll.utils.DialogUtils;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.utils.IntentUtil;

public class LoginDialogUtils {

    /**
     * The callback is stored in the bean and also called directly by the agree button; the Dialog
     * is returned so callers can dismiss it.
     */
    public static Dialog showConfirmDialog(final Context context, final DialogUtils.DialogNoticeCallbackWithView dialogNoticeCallbackWithView) {
        CenterInsideDialogBean bean = new CenterInsideDialogBean(true);
        bean.dialogNoticeCallback = dialogNoticeCallbackWithView;
        bean.title = context.getString(R.string.login_dialog_title);
        LayoutInflater from = LayoutInflater.from(context);

        View inflate = from.inflate(R.layout.dialog_login_content, null);
        TextView txt_0 = inflate.findViewById(R.id.txt_0);
        String dialog_content = context.getString(R.string.login_dialog_content_0);
        String dialog_content_index_text_0 = context.getString(R.string.login_dialog_content_index_text_0);
        String dialog_content_index_text_1 = context.getString(R.string.login_dialog_content_index_text_1);
        SpannableString spannableString = new SpannableString(dialog_content);
        // true links the first phrase to the privacy policy; false links the second to the
        // minor-user page.
        setSpan(context, spannableString, dialog_content, dialog_content_index_text_0, true);
        setSpan(context, spannableString, dialog_content, dialog_content_index_text_1, false);
        txt_0.setText(spannableString);
        txt_0.setMovementMethod(LinkMovementMethod.getInstance());

        View inflateButton = from.inflate(R.layout.dialog_login_button, null);

        bean.viewInside = inflate;
        bean.viewCenterBottomText = inflateButton;
        bean.dlgDimensionRatio = "327:410";

        // Listeners are attached only after the dialog exists because both capture it; the button
        // views come from inflateButton, which the bean carries into the dialog.
        final Dialog dialog = DialogUtils.showCommCenterInsideDialog(context, bean);
        View view_agree = inflateButton.findViewById(R.id.view_agree);
        View view_disagree = inflateButton.findViewById(R.id.view_disagree);
        view_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMStatisticsHelper.onEvent(context, "agree_agreement");
                // Dismissing is left to positive; LoginActivity's positive dismisses first.
                dialogNoticeCallbackWithView.positive(dialog, v);
            }
        });
        view_disagree.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Closes the dialog without calling negative.
                dialog.dismiss();
            }
        });

        return dialog;
    }

    private static void setSpan(final Context context, SpannableString spannableString, String dialog_content, String dialog_content_index_text_0, final boolean isUserRule) {
        // The span covers the first occurrence of the phrase; the phrase must be present, since -1
        // would give an invalid range.
        int indexTxt0 = dialog_content.indexOf(dialog_content_index_text_0);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                BannerBean mBannerBean = new BannerBean();
                // isUserRule picks the privacy policy URL and its dialog title; otherwise the
                // minor URL is used with the new_user_reward_contract_end title.
                mBannerBean.bannerLinkUrl = isUserRule ? H5AddressUtils.getPrivacyPolicyUrl(context) : H5AddressUtils.getUserMinorUrl(context);
                mBannerBean.bannerTitle = context.getString(isUserRule? R.string.user_private_web_title_dlg : R.string.new_user_reward_contract_end);
                IntentUtil.skipAction(context, mBannerBean, false);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // super keeps the default link styling before the colour and underline are
                // overridden; the colour is resolved from the application instance rather than the
                // dialog's context.
                ds.setColor(ContextCompat.getColor(ApplicationEntrance.getInstance(), R.color.color_D541FF));
                ds.setUnderlineText(false);
            }
        }, indexTxt0, indexTxt0 + dialog_content_index_text_0.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

    }
}
