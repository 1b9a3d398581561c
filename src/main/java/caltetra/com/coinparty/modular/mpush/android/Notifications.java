package caltetra.com.coinparty.modular.mpush.android;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import caltetra.com.coinparty.ApplicationEntrance;

/**
 * 推送通知栏：收到取消广播（MPushReceiver.ACTION_NOTIFY_CANCEL）时移除对应的通知
 */
public final class Notifications {
    public static final Notifications I = new Notifications();
    public static final String EXTRA_NID = "nid";

    private Notifications() {
    }

    public void clean(Intent intent) {
        int nid = intent.getIntExtra(EXTRA_NID, 0);
        // A missing extra gives the default 0, which means there is nothing to cancel.
        if (nid == 0) return;
        NotificationManager nm = (NotificationManager) ApplicationEntrance.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null, and then the call is skipped.
        if (nm != null) nm.cancel(nid);
    }
}
