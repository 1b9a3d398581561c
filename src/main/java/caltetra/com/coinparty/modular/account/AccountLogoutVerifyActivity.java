/*
 * Screen that confirms account deletion by SMS code. The user enters an 11-digit phone number,
 * which is prefilled from UserUtils, asks for a code, types the 4-character code and then submits
 * both. One OnSingleClickListener sends clicks by view id to requestVerifyCode, logout or
 * navigation. Asking for a code calls the presenter and at once starts a 60-second Rx countdown
 * held in mSubscription; the presenter's view callbacks cancel that countdown when sending fails
 * or the send limit is reached. Text watchers on both fields re-run checkLogoutEnable, and
 * logoutSuccess ends the session and opens the login screen.
 */
package caltetra.com.coinparty.modular.account;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.concurrent.TimeUnit;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.base.BaseMvpActivity;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.KeyboardUtil;
import caltetra.com.coinparty.common.utils.ValidatorUtil;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.titlebar.CommonAppTitle;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.main.WebActivity;
import caltetra.com.coinparty.modular.login.LoginActivity;
import caltetra.com.coinparty.modular.system.api.SystemAPI;
import caltetra.com.coinparty.modular.thirdPart.WeChatHelper;
import caltetra.com.coinparty.modular.user.set.SettingActivity;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

public class AccountLogoutVerifyActivity extends BaseMvpActivity<AccountLogoutVerifyContract.AccountLogoutVerifyView, AccountLogoutVerifyPresenter> implements AccountLogoutVerifyContract.AccountLogoutVerifyView {

    /**
     * Countdown length in seconds; the timer emits COUNT_DOWN + 1 ticks so that the extra last
     * tick can restore the send button.
     */
    private static final int COUNT_DOWN = 60;

    private boolean mInCountDown;
    private boolean mOverMaxCount;
    private boolean hasUserPhone;
    /**
     * The running countdown. It is cancelled before a new one starts, when a code request fails or
     * hits the limit, and in onDestroy, so no stale timer keeps writing to mViewSend.
     */
    private Subscription mSubscription;
    private CommonAppTitle mTitle;

    private View mViewCancel;
    private View mViewConfirm;
    private TextView mViewSend;
    private EditText mEdtPhone;
    private EditText mEdtVerifyCode;
    private View ll_logout, ll_no_phone, stv_call_service,stv_copy;


    @Override
    protected int getContentView() {
        return R.layout.activity_account_logout_verify;
    }

    @Override
    protected void initView() {
        mTitle = findViewById(R.id.title);
        ll_logout = findViewById(R.id.ll_logout);
        ll_no_phone = findViewById(R.id.ll_no_phone);

        // Set to true here, so initEvent takes the phone-and-code branch.
        hasUserPhone = true;
        mEdtPhone = findViewById(R.id.edt_phone);
        mEdtVerifyCode = findViewById(R.id.edt_verify_code);
        mViewSend = findViewById(R.id.txt_get_verify_code);
        mViewConfirm = findViewById(R.id.txt_logout);
        mViewCancel = findViewById(R.id.txt_cancel);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        if (hasUserPhone) {
            mViewCancel.setOnClickListener(mOnSingleClickListener);
            mViewConfirm.setOnClickListener(mOnSingleClickListener);
            mViewSend.setOnClickListener(mOnSingleClickListener);

            mEdtPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    checkLogoutEnable();
                }
            });
            mEdtVerifyCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    checkLogoutEnable();
                }
            });
            // The watchers are attached before this prefill, so setText fires afterTextChanged and
            // checkLogoutEnable already sees the stored phone.
            String phone = UserUtils.getPhone(this);
            if (!TextUtils.isEmpty(phone)) {
                mEdtPhone.setText(phone);
                //set cursor position
                mEdtPhone.setSelection(phone.length());
            }
        } else {
            stv_copy.setOnClickListener(mOnSingleClickListener);
            stv_call_service.setOnClickListener(mOnSingleClickListener);

        }

    }

    /**
     * Shared click handler for the views wired in initEvent; it dispatches on the view id.
     */
    private OnSingleClickListener mOnSingleClickListener = new OnSingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.txt_cancel:
                    //取消
                    Intent intent = new Intent(mContext, SettingActivity.class);
                    // If SettingActivity is already in the task, CLEAR_TOP finishes the activities
                    // stacked above it, this screen included.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                case R.id.txt_logout:
                    //注销
                    logout();
                    break;
                case R.id.txt_get_verify_code:
                    //获取验证码
                    requestVerifyCode();
                    break;
                case R.id.stv_copy:
                    //拷贝id
                    ViewHelper.copyTextClipboard(mContext, UserUtils.getUserUid(mContext), "ID");
                    break;
                case R.id.stv_call_service:
                    //点击联系客服
                    WebActivity.start(mContext, getString(R.string.set_account_email_service), Constans.URL_ONLINE_SERVICE);
                    break;
            }
        }
    };


    /**
     * Does no checking of its own. getPhone and getVerifyCode toast when their field is blank and
     * return an empty string for invalid input, and both values are passed on as they are.
     */
    private void logout() {
        String phone = getPhone();
        String verifyCode = getVerifyCode();

        presenter.accountLogout(phone, verifyCode);

    }

    /**
     * The countdown starts as soon as the request is issued, not when it returns. A blank or
     * rejected phone makes getPhone return empty, so nothing is sent and no timer starts.
     */
    private void requestVerifyCode() {
        String phone = getPhone();
        if (!TextUtils.isEmpty(phone)) {
            presenter.requestVerifyCode(phone);
            startCountDown();
        }
    }

    private void startCountDown() {
        // Cancel any earlier timer so that two countdowns don't both update the button.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mViewSend.setEnabled(false);
        mInCountDown = true;
        // interval emits 0, 1, 2, … once per second, starting at once; take(COUNT_DOWN + 1) keeps
        // ticks 0 to 60.
        mSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(SchedulersCompat.applyIoSchedulers())
                .take(COUNT_DOWN + 1)
                .subscribe(new rx.functions.Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Tick 0 shows 59 and tick 59 shows 0. Tick 60 gives -1, which ends the
                        // countdown and re-enables the button about 60 seconds after the request.
                        int secondsLeft = (int) (COUNT_DOWN - 1 - aLong);
                        if (secondsLeft < 0) {
                            mInCountDown = false;
                            //倒计时结束
                            mViewSend.setText(R.string.set_account_logout_verify_code_re_get);
                            mViewSend.setEnabled(true);
                        } else {
                            //显示倒计时
                            mViewSend.setText(getString(R.string.set_account_logout_verify_code_count_down_input, secondsLeft));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                }, new Action0() {
                    @Override
                    public void call() {

                    }
                });
    }

    private String getVerifyCode() {
        return getVerifyCode(true);
    }

    /**
     * Returns the trimmed code when it is exactly 4 characters. A blank field returns the empty
     * string, with a toast only when needToast is set. Any other length, for example "123" or
     * "12345", returns "" with no toast.
     */
    private String getVerifyCode(boolean needToast) {
        String verifyCode = mEdtVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            if (needToast) {
                Toaster.toast(getString(R.string.set_account_logout_verify_code_empty));
            }
        } else if (verifyCode.length() != 4) {
            return "";
        }
        return verifyCode;
    }

    private String getPhone() {
        return getPhone(true);
    }

    /**
     * Returns the trimmed phone when ValidatorUtil.isMatch accepts it for the 11-digit pattern,
     * otherwise an empty string. needToast decides whether a blank or rejected number is reported;
     * checkLogoutEnable passes false so that typing raises no toasts.
     */
    private String getPhone(boolean needToast) {
        String phone = mEdtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            if (needToast) {
                Toaster.toast(getString(R.string.set_account_logout_verify_phone_empty));
            }
            return phone;
        } else if (!ValidatorUtil.isMatch(phone, "[0-9]{11}")) {//不是11位数字
            if (needToast) {
                Toaster.toast(getString(R.string.set_account_logout_verify_phone_illegal));
            }
            return "";
        }
        return phone;
    }

    @NonNull
    @Override
    public AccountLogoutVerifyPresenter createPresenter() {
        return new AccountLogoutVerifyPresenter();
    }

    @Override
    public void finish() {
        super.finish();
        KeyboardUtil.hideKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so that ticks arriving after destruction don't touch the views.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void logoutSuccess() {
        // Called by the presenter when the delete request completes. It ends the local session
        // through SystemAPI.logoutApp, removes the WeChat authorization and then opens
        // LoginActivity.
        SystemAPI.logoutApp(mContext, false);
        WeChatHelper.deleteOauth(mContext);
        skipAct(LoginActivity.class);
    }

    /**
     * Both getters return empty unless their input is valid. So the button is enabled only for an
     * accepted phone plus a 4-character code, and its background switches between the two
     * drawables to match.
     */
    private void checkLogoutEnable() {
        String phone = getPhone(false);
        String verifyCode = getVerifyCode(false);
        boolean logoutEnable = !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verifyCode);
        mViewConfirm.setEnabled(logoutEnable);
        mViewConfirm.setBackground(ContextCompat.getDrawable(mContext, logoutEnable ? R.drawable.round_comm_red_n : R.drawable.round_comm_left_btn_n));
    }

    @Override
    public void requestVerifyCodeErrorOverMaxCount() {
        // The countdown is cancelled so its last tick can't re-enable the button, which stays
        // disabled with the limit message. Clearing the code also fires its watcher, which
        // disables the confirm button.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mOverMaxCount = true;
        mEdtVerifyCode.setText("");
        mViewSend.setText(R.string.set_account_logout_verify_over_max_count);
        mViewSend.setEnabled(false);
    }

    @Override
    public void requestVerifyCodeFailed() {
        // The countdown is dropped and the send button is restored at once so the user can try
        // again.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mViewSend.setText(R.string.set_account_logout_verify_code_re_get);
        mViewSend.setEnabled(true);
    }

}
