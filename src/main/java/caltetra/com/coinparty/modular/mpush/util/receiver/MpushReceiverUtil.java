/*
 * Keeps one process-wide instance that registers an MPushReceiver for connectivity changes and the
 * two mpush actions, then removes it again. The context from the first instance() call is stored,
 * so unregister must run on that same context after reg.
 */
package caltetra.com.coinparty.modular.mpush.util.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import caltetra.com.coinparty.modular.mpush.android.MPushReceiver;

public class MpushReceiverUtil {
    @SuppressLint("StaticFieldLeak")
    private static MpushReceiverUtil mpushReceiverUtil;
    private Context context = null;

    private MPushReceiver mPushReceiver;

    /**
     * Creates the instance lazily on the first call; any context passed on later calls is ignored.
     */
    public static MpushReceiverUtil instance(Context context){
        if (mpushReceiverUtil==null){
            mpushReceiverUtil = new MpushReceiverUtil(context);
        }
        return mpushReceiverUtil;
    }
    private MpushReceiverUtil(Context context){
        this.context =context;
    }
    public void reg(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("com.mpush.HEALTH_CHECK");
        filter.addAction("com.mpush.NOTIFY_CANCEL");
        filter.setPriority(1000);
        // 心跳周期广播
        mPushReceiver = new MPushReceiver();
        context.registerReceiver(mPushReceiver, filter);
    }
    public void unregister(){
        try {
            // The null check makes unregister do nothing if reg never ran or unregister already
            // ran. Clearing the field lets a repeated call skip. Failures from unregisterReceiver
            // are printed, not rethrown.
            if (mPushReceiver != null) {
                context.unregisterReceiver(mPushReceiver);
                mPushReceiver = null;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
