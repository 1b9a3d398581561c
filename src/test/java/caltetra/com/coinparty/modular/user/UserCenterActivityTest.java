/*
 * Tests the user centre against the server state. Each test stores a logged-in user named "Centre"
 * and opens the activity. It waits until that nickname is shown, which proves the server's profile
 * has loaded, and then taps rows. It checks what each tap does: a phone bind through a dialog and
 * a code, a verification page in a dialog, or the next started activity.
 */
package caltetra.com.coinparty.modular.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.utils.H5AddressUtils;
import caltetra.com.coinparty.modular.recharge.RechargeActivity;
import caltetra.com.coinparty.modular.user.aboutus.AboutUsActivity;
import caltetra.com.coinparty.modular.user.badge.BadgeActivity;
import caltetra.com.coinparty.modular.user.card.CardListActivity;
import caltetra.com.coinparty.modular.user.edit.EditUserInfoActivity;
import caltetra.com.coinparty.modular.user.exchange.UserExchangeIntegralAct;
import caltetra.com.coinparty.modular.user.game.GameRecordActivity;
import caltetra.com.coinparty.modular.user.set.SettingActivity;
import caltetra.com.coinparty.modular.user.ui.UserTeenSetAct;
import caltetra.com.coinparty.modular.user.utils.UserUtils;
import caltetra.com.coinparty.modular.user.vip.VipPrivilegeActivity;
import standin.GameState;

/** The user centre shows the server's profile and leads to each of the user's screens. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    /**
     * Server-side state for the logged-in user; tests change it before opening the screen and read
     * it after actions to see what reached the server.
     */
    private GameState state;

    @Before
    public void setUp() throws Exception {
        state = UserTestSupport.loggedIn();
        state.nickname = "Centre";
    }

    /**
     * The nickname view starts without "Centre", so waiting for that text means the profile
     * request has come back and the rows reflect the server's data.
     */
    private UserCenterActivity loadedCentre() throws Exception {
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        TextView nickname = centre.findViewById(R.id.txt_nickname);
        AppTestSupport.waitFor(() -> "Centre".equals(nickname.getText().toString()));
        return centre;
    }

    @Test
    public void aPhoneIsBoundWithTheCodeSentToIt() throws Exception {
        // With no phone on record, tapping the phone row opens the bind dialog used below.
        state.phone = "";
        UserCenterActivity centre = loadedCentre();

        UserTestSupport.tap(centre.findViewById(R.id.common_phone));
        Dialog bind = ShadowDialog.getLatestDialog();
        ((EditText) bind.findViewById(R.id.edt_phone)).setText("13912345678");
        // Asking for a code makes the server record one under the phone number in bindCodes; the
        // test reads that code back and types it in.
        bind.findViewById(R.id.more_layer_send_code).performClick();
        AppTestSupport.waitFor(() -> state.bindCodes.containsKey("13912345678"));
        ((EditText) bind.findViewById(R.id.edt_code)).setText(state.bindCodes.get("13912345678"));
        // view_agree submits phone and code. The server's phone changes first, then the dialog
        // closes, then the locally stored phone matches, and the test checks them in that order.
        bind.findViewById(R.id.view_agree).performClick();

        AppTestSupport.waitFor(() -> "13912345678".equals(state.phone));
        AppTestSupport.waitFor(() -> !bind.isShowing());
        assertEquals("13912345678", UserUtils.getPhone(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void verificationOpensTheVerificationPageForTheUser() throws Exception {
        // Identity status 0 is stored before opening, so the verify row shows the verification web
        // page instead of anything else.
        UserUtils.setIdentityStatus(RuntimeEnvironment.getApplication(), 0);
        UserCenterActivity centre = loadedCentre();

        UserTestSupport.tap(centre.findViewById(R.id.common_verify));

        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.web_view);
        String url = shadowOf(page).getLastLoadedUrl();
        // The page URL must begin with the certification address for this context and carry the
        // user's id as a query value.
        assertTrue(url, url.startsWith(H5AddressUtils.getCertificationUrl(centre)));
        assertTrue(url, url.contains("userId=" + state.userId));
    }

    @Test
    public void showsTheServersProfileAndOpensEachScreen() throws Exception {
        UserCenterActivity centre = loadedCentre();

        // LinkedHashMap keeps insertion order, so rows are tapped and their screens checked in the
        // order listed.
        Map<Integer, Class<?>> rows = new LinkedHashMap<>();
        rows.put(R.id.img_edit, EditUserInfoActivity.class);
        rows.put(R.id.view_vip, VipPrivilegeActivity.class);
        rows.put(R.id.common_badge, BadgeActivity.class);
        rows.put(R.id.common_card_list, CardListActivity.class);
        rows.put(R.id.common_record, GameRecordActivity.class);
        rows.put(R.id.lyt_integral, UserExchangeIntegralAct.class);
        rows.put(R.id.lyt_amount, RechargeActivity.class);
        rows.put(R.id.common_set, SettingActivity.class);
        rows.put(R.id.common_about_us, AboutUsActivity.class);
        rows.put(R.id.common_teen_mode, UserTeenSetAct.class);
        // nextStarted takes the next started activity, so each tap must start exactly the mapped
        // screen; an extra or missing start shifts every later check.
        for (Map.Entry<Integer, Class<?>> row : rows.entrySet()) {
            // Real time is allowed to pass between taps, 850 ms before each one.
            Thread.sleep(850);
            UserTestSupport.tap(centre.findViewById(row.getKey()));
            Intent next = AppTestSupport.nextStarted(centre);
            assertEquals(row.getValue().getName(), next.getComponent().getClassName());
        }
    }
}
