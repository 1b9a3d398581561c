/*
 * Drives the teen-mode screen as a small state machine held in teenMode. Turning the mode on takes
 * a password entered twice; turning it off takes the saved password once. The starting mode comes
 * from the "teenMode" extra written by start. The action button and the PwdEditText completion
 * callback advance the mode, and setModeView redraws titles, tips, visibility and the keyboard for
 * the current value. setServerMode sends the MD5 hash, or an empty string to switch off, through
 * UserServerAPI; on success it stores or clears the hash under "SP_OPEN_TEEN_MODE" and posts
 * UserTeenModeChange on EventBus, while a global layout listener keeps the button above the soft
 * keyboard.
 */
package caltetra.com.coinparty.modular.user.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.baseBean.CommonResponse;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.KeyboardUtil;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.widget.textview.PwdEditText;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.event.UserTeenModeChange;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class UserTeenSetAct extends BaseActivity {
    /**
     * Values of teenMode. LOCK_PWD and LOCK_DONE are private, and inside this class they are set
     * only by the button click and by a successful setServerMode.
     */
    public static final int MODE_UN_LOCK = 0;
    public static final int MODE_LOCK = 1;
    private static final int MODE_LOCK_DONE = 2;
    private static final int MODE_LOCK_PWD = 4;
    public static final int MODE_LOCK_INPUT = 5;

    private PwdEditText et_pwd;
    private TextView tv_tip, tv_title, stv_btn;
    private View iv_left_title, tv_forget_pwd, app_title;

    /**
     * Current step: read from the intent in initView, then changed by the button handler and by
     * setServerMode.
     */
    private int teenMode = MODE_UN_LOCK;
    /**
     * First password entry while setting. It is null until the first completion, then kept across
     * a mismatched second entry so only the confirmation has to be retyped.
     */
    private String firstSetPwd;
    /**
     * Button layout params, fetched once in initListener and mutated in place by the layout
     * listener, so they must be set before addLayoutListener registers it.
     */
    private ViewGroup.MarginLayoutParams btnParams;

    /**
     * @param teenMode MODE_UN_LOCK 0、MODE_LOCK 1、MODE_LOCK_INPUT 5
     */
    public static void start(Context context, int teenMode) {
        // Only the "teenMode" extra is passed; initView falls back to MODE_UN_LOCK when it is
        // absent.
        Intent intent = new Intent(context, UserTeenSetAct.class);
        intent.putExtra("teenMode", teenMode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_teen_set);

        initView();
    }

    private void initView() {
        teenMode = getIntent().getIntExtra("teenMode", UserTeenSetAct.MODE_UN_LOCK);

        tv_title = findViewById(R.id.tv_title);
        tv_tip = findViewById(R.id.tv_tip);
        stv_btn = findViewById(R.id.stv_btn);
        et_pwd = findViewById(R.id.et_pwd);
        tv_forget_pwd = findViewById(R.id.tv_forget_pwd);

        /*顶部标题栏占位*/
        app_title = findViewById(R.id.app_title);
        iv_left_title = findViewById(R.id.iv_left_title);
        ViewGroup.LayoutParams layoutParams = app_title.getLayoutParams();
        // Bar height is 44dp plus the status bar height; at density 3 with a 72px status bar that
        // is 132 + 72 = 204px.
        layoutParams.height = DensityUtils.dp2px(44f) + SystemUtil.getStatusBarHeight(mContext);
        app_title.setLayoutParams(layoutParams);

        initListener();

        setModeView(true);
    }

    private void initListener() {
        stv_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // On the done screen the button only confirms and closes.
                if (teenMode == MODE_LOCK_DONE) {
                    Toaster.toast(R.string.teen_mode_lock_tip);
                    finish();
                } else if (teenMode == MODE_LOCK_INPUT) {
                    // Unlock path: the entry must be four characters and its MD5 must equal the
                    // hash saved when teen mode was turned on. A match calls setServerMode with an
                    // empty string, which switches the mode off.
                    String pwd = et_pwd.getEditableText().toString().trim();
                    if (!TextUtils.isEmpty(pwd) && pwd.length() == 4) {
                        String savePwd = SPUtil.getString(mContext, "SP_OPEN_TEEN_MODE");
                        if (StringUtil.md5(pwd).equals(savePwd)) {
                            KeyboardUtil.hideKeyboard(mContext, et_pwd);
                            setServerMode("");
                        } else {
                            Toaster.toast(R.string.teen_set_pwd_fail_tip);
                            // The field is cleared on a wrong password so the next entry starts
                            // fresh.
                            et_pwd.setText("");
                        }
                    } else {
                        Toaster.toast(R.string.teen_set_pwd_fail_tip);
                    }
                } else {
                    // UN_LOCK moves to password entry and LOCK moves to unlock input; both redraw
                    // with the keyboard shown at once rather than after a delay.
                    if (teenMode == MODE_UN_LOCK) {
                        teenMode = MODE_LOCK_PWD;
                    } else if (teenMode == MODE_LOCK) {
                        teenMode = MODE_LOCK_INPUT;
                    }
                    setModeView(false);
                }
            }
        });
        et_pwd.setPwdCompleteListener(new PwdEditText.PwdCompleteListener() {
            @Override
            public void onPwdComplete(String pwd) {
                // The completion callback serves only the setting flow; unlocking waits for the
                // confirm button.
                if (teenMode == MODE_LOCK || teenMode == MODE_LOCK_INPUT) return;

                if (!TextUtils.isEmpty(pwd)) {
                    // The first completion stores the entry and asks for it again; the second
                    // compares. Example: 1234 then 1243 toasts and clears the field, firstSetPwd
                    // stays 1234, and entering 1234 next sends it.
                    if (TextUtils.isEmpty(firstSetPwd)) {
                        firstSetPwd = pwd;
                        et_pwd.setText("");
                        tv_tip.setText(R.string.teen_set_content_pwd_again);
                    } else {//再次设置
                        if (firstSetPwd.equals(pwd)) {

                            setServerMode(firstSetPwd);
                        } else {
                            Toaster.toast(R.string.teen_set_pwd_again_fail_tip);
                            et_pwd.setText("");
                        }
                    }
                }
            }
        });

        tv_forget_pwd.setOnClickListener(new OnSingleClickListener() {

            @Override
            protected void onSingleClick(View view) {
                UMStatisticsHelper.onEvent(mContext, "teenage_forget");
                skipAct(UserTeenResetPwdAct.class);
            }
        });
        iv_left_title.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                KeyboardUtil.hideKeyboard(mContext, et_pwd);
                UserTeenSetAct.this.finish();
            }
        });

        // Fetched here so the layout listener registered next can mutate it.
        btnParams = (ViewGroup.MarginLayoutParams) stv_btn.getLayoutParams();
        addLayoutListener(getWindow().getDecorView());
    }

    /**
     * 根据当前模式刷新界面；isLock 为 true 时延迟弹出键盘。
     */
    private void setModeView(boolean isLock) {
        // Each branch sets the views it needs; MODE_UN_LOCK matches no branch and leaves the
        // layout's own texts and visibility.
        if (teenMode == MODE_LOCK_PWD) {
            tv_title.setText(R.string.teen_set_title_pwd);
            tv_tip.setText(R.string.teen_set_content_pwd);
            tv_tip.setGravity(Gravity.CENTER_HORIZONTAL);

            et_pwd.setVisibility(View.VISIBLE);
            // The button is hidden here because in this step the completion callback, not the
            // button, moves the flow on.
            stv_btn.setVisibility(View.GONE);

            et_pwd.requestFocus();
            KeyboardUtil.showKeyboard(et_pwd);
        } else if (teenMode == MODE_LOCK_DONE) {
            tv_title.setText(R.string.teen_mode_lock_tip);
            tv_tip.setText(R.string.teen_set_content_no);
            tv_tip.setGravity(Gravity.START);
            // Once locked, the typed password is wiped from the field.
            et_pwd.setText("");

            et_pwd.setVisibility(View.GONE);
            stv_btn.setVisibility(View.VISIBLE);

            stv_btn.setText(R.string.teen_set_done);
        } else if (teenMode == MODE_LOCK) {
            tv_title.setText(R.string.teen_mode_lock_tip);
            tv_tip.setText(R.string.teen_set_content_no);
            tv_tip.setGravity(Gravity.START);
            et_pwd.setVisibility(View.GONE);
            stv_btn.setVisibility(View.VISIBLE);

            stv_btn.setText(R.string.teen_set_btn_unlock);
        } else if (teenMode == MODE_LOCK_INPUT) {
            tv_title.setText(R.string.teen_set_btn_unlock);
            stv_btn.setText(R.string.common_confirm);
            tv_tip.setVisibility(View.GONE);

            et_pwd.setVisibility(View.VISIBLE);
            tv_forget_pwd.setVisibility(View.VISIBLE);

            et_pwd.requestFocus();
            if (isLock) {
                tv_title.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may finish during the 300ms delay, so the keyboard is shown
                        // only if it is still alive.
                        if (ActivityUtils.checkNoFinish(mContext)) {
                            KeyboardUtil.showKeyboard(et_pwd);
                        }
                    }
                }, 300);
            } else {
                KeyboardUtil.showKeyboard(et_pwd);
            }
        }
    }

    /**
     * A non-empty pwd turns teen mode on and is sent as its MD5 hash; an empty pwd turns it off
     * and is sent unchanged. finalPwd holds the final value because the anonymous subscriber can
     * only capture an effectively final local.
     */
    private void setServerMode(String pwd) {
        showProgressDialog(false);
        if (!TextUtils.isEmpty(pwd)) {
            pwd = StringUtil.md5(pwd);
        }
        String finalPwd = pwd;
        UserServerAPI.setTeenMode(mContext, pwd, new BaseSubscriber<ResponseBody>() {
            @Override
            protected void onDone(String responseStr) {
                // The response may arrive after the activity finished, so UI work is guarded. A
                // response whose success flag is false changes nothing here; onFinish still hides
                // the dialog.
                if (ActivityUtils.checkNoFinish(UserTeenSetAct.this.mContext)) {
                    if (CommonResponse.fromJson(responseStr, String.class).success) {
                        if (!TextUtils.isEmpty(finalPwd)) {
                            teenMode = MODE_LOCK_DONE;
                            // Once locked, the title-bar back arrow is hidden and the done
                            // screen's button is what finishes the screen.
                            iv_left_title.setVisibility(View.INVISIBLE);
                            // This stored hash is what the unlock path later compares against.
                            SPUtil.setString(UserTeenSetAct.this.mContext, "SP_OPEN_TEEN_MODE", finalPwd);
                            setModeView(false);
                            EventBus.getDefault().post(new UserTeenModeChange());
                            // The keyboard is hidden after a delay, guarded the same way as the
                            // delayed show.
                            tv_title.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (ActivityUtils.checkNoFinish(UserTeenSetAct.this.mContext)) {
                                        KeyboardUtil.hideKeyboard(UserTeenSetAct.this.mContext, et_pwd);
                                    }
                                }
                            }, 300);
                            UMStatisticsHelper.onEvent(UserTeenSetAct.this.mContext, "teenage_go");
                        } else {
                            // An empty string clears the saved hash when teen mode is switched
                            // off.
                            SPUtil.setString(UserTeenSetAct.this.mContext, "SP_OPEN_TEEN_MODE", "");
                            Toaster.toast(R.string.teen_mode_unlock_tip);
                            EventBus.getDefault().post(new UserTeenModeChange());
                            UMStatisticsHelper.onEvent(UserTeenSetAct.this.mContext, "teenage_close");
                            UserTeenSetAct.this.finish();
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                if (ActivityUtils.checkNoFinish(UserTeenSetAct.this.mContext)) {
                    UserTeenSetAct.this.hideProgressDialog();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the activity is popped.
        KeyboardUtil.hideKeyboard(mContext, et_pwd);
        super.onBackPressed();
    }

    public void addLayoutListener(final View main) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            main.getWindowVisibleDisplayFrame(rect);
            // 把当前根布局的高度和main布局可见区域进行比较
            int mainInvisibleHeight = main.getRootView().getHeight() - rect.bottom;
            int bottomMargin = btnParams.bottomMargin;
            // A hidden strip taller than 180px is treated as an open keyboard. Example: root
            // 2400px and visible bottom 1500px give 900px hidden, so the margin becomes dp2px(66f)
            // + 900.
            if (mainInvisibleHeight > 180) {
                btnParams.bottomMargin = DensityUtils.dp2px(66f) + mainInvisibleHeight;
            } else {
                btnParams.bottomMargin = DensityUtils.dp2px(66f);
            }
            // Laid out again only when the margin changed: the new layout runs this listener too.
            if (btnParams.bottomMargin != bottomMargin) {
                stv_btn.setLayoutParams(btnParams);
            }
        });
    }

}
