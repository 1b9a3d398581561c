/*
 * Base Rx subscriber that turns a raw ResponseBody into a success or failure callback and shows
 * toasts for failures. onNext parses the body as JSON and checks its success flag. Success goes to
 * onDone; failure goes to onFailed and then through error-code handling, which can toast and, for
 * session codes, log the user out. Transport errors arrive in onError and only toast. Both paths
 * call onFinish once, after onDone or onFailed, and the boolean hooks at the end let a subclass
 * quiet the toasts.
 */
package caltetra.com.coinparty.common.Api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.text.TextUtils;

import java.net.ConnectException;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.utils.NetUtils;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.grabdoll.event.GameLogoutEvent;
import caltetra.com.coinparty.modular.login.LoginActivity;
import caltetra.com.coinparty.modular.system.api.SystemAPI;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {

    /**
     * Application context, taken at construction from the ApplicationEntrance instance; used for
     * connectivity checks, the logout call and starting LoginActivity.
     */
    private Context mContext;

    public static final String ERROR_CODE_ROOM_NOT_EXIT = "80010";//房间不存在

    public static final String HAS_ACTIVE_RECOM_CARD = "50003";//已激活

    private static final String SERVER_BUSY = "00001";//服务器繁忙，请稍后在试

    private static final String INTERFACE_VERFICATION_FAILED = "00002";//接口验证失败

    private static final String INVALIED_PARAMS = "00003";//参数错误

    private static final String FREQUENTLY_ACCESSED = "00004";//访问过于频繁，请稍后在试

    private static final String USER_IS_EMPLETY = "00006"; //未登录或者未获取到用户信息

    private static final String TOKEN_EMPLETY = "00008";//参数不能为空

    private static final String TOKEN_OVERDUE = "00009";//会话时间到期

    private static final String TAG = "BaseSubscriber";

    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    protected BaseSubscriber() {
        mContext = ApplicationEntrance.getInstance().getApplicationContext();
    }

    @Override
    public void onStart() {
        // When offline, shows the disconnected toast and calls onCompleted, which is empty here
        // unless a subclass overrides it.
        if (!NetUtils.isConnected(mContext)) {
            Toaster.toast(R.string.common_net_cut);
            onCompleted();
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    @SuppressLint("NewApi")
    public void onNext(T t) {
        // Set once onFinish has run, so the catch calls it only if it has not run yet; an
        // exception from a toast or logout after that point does not call it twice.
        boolean finished = false;
        try {
            // Any other type fails the cast and ends in the catch; bytes() reads the whole body,
            // decoded with the platform default charset.
            ResponseBody responseBody = (ResponseBody) t;
            String result = new String(responseBody.bytes());

            JSONObject jsonObject = new JSONObject(result);
            // If the "success" key is missing, getBoolean throws. The catch below prints it and
            // calls only onFinish.
            if (jsonObject.getBoolean("success")) {
                // If onDone throws, the catch below still calls onFinish.
                onDone(result);
                finished = true;
                onFinish();
            } else {
                // onFailed gets the full JSON text, and onFinish runs before any toast or logout
                // below.
                onFailed(result);
                finished = true;
                onFinish();
                // Returning false here skips every step below: the text check, the toasts and the
                // logout.
                if (!onFailedAndContinue()) {
                    return;
                }
                // A failure whose errorInfo contains this fixed text ends here with no toast.
                if (jsonObject.optString("errorInfo").contains("已经是最新版本")) {
                    return;
                }

                // Like onFailedAndContinue, false skips all toasts and the logout; it is only
                // checked after the errorInfo text check.
                if (!showNormalFailedToast()) {
                    return;
                }

                // optString gives an empty string when errorCode is missing, which matches no case
                // and leaves errorFlag at -1.
                String errorCode = jsonObject.optString("errorCode");
                int errorFlag = -1;
                switch (errorCode) {
                    case SERVER_BUSY:
                        errorFlag = 0;
                        break;
                    case INTERFACE_VERFICATION_FAILED:
                        errorFlag = 1;
                        break;
                    case INVALIED_PARAMS:
                        errorFlag = 2;
                        break;
                    case TOKEN_EMPLETY:
                        errorFlag = 3;
                        break;
                    case USER_IS_EMPLETY:
                        errorFlag = 4;
                        break;
                    case TOKEN_OVERDUE:
                        errorFlag = 5;
                        break;
                }
                // Example: code 00009 sets errorFlag 5, which shows the timeout toast and logs
                // out; 00004 or any unlisted code keeps -1 and falls to default.
                switch (errorFlag) {
                    case 0:
                        Toaster.toast(R.string.common_sever_busy);
                        break;
                    case 1:
                        Toaster.toast(R.string.common_sever_interface_verify_error);
                        break;
                    case 2:
                        Toaster.toast(R.string.common_sever_failed_params);
                        break;
                    // Codes 00008 and 00006 share one toast and both log out.
                    case 3:
                    case 4:
                        Toaster.toast(R.string.login_plz_re_login);
                        logout();
                        break;
                    case 5:
                        Toaster.toast(R.string.login_token_time_out_retry);
                        logout();
                        break;
                    default:
                        // Every code but 00004 shows the server's errorInfo; 00004 shows it only
                        // when toastFrequentlyAccessed returns true.
                        if (!TextUtils.equals(FREQUENTLY_ACCESSED, errorCode)){
                            Toaster.toast(jsonObject.optString("errorInfo"));
                        }else {
                            if(toastFrequentlyAccessed()){
                                Toaster.toast(jsonObject.optString("errorInfo"));
                            }
                        }
                        break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!finished) {
                onFinish();
            }
        }
    }

    /**
     * Clears the session, posts GameLogoutEvent and opens LoginActivity. The new-task flag is
     * always added, because the context is the application context.
     */
    private void logout ()   {
        SystemAPI.logoutApp (mContext);
        EventBus.getDefault().post(new GameLogoutEvent());
        Intent intent = new Intent (mContext, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity (intent);
    }

    @Override
    public void onError(Throwable e) {

        e.printStackTrace();

        // Runs for every error, so an offline device gets this toast on top of any type-specific
        // toast below.
        if (!NetUtils.isConnected(mContext)) { //异常断网
            Toaster.toast(R.string.common_net_cut);
        }
        // onFailed is not called for transport errors, so onFinish is the only hook a subclass
        // gets here.
        onFinish();

        // Every HTTP status code, listed or not, leads to the same weak-network toast.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;//捕获异常
            switch (httpException.code()) {
                case UNAUTHORIZED:
                case REQUEST_TIMEOUT:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                case GATEWAY_TIMEOUT:
                case FORBIDDEN:
                case NOT_FOUND:
                case INTERNAL_SERVER_ERROR:
                default:
                    Toaster.toast(R.string.common_net_week);
                    break;
            }
            e.printStackTrace();
        } else if (e instanceof JSONException || e instanceof ParseException) {
            Toaster.toast(R.string.common_parse_error);
        } else if (e instanceof ConnectException) {
            Toaster.toast(R.string.common_net_week);
        }
    }

    protected abstract void onDone(String result);

    /**
     * Called once per response or error, after onDone or onFailed.
     */
    public void onFinish() {
    }

    public void onFailed(String s) {
    }

    /**
     * Return false to stop the toasts and logout after a failed response; onFailed and onFinish
     * still run.
     */
    protected boolean onFailedAndContinue() {
        return true;
    }

    public boolean showNormalFailedToast(){
        return true;
    }

    public boolean toastFrequentlyAccessed(){
        return true;
    }
}
