package caltetra.com.coinparty.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.modular.grabdoll.ui.GrabDollDetailActivity;
import standin.Standins;

/**
 * A web page the app opens, calling the app through its JS bridge as the page's script would
 * (Robolectric's WebView runs no script: the calls go to the bridge's page-facing side directly,
 * and the answers are the script the app then runs in the page).
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private WebActivity page;
    private BridgeWebView web;
    private BridgeWebView.NativeSide bridge;

    @Before
    public void setUp() throws Exception {
        HomeTestSupport.logIn(app);
        Intent intent = new Intent(app, WebActivity.class)
                .putExtra("title", "Help")
                .putExtra("url", Standins.gameUrl + "/GoldCarnival/links/FAQ/");
        page = HomeTestSupport.open(WebActivity.class, intent);
        web = page.findViewById(R.id.webview);
        bridge = (BridgeWebView.NativeSide) shadowOf(web).getJavascriptInterface("WebViewJavascriptBridgeNative");
    }

    /** The page calls a handler of the app and waits for the answer the app gives back. */
    private String call(String handler, String data) throws Exception {
        String callback = "js_cb_" + handler;
        bridge.send(handler, data, callback);
        String[] answer = new String[1];
        AppTestSupport.waitFor(() -> {
            String js = shadowOf(web).getLastEvaluatedJavascript();
            return js != null && js.contains(callback) && (answer[0] = js) != null;
        });
        return answer[0];
    }

    @After
    public void tearDown() {
        HomeTestSupport.closeAll();
    }

    @Test
    public void thePagesBridgeCallsReachTheApp() throws Exception {
        assertTrue(call("getUserId", null).contains("\\\"userId\\\":\\\"" + Standins.state.userId + "\\\""));
        String webToken = "web-" + Standins.state.token;
        assertTrue(call("userWebToken", null).contains(StringUtil.md5(webToken + Standins.state.userId)));

        bridge.send("updateNewsRoomHandler", "1", null);
        Intent room = AppTestSupport.nextStarted(page);
        assertEquals(GrabDollDetailActivity.class.getName(), room.getComponent().getClassName());

        bridge.send("js_native_back", null, null);
        AppTestSupport.waitFor(() -> page.isFinishing());
    }
}
