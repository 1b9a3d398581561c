/*
 * Handles three broadcasts. Health checks are forwarded to the running client. Connectivity
 * changes go to MPush only when the connected or disconnected state actually changes, tracked in a
 * static field. Notification cancel intents go to Notifications. startAlarm and cancelAlarm only
 * log and remember the first context they receive; they schedule nothing.
 */
package caltetra.com.coinparty.modular.mpush.android;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.common.utils.Log;

public final class MPushReceiver extends BroadcastReceiver {
    public static final String ACTION_HEALTH_CHECK = "com.mpush.HEALTH_CHECK";
    public static final String ACTION_NOTIFY_CANCEL = "com.mpush.NOTIFY_CANCEL";
    private static final String TAG = "MPushReceiver";
    /**
     * The value passed to startAlarm after a successful health check; it is only logged there.
     */
    public static int delay = 5000;
    /**
     * Static because Android builds a new receiver for each broadcast. Starting at UNKNOWN means
     * the first connectivity broadcast is always reported, and repeats of the same state are
     * ignored.
     */
    public static NetworkInfo.State STATE = NetworkInfo.State.UNKNOWN;

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        Log.v(TAG, "onReceive======   action: " + action);
        // Checks in order that a client exists, that it is running and that its health check
        // passes before calling startAlarm.
        if (ACTION_HEALTH_CHECK.equals(action)) {
            Log.d(TAG, "onReceive====== ACTION_HEALTH_CHECK 01   ");
            if (MPush.I.hasStarted()) {
                Log.d(TAG, "onReceive====== ACTION_HEALTH_CHECK 02   ");
                if (MPush.I.client.isRunning()) {
                    Log.d(TAG, "onReceive====== ACTION_HEALTH_CHECK 03   ");
                    if (MPush.I.client.healthCheck()) {
                        Log.d(TAG, "onReceive====== ACTION_HEALTH_CHECK 04   ");
                        startAlarm(context, delay);
                    }
                }
                Log.d(TAG, "onReceive====== ACTION_HEALTH_CHECK 05   ");
            }
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            if (hasNetwork(context)) {
                // The state is recorded as CONNECTED even when no client exists yet, so a client
                // created later gets no connected call from here until the network drops and
                // returns.
                if (STATE != NetworkInfo.State.CONNECTED) {
                    STATE = NetworkInfo.State.CONNECTED;
                    if (MPush.I.hasStarted()) {
                        MPush.I.onNetStateChange(true);
                    } else {
                        Log.v(TAG, "CONNECTIVITY_ACTION====");
                    }
                }
            } else {
                if (STATE != NetworkInfo.State.DISCONNECTED) {
                    STATE = NetworkInfo.State.DISCONNECTED;
                    // No hasStarted check here, since MPush.onNetStateChange already ignores the
                    // call when there is no client.
                    MPush.I.onNetStateChange(false);
                }
            }
        } else if (ACTION_NOTIFY_CANCEL.equals(action)) {
            Notifications.I.clean(intent);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @SuppressLint("HandlerLeak")
    public static boolean hasNetwork(Context context) {
        try {
            ConnectivityManager conn = (ConnectivityManager) ApplicationEntrance.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nf = conn.getActiveNetworkInfo();
            return nf != null && nf.isConnected();
        } catch (NullPointerException ignored) {
        }
        return false;
    }


    @SuppressLint("StaticFieldLeak")
    static Context mContext;

    /**
     * Logs the delay and stores the context only if none is stored yet; no alarm is set.
     */
    static void startAlarm(Context context, int delay) {
        Log.d(TAG, "startAlarm======   delay: " + delay);
        if (mContext == null) {
            mContext = context;
        }
    }

    static void cancelAlarm(Context context) {
        Log.v(TAG, "cancelAlarm======");
        if (mContext == null) {
            mContext = context;
        }
    }
}
