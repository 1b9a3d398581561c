/*
 * Drives the app's WeChat entry activity with responses built the way WeChat sends them, and
 * checks the login, recharge, callback and sharing results. installWeChat puts into Robolectric's
 * package manager a package signed with the certificate the SDK itself holds. It also registers a
 * content provider at the SDK's authority, which records mini program launches in a static list.
 * answer serializes a BaseResp into a bundle, adds the message content, SDK version, package and
 * checksum extras, and starts the entry through open. open builds each activity up to resumed and
 * keeps its controller, so tearDown can destroy it after the test.
 */
package com.torvalix.dwd.app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.main.MainActivity;
import caltetra.com.coinparty.main.WebActivity;
import caltetra.com.coinparty.modular.login.LoginActivity;
import caltetra.com.coinparty.modular.recharge.RechargeActivity;
import caltetra.com.coinparty.modular.user.UserTestSupport;
import caltetra.com.coinparty.modular.user.bean.PayMethodBean;
import caltetra.com.coinparty.modular.user.utils.UserUtils;
import standin.GameState;
import standin.Standins;

/**
 * WeChat's answers, delivered to the app's entry as WeChat sends them (WeChat is installed on the
 * test's device): an authorization logs the user in at the game server, a payment left in the mini
 * program leaves the order unpaid, a share reaches WeChat. Without WeChat the login says so.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * WeChat's package: request intents are asserted to target it, and answers claim to come from
     * it.
     */
    private static final String WECHAT = "com.tencent.mm";

    /**
     * Robolectric's application serves as the context for intents and as the shadow whose queue of
     * started activities the tests read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Controllers of every screen started through open(), kept in start order for tearDown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    /** Ends the screens a test opened: the login screen stays on EventBus until then. */
    @After
    public void tearDown() {
        for (ActivityController<?> screen : opened) {
            try {
                // The controller calls follow the lifecycle order; catching per screen lets the
                // remaining controllers still be destroyed when one fails.
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the app
            }
        }
    }

    @Test
    public void aWeChatAuthorizationLogsInAtTheServerAndOpensHome() throws Exception {
        // WeChat is installed before the login click, the only setup difference from the test
        // without WeChat.
        installWeChat();
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        // The protocol box is ticked before the login click in both login tests, so only WeChat's
        // presence changes the outcome.
        login.findViewById(R.id.iv_protocol_check).performClick();

        login.findViewById(R.id.view_login).performClick();
        // The login request leaves as an activity start aimed at WeChat's package; its extras
        // rebuild the SendAuth request so the scope can be checked.
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(WECHAT, request.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", new SendAuth.Req(request.getExtras()).scope);

        // An OK authorization carrying a code and the state "login", delivered to the entry
        // activity as WeChat would.
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        auth.code = "code-from-wechat";
        auth.state = "login";
        answer(WXEntryActivity.class, auth);

        // A one-element array lets the polling lambda keep the intent it found, since a captured
        // local must be effectively final.
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The saved token equals the one the game server's state holds, showing the login went
        // through the server.
        assertEquals(Standins.state.token, UserUtils.getUserToken(app));
        assertEquals("LogonChanne_X", UserUtils.getUserLoginPlatform(app));
    }

    @Test
    public void withoutWeChatTheLoginSaysSo() throws Exception {
        // No installWeChat here, so the package manager has no WeChat package when the login is
        // clicked.
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        login.findViewById(R.id.iv_protocol_check).performClick();

        login.findViewById(R.id.view_login).performClick();

        UserTestSupport.waitForToast(R.string.login_wechat_error);
        // Nothing is started and no user is saved after the toast.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(UserUtils.hasLogin(app));
    }

    @Test
    public void aPaymentLeftInTheMiniProgramLeavesTheOrderUnpaid() throws Exception {
        // loggedIn returns the server state whose coins and orders are read at the end.
        GameState state = UserTestSupport.loggedIn();
        installWeChat();
        // Offering only the WeChat mini program method makes it the first button in the pay
        // dialog.
        List<PayMethodBean> methods = new ArrayList<>();
        methods.add(new PayMethodBean(PayMethodBean.PAY_METHOD_WECHAT_SMALL_APP));
        ApplicationEntrance.setPayTypeList(methods);
        RechargeActivity recharge = open(RechargeActivity.class, new Intent(app, RechargeActivity.class));
        RecyclerView packages = recharge.findViewById(R.id.recycler_recharge);
        AppTestSupport.waitFor(() -> packages.getAdapter().getItemCount() > 0);
        // The packages arrive after the screen's first layout, so a measure and layout pass is
        // forced here to give the list a first child to click.
        packages.measure(View.MeasureSpec.makeMeasureSpec(packages.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        packages.layout(0, 0, packages.getMeasuredWidth(), 1000);
        packages.getChildAt(0).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        ViewGroup buttons = pay.findViewById(R.id.ll_recharge_type);
        // Coins before paying, compared at the end to show nothing was credited.
        long coins = state.coins;
        // launches is static and outlives each test, so it is cleared before the click; get(0) is
        // then this click's launch.
        WeChatProvider.launches.clear();
        buttons.getChildAt(0).performClick();
        AppTestSupport.waitFor(() -> !WeChatProvider.launches.isEmpty());
        // the mini program the server named, opened for the order placed there
        assertEquals("gh_standin", WeChatProvider.launches.get(0)[1]);
        assertEquals(1, state.orders.size());
        // The dialog shown after the launch, which the answer must close.
        Dialog waiting = ShadowDialog.getLatestDialog();

        // The answer carries its result as JSON in extMsg; this combination is what the test
        // treats as leaving the mini program without paying.
        WXLaunchMiniProgram.Resp left = new WXLaunchMiniProgram.Resp();
        left.errCode = BaseResp.ErrCode.ERR_OK;
        left.extMsg = "{\"resultCode\":\"0\"}";
        Activity entry = answer(WXEntryActivity.class, left);

        // The toast with this text is awaited before the screen's state is checked.
        AppTestSupport.waitFor(() -> "取消支付".equals(UserTestSupport.latestToast()));
        assertTrue(entry.isFinishing());
        assertFalse(waiting.isShowing());
        // The pay dialog stays open while the waiting dialog is gone.
        assertTrue(pay.isShowing());
        assertFalse(state.orders.get(0).paid);
        assertEquals(coins, state.coins);
        // The order keeps the payMethod 1 it was placed with, though it stays unpaid and coins are
        // unchanged.
        assertEquals(1, state.orders.get(0).payMethod);
    }

    @Test
    public void aMiniProgramAnswerWithoutDataEndsThePaymentAsFailed() throws Exception {
        installWeChat();
        List<String> results = new ArrayList<>();
        // The callback is set statically on WXEntryActivity; results records, in order, which of
        // its three methods ran.
        WXEntryActivity.setWechatCallback(new WXEntryActivity.WechatCallback() {
            @Override
            public void success() {
                results.add("success");
            }

            @Override
            public void failed() {
                results.add("failed");
            }

            @Override
            public void cancle() {
                results.add("cancel");
            }
        });
        // An OK answer with no extMsg, the case the test name calls an answer without data.
        WXLaunchMiniProgram.Resp back = new WXLaunchMiniProgram.Resp();
        back.errCode = BaseResp.ErrCode.ERR_OK;

        assertTrue(answer(WXEntryActivity.class, back).isFinishing());
        // Exactly one call, and it is failed().
        assertEquals(List.of("failed"), results);
    }

    @Test
    public void anInvitationPictureSharedToMomentsReachesWeChatWhoseAnswerClosesTheEntry() throws Exception {
        UserTestSupport.loggedIn();
        installWeChat();
        // Storage permissions are granted up front so the share is not stopped by a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebActivity page = open(WebActivity.class, new Intent(app, WebActivity.class)
                .putExtra("title", "Invite").putExtra("url", Standins.gameUrl + "/GoldCarnival/links/invitationBase/"));
        BridgeWebView web = page.findViewById(R.id.webview);
        ((BridgeWebView.NativeSide) shadowOf(web).getJavascriptInterface("WebViewJavascriptBridgeNative"))
                .send("invitationHandler", null, null);
        // The share dialog opens asynchronously, so the test polls until the latest dialog has the
        // moments button.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.lyt_wechat_circle) != null);

        ShadowDialog.getLatestDialog().findViewById(R.id.lyt_wechat_circle).performClick();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(WECHAT, request.getComponent().getPackageName());
        // The share request targets the timeline scene.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, new SendMessageToWX.Req(request.getExtras()).scene);

        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        // An OK share answer makes the entry finish.
        assertTrue(answer(WXEntryActivity.class, shared).isFinishing());
    }

    /** WeChat on this device: its package, signed with the certificate the SDK checks, and its provider. */
    private void installWeChat() throws Exception {
        // The certificate is read from the SDK's own static field by reflection, so the installed
        // package passes the SDK's signature check; setAccessible permits the read whatever the
        // field's access.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = WECHAT;
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = WECHAT;
        weChat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        // The provider is registered under the authority the SDK queries when it launches a mini
        // program.
        Robolectric.setupContentProvider(WeChatProvider.class, "com.tencent.mm.sdk.comm.provider");
    }

    /**
     * WeChat's content provider, which the SDK launches mini programs through: it keeps each launch's
     * arguments (app id, mini program, path, type, data) and answers nothing else.
     */
    public static class WeChatProvider extends ContentProvider {
        /**
         * Static, so tests can read what the provider instance Robolectric created recorded; it is
         * shared across tests and only cleared by hand.
         */
        static final List<String[]> launches = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only launch queries are recorded, and the selectionArgs array is stored as given.
            if ("launchWXMiniprogram".equals(uri.getLastPathSegment())) launches.add(selectionArgs);
            return null;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Starts the app's entry as WeChat does with its answer: the answer's bundle and WeChat's checksum. */
    private Activity answer(Class<? extends Activity> entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        // The response writes its fields into the bundle, and those fields become the intent's
        // extras.
        resp.toBundle(bundle);
        // The content names the app id the app uses for WeChat, which is the id the SDK's checksum
        // covers.
        String content = "weixin://sendresp?appid=" + Constans.WECHAT_PUBLIC_ID;
        int sdkVersion = Build.SDK_INT;
        // The checksum WeChat signs its message with (the SDK's own function, under its shrunk name).
        Intent intent = new Intent(app, entry).putExtras(bundle)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", WECHAT)
                .putExtra("_mmessage_checksum", a.a(content, sdkVersion, WECHAT))
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // The started activity is returned so callers can check whether the entry finished.
        return open(entry, intent);
    }

    /** Opens a screen; the test's end closes it. */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and making visible.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        // Recorded so tearDown ends the screen even when an assertion fails first.
        opened.add(screen);
        return screen.get();
    }
}
