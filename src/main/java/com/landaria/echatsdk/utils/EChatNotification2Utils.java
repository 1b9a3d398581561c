/*
 * Builds and posts the chat's notification under one fixed id, so each post replaces the last one
 * and cancel removes it. Callers get a fresh instance, chain setBigIcon and setCount, then call
 * showNotification. On API 26 and above the notification channel is created on the first show if
 * it does not exist yet. Tapping the notification opens the host app's launcher screen.
 */
package com.landaria.echatsdk.utils;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

/**
 * Shows the chat's one notification (new messages while the chat is not on screen), with the
 * staff avatar and the unread count, and cancels it.
 */
public class EChatNotification2Utils {

    private static final String CHANNEL_ID = "echat_message";
    /**
     * One id for all posts: a new showNotification updates the visible notification rather than
     * adding a second one.
     */
    private static final int NOTIFY_ID = 17000;

    private final Context context;
    private Bitmap bigIcon;
    private int count;

    private EChatNotification2Utils(Context context) {
        // Stores the application context; showNotification casts it to Application to create the
        // channel.
        this.context = context.getApplicationContext();
    }

    /**
     * Returns a new object on every call, so an icon or count set on one instance does not carry
     * over to the next.
     */
    public static EChatNotification2Utils getInstance(Context context) {
        return new EChatNotification2Utils(context);
    }

    public static void initNotificationChannel(Application application) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = application.getSystemService(NotificationManager.class);
            // Creates the channel only when it is missing, so repeated calls leave an existing
            // channel and the user's settings for it alone.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        EChatConstants.LOG, NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
    }

    public EChatNotification2Utils setBigIcon(Bitmap bigIcon) {
        this.bigIcon = bigIcon;
        return this;
    }

    public EChatNotification2Utils setCount(int count) {
        this.count = count;
        return this;
    }

    public void showNotification(String title, String content) {
        initNotificationChannel((Application) context);
        // Before API 26 the builder takes no channel.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        // setNumber carries the unread count, and setAutoCancel removes the notification when it
        // is tapped.
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setNumber(count)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        if (bigIcon != null) {
            builder.setLargeIcon(bigIcon);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes it
            // each time. If the package has no launcher activity, the notification has no tap
            // action.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFY_ID, builder.build());
    }

    public void cancel() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIFY_ID);
    }
}
