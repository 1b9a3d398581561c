/*
 * Tests profile editing against the server state. setUp stores a level-1 user named "Player" with
 * no portrait, both on the server and locally. open enables only the nickname or only the avatar
 * through intent extras. The title bar's right button submits, and the activity finishing marks
 * success. The nickname, portrait and uploaded bytes are then checked on the server and in local
 * storage.
 */
package caltetra.com.coinparty.modular.user.edit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.titlebar.CommonAppTitle;
import caltetra.com.coinparty.modular.user.UserTestSupport;
import caltetra.com.coinparty.modular.user.utils.UserUtils;
import standin.GameState;

/** Editing the profile: a new nickname and a new portrait reach the server; an empty nickname is not sent. */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private GameState state;

    @Before
    public void setUp() throws Exception {
        state = UserTestSupport.loggedIn();
        // The level is set to 1 on the server and in local storage alike.
        state.level = 1;
        UserUtils.setUserLevel(app, 1);
        UserUtils.setNickName(app, "Player");
        // The local portrait starts empty, so a value afterwards can only come from the upload.
        UserUtils.setUserPortrait(app, "");
    }

    private EditUserInfoActivity open(boolean nickname, boolean avatar) {
        // The two extras choose which part of the profile the screen lets the user edit.
        Intent intent = new Intent(app, EditUserInfoActivity.class)
                .putExtra("KEY_ENABLE_NICKNAME", nickname)
                .putExtra("KEY_ENABLE_AVATAR", avatar);
        return Robolectric.buildActivity(EditUserInfoActivity.class, intent).setup().get();
    }

    /** The save button, on the title bar's right. */
    private static View submit(EditUserInfoActivity edit) {
        return ((CommonAppTitle) edit.findViewById(R.id.common_title)).getMoreLayerTextViewRightOpt();
    }

    @Test
    public void aNewNicknameIsSavedOnTheServer() throws Exception {
        EditUserInfoActivity edit = open(true, false);
        EditText et = edit.findViewById(R.id.et);
        et.setText("Newcomer");
        submit(edit).performClick();

        // The activity finishes after a successful save, so waiting on isFinishing waits for the
        // server's answer.
        AppTestSupport.waitFor(edit::isFinishing);
        assertEquals("Newcomer", state.nickname);
        assertEquals("Newcomer", UserUtils.getNickName(app));
    }

    @Test
    public void anEmptyNicknameIsNotSent() throws Exception {
        EditUserInfoActivity edit = open(true, false);
        ((EditText) edit.findViewById(R.id.et)).setText("");
        View submit = submit(edit);

        // An empty nickname leaves the button disabled; it is still clicked, to show the click
        // sends nothing.
        assertFalse(submit.isEnabled());
        submit.performClick();
        // One second of main-looper time is run, so any send the click had posted would have run
        // by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(edit.isFinishing());
        assertEquals("Player", state.nickname);
        // The server's nicknameChanged flag stays false, so no nickname request arrived.
        assertFalse(state.nicknameChanged);
    }

    @Test
    public void aPickedPortraitIsUploadedAndBecomesTheUsersPortrait() throws Exception {
        // Storage permissions are granted up front, so tapping the avatar goes straight to picking
        // an image.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = new File(app.getCacheDir(), "picked.png");
        // An 8x8 PNG written to the cache stands as the picked image; its bytes are compared with
        // the upload.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EditUserInfoActivity edit = open(false, true);

        edit.findViewById(R.id.iv_avatar).performClick();
        // The avatar tap must start ACTION_PICK for a result; the file's URI is then fed back as
        // the picked data.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        submit(edit).performClick();

        AppTestSupport.waitFor(edit::isFinishing);
        assertTrue(state.portraitChanged);
        assertEquals(state.avatar, UserUtils.getPortrait(app));
        // The uploaded file is stored under the last path segment of the new avatar URL, and its
        // bytes must equal the picked PNG.
        String name = state.avatar.substring(state.avatar.lastIndexOf('/') + 1);
        assertArrayEquals(Files.readAllBytes(picture.toPath()), state.files.get(name));
    }
}
