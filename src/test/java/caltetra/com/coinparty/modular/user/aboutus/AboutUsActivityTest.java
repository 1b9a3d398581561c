/*
 * Tests the version check on the About us screen against the server's latest version. Tapping the
 * version row either shows an update dialog or a toast saying nothing newer exists. Confirming the
 * dialog downloads the package into the cache and starts the installer. If the download fails, the
 * dialog returns to its pre-update state and a connection-error toast is shown. The update manager
 * is a static singleton, so setUp clears it and tearDown destroys the screen and its dialog.
 */
package caltetra.com.coinparty.modular.user.aboutus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.modular.update.AppUpdateManager;
import caltetra.com.coinparty.modular.user.UserTestSupport;
import standin.GameState;

/** About us: the version check finds the server's newer version, whose package is downloaded and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    private GameState state;

    @Before
    public void setUp() throws Exception {
        state = UserTestSupport.loggedIn();
        // The third test sets 2.0.0 and gets no offer, so 2.1.0 is taken as newer than the app.
        state.latestVersion = "2.1.0";
        // The manager lives as long as the app; each test has an app of its own.
        Field manager = AppUpdateManager.class.getDeclaredField("sInstance");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    /**
     * Kept so tearDown can take the activity through pause, stop and destroy.
     */
    private ActivityController<AboutUsActivity> screen;

    private AboutUsActivity open() {
        screen = Robolectric.buildActivity(AboutUsActivity.class).setup();
        return screen.get();
    }

    /** Leaving the page closes its update dialog, which the app shows only once at a time. */
    @After
    public void tearDown() {
        screen.pause().stop().destroy();
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        AboutUsActivity about = open();

        UserTestSupport.tap(about.findViewById(R.id.common_version));
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        // tv_update starts the download; the next started activity should be the installer.
        update.findViewById(R.id.tv_update).performClick();

        Intent install = AppTestSupport.nextStarted(about);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is saved as update_<version>.apk under the cache's update folder, so the
        // name is checked in the installer's URI and on disk.
        assertEquals("update_2.1.0.apk", install.getData().getLastPathSegment());
        File downloaded = new File(RuntimeEnvironment.getApplication().getCacheDir(), "update/update_2.1.0.apk");
        // The downloaded file is opened as a zip, and its version.txt entry must read 2.1.0, which
        // proves the server's package was written in full.
        try (ZipFile apk = new ZipFile(downloaded)) {
            assertEquals("2.1.0", new String(apk.getInputStream(apk.getEntry("version.txt")).readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void aPackageTheServerNoLongerHasOffersTheUpdateAgain() throws Exception {
        AboutUsActivity about = open();
        UserTestSupport.tap(about.findViewById(R.id.common_version));
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        // The dialog already holds 2.1.0's details, so the download now asks for a package the
        // server no longer serves.
        state.latestVersion = "2.2.0"; // the offered package is gone: its address now answers 404

        update.findViewById(R.id.tv_update).performClick();

        // After the failed download the pre-update layout is visible again, the progress layout is
        // gone, and a server connection error toast is shown.
        AppTestSupport.waitFor(() -> update.findViewById(R.id.lyt_update_pre).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, update.findViewById(R.id.lyt_progress).getVisibility());
        assertEquals(about.getString(R.string.net_server_connect_error), UserTestSupport.latestToast());
    }

    @Test
    public void theCurrentVersionOpensNoUpdate() throws Exception {
        state.latestVersion = "2.0.0";
        AboutUsActivity about = open();
        // Clears any dialog recorded while opening, so the null check below proves the tap itself
        // opened none.
        ShadowDialog.reset();

        UserTestSupport.tap(about.findViewById(R.id.common_version));

        // Waits for the app's toast that says no newer version exists.
        AppTestSupport.waitFor(() -> "已经是最新版本".equals(UserTestSupport.latestToast()));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
