/*
 * Starts the long connection the way the app does, by building MainActivity, and watches the app's
 * EventBus for the results. Subscriber collects CommonEvent scenes and RoomNotifyEvents, and scene
 * 6 is what each test waits for before going on. The first test has Standins.mpush push a room
 * notice and expects it on the bus. The second points the allocator URL at a local HttpServer that
 * answers with an empty body, and still expects scene 6. tearDown unregisters the subscriber and
 * pauses MPush so the next test's connection starts anew.
 */
package caltetra.com.coinparty.modular.mpush.coreoption;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.common.Api.HttpSocketFactory;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.main.MainActivity;
import caltetra.com.coinparty.modular.grabdoll.event.CommonEvent;
import caltetra.com.coinparty.modular.grabdoll.event.RoomNotifyEvent;
import caltetra.com.coinparty.modular.mpush.android.MPush;
import standin.Standins;

/**
 * The long connection as the app starts it: home asks the allocator for the address, connects to
 * the stand-in, binds the stored user, and a room notice the stand-in pushes reaches the EventBus
 * subscribers.
 */
@RunWith(RobolectricTestRunner.class)
public class MPushAppTest {

    /** Counts what the app's EventBus carries from the long connection. */
    public static class Subscriber {
        /**
         * Copy-on-write lists, since EventBus may post from other threads while the test polls
         * them.
         */
        final List<Integer> scenes = new CopyOnWriteArrayList<>();
        final List<RoomNotifyEvent> notices = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(CommonEvent event) {
            scenes.add(event.scence);
        }

        @Subscribe
        public void onEvent(RoomNotifyEvent event) {
            notices.add(event);
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private final Subscriber subscriber = new Subscriber();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.logIn();
        // Registered before home is built, so events from the first connect are not missed.
        EventBus.getDefault().register(subscriber);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(subscriber);
        // Ends the connection home started, which would otherwise carry over into the next test
        // through the MPush.I singleton.
        MPush.I.pausePush();
    }

    @Test
    public void homeConnectsAndARoomNoticeReachesItsSubscribers() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.waitFor(() -> subscriber.scenes.contains(6));
        assertEquals(true, MPush.I.isClientEnable());

        // Room 101, type 22 and message "Player" must arrive unchanged in the event's
        // roomNotifyEntity.
        Standins.mpush.pushRoomNotify(101, 22, "Player");
        AppTestSupport.waitFor(() -> !subscriber.notices.isEmpty());
        assertEquals(22, subscriber.notices.get(0).roomNotifyEntity.getType());
        assertEquals("Player", subscriber.notices.get(0).roomNotifyEntity.getMessage());
    }

    /** An allocator with no address to give: home connects to the default address instead. */
    @Test
    public void anEmptyAllocationStillConnects() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress for the
        // URL.
        HttpServer allocator = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        allocator.createContext("/", exchange -> {
            // Status 200 with length -1 sends no body at all, the empty allocation under test.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        allocator.start();
        String allocatorUrl = Constans.TCP_URL;
        // HttpSocketFactory keeps its API in the static field mHttpApi. It is set to null so the
        // next use builds it against the new TCP_URL, and set to null again in finally so later
        // tests build it against the restored URL.
        Field api = HttpSocketFactory.class.getDeclaredField("mHttpApi");
        api.setAccessible(true);
        try {
            Constans.TCP_URL = "http://127.0.0.1:" + allocator.getAddress().getPort() + "/";
            api.set(null, null);
            Robolectric.buildActivity(MainActivity.class).setup();
            AppTestSupport.waitFor(() -> subscriber.scenes.contains(6));
        } finally {
            // Restored even when the wait fails, since TCP_URL is static and would otherwise leak
            // into every later test.
            Constans.TCP_URL = allocatorUrl;
            api.set(null, null);
            allocator.stop(0);
        }
    }
}
