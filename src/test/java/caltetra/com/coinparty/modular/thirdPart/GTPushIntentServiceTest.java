/*
 * Checks the full path of one push message. The test delivers a JSON payload through the push SDK
 * and then finds the start of GTPushIntentService among the started services. It runs that service
 * and waits for its notification. It then sends the notification's tap intent into the already
 * running home activity and checks that home starts WebActivity with the push's title and url.
 */
package caltetra.com.coinparty.modular.thirdPart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.charset.StandardCharsets;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.main.MainActivity;
import caltetra.com.coinparty.main.WebActivity;
import standin.Standins;

/**
 * A push from the push service: home starts the push SDK, a message it delivers shows as a
 * notification, and tapping that opens home, which opens the push's link under its title.
 */
@RunWith(RobolectricTestRunner.class)
public class GTPushIntentServiceTest {

    /**
     * The Robolectric application, whose shadow records every service and activity started, so the
     * test can read them back in order.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aPushShowsANotificationThatOpensItsLinkFromHome() throws Exception {
        AppTestSupport.logIn();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        String link = Standins.gameUrl + "/GoldCarnival/links/party/";
        // Hand-built JSON with sendType 1, title, body and url; the title is what the notification
        // and WebActivity must later show, and url must come back unchanged.
        String payload = "{\"sendType\":1,\"title\":\"Weekend party\",\"body\":\"Double coins\",\"url\":\"" + link + "\"}";

        // deliver must accept the bytes before any service start is looked for; otherwise the loop
        // below would find nothing to match.
        assertTrue(PushManager.getInstance().deliver(payload.getBytes(StandardCharsets.UTF_8)));
        Intent delivered;
        // Other services may be started before the push service, so the queue is drained until the
        // intent aimed at GTPushIntentService turns up.
        do {
            delivered = shadowOf(app).getNextStartedService();
        } while (!GTPushIntentService.class.getName().equals(delivered.getComponent().getClassName()));
        // The service runs with the exact intent the SDK started it with, created and then given
        // one start command (flags 0, startId 1), as the system would do.
        Robolectric.buildService(GTPushIntentService.class, delivered).create().startCommand(0, 1);
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // The notification may be posted after startCommand returns, so the test polls until
        // exactly one is shown.
        AppTestSupport.waitFor(() -> notifications.size() == 1);
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("Weekend party", shown.extras.getString(Notification.EXTRA_TITLE));

        // the tap starts home, which is running: it gets the push's title and link
        shown.contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tapped.getComponent().getClassName());
        // Home is already running, so the tap's intent reaches it through newIntent rather than a
        // fresh launch.
        home.newIntent(tapped);
        Intent opened = AppTestSupport.nextStarted(home.get());
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Weekend party", opened.getStringExtra("title"));
        assertEquals(link, opened.getStringExtra("url"));
    }
}
