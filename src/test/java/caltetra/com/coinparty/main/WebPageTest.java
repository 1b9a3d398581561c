/*
 * Opens WebActivity pages and acts as the page's script, calling the bridge's native side fetched
 * from the web view's registered JavaScript interface. call sends a handler name with a callback
 * id, then polls the last script the app evaluated until it mentions that id; that script is the
 * app's answer. The tests check the user id and web token handed to the page, a room opened and
 * the page closed from the page, the balance given to a game page, and the invite page's figures.
 * The invite test also enters another player's code, which must add 100 coins.
 */
package caltetra.com.coinparty.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.modular.grabdoll.ui.GrabDollDetailActivity;
import standin.GameState;
import standin.Standins;

/**
 * A web page the app opens, calling the app through its JS bridge as the page's script would
 * (Robolectric's WebView runs no script: the calls go to the bridge's page-facing side directly,
 * and the answers are the script the app then runs in the page).
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * page, web and bridge are set together by open and belong to the last page opened.
     */
    private WebActivity page;
    private BridgeWebView web;
    private BridgeWebView.NativeSide bridge;

    @Before
    public void setUp() throws Exception {
        HomeTestSupport.logIn(app);
    }

    private void open(Intent intent) {
        page = HomeTestSupport.open(WebActivity.class, intent);
        web = page.findViewById(R.id.webview);
        // The name is the one the bridge registers its interface under; the shadow returns
        // whatever object the app added under it.
        bridge = (BridgeWebView.NativeSide) shadowOf(web).getJavascriptInterface("WebViewJavascriptBridgeNative");
    }

    private Intent page(String title, String path) {
        // The url extra is built on Standins.gameUrl plus a path, and the title goes in the title
        // extra.
        return new Intent(app, WebActivity.class).putExtra("title", title).putExtra("url", Standins.gameUrl + path);
    }

    /** The page calls a handler of the app and waits for the answer the app gives back. */
    private String call(String handler, String data) throws Exception {
        // The callback id is built from the handler name so each call's answer can be picked out
        // of the evaluated script.
        String callback = "js_cb_" + handler;
        bridge.send(handler, data, callback);
        String[] answer = new String[1];
        AppTestSupport.waitFor(() -> {
            String js = shadowOf(web).getLastEvaluatedJavascript();
            // The assignment inside the condition stores the matching script. It is never null at
            // that point, so it leaves the result unchanged.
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
        open(page("Help", "/GoldCarnival/links/FAQ/"));
        // The answer is JSON inside a JavaScript string, so its quotes arrive escaped as \".
        assertTrue(call("getUserId", null).contains("\\\"userId\\\":\\\"" + Standins.state.userId + "\\\""));
        String webToken = "web-" + Standins.state.token;
        // The token must appear as the MD5 of "web-" + token + userId; for example, token t and
        // user id 7 give md5("web-t7").
        assertTrue(call("userWebToken", null).contains(StringUtil.md5(webToken + Standins.state.userId)));

        // There is no callback id here: this handler answers by starting a room, not by running
        // script, and "1" is the data passed.
        bridge.send("updateNewsRoomHandler", "1", null);
        Intent room = AppTestSupport.nextStarted(page);
        assertEquals(GrabDollDetailActivity.class.getName(), room.getComponent().getClassName());

        bridge.send("js_native_back", null, null);
        AppTestSupport.waitFor(() -> page.isFinishing());
    }

    @Test
    public void aGamePageGetsTheBalanceTheServerHolds() throws Exception {
        Standins.state.coins = 1440;
        // fillFlagIntent tags the page intent with 6 before it is opened; the balance answer then
        // has to carry the 1440 set above.
        open(BaseActivity.fillFlagIntent(page("Game", "/GoldCarnival/links/game/"), 6));
        // The balance arrives as the last quoted argument of the script the app evaluates.
        assertTrue(call("getUserBalance", null).endsWith(", \"1440\");"));
    }

    @Test
    public void theInvitePageShowsTheInvitationsAndTakesAnotherPlayersCode() throws Exception {
        GameState state = Standins.state;
        state.invitedCount = 2;
        state.invitedCoins = 300;
        MainActivity home = HomeTestSupport.quietHome(app);
        home.findViewById(R.id.home_tab_invitation).performClick();
        open(AppTestSupport.nextStarted(home));
        // onPageFinished is called by hand because Robolectric's WebView loads no page; the app
        // sends its invitation figures at that point.
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        AppTestSupport.waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript())
                .contains("\\\"invitedCount\\\":\\\"2\\\",\\\"invitedAmount\\\":\\\"300\\\""));

        long before = state.coins;
        // The title bar's right-hand button opens the invitation code dialog.
        page.findViewById(R.id.tv_right_title).performClick();
        Dialog code = HomeTestSupport.shownDialog(R.id.et_invitation_code);
        ((EditText) code.findViewById(R.id.et_invitation_code)).setText(state.otherPlayers.get(0));
        code.findViewById(R.id.more_layer_center_txt_base).performClick();
        AppTestSupport.waitFor(() -> !code.isShowing());
        assertEquals(state.otherPlayers.get(0), state.invitedBy);
        // Entering another player's code records them as the inviter and adds 100 coins.
        assertEquals(before + 100, state.coins);
    }
}
