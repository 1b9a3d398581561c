package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.main.MainActivity;
import caltetra.com.coinparty.main.SplashActivity;
import caltetra.com.coinparty.modular.login.LoginActivity;
import standin.Standins;

/**
 * The start command (mvn -Pstart test): boots the app in Robolectric from its launcher with the
 * stand-in servers on 127.0.0.1, goes the way a new user goes (splash, login: tick the protocol
 * box, tap the test login, home) and saves a PNG of each screen it reaches in target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port-xhdpi")
public class StartApp {

    private static final File OUT = new File("target/start");

    @Test
    public void start() throws Exception {
        Standins.start();
        OUT.mkdirs();

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shot(splash, "1-splash");

        Activity login = open(next(splash), LoginActivity.class);
        shot(login, "2-login");
        login.findViewById(R.id.iv_protocol_check).performClick();
        login.findViewById(R.id.test_login).performClick();

        Activity home = open(next(login), MainActivity.class);
        TextView balance = home.findViewById(R.id.view_coin_amount).findViewById(R.id.txt);
        String expected = String.valueOf(Standins.state.coins);
        waitFor(() -> balance.getText().toString().equals(expected), "the home balance " + expected);
        shot(home, "3-home");
        System.out.println("start: splash -> login -> home, balance " + balance.getText() + ", screens in " + OUT.getAbsolutePath());
    }

    /** The activity that this one starts next, once the main looper has run far enough. */
    private static Intent next(Activity from) throws InterruptedException {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null,
                "the screen after " + from.getClass().getSimpleName());
        return started[0];
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent.getComponent());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper (its clock and the answers of the stand-ins) until the condition holds. */
    private static void waitFor(BooleanSupplier condition, String what) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Draws the activity's window into target/start/NAME.png. */
    private static void shot(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(OUT, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
