package caltetra.com.coinparty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Consumer;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import caltetra.com.coinparty.modular.grabdoll.entity.RoomListEntity;
import caltetra.com.coinparty.modular.grabdoll.utils.CountdownDlgUtils;
import caltetra.com.coinparty.modular.mpush.coreoption.CoreOptionUtil;
import standin.GameState;
import standin.Standins;

/** What the game-room tests share: a logged-in user, a room opened as its list opens it. */
public final class RoomTestSupport {

    private RoomTestSupport() {
    }

    /**
     * The stand-ins' user, logged in as after the login screen, with no points yet, and the long
     * connection up as the home screen starts it.
     */
    public static void loggedIn() throws Exception {
        AppTestSupport.logIn();
        CountdownDlgUtils.reset(); // the result dialog is static: an earlier test's may still show
        Standins.state.points = 0;
        Context app = RuntimeEnvironment.getApplication();
        CoreOptionUtil.getInstance(app).checkMpush(app);
        AppTestSupport.waitFor(() -> CoreOptionUtil.getInstance(app).isClientEnable());
    }

    /**
     * An arcade room at the stand-in (price 10), and its row as the arcade list hands it to the room.
     */
    public static RoomListEntity.DataBean arcadeRoom(int id, int type, String mac) {
        GameState.Room room = new GameState.Room();
        room.id = id;
        room.price = 10;
        room.gameType = 8; // the arcade rooms' game type at the stand-in, whose list they appear in
        room.type = type;
        room.mac = mac;
        room.videoPullUrl = "rtmp://127.0.0.1/live/" + mac.toLowerCase();
        Standins.state.rooms.put(id, room);
        RoomListEntity.DataBean bean = new RoomListEntity.DataBean();
        bean.roomId = id;
        bean.amount = String.valueOf(room.price);
        bean.type = type;
        bean.mac = mac;
        bean.videoType = room.videoType;
        bean.videoPullUrl = room.videoPullUrl;
        return bean;
    }

    /** Closes the long connection, so no later test hears this one's room. */
    public static void disconnect() {
        CoreOptionUtil.getInstance(RuntimeEnvironment.getApplication()).pausePush();
    }

    /** Runs the room's start method from a screen, as the room list does, and creates the room it opens. */
    public static <T extends Activity> ActivityController<T> open(Class<T> room, Consumer<Activity> start) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(list);
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(room, intent).setup();
    }

    /** Whether a text view below this view shows the text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
