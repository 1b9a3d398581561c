package caltetra.com.coinparty;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Collection;
import java.util.Map;
import java.util.function.BooleanSupplier;

import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import standin.GameState;
import standin.Standins;

/** What the app tests share: the stand-ins started, static caches reset, the main looper run. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the stand-ins (once per sandbox) and forgets what an earlier test left behind. */
    public static void freshStart() throws Exception {
        Standins.start();
        resetState();
        setStatic(SPUtil.class, "sp", null);
        setStatic(Toaster.class, "showTime", 0L);
        Field starts = BaseActivity.class.getDeclaredField("sStartActivityRecords");
        starts.setAccessible(true);
        ((Map<?, ?>) starts.get(null)).clear();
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

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper, letting the stand-ins answer, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
