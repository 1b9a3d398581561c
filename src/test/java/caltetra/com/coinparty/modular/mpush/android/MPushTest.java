/*
 * Runs the MPush long-connection client against an in-process MPushServer on localhost. It covers
 * handshake and bind, entering a room, starting and operating a claw game, chat and room notices,
 * server push with its ack, session reuse on reconnect, and a handshake under the wrong key. Every
 * listener callback goes through one dynamic proxy that logs the method name and queues its
 * arguments, and next(name) drains that queue until the wanted callback shows up. Each test gets a
 * fresh GameState with room 101 priced at 30 and cleared mpush.cfg preferences, and the shared
 * MPush.I is destroyed after each test.
 */
package caltetra.com.coinparty.modular.mpush.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import caltetra.com.coinparty.modular.grabdoll.entity.OptionResultEntity;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomNotifyEntity;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomStatusEntity;
import caltetra.com.coinparty.modular.mpush.api.ClientListener;
import caltetra.com.coinparty.modular.mpush.client.ClientConfig;
import standin.GameState;
import standin.MPushServer;

/** The long connection as the app drives it (MPush), against the game server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MPushTest {
    /**
     * Events queue in arrival order, and next() throws away any that come before the one asked
     * for, so a callback skipped past cannot be waited for later.
     */
    private final BlockingQueue<Object[]> events = new LinkedBlockingQueue<>();
    /**
     * Unlike the queue, this list is never drained, so a test can ask whether a callback ever
     * happened; it is a CopyOnWriteArrayList because the proxy may be called from threads other
     * than the test's.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private final ClientListener listener = (ClientListener) Proxy.newProxyInstance(
            ClientListener.class.getClassLoader(), new Class<?>[]{ClientListener.class},
            (proxy, method, args) -> {
                // Every ClientListener method lands here: the name goes to both records, and the
                // argument array goes with it into the queue.
                calls.add(method.getName());
                events.add(new Object[]{method.getName(), args});
                return null;
            });
    private GameState state;
    private MPushServer server;
    private int port;

    @Before
    public void startServer() throws Exception {
        MPush.I.pausePush(); // the app's connection an earlier test left ends before this test takes MPush over
        state = new GameState();
        GameState.Room room = new GameState.Room();
        room.id = 101;
        room.price = 30;
        state.rooms.put(room.id, room);
        server = new MPushServer(state);
        // start returns the port the server bound, which start(publicKey) hands to the client as
        // the allot server address.
        port = server.start();
        // Clearing mpush.cfg drops any session an earlier test stored, so the first connect does a
        // full handshake; commit writes it before the client reads the file.
        RuntimeEnvironment.getApplication().getSharedPreferences("mpush.cfg", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @After
    public void stop() throws Exception {
        // The client is destroyed before the server stops, so the server is not torn down under a
        // live connection.
        MPush.I.destroy();
        server.stop();
    }

    /**
     * The order matters: checkInit and setClientConfig must come before create, and create before
     * client.start. The handshake only succeeds when the key matches the server's own, as the last
     * test shows.
     */
    private void start(String publicKey) {
        ClientConfig cc = ClientConfig.build()
                .setPublicKey(publicKey)
                .setAllotServer("127.0.0.1:" + port)
                .setDeviceId("device-1")
                .setClientVersion("2.0.0")
                .setUserId("10001")
                .setTags("Player");
        MPush.I.checkInit(RuntimeEnvironment.getApplication()).setClientConfig(cc);
        MPush.I.create(listener);
        MPush.I.client.start();
    }

    /** Waits for the next call of this listener method and returns its arguments. */
    private Object[] next(String name) throws InterruptedException {
        // One 20 s deadline covers the whole wait: each poll gets only the time left, so unrelated
        // events cannot stretch it. When poll returns null, the loop ends and the AssertionError
        // names the missing callback.
        long end = System.currentTimeMillis() + 20000;
        for (Object[] event; (event = events.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
            if (event[0].equals(name)) return (Object[]) event[1];
        }
        throw new AssertionError("no " + name);
    }

    private void connectAndBind() throws InterruptedException {
        start(server.publicKey());
        next("onHandshakeOk");
        // onBind's first argument reports whether the bind succeeded.
        assertEquals(true, next("onBind")[0]);
        assertTrue(MPush.I.isClientEnable());
    }

    @Test
    public void clawGameRoundTrip() throws Exception {
        connectAndBind();
        // Enters room 101; the server answers through inOrOutRoomResult with result 1.
        MPush.I.inOrOutRoom((byte) 1, 101);
        assertEquals(1, ((RoomStatusEntity) next("inOrOutRoomResult")[0]).getResult());

        // Session id 7 must come back in the result. The room's price of 30 is charged, leaving a
        // fresh GameState's balance at 970, and a roomNotify of type 2 for room 101 follows.
        MPush.I.startGame((byte) 2, 101, (byte) 0, "mac-101", 7);
        OptionResultEntity started = (OptionResultEntity) next("onReceiveOptionMachine")[0];
        assertEquals(2, started.getResult());
        assertEquals(7, started.getSessionID());
        // The returned mac holds exactly two parts joined by "@#".
        assertEquals(2, started.getMac().split("@#").length);
        assertEquals(970, state.coins);
        RoomNotifyEntity notice = (RoomNotifyEntity) next("roomNotify")[0];
        assertEquals(2, notice.getType());
        assertEquals(101, notice.getRoomId());

        // Two operations go out back to back, and the next onReceiveOptionMachine must report
        // result 1.
        MPush.I.optionDollMachine((byte) 3, 101, (byte) 0, "mac-101");
        MPush.I.optionDollMachine((byte) 7, 101, (byte) 0, "mac-101");
        assertEquals(1, ((OptionResultEntity) next("onReceiveOptionMachine")[0]).getResult());

        // With 10 coins, below the price of 30, the start is refused with result 5 and nothing is
        // charged.
        state.coins = 10;
        MPush.I.startGame((byte) 2, 101, (byte) 0, "mac-101", 8);
        assertEquals(5, ((OptionResultEntity) next("onReceiveOptionMachine")[0]).getResult());
        assertEquals(10, state.coins);
    }

    @Test
    public void roomNoticeAndPushReachTheListener() throws Exception {
        connectAndBind();
        // The text carries "typeCode:20". The notice echoed back is expected with type 20 and a
        // message built from the tag "Player", the text, and the user id 10001 from the client
        // config.
        MPush.I.sendBarrage(101, "hello" + "typeCode:20");
        RoomNotifyEntity chat = (RoomNotifyEntity) next("roomNotify")[0];
        assertEquals(20, chat.getType());
        assertEquals("Player：hello@#1@#10001@#0", chat.getMessage());

        // A notice the server pushes unprompted reaches the same listener method, with room type
        // 0.
        server.pushRoomNotify(101, 22, "Player");
        RoomNotifyEntity notice = (RoomNotifyEntity) next("roomNotify")[0];
        assertEquals(22, notice.getType());
        assertEquals("Player", notice.getMessage());
        assertEquals(0, notice.getRoomType());

        // With one client bound as user 10001, push is expected to return 1.
        assertEquals(1, server.push("10001", "gift".getBytes(StandardCharsets.UTF_8)));
        Object[] push = next("onReceivePush");
        // The push body arrives as the second argument, and the third is what the server must
        // record as acked.
        assertArrayEquals("gift".getBytes(StandardCharsets.UTF_8), (byte[]) push[1]);
        // The ack reaches the server after the listener call, so acks is polled for up to 5 s
        // instead of read at once.
        long end = System.currentTimeMillis() + 5000;
        while (server.acks.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20);
        assertEquals(push[2], server.acks.get(0));
    }

    @Test
    public void reconnectUsesTheStoredSessionAndFallsBackToHandshake() throws Exception {
        connectAndBind();
        // Reads the same mpush.cfg preferences the client keeps its session in.
        SessionStorageView storage = new SessionStorageView();
        String session = storage.get();
        assertNotNull(session);

        // A reconnect with a stored session goes through disconnect and handshake, and leaves the
        // stored session unchanged.
        MPush.I.doRoomReconnect();
        next("onDisConnected");
        next("onHandshakeOk");
        assertEquals(session, storage.get());

        // a session the server does not know: refused, then a fresh handshake
        storage.set("unknown" + session.substring(session.indexOf(',')));
        // The stored value keeps everything from the first comma on but starts with an id the
        // server does not know. It is refused, a fresh handshake and bind follow, and a new
        // session replaces the old one.
        MPush.I.doRoomReconnect();
        next("onHandshakeOk");
        assertEquals(true, next("onBind")[0]);
        assertNotEquals(session, storage.get());
    }

    @Test
    public void aHandshakeUnderAnotherKeyIsRefused() throws Exception {
        // The key comes from a second server instance, so this server cannot complete the
        // handshake. The connection opens and closes, and no session is stored.
        start(new MPushServer(new GameState()).publicKey());
        next("onConnected");
        next("onDisConnected");
        assertFalse(calls.contains("onHandshakeOk"));
        assertNull(new SessionStorageView().get());
    }

    /** The session MPush keeps for fast connect, in its preferences. */
    private static class SessionStorageView {
        /**
         * Wraps SPSessionStorage over the same preferences file that startServer clears.
         */
        private final SPSessionStorage storage = new SPSessionStorage(
                RuntimeEnvironment.getApplication().getSharedPreferences("mpush.cfg", Context.MODE_PRIVATE));

        String get() {
            return storage.getSession();
        }

        void set(String session) {
            storage.saveSession(session);
        }
    }
}
