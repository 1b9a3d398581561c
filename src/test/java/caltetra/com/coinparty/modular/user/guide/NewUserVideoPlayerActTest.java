package caltetra.com.coinparty.modular.user.guide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.modular.user.UserTestSupport;
import caltetra.com.coinparty.modular.user.utils.UserUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** The coin-pusher guide video: the video it plays opens and shows on screen; opening it counts it as seen; skipping it ends with its closing dialog. */
@RunWith(RobolectricTestRunner.class)
public class NewUserVideoPlayerActTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        UserTestSupport.loggedIn();
    }

    @Test
    public void theGuideIsMarkedSeenAndSkippingItCloses() throws Exception {
        Intent intent = new Intent(app, NewUserVideoPlayerAct.class)
                .putExtra("videoType", NewUserVideoPlayerAct.TYPE_VIDEO_PUSHER)
                .putExtra("fromWhere", NewUserVideoPlayerAct.FROM_PUSH_ROOM);
        NewUserVideoPlayerAct guide = Robolectric.buildActivity(NewUserVideoPlayerAct.class, intent).setup().get();
        assertTrue(SPUtil.getBoolean(app, UserUtils.getKeyAppendUserID("SP_KEY_PUSH_GUIDE_PLAYED"), false));
        // the video by the number the guide plays is raw/push_guide, and a player can open it
        Field url = StandardGSYVideoPlayer.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        try (InputStream video = app.getContentResolver().openInputStream(Uri.parse((String) url.get(guide.findViewById(R.id.videoView))))) {
            assertTrue(video.read(new byte[16]) > 0);
        }
        // The video is prepared and pauses on the first step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the player shows whole within the window, as the pusher room's live picture
        View video = guide.findViewById(R.id.videoView);
        Rect shown = new Rect();
        assertTrue(video.getGlobalVisibleRect(shown) && shown.height() == video.getHeight());

        guide.findViewById(R.id.stv_jump).performClick();
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.tv_right).performClick();

        AppTestSupport.waitFor(guide::isFinishing);
    }
}
