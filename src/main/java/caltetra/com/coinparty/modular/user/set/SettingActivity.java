/*
 * Builds the settings screen. Three switches show and save the stored background-music,
 * sound-effect and vibration preferences. One row opens push settings, another opens account
 * cancellation unless teen mode is on, and the logout row clears login-related state and returns
 * to the login screen. Switch states are read from SettingUtils when the view is set up and
 * written back on each toggle. The presenter is the plain generic wrapper with no screen-specific
 * logic.
 */
package caltetra.com.coinparty.modular.user.set;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseMvpActivity;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.mvp.IBaseView;
import caltetra.com.coinparty.common.mvp.WrapMvpBasePresenter;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.widget.switch_btn.SwitchButton;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.main.home.HomeDialogUtils;
import caltetra.com.coinparty.modular.account.AccountLogoutActivity;
import caltetra.com.coinparty.modular.login.LoginActivity;
import caltetra.com.coinparty.modular.system.api.SystemAPI;
import caltetra.com.coinparty.modular.system.utils.SettingUtils;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.thirdPart.WeChatHelper;
import caltetra.com.coinparty.modular.user.ui.UserPushSettingAct;

public class SettingActivity extends BaseMvpActivity<IBaseView, WrapMvpBasePresenter<IBaseView>> {

    /**
     * Launcher that needs only a Context and passes no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }


    /**
     * Only initView assigns these. initEvent dereferences mViewLogout, so initView must run before
     * it.
     */
    private SwitchButton mSBBGM;
    private SwitchButton mSBSoundEffect;
    private SwitchButton sb_vibrator;
    private View mViewLogout;
    private View common_push_setting;
    private View common_account_logout;

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    /**
     * Nothing to load here; all state comes from preferences read in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mSBBGM = findViewById(R.id.sb_action_bgm);
        mSBSoundEffect = findViewById(R.id.sb_action_sound_effect);
        sb_vibrator = findViewById(R.id.sb_vibrator);
        mViewLogout = findViewById(R.id.view_logout);
        common_push_setting = findViewById(R.id.common_push_setting);
        common_account_logout = findViewById(R.id.common_account_logout);


        // The stored value is applied before the listener is attached, so setting the initial
        // state cannot fire the listener and record a toggle or tracking event.
        boolean musicBgmSwitch = SettingUtils.getMusicBgmSwitch(mContext);
        mSBBGM.setChecked(musicBgmSwitch, false);
        mSBBGM.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle records a tracking event and then saves the new value, so the saved
                // preference follows the switch.
                BuriedPointUtils.bgmswitch_setting();
                SettingUtils.setMusicBgmSwitch(buttonView.getContext(), isChecked);
            }
        });

        boolean musicActionSwitch = SettingUtils.getMusicActionSwitch(mContext);
        mSBSoundEffect.setChecked(musicActionSwitch, false);
        mSBSoundEffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                BuriedPointUtils.soundswitch_setting();
                SettingUtils.setMusicActionSwitch(buttonView.getContext(), isChecked);
            }
        });

        boolean vibratorActionSwitch = SettingUtils.getVibratorActionSwitch(mContext);
        sb_vibrator.setChecked(vibratorActionSwitch, false);
        // Unlike the two sound switches, vibration changes record no tracking event.
        sb_vibrator.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingUtils.setVibratorActionSwitch(buttonView.getContext(), isChecked);
            }
        });

        common_push_setting.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                skipAct(UserPushSettingAct.class);
            }
        });

        common_account_logout.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // A non-empty stored teen-mode value blocks account cancellation and shows a tip
                // instead. TextUtils.isEmpty treats both null and an empty string as teen mode
                // off.
                String lockState = SPUtil.getString(mContext, "SP_OPEN_TEEN_MODE");
                if(TextUtils.isEmpty(lockState)){
                    skipAct(AccountLogoutActivity.class);
                }else {
                    Toaster.toast(R.string.teen_lock_recharge_tip);
                }

            }
        });
    }

    @Override
    protected void initEvent() {
        mViewLogout.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Logout steps run in this order: tracking events, setting the private-rule
                // agreement flag to false, SystemAPI.logoutApp, deleting the WeChat authorisation,
                // tearing down the shared HomeDialogUtils instance, then opening the login screen.
                BuriedPointUtils.logoff_setting();
                SPUtil.setBoolean(mContext, "SP_HAS_AGREE_PRIVATE_RULE", false);
                UMStatisticsHelper.onEvent(mContext,"logoff_setting");
                SystemAPI.logoutApp(mContext, true);
                WeChatHelper.deleteOauth(mContext);
                HomeDialogUtils.getInstance(mContext).onDestroy();
                skipAct(LoginActivity.class);
            }
        });
    }

    @NonNull
    @Override
    public WrapMvpBasePresenter<IBaseView> createPresenter() {
        // The generic wrapper satisfies the MVP base class; this screen has no presenter logic of
        // its own.
        return new WrapMvpBasePresenter<>();
    }
}
