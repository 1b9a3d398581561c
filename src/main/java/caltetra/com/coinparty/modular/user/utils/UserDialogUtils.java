/*
 * Builds and shows the user's dialogs, most through DialogUtils.showCommCenterInsideDialog with a
 * CenterInsideDialogBean that carries the inner view, title and button callbacks, and two through
 * a plain Dialog styled by ComDlgUtils. The verification dialog loads a web page whose address is
 * built from a UserVerifyParamsBean, and it talks to that page through bridge handlers that are
 * registered once the dialog exists. initWebView and removeWebView bracket the life of that web
 * view. The phone-binding dialog makes two requests through HttpFactory, each run on IO schedulers
 * and answered in a BaseSubscriber. Results reach callers through a Runnable, a ComDlgCallBack or
 * a Handler.Callback; where a Dialog is returned, callers can also close it themselves.
 */
package caltetra.com.coinparty.modular.user.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.TreeMap;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ComDlgCallBack;
import caltetra.com.coinparty.common.utils.H5AddressUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.ValidatorUtil;
import caltetra.com.coinparty.common.utils.WebUtils;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.grabdoll.bean.CenterInsideDialogBean;
import caltetra.com.coinparty.modular.grabdoll.dialog.ComDlgUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.DialogUtils;
import caltetra.com.coinparty.modular.user.bean.UserVerifyParamsBean;
import caltetra.com.coinparty.modular.user.ui.UserTeenSetAct;

import okhttp3.ResponseBody;

/**
 * The user's own dialogs: real-name verification and phone binding, the teen-mode notice, the
 * reward and permission tips, the invitation code input, and the web view setup of the web
 * dialogs.
 */
public class UserDialogUtils {

    /**
     * Sets up a dialog's web view as the web pages of the app are set up.
     */
    public static void initWebView(BridgeWebView webView) {
        WebUtils.initWebView(webView);
    }

    /**
     * Takes a dialog's web view out of its container and releases it.
     */
    public static void removeWebView(ViewGroup viewGroup, BridgeWebView webView) {
        // The view is detached from its container first and only then handed to
        // WebUtils.onDestroy. Both the close button and the page's back request take this path.
        viewGroup.removeView(webView);
        WebUtils.onDestroy(webView);
    }

    /**
     * Real-name verification from the given flags: the verification page the amount check asks
     * for, or the plain one; the phone page when an SMS check is due.
     */
    public static Dialog showUserVerifiedDialog(Context context, boolean fromHome, boolean canCloseWhenNoInput,
                                                boolean identityCheck, boolean needPhone) {
        UserVerifyParamsBean bean = new UserVerifyParamsBean();
        bean.fromHome = fromHome;
        bean.canCloseWhenNoInput = canCloseWhenNoInput;
        // This overload only ever picks VERIFY_TYPE_VERIFY or VERIFY_TYPE_VERIFY_NORMAL. The
        // ACTIVE page is reachable only by passing a bean with that type to the other overload.
        bean.verifyType = identityCheck ? UserVerifyParamsBean.VERIFY_TYPE_VERIFY : UserVerifyParamsBean.VERIFY_TYPE_VERIFY_NORMAL;
        bean.needPhone = needPhone;
        return showUserVerifiedDialog(context, bean);
    }

    /**
     * The verification page in a dialog. The page asks for the user through "getUserId" and
     * closes the dialog through "js_native_back"; a dialog that may not be closed has no close
     * button.
     */
    public static Dialog showUserVerifiedDialog(Context context, UserVerifyParamsBean bean) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_weight_verified, null);
        final ViewGroup viewWeb = view.findViewById(R.id.fyt_web);
        final BridgeWebView webView = view.findViewById(R.id.web_view);
        initWebView(webView);

        String url;
        // needPhone is checked before verifyType, so a bean that needs a phone always gets the
        // phone page, whatever its verification type.
        if (bean.needPhone) {
            url = H5AddressUtils.getCertificationUrlPhone(context);
        } else if (bean.verifyType == UserVerifyParamsBean.VERIFY_TYPE_VERIFY_ACTIVE) {
            url = H5AddressUtils.getCertificationUrlActive(context);
        } else if (bean.verifyType == UserVerifyParamsBean.VERIFY_TYPE_VERIFY) {
            url = H5AddressUtils.getCertificationUrlRecharge(context);
        } else {
            url = H5AddressUtils.getCertificationUrl(context);
        }
        // The first parameter is joined with "?" unless the page address already has a query, in
        // which case it uses "&". For example, "page" becomes "page?userId=42" and "page?a=1"
        // becomes "page?a=1&userId=42". The parameters after it can always use "&" because userId
        // is now in the query.
        url += (url.contains("?") ? "&" : "?") + "userId=" + UserUtils.getUserId(context);
        // realName and idCard are added only when non-empty, so the page gets them only when the
        // caller filled them in.
        if (!TextUtils.isEmpty(bean.realName)) {
            url += "&realName=" + bean.realName;
        }
        if (!TextUtils.isEmpty(bean.idCard)) {
            url += "&idCard=" + bean.idCard;
        }
        if (bean.fromHome) {
            url += "&fromHome=1";
        }
        webView.loadUrl(url);

        // The close button follows bean.canClose. The negative callback below is what cleans up
        // the web view when that button closes the dialog.
        CenterInsideDialogBean dialogBean = new CenterInsideDialogBean(false);
        dialogBean.viewInside = view;
        dialogBean.title = context.getString(R.string.verified_tip);
        dialogBean.showCancel = bean.canClose;
        dialogBean.dialogNoticeCallback = new DialogUtils.DialogNoticeCallbackWithView() {
            @Override
            public void positive(Dialog dialog, View v) {
            }

            @Override
            public void negative(Dialog dialog, View v) {
                removeWebView(viewWeb, webView);
            }
        };
        // The dialog is created before the handlers are registered because js_native_back needs
        // this dialog reference to dismiss it.
        final Dialog dialog = DialogUtils.showCommCenterInsideDialog(context, dialogBean);
        webView.registerHandler("getUserId", (data, function) ->
                function.onCallBack("{\"userId\":\"" + UserUtils.getUserId(context) + "\",\"UID\":\"" + UserUtils.getUserUid(context) + "\"}"));
        webView.registerHandler("js_native_back", (data, function) -> {
            dialog.dismiss();
            // The dialog is dismissed before the web view is removed and destroyed, the same
            // cleanup the negative callback does.
            removeWebView(viewWeb, webView);
        });
        return dialog;
    }

    /**
     * Binds a phone: the code is sent to the number typed, and the number and code bind it. The
     * gift for binding (SP_KEY_BIND_PHONE_GIFT_COIN) is shown as the tip; onBound runs once bound.
     */
    public static void showBindPhoneDlg(final Context context, final Runnable onBound) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bind_phone, null);
        final EditText edtPhone = view.findViewById(R.id.edt_phone);
        final EditText edtCode = view.findViewById(R.id.edt_code);
        final MoreLayerTextView sendCode = view.findViewById(R.id.more_layer_send_code);
        TextView txtTip = view.findViewById(R.id.txt_tip);
        int giftCoin = SPUtil.getInt(context, "SP_KEY_BIND_PHONE_GIFT_COIN");
        // The tip text is replaced only when a positive gift amount is stored. Otherwise the text
        // from the layout stays as it is.
        if (giftCoin > 0) {
            txtTip.setText(context.getString(R.string.user_center_phone_tip, giftCoin));
        }

        View viewButtons = LayoutInflater.from(context).inflate(R.layout.dialog_bind_phone_button, null);
        View viewAgree = viewButtons.findViewById(R.id.view_agree);
        View viewDisagree = viewButtons.findViewById(R.id.view_disagree);

        CenterInsideDialogBean bean = new CenterInsideDialogBean(true);
        bean.viewInside = view;
        bean.viewCenterBottomText = viewButtons;
        // The agree and disagree buttons come from a separate layout placed in the bottom-text
        // slot, so these listeners handle closing instead of the bean's callback.
        final Dialog dialog = DialogUtils.showCommCenterInsideDialog(context, bean);

        sendCode.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String phone = getPhone(edtPhone);
                // An invalid number stops here after getPhone has already shown its toast, so no
                // request is made.
                if (phone == null) {
                    return;
                }
                // The button stays disabled while the request is pending, so repeated taps cannot
                // send more codes. onFinish turns it back on.
                sendCode.setEnabled(false);
                HttpFactory.getHttpApi().getVerficode(ApiConfig.getCommParamAuthMap(context, "phone", phone))
                        .compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                        .subscribe(new BaseSubscriber<ResponseBody>() {
                            @Override
                            protected void onDone(String result) {
                                Toaster.toast(R.string.common_operation_successful);
                            }

                            @Override
                            public void onFinish() {
                                sendCode.setEnabled(true);
                            }
                        });
            }
        });
        viewDisagree.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dialog.dismiss();
            }
        });
        viewAgree.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                final String phone = getPhone(edtPhone);
                if (phone == null) {
                    return;
                }
                // The phone is validated before the code, so an empty or bad number is reported
                // first even when the code is empty too.
                String code = edtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    Toaster.toast(R.string.set_account_logout_verify_code_empty);
                    return;
                }
                TreeMap<String, String> params = ApiConfig.getCommParamAuthMap(context, "phone", phone, "code", code);
                HttpFactory.getHttpApi().certificationPhone(params)
                        .compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                        .subscribe(new BaseSubscriber<ResponseBody>() {
                            @Override
                            protected void onDone(String result) {
                                // The number is stored locally only after the server accepts the
                                // bind, and only then does the dialog close and onBound run. A
                                // failed request leaves the dialog open.
                                UserUtils.setUserPhone(context, phone);
                                Toaster.toast(R.string.bind_phone_always_bind);
                                dialog.dismiss();
                                if (onBound != null) {
                                    onBound.run();
                                }
                            }
                        });
            }
        });
    }

    /**
     * The number typed, or null (with its toast) when it is empty or not 11 digits.
     */
    private static String getPhone(EditText edtPhone) {
        String phone = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toaster.toast(R.string.set_account_logout_verify_phone_empty);
            return null;
        }
        // A number that does not fit the 11-digit pattern is rejected; a 7-digit entry such as
        // "1380000", for example, fails here with the illegal-number toast.
        if (!ValidatorUtil.isMatch(phone, "[0-9]{11}")) {
            Toaster.toast(R.string.set_account_logout_verify_phone_illegal);
            return null;
        }
        return phone;
    }

    /**
     * The teen-mode notice: its button opens the teen-mode setting.
     */
    public static Dialog showTeenUserDlg(final Context context) {
        TextView content = new TextView(context);
        content.setText(R.string.teen_set_content_no);
        content.setTextColor(context.getResources().getColor(R.color.white));

        CenterInsideDialogBean bean = new CenterInsideDialogBean(true);
        bean.viewInside = content;
        bean.title = context.getString(R.string.teen_set_unlock_setting);
        // The same string serves as the title and the button text.
        bean.centerBottomText = context.getString(R.string.teen_set_unlock_setting);
        bean.dialogNoticeCallback = new DialogUtils.DialogNoticeCallbackWithView() {
            @Override
            public void positive(Dialog dialog, View view) {
                // The notice is dismissed before the teen-mode setting page is started in
                // MODE_UN_LOCK.
                dialog.dismiss();
                UserTeenSetAct.start(context, UserTeenSetAct.MODE_UN_LOCK);
            }

            @Override
            public void negative(Dialog dialog, View view) {
            }
        };
        return DialogUtils.showCommCenterInsideDialog(context, bean);
    }

    /**
     * A reward that was received, e.g. the coins of a card claimed; a tap closes it.
     */
    public static Dialog showUserSignScuDlg(Context context, String money, boolean cancelable) {
        final Dialog dialog = new Dialog(context, R.style.dialog_app);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_sign_suc, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // money is shown exactly as passed, so the caller formats the amount.
        tvContent.setText(money);
        // The listener is on the whole dialog_view, so a tap anywhere on the layout closes the
        // dialog. Whether the back key or an outside tap also closes it depends on cancelable.
        view.findViewById(R.id.dialog_view).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        ComDlgUtils.setDlgComAttributes(dialog, cancelable);
        DialogUtils.showDialog(dialog, context);
        return dialog;
    }

    /**
     * Tells why the phone-state permission is asked for before the system asks: "know" goes on to
     * the request (the callback), "jump" skips it.
     */
    public static Dialog showLoginImeiTipDlg(Context context, final ComDlgCallBack callBack) {
        final Dialog dialog = new Dialog(context, R.style.dialog_app);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_login_imei_tip, null);
        view.findViewById(R.id.stv_know).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dialog.dismiss();
                if (callBack != null) {
                    // The callback receives DIALOG_BACK_TYPE_SURE after the dialog is dismissed.
                    // The passed dialog is already closed at that point.
                    callBack.onDialogBtnBack(dialog, v, ComDlgCallBack.DIALOG_BACK_TYPE_SURE);
                }
            }
        });
        view.findViewById(R.id.stv_jump).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Skipping only closes the dialog. The callback is not called, so the caller never
                // hears about this choice.
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // It is passed false for cancelable, so the user has to pick one of the two buttons.
        ComDlgUtils.setDlgComAttributes(dialog, false);
        DialogUtils.showDialog(dialog, context);
        return dialog;
    }

    /**
     * The invitation code input: a code typed is handed to callback as the message's obj; the
     * caller closes the dialog once the code is accepted.
     */
    public static Dialog showUserInvitationDlg(Context context, final Handler.Callback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_invitation_code, null);
        final EditText etCode = view.findViewById(R.id.et_invitation_code);

        CenterInsideDialogBean bean = new CenterInsideDialogBean(true);
        bean.viewInside = view;
        bean.title = context.getString(R.string.invite_user_title);
        bean.centerBottomText = context.getString(R.string.common_confirm);
        bean.dialogNoticeCallback = new DialogUtils.DialogNoticeCallbackWithView() {
            @Override
            public void positive(Dialog dialog, View v) {
                String code = etCode.getText().toString().trim();
                // An empty or whitespace-only code does nothing and the dialog stays open.
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                // The Message is taken from the shared pool and only obj is set. The callback runs
                // right away, on the thread of the click, before positive returns. positive never
                // dismisses the dialog itself, which is why closing is left to the caller.
                Message msg = Message.obtain();
                msg.obj = code;
                callback.handleMessage(msg);
            }

            @Override
            public void negative(Dialog dialog, View v) {
            }
        };
        return DialogUtils.showCommCenterInsideDialog(context, bean);
    }
}
