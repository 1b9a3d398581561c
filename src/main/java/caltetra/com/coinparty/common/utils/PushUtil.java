/*
 * Turns a push payload into a system notification that opens MainActivity. openPush parses the
 * JSON into a PushObj with Gson and passes it on to initNotifyManager, which drops payloads with
 * an empty title, builds a PendingIntent carrying the title and url as extras, and posts the
 * notification under one fixed id. On Android 8.0 and later it first registers a notification
 * channel; earlier versions use NotificationCompat with priority and vibration. Parse and build
 * errors are caught in openPush and only printed.
 */
package caltetra.com.coinparty.common.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.bean.PushObj;
import caltetra.com.coinparty.main.MainActivity;
import caltetra.com.coinparty.modular.grabdoll.event.CommonEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PushUtil {

    private static final String TAG = "PushUtil";

    /**
     * sendType is only logged; every payload goes to the default notice.
     */
    public static void openPush(Context context, JSONObject object) {
        try {
            PushObj pushObj = new Gson().fromJson(object.toString(), new TypeToken<PushObj>() {
            }.getType());
            int sendType = pushObj.getSendType();
            sendDefaultNotice(context, pushObj);
            Log.v(TAG, "openPush object: " + object.toString());
            Log.v(TAG, "openPush sendType: " + sendType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void sendBroadCast() {
        EventBus.getDefault().post(new CommonEvent(1));
    }

    private static void sendDefaultNotice(Context context, PushObj obj) {
        initNotifyManager(context, obj);
    }

    /**
     * With one fixed id, each new push replaces the previous notification rather than adding
     * another.
     */
    private static final int COMMON_NOTIFY_ID = 0;
    /**
     * The 8.0+ channel and both builders use this same channel id.
     */
    private static final String CHANNEL_ID = "1";
    private static final String CHANNEL_NAME = "channel_name";

    private static void initNotifyManager(Context context, PushObj obj) {
        // A non-null payload with an empty title is dropped without a notification.
        if (obj != null && StringUtil.isEmpty(obj.getTitle())) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);//获取通知管理者对象
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("push_title", obj.getTitle());
        intent.putExtra("push_url", obj.getUrl());
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extras are
        // overwritten with the newest push's title and url.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {//8.0的处理
            // This runs on every push; Android keeps the settings of a channel that already
            // exists, so changing them here does not affect devices that created it before.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setBypassDnd(true);
            channel.setShowBadge(true);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            // Notifications on this channel are not shown on a secure lock screen.
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            if (nm != null) {
                nm.createNotificationChannel(channel);//对于manager进行设置
            }
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(context, CHANNEL_ID);//创建构造器
            builder.setContentTitle(ConvertUtil.NVL(obj.getTitle(), context.getString(R.string.app_name)));//标题内容
            builder.setContentText(ConvertUtil.NVL(obj.getBody(), ""));//通知正文
            builder.setSmallIcon(R.drawable.iv_logo_small);//小图标
            builder.setWhen(System.currentTimeMillis());//设置通知时间
            builder.setAutoCancel(true);//自动取消
            builder.setContentIntent(pendingIntent);//绑定pendingIntent
            Notification notification = builder.build();
            if (nm != null) {
                nm.notify(COMMON_NOTIFY_ID, notification);
            }
        } else {
            // Before 8.0 there are no channels, so priority and vibration are set on the
            // notification itself; the pattern waits 100 ms, vibrates 200 ms, then pauses 100 ms.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);//创建构造器
            builder.setContentTitle(ConvertUtil.NVL(obj.getTitle(), context.getString(R.string.app_name)));//标题内容
            builder.setContentText(ConvertUtil.NVL(obj.getBody(), ""));//通知正文
            builder.setSmallIcon(R.drawable.iv_logo_small);//小图标
            builder.setWhen(System.currentTimeMillis());//设置通知时间
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);//设置优先级
            builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);//默认震动
            long[] vauthors = new long[]{100, 200, 100};
            builder.setVibrate(vauthors);//震动
            builder.setAutoCancel(true);//自动取消
            builder.setContentIntent(pendingIntent);//绑定pendingIntent
            Notification notification = builder.build();//创建通知
            if (nm != null) {
                nm.notify(COMMON_NOTIFY_ID, notification);
            }
        }
    }
}
