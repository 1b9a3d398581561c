package com.landaria.echatsdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.landaria.echatsdk.R;
import com.landaria.echatsdk.core.ChatManager;
import com.landaria.echatsdk.core.CometdChatClient;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.model.msg.send.HandshakeMsg;
import com.landaria.echatsdk.service.EChatService;
import com.landaria.echatsdk.ui.interfaces.WebViewJavascriptBridge;
import com.landaria.echatsdk.utils.EChatConstants;
import com.landaria.echatsdk.utils.EChatMessageSubscription;
import com.landaria.echatsdk.utils.privacy.HttpManager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.modular.user.UserCenterActivity;
import caltetra.com.coinparty.modular.user.UserTestSupport;
import standin.GameState;
import standin.Standins;

/**
 * The customer-service chat, against the stand-ins: the logged-in user opens it from the
 * user centre (CustomerUtils.goCustomer: the game server verifies the user and hands the chat
 * SDK the user's metaData), the screen opens on the SDK's page
 * (assets sdk-static.zip, chat.html), connects, registers the chat, sends the visitor's message and
 * hands the page the staff's reply. Under Robolectric the page's JavaScript does not run: the test
 * calls the bridge as the page does and reads the page calls the screen makes. The toolbar's close
 * ends the chat at the server and closes the screen, which unbinds the service and binds it no more.
 */
@RunWith(RobolectricTestRunner.class)
public class EChatChatActivityTest {

    private GameState state;
    private ActivityController<EChatChatActivity> controller;

    @Before
    public void setUp() throws Exception {
        state = UserTestSupport.loggedIn();
        state.hasNewService = 1;
        Standins.pointChatAt(Standins.chat);
        Application app = RuntimeEnvironment.getApplication();
        EChatService service = Robolectric.setupService(EChatService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, EChatService.class),
                service.onBind(new Intent()));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void fromTheUserCentreTheVisitorOpensTheChatSendsAMessageSeesTheReplyAndClosesIt() throws Exception {
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        TextView nickname = centre.findViewById(caltetra.com.coinparty.R.id.txt_nickname);
        AppTestSupport.waitFor(() -> state.nickname.equals(nickname.getText().toString()));
        UserTestSupport.tap(centre.findViewById(caltetra.com.coinparty.R.id.common_service));
        Intent started = AppTestSupport.nextStarted(centre);
        assertEquals(EChatChatActivity.class.getName(), started.getComponent().getClassName());
        AppTestSupport.waitFor(() -> state.hasNewService == 0);

        controller = Robolectric.buildActivity(EChatChatActivity.class, started).setup();
        ShadowWebView page = shadowOf(controller.get().getWebView());
        File chatPage = new File(Uri.parse(page.getLastLoadedUrl()).getPath());
        assertTrue("the page from the asset bundle is unpacked: " + chatPage, chatPage.isFile());
        WebViewJavascriptBridge bridge = (WebViewJavascriptBridge) page.getJavascriptInterface("EchatJsBridge");
        assertNotNull(bridge);
        // as the page does: ready, start the chat, ask for a staff member once connected, send
        bridge.callEchatNativeConnect("{\"functionName\":\"pageReady\",\"value\":{\"history\":{\"data\":[]}}}");
        bridge.callEchatNativeConnect("{\"functionName\":\"startChat\"}");
        awaitServerMessage(page, "600");
        assertTrue(bridge.callEchatNativeConnect("{\"functionName\":\"registChatAction\",\"value\":\"{\\\"et\\\":\\\"109\\\"}\"}"));
        JSONObject taken = awaitServerMessage(page, "604");
        assertEquals("Service", taken.getString("staffNickName"));
        // the SDK drops a message sent before its connection is up, which 604 may outrun
        AppTestSupport.waitFor(() -> ChatManager.getInstance().isConnected());
        bridge.callEchatNativeConnect("{\"functionName\":\"sendMessage\",\"value\":\"{\\\"content\\\":\\\"hello\\\"}\"}");
        assertEquals("Received: hello", awaitServerMessage(page, "641").getString("content"));
        TextView title = controller.get().findViewById(R.id.toolbar_title);
        assertEquals("Service", title.getText().toString());

        // CLOSE hands the page closeChat; as the page does: end the chat, disconnect, close the screen
        assertTrue(controller.get().findViewById(R.id.action_close).performClick());
        assertEquals("callEchatJs(\"{\\\"functionName\\\":\\\"closeChat\\\"}\")", page.getLastEvaluatedJavascript());
        assertTrue(bridge.callEchatNativeConnect("{\"functionName\":\"registChatAction\",\"value\":\"{\\\"et\\\":\\\"107\\\"}\"}"));
        bridge.callEchatNativeConnect("{\"functionName\":\"disconnect\"}");
        bridge.callEchatNative("{\"functionName\":\"destoryView\"}");
        AppTestSupport.waitFor(() -> Standins.chat.endedTalks.contains(taken.optString("talkId"))
                && controller.get().isFinishing());
        // closing the chat unbinds its service for good, as on Android (no reconnect)
        controller.pause().stop().destroy();
        controller = null;
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }

    /**
     * Over TLS in the Jetty WebSocket transport (mode 1) the chat client takes only a certificate
     * for the host it dials: the stand-in's names 127.0.0.1, so the handshake with localhost fails.
     */
    @Test
    public void theChatClientRefusesACertificateForAnotherHost() throws Exception {
        EChatCore core = EChatCore.getInstance();
        core.setTransportMode(1);
        core.setWebsocketLoadUrl("https://localhost:" + Standins.chat.apiPort());
        CometdChatClient client = new CometdChatClient();
        client.setHandshakeMsg(new HandshakeMsg());
        try {
            client.connect(true);
            AppTestSupport.waitFor(() -> client.isConnected() || !client.isConnecting());
            assertFalse(client.isConnected());
        } finally {
            client.stopRehandshake();
            client.disconnect();
            core.setTransportMode(2);
            Standins.pointChatAt(Standins.chat);
        }
    }

    /**
     * A subscription broadcast that carries no message reaches no subscriber, and the receiver
     * stays up.
     */
    @Test
    public void aSubscriptionBroadcastWithoutAMessageIsDropped() {
        Application app = RuntimeEnvironment.getApplication();
        List<EChatMessageSubscription.Message> received = new ArrayList<>();
        EChatMessageSubscription.OnSubscribeCallback callback = received::add;
        EChatMessageSubscription.getInstance().registerListener(app, callback);
        try {
            Intent intent = new Intent(EChatConstants.LocalBroadcastActions.SUBSCRIPTION_ACTION);
            intent.putExtra(EChatConstants.EXTRA_SDK_PACKAGE_NAME, app.getPackageName());
            intent.setPackage(app.getPackageName());
            app.sendBroadcast(intent);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(received.isEmpty());
        } finally {
            EChatMessageSubscription.getInstance().unregisterListener(app, callback);
        }
    }

    /**
     * The half-screen page a chat link opens, with the SDK's bridge, starts an upload thread;
     * once its screen is destroyed, that thread has ended.
     */
    @Test
    public void theHalfScreenPagesUploadThreadEndsWithItsScreen() throws Exception {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        List<Thread> before = mediaHandlers();
        WebviewBottomDialogActivity.start(chat, "https://localhost/page.html", 1);
        ActivityController<WebviewBottomDialogActivity> sheet = Robolectric.buildActivity(
                WebviewBottomDialogActivity.class, shadowOf(chat).getNextStartedActivity()).setup();
        List<Thread> started = mediaHandlers();
        started.removeAll(before);
        assertEquals(1, started.size());
        sheet.pause().stop().destroy();
        started.get(0).join(5000);
        assertFalse(started.get(0).isAlive());
    }

    private static List<Thread> mediaHandlers() {
        List<Thread> threads = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("MediaHandler".equals(thread.getName()) && thread.isAlive()) {
                threads.add(thread);
            }
        }
        return threads;
    }

    /**
     * An upload's form, with its token, stays out of the log.
     */
    @Test
    public void anUploadLogsNoToken() throws Exception {
        File file = File.createTempFile("upload", ".txt");
        Files.write(file.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        StringBuilder logged = new StringBuilder();
        java.util.logging.Handler handler = new java.util.logging.Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.append(record.getMessage()).append('\n');
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger okHttpLog = Logger.getLogger(OkHttpClient.class.getName());
        okHttpLog.addHandler(handler);
        try {
            HttpManager.uploadFile(file, "http://127.0.0.1:" + Standins.chat.port() + "/upload", "upload-token", "key");
        } finally {
            okHttpLog.removeHandler(handler);
            file.delete();
        }
        assertTrue(logged.toString(), logged.toString().contains("--> POST"));
        assertFalse(logged.toString(), logged.toString().contains("upload-token"));
    }

    /**
     * A download resumed from a server that ignores Range gets the whole file again (200), and
     * the file holds it once.
     */
    @Test
    public void aResumedDownloadThatGetsTheWholeFileKeepsItOnce() throws Exception {
        byte[] content = "0123456789".getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, content.length);
            exchange.getResponseBody().write(content);
            exchange.close();
        });
        server.start();
        File dir = Files.createTempDirectory("download").toFile();
        File file = new File(dir, "file.txt");
        Files.write(file.toPath(), "01234".getBytes(StandardCharsets.UTF_8));
        List<Object> results = new ArrayList<>();
        try {
            HttpManager.getInstance(RuntimeEnvironment.getApplication()).downloadResumable(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/file.txt", "file.txt", dir.getPath(),
                    resultsInto(results));
            AppTestSupport.waitFor(() -> !results.isEmpty());
            assertEquals(file, results.get(0));
            assertEquals("0123456789", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } finally {
            server.stop(0);
            file.delete();
            dir.delete();
        }
    }

    /**
     * A second download of a url while the first still runs is refused: it starts no transfer of
     * its own, and the first fills the file once.
     */
    @Test
    public void aSecondDownloadOfARunningUrlIsRefused() throws Exception {
        byte[] content = "0123456789".getBytes(StandardCharsets.UTF_8);
        AtomicInteger lengthRequests = new AtomicInteger();
        CountDownLatch answer = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (range == null) {
                lengthRequests.incrementAndGet();
                exchange.sendResponseHeaders(200, content.length);
                exchange.getResponseBody().write(content);
            } else {
                try {
                    answer.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                int from = Integer.parseInt(range.substring("bytes=".length(), range.indexOf('-')));
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-9/10");
                exchange.sendResponseHeaders(206, content.length - from);
                exchange.getResponseBody().write(content, from, content.length - from);
            }
            exchange.close();
        });
        server.start();
        File dir = Files.createTempDirectory("download").toFile();
        File file = new File(dir, "file.txt");
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/file.txt";
        List<Object> first = new ArrayList<>();
        List<Object> second = new ArrayList<>();
        try {
            HttpManager manager = HttpManager.getInstance(RuntimeEnvironment.getApplication());
            manager.downloadResumable(url, "file.txt", dir.getPath(), resultsInto(first));
            manager.downloadResumable(url, "file.txt", dir.getPath(), resultsInto(second));
            // each transfer first asks for the length: only the first has
            assertEquals(1, lengthRequests.get());
            answer.countDown();
            AppTestSupport.waitFor(() -> !first.isEmpty() && !second.isEmpty());
            assertEquals(file, first.get(0));
            assertEquals("文件正在下载中", second.get(0));
            assertEquals("0123456789", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } finally {
            answer.countDown();
            server.stop(0);
            file.delete();
            dir.delete();
        }
    }

    /**
     * A cached download that the server answers 404 reports a failure and caches nothing.
     */
    @Test
    public void aCachedDownloadOfAMissingFileFailsAndCachesNothing() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        File dir = Files.createTempDirectory("download").toFile();
        List<Object> results = new ArrayList<>();
        try {
            HttpManager.getInstance(RuntimeEnvironment.getApplication()).downloadCached(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/gone.png", dir.getPath(), resultsInto(results));
            AppTestSupport.waitFor(() -> !results.isEmpty());
            assertEquals("下载失败", results.get(0));
            assertEquals(0, dir.list().length);
        } finally {
            server.stop(0);
            dir.delete();
        }
    }

    /**
     * A cached or progress download whose connection breaks midway reports a failure and keeps no
     * part of the file for a later call to take as cached.
     */
    @Test
    public void aBrokenCachedDownloadFailsAndCachesNothing() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 10);
            exchange.getResponseBody().write("01234".getBytes(StandardCharsets.UTF_8));
            exchange.getResponseBody().flush();
            exchange.close();
        });
        server.start();
        File dir = Files.createTempDirectory("download").toFile();
        List<Object> results = new ArrayList<>();
        try {
            HttpManager manager = HttpManager.getInstance(RuntimeEnvironment.getApplication());
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/file.txt";
            manager.downloadCached(url, dir.getPath(), resultsInto(results));
            AppTestSupport.waitFor(() -> !results.isEmpty());
            manager.downloadWithProgress(url + "?progress", dir.getPath(), resultsInto(results));
            AppTestSupport.waitFor(() -> results.size() == 2);
            assertEquals("下载失败", results.get(0));
            assertEquals("下载失败", results.get(1));
            assertEquals(0, dir.list().length);
        } finally {
            server.stop(0);
            for (File file : dir.listFiles()) {
                file.delete();
            }
            dir.delete();
        }
    }

    /**
     * A content Uri upload that is sent twice (a 408 answer makes OkHttp send it again, as body
     * logging reads it before the sending) carries the whole file each time.
     */
    @Test
    public void aContentUriUploadSentTwiceCarriesTheWholeFileEachTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "upload.txt");
        Files.write(file.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        List<String> bodies = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(bodies.size() == 1 ? 408 : 200, -1);
            exchange.close();
        });
        server.start();
        HashMap<String, Object> params = new HashMap<>();
        // FileProvider keeps the folders of the first test that used it; this test's are others.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        params.put("file", FileProvider.getUriForFile(app, app.getPackageName() + ".echatprovider", file));
        try {
            assertTrue(HttpManager.getInstance(app).setContext(app).uploadMultipart(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/upload", params, null));
            assertEquals(2, bodies.size());
            assertTrue(bodies.get(0), bodies.get(0).contains("hello"));
            assertTrue(bodies.get(1), bodies.get(1).contains("hello"));
        } finally {
            server.stop(0);
            file.delete();
        }
    }

    /** A download callback that adds the file or the failure message to results. */
    private static HttpManager.ProgressCallback<File> resultsInto(List<Object> results) {
        return new HttpManager.ProgressCallback<File>() {
            @Override
            public void onProgress(long total, long current) {
            }

            @Override
            public void onSuccess(File data) {
                results.add(data);
            }

            @Override
            public void onFailure(String message) {
                results.add(message);
            }
        };
    }

    /**
     * Runs the main looper task by task until the screen hands the page a message from the server
     * with this mt (through callEchatJsConnect), and returns that message.
     */
    private static JSONObject awaitServerMessage(ShadowWebView page, String mt) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        String seen = null;
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            if (!looper.isIdle()) {
                looper.runOneTask();
            } else {
                Thread.sleep(10);
            }
            String script = page.getLastEvaluatedJavascript();
            if (script == null || script.equals(seen) || !script.startsWith("callEchatJsConnect(")) {
                continue;
            }
            seen = script;
            String argument = new JSONArray("[" + script.substring("callEchatJsConnect(".length(),
                    script.length() - 1) + "]").getString(0);
            JSONObject message = new JSONObject(argument);
            if ("msgFromServer".equals(message.optString("functionName"))) {
                JSONObject value = message.getJSONObject("value");
                if (mt.equals(value.optString("mt"))) {
                    return value;
                }
            }
        }
        throw new AssertionError("the page got no server message " + mt);
    }
}
