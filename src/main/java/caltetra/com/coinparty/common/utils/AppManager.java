package caltetra.com.coinparty.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import caltetra.com.coinparty.common.base.BaseActivity;

/**
 * The stack of live activities, oldest first. ApplicationEntrance adds each activity when it is
 * created and removes it when it is destroyed.
 */
public class AppManager {

    private static final List<Activity> sActivities = new ArrayList<>();
    private static final AppManager sInstance = new AppManager();

    public static AppManager getInstance() {
        return sInstance;
    }

    public static void addActivity(Activity activity) {
        sActivities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        sActivities.remove(activity);
    }

    /**
     * The newest live activity, or null when none is left.
     */
    public static Activity getTopActivity() {
        return sActivities.isEmpty() ? null : sActivities.get(sActivities.size() - 1);
    }

    /**
     * The newest live activity of that class, or null.
     */
    public static Activity getActivity(Class<?> cls) {
        for (int i = sActivities.size() - 1; i >= 0; i--) {
            if (sActivities.get(i).getClass() == cls) {
                return sActivities.get(i);
            }
        }
        return null;
    }

    /**
     * Finishes the other activities of that class, keeping self.
     */
    public static void checkFinishOneActivityWithOutSelf(Class<?> cls, Activity self) {
        for (Activity activity : new ArrayList<>(sActivities)) {
            if (activity != self && activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * A game room being opened closes an older room of the same game.
     */
    public static void checkFinishNotCurrentGame(Activity current) {
        checkFinishOneActivityWithOutSelf(current.getClass(), current);
    }

    /**
     * Shows the waiting dialog of the top activity.
     */
    public static void showProgressDialog() {
        Activity top = getTopActivity();
        if (top instanceof BaseActivity) {
            ((BaseActivity) top).showProgressDialog();
        }
    }

    public static void hideProgressDialog() {
        Activity top = getTopActivity();
        if (top instanceof BaseActivity) {
            ((BaseActivity) top).hideProgressDialog();
        }
    }

    /**
     * Brings the app's task back to the front, e.g. after the WeChat callback screen closes.
     */
    public static void setTopApp(Activity activity) {
        Activity top = getTopActivity();
        if (top == null || top == activity) return;
        try {
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            am.moveTaskToFront(top.getTaskId(), 0);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes every activity that is not of that class.
     */
    public void finishAllActivityWithOutOneActivity(Class<?> keep) {
        for (Activity activity : new ArrayList<>(sActivities)) {
            if (activity.getClass() != keep) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes the activity and the one under it.
     */
    public void finishOneAndLastActivity(Activity activity) {
        int index = sActivities.indexOf(activity);
        if (index > 0) {
            sActivities.get(index - 1).finish();
        }
        activity.finish();
    }

    /**
     * Finishes every activity.
     */
    public void AppExit() {
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
    }
}
