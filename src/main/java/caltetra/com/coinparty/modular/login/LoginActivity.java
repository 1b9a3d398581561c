/*
 * Runs the login screen: a consent checkbox, a WeChat login button and two test-login buttons.
 * Agreement is kept in SharedPreferences. Ticking the box triggers the one-time permission tip and
 * the per-instance SDK setup in perLoginInit, and the login button refuses to start until it is
 * ticked. testLogin starts WeChat OAuth, and onEvent (subscribed through the EventBus registration
 * made in onCreate) reacts to ThirdLoginEvent states, guarding the server login with
 * isLoginRequest before opening MainActivity. The consent dialog from LoginDialogUtils is offered
 * from onAttachedToWindow, and the READ_PHONE_STATE answer arrives in onRequestPermissionsResult
 * under request code 123.
 */
package caltetra.com.coinparty.modular.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.bean.BannerBean;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.AndroidUtil;
import caltetra.com.coinparty.common.utils.AppManager;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.ComDlgCallBack;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.common.utils.KeyboardUtil;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.main.MainActivity;
import caltetra.com.coinparty.main.WebActivity;
import caltetra.com.coinparty.modular.grabdoll.utils.DialogUtils;
import caltetra.com.coinparty.modular.mpush.coreoption.CoreOptionUtil;
import caltetra.com.coinparty.modular.system.api.SystemAPI;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;
import caltetra.com.coinparty.modular.system.utils.ZegoApiManager;
import caltetra.com.coinparty.modular.thirdPart.GTHelper;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.thirdPart.WeChatHelper;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.bean.WeChatBean;
import caltetra.com.coinparty.modular.user.event.ThirdLoginEvent;
import caltetra.com.coinparty.modular.user.utils.IntentUtil;
import caltetra.com.coinparty.modular.user.utils.UserAgentUtils;
import caltetra.com.coinparty.modular.user.utils.UserDialogUtils;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    private View mViewLogin;
    /**
     * Platform of the current third-party login; only testLogin assigns it, always to WEIXIN, so
     * it is still null if a ThirdLoginEvent arrives first, which makes onEvent pick log type 2 and
     * the Q channel tag.
     */
    private SHARE_MEDIA mPlatfalm;
    private View mImgBG;
    private Guideline mGuidelineLogin;
    private TextView mTvProtocol;
    private ImageView iv_protocol_check;
    /**
     * In-memory copy of the agreement; showConfirmDialog reloads it from
     * SP_HAS_AGREE_PRIVATE_RULE, the checkbox writes it back, and testLogin refuses to run while
     * it is false.
     */
    private boolean checkProtocol = false;
    /**
     * Set on the first agreement so perLoginInit does its SDK setup once per activity instance; it
     * is not persisted, so a new instance runs the setup again.
     */
    private boolean perLoginInit;
    private String[] mPermissionList;
    /**
     * Mirrors the hasToastLoginPermission preference so the READ_PHONE_STATE tip is offered at
     * most once across launches, whichever path (checkbox or consent dialog) gets there first.
     */
    private boolean hasToastPermission = false;
    /**
     * Stops the consent dialog from reappearing within this instance when the window is attached
     * again.
     */
    private boolean hasShowLoginRule = false;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing login instance in the task and finishes the
     * activities above it instead of stacking a second login page.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fullscreen flag is set before setContentView so the layout is inflated into a window
        // that already hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        //适配刘海屏，全面屏的机型，显示全屏的
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // Display cutout mode exists from Android 9 (API 28); SHORT_EDGES lets the window draw
        // into the notch area, and the attributes must be set back on the window for the change to
        // apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Only permission later passed to requestPermissions with request code 123.
        mPermissionList = new String[]{Manifest.permission.READ_PHONE_STATE};


        // initView must come first, because initEvent and fillUI dereference the views it looks
        // up.
        initView();
        initEvent();
        fillUI();

        ImmersionBar.with(this).transparentStatusBar().init();

        // Paired with the unregister in onDestroy; without it, no ThirdLoginEvent reaches onEvent.
        EventBus.getDefault().register(this);

        ApplicationEntrance.getInstance().hasGoOtherPage = false;

    }

    private void initEvent() {
        // Restores the once-only flag before any click handler can read it.
        hasToastPermission = SPUtil.getBoolean(mContext, "hasToastLoginPermission", false);
        mViewLogin.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                testLogin(v);
            }
        });
        // The two test buttons log in with the device's own test account, on the WeChat and on
        // the QQ path.
        findViewById(R.id.test_login).setOnClickListener(v -> testLoginWx(true));
        findViewById(R.id.test_login_cq).setOnClickListener(v -> testLoginWx(false));
        iv_protocol_check.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Each tap flips the agreement and persists it, so showConfirmDialog on a later
                // launch sees the same state.
                checkProtocol = !checkProtocol;
                SPUtil.setBoolean(mContext, "SP_HAS_AGREE_PRIVATE_RULE", checkProtocol);

                iv_protocol_check.setImageDrawable(ContextCompat.getDrawable(mContext,
                        checkProtocol ? R.drawable.ic_dialog_check_p : R.drawable.ic_check_n));
                // The tip appears only on a tick (never on an untick), only while the permission
                // is still missing and only once; the flag is saved before the dialog, so backing
                // out of it does not bring it back.
                if (!hasToastPermission && checkProtocol
                        && ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    hasToastPermission = true;
                    SPUtil.setBoolean(mContext, "hasToastLoginPermission", hasToastPermission);
                    checkPermissionDlg();
                }

                // Only ticking starts the SDKs; unticking leaves them running, since perLoginInit
                // never undoes its work.
                if (checkProtocol) {
                    perLoginInit();
                }
            }
        });
    }

    private void initView() {
        mViewLogin = findViewById(R.id.view_login);
        mImgBG = findViewById(R.id.img_bg);
        mGuidelineLogin = (Guideline) findViewById(R.id.guide_line_login);
        mTvProtocol = (TextView) findViewById(R.id.tv_protocol);
        iv_protocol_check = (ImageView) findViewById(R.id.iv_protocol_check);
        initProtocol();
    }

    private void fillUI() {
        // Height the background reaches when scaled to the screen width at 828:1157; for example,
        // a width of 1080 gives 1080 / 828 * 1157 ≈ 1509.
        float y = SystemUtil.getScreenWidth(mContext) / 1.f / 828 * 1157;//图片等比缩放，根据是底部能显示多大
        // If that height is under 67.5% of screen plus navigation bar (a 2340 px screen with no
        // bar gives 1579.5, so 1509 qualifies), the image is pinned to the container top and the
        // login guideline moves to 71.6%; otherwise the layout's own constraints stay.
        if ((int) y < ((SystemUtil.getScreenHeight(mContext) + AndroidUtil.getNavigationBarHeight(this)) * 0.675f)) {
            ConstraintLayout.LayoutParams layoutParams;
            layoutParams = (ConstraintLayout.LayoutParams) mImgBG.getLayoutParams();

            layoutParams.topToTop = R.id.cyt_container;
            layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;

            mGuidelineLogin.setGuidelinePercent(0.716f);
        }
    }

    /**
     * 是否需要显示弹窗
     */
    private boolean showConfirmDialog() {
        // Overwrites the in-memory agreement with the persisted one on every call.
        checkProtocol = SPUtil.getBoolean(LoginActivity.this, "SP_HAS_AGREE_PRIVATE_RULE", false);
        //false 未同意 dialog显示；true 已经同意 dialog不显示。
        if (checkProtocol || hasShowLoginRule || SPUtil.getBoolean(mContext, "shouldNotShowLoginRule", false)) {
            // Any of the three conditions skips the dialog; the checkbox icon is still synced to
            // the reloaded agreement.
            iv_protocol_check.setImageDrawable(ContextCompat.getDrawable(mContext,
                    checkProtocol ? R.drawable.ic_dialog_check_p : R.drawable.ic_check_n));
            return false;
        }
        // Marked before showing, so a second attach in this instance returns early even while the
        // dialog is still open.
        hasShowLoginRule = true;
        LoginDialogUtils.showConfirmDialog(mContext, new DialogUtils.DialogNoticeCallbackWithView() {
            @Override
            public void positive(Dialog dialog, View view) {
                // Agreeing here only closes the dialog and may offer the permission tip; it does
                // not tick the checkbox or change checkProtocol.
                dialog.dismiss();

                if (!hasToastPermission) {
                    hasToastPermission = true;
                    SPUtil.setBoolean(mContext, "hasToastLoginPermission", hasToastPermission);
                    checkPermissionDlg();
                }
            }

            // Left empty because the disagree button in LoginDialogUtils dismisses the dialog
            // itself without calling negative.
            @Override
            public void negative(Dialog dialog, View view) {
            }
        });
        return true;

    }

    /**
     * Either asks for READ_PHONE_STATE through a tip dialog or, when it is already granted, goes
     * straight to userSystemOpen; the request path reaches userSystemOpen later, from
     * onRequestPermissionsResult.
     */
    private void checkPermissionDlg() {
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            UserDialogUtils.showLoginImeiTipDlg(mContext, new ComDlgCallBack() {
                @Override
                public void onDialogBtnBack(Dialog dialog, View view, int which) {
                    // Request code 123 must match the check in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(mContext, mPermissionList, 123);
                }
            });
        } else {
            SystemAPI.userSystemOpen(mContext);
        }
    }

    private void initProtocol() {
        String protocalString1 = getString(R.string.login_protocol_content_user_rule);
        String protocalString2 = getString(R.string.login_protocol_content_user_private);
        // The formatted text must contain both link phrases; each span covers the first occurrence
        // that indexOf finds, and a missing phrase would give -1 and an invalid span range.
        String content = getString(R.string.login_protocol_input
                , protocalString1
                , protocalString2);
        SpannableString spannableString = new SpannableString(content);
        int index1 = content.indexOf(protocalString1);
        int index2 = content.indexOf(protocalString2);

        // Overriding updateDrawState without calling super replaces the default link look with
        // blue underlined text.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UMStatisticsHelper.onEvent(mContext, "agreement_aboutus");
                BannerBean mBannerBean = new BannerBean();
                mBannerBean.bannerLinkUrl = Constans.PROTOCOL_ADDRESS_URL;
                mBannerBean.bannerTitle = mContext.getString(R.string.about_us_contract);
                IntentUtil.skipAction(mContext, mBannerBean, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.blue_4A90E2));
                ds.setUnderlineText(true);
            }
        }, index1, index1 + protocalString1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.start(mContext,
                        mContext.getString(R.string.user_private_web_title_dlg),
                        Constans.HTML_USER_PRIVACY_POLICY);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.blue_4A90E2));
                ds.setUnderlineText(true);
            }
        }, index2, index2 + protocalString2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        mTvProtocol.setText(spannableString);
        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpans.
        mTvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void testLogin(View v) {
        // Login stays blocked until the checkbox has been ticked in this session or the agreement
        // has been restored by showConfirmDialog.
        if (!checkProtocol) {

            Toaster.toast(R.string.login_protocol_tip);

            return;
        }

        mPlatfalm = SHARE_MEDIA.WEIXIN;

        // The progress dialog shown here is hidden only by onEvent's failure branches or by the
        // server login callbacks.
        showProgressDialog();
        WeChatHelper.oauthAndObtainUserInfo(mContext, mPlatfalm);
    }

    /**
     * 第一次勾选协议时初始化个推和 zego
     */
    private void perLoginInit() {
        // The guard makes the setup one-shot per instance; a Zego init failure is printed and
        // swallowed so the checkbox tap still completes.
        if (!perLoginInit) {
            perLoginInit = true;
            // 初始化个推
            GTHelper.init(mContext);

            try {
                ZegoApiManager.getInstance().initSDK(mContext.getApplication());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 测试登录
    public void testLoginWx(boolean is_wx) {
        // Unlike testLogin, this path checks neither the protocol nor isLoginRequest; both
        // callbacks still clear the flag and hide any progress dialog.
        UserServerAPI.testLogin(mContext, is_wx, new UserServerAPI.LoginCallBack() {
            @Override
            public void onSuccess(String requestURL) {
                isLoginRequest = false;
                hideProgressDialog();

                ZegoApiManager.getInstance().initUserInfo(mContext);
                CoreOptionUtil.getInstance(mContext).bindUser(UserUtils.getUserId(mContext), UserUtils.getNickName(mContext));

                skipAct(MainActivity.class);
                // Closing is left to AppManager's finishOneAndLastActivity here, whereas the
                // third-party path calls finish().
                AppManager.getInstance().finishOneAndLastActivity(LoginActivity.this);
            }

            @Override
            public void onFailed() {
                isLoginRequest = false;
                hideProgressDialog();
            }
        });
    }

    /**
     * True while loginThirdSucBack is in flight; a repeated success event during that time is
     * dropped, and both callbacks reset the flag.
     */
    private boolean isLoginRequest;

    /**
     * Delivered on the main thread, so the dialog and toast calls below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ThirdLoginEvent event) {

        // State 2 only hides the progress dialog and shows the generic failure toast.
        if (event.stateEvent == 2) {

            hideProgressDialog();

            Toaster.toast(R.string.login_failed_tip);

        } else if (event.stateEvent == 4) {
            hideProgressDialog();
            // deleteOauth failures are swallowed so the toast and log upload below still run.
            try {
                WeChatHelper.deleteOauth(mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String err = event.errorMsg;
            // Falls back to the retry text when the event carries no message.
            Toaster.toast(StringUtil.isEmpty(err) ? getString(R.string.common_retry) : err);
            // Log type is 1 for WEIXIN and 2 for anything else, null included.
            int type = (mPlatfalm == SHARE_MEDIA.WEIXIN) ? 1 : 2;
            SystemAPI.uploadLog(mContext, type, "",
                    DateUtils.getDateToString(System.currentTimeMillis(), Constans.TIME_REGEX_ALL), "", "2.0.0 onFailed " + err);

        } else if (event.stateEvent == 3) {

            WeChatBean chatBean = event.chatBean;
            // A state-3 event without a chatBean does nothing and leaves the progress dialog open.
            if (chatBean != null) {
                if (isLoginRequest) {
                    return;
                }
                isLoginRequest = true;

                UserServerAPI.loginThirdSucBack(mContext, chatBean, mPlatfalm, new UserServerAPI.LoginCallBack() {
                    @Override
                    public void onSuccess(String requestURL) {
                        // Channel tag ends in X for WEIXIN and in Q otherwise.
                        BuriedPointUtils.addUserLogin(mPlatfalm == SHARE_MEDIA.WEIXIN ? "LogonChanne_X" : "LogonChanne_Q");
                        isLoginRequest = false;
                        hideProgressDialog();

                        ZegoApiManager.getInstance().initUserInfo(mContext);
                        CoreOptionUtil.getInstance(mContext).bindUser(UserUtils.getUserId(mContext), UserUtils.getNickName(mContext));

                        skipAct(MainActivity.class);
                        finish();
                    }

                    @Override
                    public void onFailed() {
                        isLoginRequest = false;
                        hideProgressDialog();
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        KeyboardUtil.hideKeyboard(mContext);
        // Only when AppManager reports a top activity is LoginActivity.class passed as the one to
        // keep to finishAllActivityWithOutOneActivity.
        if (AppManager.getTopActivity() != null) {
            AppManager.getInstance().finishAllActivityWithOutOneActivity(LoginActivity.class);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The consent dialog is offered once the window is attached; the returned flag is ignored
        // here.
        showConfirmDialog();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards outState to UMShareAPI so it can save its own state along with the activity's.
        UMShareAPI.get(mContext).onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 友盟
        UMShareAPI.get(mContext).release();

        // Matches the register in onCreate; a destroyed activity left registered would go on
        // receiving events and stay reachable.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back is handled by the base class's backAgainExit instead of a plain finish.
        backAgainExit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 123 from checkPermissionDlg is handled.
        if (requestCode == 123) {
            for (int i = 0; i < permissions.length; i++) {
                // For the READ_PHONE_STATE entry, userSystemOpen runs whether or not the
                // permission was granted, matching the already-granted path in checkPermissionDlg.
                if (TextUtils.equals(Manifest.permission.READ_PHONE_STATE, permissions[i])) {
                    // The IMEI is stored only as an MD5 hash, and only when it is non-empty.
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        String imei = UserAgentUtils.getIMEI(mContext, "");
                        if (!StringUtil.isEmpty(imei)) {
                            SPUtil.setString(mContext, "SP_DEVICES_INFO_IMEI", StringUtil.md5(imei));
                        }
                    }
                    // 打开
                    SystemAPI.userSystemOpen(mContext);
                }
            }
        }

    }
}
