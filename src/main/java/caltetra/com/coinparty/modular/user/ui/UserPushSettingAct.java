/*
 * Shows two notification switches, one for activity notices and one for system notices, and saves
 * their state either on the server or only on the device. initViews reads the saved values and the
 * SP_USER_PUSH_GET flag, then initListener applies those values before it attaches the listeners.
 * When the flag is set, each toggle calls setUserEffect with both switch states. A success stores
 * the states as the accepted values, and a failure puts the switches back through
 * showSavedSwitches. onResume hides the switches and offers a link to the system notification
 * settings whenever the OS reports notifications as off for the app.
 */
package caltetra.com.coinparty.modular.user.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.app.NotificationManagerCompat;

import java.util.LinkedHashMap;
import java.util.Map;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.widget.switch_btn.SwitchButton;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import okhttp3.ResponseBody;

/**
 * <b>功能描述：<b>消息通知设置
 */
public class UserPushSettingAct extends BaseActivity {

    private SwitchButton sb_push_activity, sb_push_message;
    /**
     * isPushGet chooses the server path over the local one. isPushActivity and isPushMessage hold
     * the values read at start or last accepted by the server. isReverting is true while
     * showSavedSwitches resets the switches.
     */
    private boolean isPushGet, isPushActivity, isPushMessage, isReverting;
    private View rl_push_activity, rl_push_message,info_user_push_enable,tv_push_tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_setting);
    }

    @Override
    protected void initViews() {

        rl_push_activity = findViewById(R.id.view_push_activity);
        rl_push_message = findViewById(R.id.view_push_notice);
        info_user_push_enable = findViewById(R.id.info_user_push_enable);
        tv_push_tip = findViewById(R.id.tv_push_tip);

        sb_push_activity = findViewById(R.id.sb_action_push_activity);
        sb_push_message = findViewById(R.id.sb_action_push_notice);

        isPushGet = SPUtil.getBoolean(mContext, "SP_USER_PUSH_GET", false);

        // Only a stored value of 1 counts as on.
        isPushActivity = SPUtil.getInt(mContext, "SP_USER_PUSH_ACTIVITY") == 1;
        isPushMessage = SPUtil.getInt(mContext, "SP_USER_PUSH_MESSAGE") == 1;


        initListener();
    }

    private void initListener() {

        // The value is set before the listener is attached, so this initial setChecked cannot
        // reach it.
        sb_push_activity.setChecked(isPushActivity, false);
        sb_push_activity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips tracking and saving while showSavedSwitches is resetting the switches, so
                // a revert never starts another request.
                if (isReverting) {
                    return;
                }
                if(isChecked){
                    BuriedPointUtils.user_activity_notice_open();
                }else{
                    BuriedPointUtils.user_activity_notice_close();
                }


                if (isPushGet) {
                    // The server takes both switches at once. The other one is sent from its
                    // current switch state.
                    setUserEffect(isChecked, sb_push_message.isChecked());
                } else {
                    // Without the server path, the new state is only written to local storage, and
                    // isPushActivity is not updated.
                    SPUtil.setInt(mContext, "SP_USER_PUSH_ACTIVITY", isChecked ? 1 : 0);
                }
            }
        });

        sb_push_message.setChecked(isPushMessage, false);
        sb_push_message.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isReverting) {
                    return;
                }

                if(isChecked){
                    BuriedPointUtils.user_sys_notice_open();
                }else{
                    BuriedPointUtils.user_sys_notice_close();
                }

                if (isPushGet) {
                    // Same as the activity switch: the activity value comes from its current
                    // switch state.
                    setUserEffect(sb_push_activity.isChecked(), isChecked);
                } else {
                    SPUtil.setInt(mContext, "SP_USER_PUSH_MESSAGE", isChecked ? 1 : 0);
                }
            }
        });


        // Opens the app's notification settings. From Android O it uses the standard package
        // extra, from Lollipop it uses the "app_package" and "app_uid" extras, and on older
        // versions it opens the app details page instead.
        info_user_push_enable.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                Intent intent = new Intent();
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra("app_package", getPackageName());
                    intent.putExtra("app_uid", getApplicationInfo().uid);
                } else {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * This runs from onResume, so coming back from the system settings shows the switches again
     * once notifications are enabled.
     */
    private void setPushTypeView() {
        boolean isOpened = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
        rl_push_activity.setVisibility(isOpened ? View.VISIBLE : View.GONE);
        rl_push_message.setVisibility(isOpened ? View.VISIBLE : View.GONE);
        info_user_push_enable.setVisibility(isOpened ? View.GONE : View.VISIBLE);
        tv_push_tip.setVisibility(isOpened ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setPushTypeView();
    }



    /**
     * Both switch states are sent as "1" or "0" because one request carries both. For example,
     * turning system notices on while activity notices are off sends activitySwitch "0" and
     * systemSwitch "1".
     */
    private void setUserEffect(final boolean pushActivity, final boolean pushMessage) {

        Map<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("userId", UserUtils.getUserId(mContext));
        paramsMap.put("activitySwitch", pushActivity ? "1" : "0");
        paramsMap.put("systemSwitch", pushMessage ? "1" : "0");
        Map<String, String> param = ApiConfig.getParamMap(mContext, paramsMap);
        HttpFactory.getHttpApi().userEffect(param)
                .compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String sign) {
                        // The accepted values change only here, so showSavedSwitches falls back to
                        // the last successful state or to the values read at start.
                        isPushActivity = pushActivity;
                        isPushMessage = pushMessage;
                        Toaster.toast(R.string.common_operation_successful);
                        SPUtil.setInt(mContext, "SP_USER_PUSH_ACTIVITY", isPushActivity ? 1 : 0);
                        SPUtil.setInt(mContext, "SP_USER_PUSH_MESSAGE", isPushMessage ? 1 : 0);
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        Toaster.toast(R.string.common_operation_fail);
                        // A rejected request shows a failure toast and puts both switches back.
                        showSavedSwitches();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base class handles the error first, and then the switches are put
                        // back the same way.
                        super.onError(e);
                        showSavedSwitches();
                    }
                });
    }

    /**
     * Puts both switches back to the last values the server took, without sending them again.
     */
    private void showSavedSwitches() {
        // The guard stays true across both setChecked calls, so any listener they trigger returns
        // at once.
        isReverting = true;
        sb_push_activity.setChecked(isPushActivity, false);
        sb_push_message.setChecked(isPushMessage, false);
        isReverting = false;
    }
}
