package caltetra.com.coinparty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.bean.LoginEntity;
import caltetra.com.coinparty.common.utils.AppManager;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.main.home.HomeDialogUtils;
import caltetra.com.coinparty.modular.mpush.android.MPush;
import caltetra.com.coinparty.modular.update.UpdateDialogUtils;
import caltetra.com.coinparty.modular.user.utils.UserUtils;
import standin.GameState;
import standin.Standins;
import standin.UserEndpoints;

/** What the app tests share: the stand-ins started, static caches reset, the main looper run. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** A finger put on the middle of the view and drawn dy px down the screen (up if negative), then lifted. */
    public static void drag(Activity screen, View from, int dy) {
        int[] at = new int[2];
        from.getLocationInWindow(at);
        float x = at[0] + from.getWidth() / 2f;
        float y = at[1] + from.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 30; step++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, x, y + step * dy / 30f, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 31 * 16, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Starts the stand-ins (once per sandbox) and forgets what an earlier test left behind. */
    public static void freshStart() throws Exception {
        Standins.start();
        resetState();
        setStatic(SPUtil.class, "sp", null);
        setStatic(Toaster.class, "showTime", 0L);
        ((Map<?, ?>) startRecords().get(null)).clear();
        // screens an earlier test left open end as with the process, so replies still on the way
        // reach none of them (home's would take over its dialog flow), and leave the app's stack
        List<?> left = (List<?>) getStatic(AppManager.class, "sActivities");
        for (Object screen : left.toArray()) {
            try {
                ((Activity) screen).finish();
                Method destroy = Activity.class.getDeclaredMethod("performDestroy");
                destroy.setAccessible(true);
                destroy.invoke(screen);
            } catch (ReflectiveOperationException | RuntimeException e) {
                // it ended with its own test's sandbox
            }
        }
        left.clear();
        // home's dialog flow and the update dialog it keeps start as in a new process
        setStatic(HomeDialogUtils.class, "homeDialogUtils", null);
        setStatic(HomeDialogUtils.class, "step", 1);
        HomeDialogUtils.isShowDlgDone = true;
        HomeDialogUtils.hasCheckUpdateDlg = false;
        setStatic(UpdateDialogUtils.class, "mUpdateDialog", null);
        ApplicationEntrance.getSystemInfoBean().setUpdateBean(null);
        // no long connection yet, as in a new process: an earlier test's may have lost its user
        MPush.I.pausePush();
        MPush.I.client = null;
    }

    /**
     * A fresh start with the stand-ins' user stored as after the login screen. Screens an earlier
     * test left open keep their EventBus registration: the bus starts anew too.
     */
    public static void logIn() throws Exception {
        freshStart();
        setStatic(EventBus.class, "defaultInstance", null);
        LoginEntity entity = new LoginEntity();
        entity.data = new LoginEntity.DataBean();
        entity.data.userId = (int) Standins.state.userId;
        entity.data.token = Standins.state.token;
        entity.data.avatarPic = UserEndpoints.portrait(Standins.state);
        Context app = RuntimeEnvironment.getApplication();
        UserUtils.saveUserInfo(app, entity);
        UserUtils.setLogin(app, true);
    }

    /** The screen an activity opens next (the app drops a second start of one screen within a second). */
    public static Intent nextStarted(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        ((Map<?, ?>) startRecords().get(null)).clear();
        return next[0];
    }

    private static Field startRecords() throws Exception {
        Field starts = BaseActivity.class.getDeclaredField("sStartActivityRecords");
        starts.setAccessible(true);
        return starts;
    }

    /** Puts the stand-ins' state back as a new one starts, whatever an earlier test changed. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void resetState() throws Exception {
        GameState fresh = new GameState();
        for (Field field : GameState.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            Object value = field.get(fresh);
            if (!Modifier.isFinal(field.getModifiers())) {
                field.set(Standins.state, value);
            } else if (value instanceof Map) {
                ((Map) field.get(Standins.state)).clear();
                ((Map) field.get(Standins.state)).putAll((Map) value);
            } else if (value instanceof Collection) {
                ((Collection) field.get(Standins.state)).clear();
                ((Collection) field.get(Standins.state)).addAll((Collection) value);
            }
        }
    }

    private static Object getStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Runs the main looper, letting the stand-ins answer, until the condition holds (20 s at most).
     * Meanwhile frames come with the clock's steps: Robolectric otherwise moves the clock on a frame
     * for each frame asked for, so a running animation leaps it seconds ahead within one step, past
     * the app's timers before the stand-ins' replies can come (home starts its dialogs a second
     * after it shows, and stops at the user-info step for good if that reply is not in yet).
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000; // room for a slow machine
        ShadowChoreographer.setPaused(true);
        try {
            while (!holds(condition)) {
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
        } finally {
            ShadowChoreographer.setPaused(false);
            if (ShadowChoreographer.getNextVsyncTimeNanos() != 0) {
                // the frame asked for last comes now, and the next ones at once again
                shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            }
        }
    }

    /**
     * Whether the condition holds, read between two of the stand-ins' answers: they change their
     * state a whole answer at a time under its lock (the sign-in sets the day, then the coins).
     */
    private static boolean holds(BooleanSupplier condition) {
        synchronized (Standins.state) {
            return condition.getAsBoolean();
        }
    }
}
