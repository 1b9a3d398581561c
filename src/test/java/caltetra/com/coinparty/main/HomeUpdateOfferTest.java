package caltetra.com.coinparty.main;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.modular.system.api.SystemAPI;
import standin.Standins;

/** A newer version the server offers in the system info is offered first thing on home. */
@RunWith(RobolectricTestRunner.class)
public class HomeUpdateOfferTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        HomeTestSupport.logIn(app);
        Standins.state.latestVersion = "2.1.0";
    }

    @After
    public void tearDown() {
        HomeTestSupport.closeAll();
        // The system info is the app's, kept as long as it runs: the next tests' home has no offer.
        ApplicationEntrance.getSystemInfoBean().setUpdateBean(null);
    }

    @Test
    public void homeOffersTheNewerVersion() throws Exception {
        // As the splash asks for it.
        SystemAPI.getSystemInfo(app, null);
        AppTestSupport.waitFor(() -> ApplicationEntrance.getSystemInfoBean().getUpdateBean() != null);
        assertEquals("2.1.0", ApplicationEntrance.getSystemInfoBean().getUpdateBean().version);

        HomeTestSupport.open(MainActivity.class, new Intent(app, MainActivity.class));

        AppTestSupport.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.tv_update) != null) return true;
            }
            return false;
        });
    }
}
