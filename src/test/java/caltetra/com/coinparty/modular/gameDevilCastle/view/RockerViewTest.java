/*
 * Tests RockerView alone, hosted in a bare Activity at 200 by 200 pixels so that its centre is at
 * (100, 100). A listener appends every callback to calls in order. touch turns an angle and a
 * distance into a point around that centre. Each test compares the whole ordered list at the end,
 * so a callback that is missing, extra or out of order fails it.
 */
package caltetra.com.coinparty.modular.gameDevilCastle.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The joystick's rules: the direction by the knob's angle, the long press in a direction and its end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RockerViewTest {
    /**
     * Collects callback names in arrival order; long presses are prefixed with "long ".
     */
    private final List<String> calls = new ArrayList<>();
    private RockerView rocker;

    @Before
    public void setUp() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        rocker = new RockerView(screen);
        // A fixed 200 by 200 size makes the centre (100, 100), which touch assumes.
        screen.setContentView(rocker, new ViewGroup.LayoutParams(200, 200));
        // Idling the main looper lets layout run, so the view has its size before any touch
        // arrives.
        shadowOf(Looper.getMainLooper()).idle();
        // The four-direction mode turned by 45 degrees. The tests show that its sectors meet at
        // 45, 135, 225 and 315 degrees.
        rocker.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnShakeListener() {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void direction(RockerView.Direction direction) {
                calls.add(direction.name());
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }

            @Override
            public void onLongClickCallBack(int longClickTime, RockerView.Direction direction) {
                calls.add("long " + direction.name());
            }
        });
    }

    /**
     * Converts polar input to view coordinates around (100, 100). Screen y grows downward, so 90
     * degrees points down. For example, angle 180 at distance 90 gives (10, 100).
     */
    private void touch(int action, double angle, double distance) {
        float x = (float) (100 + distance * Math.cos(Math.toRadians(angle)));
        float y = (float) (100 + distance * Math.sin(Math.toRadians(angle)));
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        rocker.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void eachDirectionHoldsTheQuarterAroundItsAxis() {
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        // Each pair lies one degree either side of a sector edge. Only the crossings produce a
        // callback: 44 gives RIGHT, 46 gives DOWN, 134 stays DOWN and 136 gives LEFT. In this mode
        // the same direction is not reported twice.
        for (int angle : new int[]{44, 46, 134, 136, 224, 226, 314, 316}) {
            touch(MotionEvent.ACTION_MOVE, angle, 90);
        }
        // A distance of 10 from the centre counts as the centre, which reports DIRECTION_CENTER
        // before the release sends finish.
        touch(MotionEvent.ACTION_MOVE, 316, 10);
        touch(MotionEvent.ACTION_UP, 316, 10);
        assertEquals(List.of("start", "DIRECTION_RIGHT", "DIRECTION_DOWN", "DIRECTION_LEFT", "DIRECTION_UP",
                "DIRECTION_RIGHT", "DIRECTION_CENTER", "finish"), calls);
    }

    @Test
    public void holdingADirectionIsALongPressThatEndsInTheCentre() {
        // In move mode every move reports its direction, so LEFT appears twice below, once for the
        // press and once for the move.
        rocker.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_MOVE);
        touch(MotionEvent.ACTION_DOWN, 180, 90);
        touch(MotionEvent.ACTION_MOVE, 180, 95);
        // Holding for 600 ms of main-looper time produces the long press in the held direction.
        // The release then ends it with a long-press callback in the centre.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        touch(MotionEvent.ACTION_UP, 180, 95);
        assertEquals(List.of("start", "DIRECTION_LEFT", "DIRECTION_LEFT", "long DIRECTION_LEFT",
                "long DIRECTION_CENTER", "finish"), calls);
    }
}
