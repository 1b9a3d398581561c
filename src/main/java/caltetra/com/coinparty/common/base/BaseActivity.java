/*
 * Base screen for the app's activities. onCreate stops background music unless needBGM returns
 * true, and setContentView(int) runs the view, "fromWhere", status bar and back-listener hooks in
 * a fixed order. Lifecycle callbacks report to UMStatisticsHelper. The skipAct helpers tag each
 * intent with "fromWhere" set to the caller's simple class name. startActivityForResult drops a
 * second launch of the same target class within one second, and it tracks this in a static map
 * shared by every activity. The class also keeps one progress dialog reference, collects RxJava
 * subscriptions that are released in onDestroy, and samples the content height into
 * ApplicationEntrance.sScreenHeight.
 */
package caltetra.com.coinparty.common.base;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.landaria.echatsdk.core.EChatSDK;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.utils.AppManager;
import caltetra.com.coinparty.common.utils.DeviceUtils;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.main.MainActivity;
import caltetra.com.coinparty.modular.grabdoll.utils.MediaController;
import caltetra.com.coinparty.modular.login.LoginActivity;
import caltetra.com.coinparty.modular.mpush.coreoption.CoreOptionUtil;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class BaseActivity extends AppCompatActivity {
    public static final int REQUEST_CODE_IMAGE = 100;
    public static final int REQUEST_CODE_ADD_ALIPAY = 101;
    public static final int REQUEST_CODE_EXTERNAL_STORADGE = 102;
    public static final int REQUEST_CODE_CHOOSE_ADDRESS = 103;
    public static final int REQUEST_CODE_ROOM_DETAIL = 104;
    public static final int REQUEST_CODE_TICKET_DETAIL = 105;
    public static final int REQUEST_CODE_DISPATCH_DETAIL = 106;
    public static final int REQUEST_CODE_RECHARGE_COMFIRM = 107;
    public static final int REQUEST_CODE_MY_DOLL = 108;
    public static final int REQUEST_CODE_ALL_PRODUCT = 109;
    public static final int REQUEST_CODE_REPLACE_DOLL = 110;
    public static final int REQUEST_CODE_MOMENTS_DETAIL = 111;
    public static final int REQUEST_CODE_LOTTERY_DETAIL = 112;
    public static final int REQUEST_CODE_EDIT_MOMENT = 113;
    public static final int REQUEST_CODE_PAYSUCCESS = 114;
    public static final int REQUEST_CODE_MY_DOO = 115;
    public static final int REQUEST_CODE_PAY_PAL_H5_RECHARGE = 116;
    public static final int REQUEST_CODE_TASK = 117;
    public static final int REQUEST_ROOM_LIST_TYPE = 118;

    public static final int REQUEST_CODE_PERMISSION = 123;
    public static final int REQUEST_CODE_PERMISSION_UPLOAD_LOG = 124;


    public static String statusBarColor = "#000000";
    protected AppCompatActivity mContext;
    protected long mLastTime;
    protected Dialog mProgressDialog;
    private CompositeSubscription mCompositeDisposable;
    public static final String BUNDLE_FLAGS = "bundle_flags";
    protected int maxImage = 9;
    /**
     * Maps a target activity class name to the time, in milliseconds, when it was last launched.
     * The map is static, so the throttle applies across all activities, and entries are never
     * removed.
     */
    private static Map<String, Long> sStartActivityRecords = new HashMap<>();
    /**
     * Content height is re-sampled at most once per 5000 ms. The static timestamp is shared by
     * every activity instance.
     */
    private static final int CHECK_SCREEN_HEIGHT_DURATION = 5 * 1000;
    private static long sLastCheckScreenHeightDate;
    protected String fromWhere;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // needBGM is consulted inside super.onCreate, so an override must not depend on fields
        // that the subclass sets later in its own onCreate.
        checkPauseBGM();
        mContext = this;
        fillInAnim();
        UMStatisticsHelper.onCreate(mContext);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Only this layout-id overload runs the hooks. Each call runs initViews, initFromWhere,
        // setStatusBar and setBackListener again, in that order.
        super.setContentView(layoutResID);
        initViews();
        initFromWhere();
        setStatusBar();
        setBackListener();
    }

    protected void setStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
    }

    protected void initFromWhere() {
        // If the intent carries no "fromWhere" extra, fromWhere stays null.
        if (null != getIntent().getExtras() && getIntent().getExtras().containsKey("fromWhere")) {
            fromWhere = getIntent().getExtras().getString("fromWhere");
        }
    }

    protected void initViews() {

    }

    public void skipAct(Class c) {
        Intent intent = new Intent(mContext, c);
        intent.putExtra("fromWhere", this.getClass().getSimpleName());
        checkAdClearTopFlag(c, intent);
        startActivity(intent);
    }

    public void skipActForResult(Class c, int flagId, int request) {
        Intent intent = new Intent(mContext, c);
        intent.putExtra(BUNDLE_FLAGS, flagId);
        checkAdClearTopFlag(c, intent);
        intent.putExtra("fromWhere", this.getClass().getSimpleName());
        startActivityForResult(intent, request);
    }

    private void checkAdClearTopFlag(Class c, Intent intent) {
        // Launching MainActivity or LoginActivity through skipAct(Class), skipAct(Class, int) or
        // skipActForResult adds FLAG_ACTIVITY_CLEAR_TOP. Classes are matched by their fully
        // qualified name.
        if (TextUtils.equals(c.getName(), MainActivity.class.getName()) || TextUtils.equals(c.getName(), LoginActivity.class.getName())) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    public void skipAct(Class c, int flagId) {
        Intent intent = new Intent(mContext, c);
        intent.putExtra(BUNDLE_FLAGS, flagId);
        checkAdClearTopFlag(c, intent);
        intent.putExtra("fromWhere", this.getClass().getSimpleName());
        startActivity(intent);
    }

    public void skipAct(Class c, Bundle bundle) {
        Intent intent = new Intent(mContext, c);
        intent.putExtras(bundle);
        // The Bundle overloads do not call checkAdClearTopFlag. Because "fromWhere" is written
        // after putExtras, it replaces any "fromWhere" value already in the bundle.
        intent.putExtra("fromWhere", this.getClass().getSimpleName());
        startActivity(intent);
    }

    public void skipAct(Class c, Bundle bundle, int flagId) {
        Intent intent = new Intent(mContext, c);
        intent.putExtras(bundle);
        intent.putExtra(BUNDLE_FLAGS, flagId);
        intent.putExtra("fromWhere", this.getClass().getSimpleName());
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        hideEChat();
    }

    protected void hideEChat() {
        // Runs on every onStart, and any exception from EChatSDK.preload is swallowed so onStart
        // still completes.
        try {
            EChatSDK.preload(mContext);
        } catch (Exception e) {

        }
    }

    protected boolean needBGM() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMStatisticsHelper.onResume(mContext);
        checkFillScreenHeight();
    }

    public void checkFillScreenHeight() {
        long now = System.currentTimeMillis();
        // Samples again when more than 5000 ms have passed or the stored height is still 0. For
        // example, after a check at t=0, a resume at t=3000 skips the check and one at t=6000 runs
        // it. The timestamp is updated even when the window or content view is missing.
        if (now - sLastCheckScreenHeightDate > CHECK_SCREEN_HEIGHT_DURATION || ApplicationEntrance.sScreenHeight == 0) {
            Window window = getWindow();
            if (window != null) {
                View content = window.getDecorView().findViewById(android.R.id.content);
                if (content != null) {
                    // post defers the read to a later UI-thread pass so layout can finish first. A
                    // height of 0 is ignored and the previous value is kept.
                    content.post(() -> {
                        if (content.getHeight() != 0) {
                            ApplicationEntrance.sScreenHeight = content.getHeight();
                        }
                    });
                }
            }
            sLastCheckScreenHeightDate = now;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMStatisticsHelper.onPause(mContext);
    }


    protected void fillInAnim() {
    }

    protected void fillOutAnim() {
    }

    @Override
    public void finish() {
        super.finish();
        // fillOutAnim runs after super.finish so a subclass can apply its exit transition.
        fillOutAnim();
    }


    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy. All collected subscriptions are
        // unsubscribed afterwards.
        hideProgressDialog();
        super.onDestroy();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.unsubscribe();
        }
    }

    public void setBackListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMStatisticsHelper.onActivityResult(mContext, requestCode, resultCode, data);
    }

    @Override
    public Resources getResources() {
        final Resources res = super.getResources();
        // Every resource lookup goes through DeviceUtils.getResources, which is handed the
        // framework Resources.
        return DeviceUtils.getResources(res);
    }

    public String getMachineName(String roomName) {
        if (TextUtils.isEmpty(roomName)) {
            return "";
        }
        // Only names ending in the suffix are reshaped. A prefix longer than 6 characters keeps
        // its first 5, followed by "…" and the suffix: a 7-character prefix becomes 5 characters
        // plus "…" plus the suffix, while a 6-character prefix is kept whole. Other names are
        // returned unchanged.
        if (roomName.endsWith("的娃娃机")) {
            roomName = roomName.substring(0, roomName.lastIndexOf("的娃娃机"));
            if (roomName.length() > 6) {
                roomName = roomName.substring(0, 5) + "…的娃娃机";
            } else {
                roomName = roomName + "的娃娃机";
            }
        }
        return roomName;
    }

    public String getShareUrl(String roomNumber) {
        // Fills the {wechatShareId}, {redirectUri} and {market} placeholders in order. The user's
        // stored redirect URL is used when it is non-empty, and Constans.WECHAT_REDIRECT_URI
        // otherwise.
        String url = Constans.SHARE_WECHAT_PUBLIC_URL.replace("{wechatShareId}", Constans.WECHAT_PUBLIC_ID);
        String redirectUrl = UserUtils.getWxRedirectUrl(mContext);
        redirectUrl = StringUtil.isEmpty(redirectUrl) ? Constans.WECHAT_REDIRECT_URI : redirectUrl;
        url = url.replace("{redirectUri}", redirectUrl);
        url = url.replace("{market}", roomNumber);
        return url;
    }

    public void showProgressDialog() {
        // Only this overload reuses a dialog that is already showing. The others dismiss it and
        // create a new dialog.
        if (null == mProgressDialog || !mProgressDialog.isShowing()) {
            if (!isDestroyed() && !isFinishing()) {
                // Whether the dialog can be cancelled comes from progressCancelOut, which
                // subclasses can override.
                mProgressDialog = Toaster.showWaitingDialog(mContext, "", progressCancelOut());
            }
        }
    }

    public void showProgressDialog(boolean canCancel) {
        // The current dialog is hidden first, so mProgressDialog only ever refers to the newest
        // dialog.
        hideProgressDialog();
        if (!isDestroyed() && !isFinishing()) {
            mProgressDialog = Toaster.showWaitingDialog(mContext, "", canCancel);
        }
    }

    public void showProgressDialog(String msg) {
        showProgressDialog(msg, progressCancelOut());
    }

    public void showProgressDialog(String msg, boolean canCancel) {
        hideProgressDialog();
        if (!isDestroyed() && !isFinishing()) {
            mProgressDialog = Toaster.showWaitingDialog(mContext, msg, canCancel);
        }
    }

    public void hideProgressDialog() {
        // The reference is cleared only when the dialog is showing, and a dialog that was already
        // dismissed gets replaced on the next show. Calling this twice does nothing the second
        // time.
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    protected boolean progressCancelOut() {
        return true;
    }

    public void backAgainExit() {
        long currentTime = System.currentTimeMillis();
        // A first press shows a toast and records the time. A second press within 3000 ms stops
        // push and exits the app. For example, presses at 10000 and 12000 exit, whereas a press at
        // 14000 after one at 10000 only shows the toast again and resets the window.
        if (currentTime - mLastTime > 3000) {
            Toaster.toast(R.string.home_back_again_exit);
            mLastTime = currentTime;
        } else {
            Toaster.resetToastOnExit();
            CoreOptionUtil.getInstance(mContext).stopPush();
            AppManager.getInstance().AppExit();
        }
    }

    public static Intent fillFlagIntent(Intent intent, int flagId) {
        intent.putExtra(BUNDLE_FLAGS, flagId);
        return intent;
    }

    /**
     * Returns true once the activity is finishing or destroyed, meaning callbacks should not touch
     * the UI.
     */
    protected boolean checkCanNotFillUI() {
        return isDestroyed() || isFinishing();
    }

    public void addSubscribe(Subscription subscription) {
        // The composite is created lazily on the first subscription.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeSubscription();
        }
        mCompositeDisposable.add(subscription);
    }

    protected void fillAlienScreen() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The short-edges cutout mode needs API 28 (P) or later. The fullscreen system UI flags
        // are applied on every version.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Shows the progress dialog on subscribe and hides it on completion, error or unsubscribe.
     * Because hideProgressDialog does nothing when no dialog is showing, the repeated hides are
     * harmless. The no-argument showProgressDialog reuses a dialog that is already visible.
     */
    public <T> Observable.Transformer<T, T> processLoadAndComplete() {
        return new Observable.Transformer<T, T>() {
            public Observable<T> call(Observable<T> observable) {
                return observable.doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialog();
                    }
                }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        hideProgressDialog();
                    }
                }).doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        hideProgressDialog();
                    }
                }).doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideProgressDialog();
                    }
                });
            }
        };
    }

    private void checkPauseBGM() {
        if (!needBGM()) {
            MediaController.getInstance().pause();
            MediaController.getInstance().stop();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Intents without an explicit component are never throttled. For the same class, a launch
        // at t=0 goes through, one at t=800 is dropped without notice, and one at t=1200 goes
        // through and becomes the new reference time.
        if (intent.getComponent() != null) {
            String className = intent.getComponent().getClassName();
            long now = System.currentTimeMillis();
            if (sStartActivityRecords.containsKey(className)) {
                long last = sStartActivityRecords.get(className);
                if (now - last > 1000) {
                    sStartActivityRecords.put(className, now);
                } else {
                    return;
                }
            } else {
                sStartActivityRecords.put(className, now);
            }
        }
        super.startActivityForResult(intent, requestCode);
    }
}
