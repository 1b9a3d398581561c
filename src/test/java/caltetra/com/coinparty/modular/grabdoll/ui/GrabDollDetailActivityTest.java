/*
 * Tests GrabDollDetailActivity, which is reached from MainActivity once the MPush long connection
 * is enabled. The room detail is fetched through GrabDollApi and turned into the launch Intent by
 * CommUtils. The claw tests read coins, points, replays and records from Standins.state and the
 * result text from the static CountdownDlgUtils dialog. The pusher tests charge per coin pushed.
 * Chat and room membership are checked against roomChats and roomUsers. Some tests need no room at
 * all: a sound played through MediaController, an upload to an endpoint nothing listens on, the
 * chat phrase adapter, and DateUtils' session ids. setUp logs in, resets the result dialog and
 * registers the pusher room. tearDown pauses the push connection.
 */
package caltetra.com.coinparty.modular.grabdoll.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayInputStream;
import java.net.ServerSocket;
import java.util.Arrays;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipInputStream;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.main.MainActivity;
import caltetra.com.coinparty.modular.grabdoll.adapter.RoomMessageAdapter;
import caltetra.com.coinparty.modular.grabdoll.adapter.SendChatDanmuAdapter;
import caltetra.com.coinparty.modular.grabdoll.api.GrabDollApi;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomDetailEntity;
import caltetra.com.coinparty.modular.grabdoll.utils.CommUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.CountdownDlgUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.MediaController;
import caltetra.com.coinparty.modular.mpush.android.MPush;
import caltetra.com.coinparty.modular.system.api.SystemAPI;
import caltetra.com.coinparty.modular.user.utils.UserUtils;
import standin.GameState;
import standin.Standins;

/**
 * The claw-machine and coin-pusher room, entered from home with the long connection bound: the
 * stand-in takes a game's price, answers each operation and sends the result the player's moves
 * earn (a catch, the room's points); chat goes through the room once the word list the system info
 * names is stored; a claw game's replay is uploaded to the folder of its day.
 */
@RunWith(RobolectricTestRunner.class)
public class GrabDollDetailActivityTest {

    /** The stand-in's first claw room (10 coins, a catch earns 10 points) and a Pano pusher. */
    private static final int CLAW = 1, PUSHER = 301;
    /**
     * The expected charges and winnings. The pusher test multiplies PUSHER_PRICE by the coins
     * pushed.
     */
    private static final int CLAW_PRICE = 10, PUSHER_PRICE = 5, CLAW_POINTS = 10;

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.logIn();
        CountdownDlgUtils.reset(); // the result dialog is static: an earlier test's may still show
        // Only the pusher room is registered here; CLAW is used as it already exists in
        // Standins.state.rooms.
        room(PUSHER, PUSHER_PRICE, 5, 3);
    }

    @After
    public void tearDown() {
        // The push client is a single shared instance, so it is paused after each test rather than
        // closed per screen.
        MPush.I.pausePush();
    }

    /**
     * Registers a room with a name built from its id and returns it; the returned object is not
     * used by the tests shown.
     */
    private static GameState.Room room(int id, int price, int type, int videoType) {
        GameState.Room room = new GameState.Room();
        room.id = id;
        room.name = "room " + id;
        room.price = price;
        room.gameType = type;
        room.videoType = videoType;
        Standins.state.rooms.put(id, room);
        return room;
    }

    /** Home, bound on the long connection, opens the room from its detail; the live view plays. */
    private GrabDollDetailActivity enter(int roomId, int gameType) throws Exception {
        // Building home first enables the long connection that the room screen expects.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> MPush.I.isClientEnable());
        // A one-element array lets the callback lambda hand the JSON back to the test thread.
        String[] detail = new String[1];
        GrabDollApi.roomDetail(home, String.valueOf(roomId), gameType, data -> detail[0] = data);
        AppTestSupport.waitFor(() -> detail[0] != null);
        // The Intent is built from the parsed detail by the same helper the app uses, so the room
        // gets the extras it normally receives.
        Intent intent = CommUtils.grabDollDetailIntent(home, new Gson().fromJson(detail[0], RoomDetailEntity.class).data);
        GrabDollDetailActivity room = Robolectric.buildActivity(GrabDollDetailActivity.class, intent).setup().get();
        // isVideoComplete marks the live view as playing; the game buttons are only used after it.
        AppTestSupport.waitFor(() -> room.isVideoComplete);
        return room;
    }

    private static void startClaw(GrabDollDetailActivity room) throws Exception {
        room.findViewById(R.id.fl_start_game).performClick();
        // isSelfGaming is read from the class rather than the instance.
        AppTestSupport.waitFor(() -> GrabDollDetailActivity.isSelfGaming);
    }

    /** A tap on a direction button: pressed and let go. */
    private static void tap(View button) {
        // Sends DOWN and then UP 50 ms later at (1, 1), which a button that reacts to press and
        // release counts as one step.
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Catches and waits for the result dialog; returns its text. */
    private static String catchResult(GrabDollDetailActivity room) throws Exception {
        Thread.sleep(900); // the start and catch buttons share a listener that drops a click within 800 ms
        room.findViewById(R.id.iv_catch).performClick();
        AppTestSupport.waitFor(() -> CountdownDlgUtils.mDialog != null && CountdownDlgUtils.mDialog.isShowing());
        // Returns the centre text of the result dialog, which is either the points message or
        // room_play_fight.
        return ((TextView) CountdownDlgUtils.mDialog.findViewById(R.id.txt_base_center)).getText().toString();
    }

    @Test
    public void aClawGameTakesItsPriceAndTheCatchOverThePrizeWins() throws Exception {
        GrabDollDetailActivity room = enter(CLAW, 3);
        startClaw(room);
        // 1000 minus CLAW_PRICE: the game was charged once when it started.
        assertEquals(1000 - CLAW_PRICE, Standins.state.coins);

        tap(room.findViewById(R.id.iv_catch_down)); // one step to the front, over the prize
        String result = catchResult(room);

        // A catch over the prize returns the points message with 10 points, credits 10 points and
        // ends the self game.
        assertEquals(app.getString(R.string.integral_get_input, String.valueOf(CLAW_POINTS)), result);
        assertEquals(CLAW_POINTS, Standins.state.points);
        assertFalse(GrabDollDetailActivity.isSelfGaming);
    }

    @Test
    public void aCatchWhereTheClawStartedMisses() throws Exception {
        GrabDollDetailActivity room = enter(CLAW, 3);
        startClaw(room);

        // Catching without moving misses: room_play_fight is shown and no points are given.
        assertEquals(app.getString(R.string.room_play_fight), catchResult(room));
        assertEquals(0, Standins.state.points);
    }

    @Test
    public void aClawGamesReplayIsUploadedAndGoesWithItsRecord() throws Exception {
        GrabDollDetailActivity room = enter(CLAW, 3);
        startClaw(room);
        catchResult(room);

        // A replay key is recorded once the upload is done, so the test waits for the list to
        // fill.
        AppTestSupport.waitFor(() -> !Standins.state.replays.isEmpty());
        String key = Standins.state.replays.get(0);
        byte[] zip = Standins.oss.objects.get("wawaccvideo/" + key);
        // The expected day folder is today in yyyyMMdd form.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        // The key must sit in today's folder under Constans.UPLOAD_DIR and carry the fixed prefix
        // and suffix; the key itself is the failure message.
        assertTrue(key, key.startsWith(Constans.UPLOAD_DIR + day + "/GR") && key.endsWith("_10001.zip"));
        // The uploaded bytes must be a zip with at least one entry.
        assertTrue("the replay holds the snapshots", new ZipInputStream(new ByteArrayInputStream(zip)).getNextEntry() != null);
        // The game record points to the same key as its video, which ties the replay to its
        // record.
        assertEquals(key, Standins.state.records.get(0).videoUrl);
    }

    @Test
    public void aRoomChangeWhileIdleMovesTheRoomAndItsLiveViewToTheNewRoom() throws Exception {
        GrabDollDetailActivity room = enter(CLAW, 3);
        // getOrDefault gives an empty set while the room has no users yet, so the wait does not
        // fail on a missing entry.
        AppTestSupport.waitFor(() -> Standins.state.roomUsers.getOrDefault(CLAW, Collections.emptySet()).contains(Standins.state.userId));

        Standins.mpush.pushRoomNotify(CLAW, 26, "2"); // the machine went offline: room 2 takes over
        // The switch must update both the room id and the live-view room id field, to 2 and
        // "room2".
        AppTestSupport.waitFor(() -> room.mRoomId == 2 && "room2".equals(room.mZegoRoomId));
        // The user must also be listed in the new room on the server, not only on the screen.
        AppTestSupport.waitFor(() -> Standins.state.roomUsers.getOrDefault(2, Collections.emptySet()).contains(Standins.state.userId));
    }

    /** Types a line into the room's chat and sends it. */
    private static void say(GrabDollDetailActivity room, String line) {
        // Opens the chat dialog, fills its text field and sends it.
        room.findViewById(R.id.tv_game_comment).performClick();
        Dialog chat = ShadowDialog.getLatestDialog();
        ((EditText) chat.findViewById(R.id.et_content)).setText(line);
        chat.findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void aChatLineGoesThroughTheRoomUnlessItHoldsAListedWordAndLeavingLogsTheUserOut() throws Exception {
        // Fetching the system info with no callback stores the word list. The wait below ends once
        // the stored list is not empty.
        SystemAPI.getSystemInfo(app, null); // as the splash screen: the word list it names is stored
        AppTestSupport.waitFor(() -> !UserUtils.getSenstiveMsg(app).isEmpty());
        GrabDollDetailActivity room = enter(CLAW, 3);
        AppTestSupport.waitFor(() -> Standins.state.roomUsers.getOrDefault(CLAW, Collections.emptySet()).contains(Standins.state.userId));

        // A chat line for the pusher room, while the user is in the claw room; the count of 1
        // below shows it is not listed.
        Standins.mpush.pushRoomNotify(PUSHER, 20, "Other：not here@#1@#10002@#0");
        say(room, "hello room");
        RecyclerView list = room.findViewById(R.id.danmu_recyclerview);
        RoomMessageAdapter lines = (RoomMessageAdapter) list.getAdapter();
        AppTestSupport.waitFor(() -> list.getChildCount() > 0);
        assertEquals(1, lines.getItemCount());
        // The line comes back from the server, so the list shows what every player in the room
        // receives.
        assertEquals("hello room", lines.getPositionData(0).content); // back from the server, as every player hears it
        String row = ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString();
        assertTrue(row, row.startsWith(Standins.state.nickname) && row.endsWith("hello room")); // the sender, then the line
        // The server stored exactly one chat line for the claw room.
        assertEquals(1, Standins.state.roomChats.get(CLAW).size());

        say(room, "no cheat here"); // a listed word: the line shows to its sender only
        // The line with a listed word is added to the local list, now 2 rows, but the server still
        // holds 1.
        assertEquals(2, lines.getItemCount());
        assertEquals(1, Standins.state.roomChats.get(CLAW).size());

        room.onBackPressed();
        assertTrue(room.isFinishing());
        // Leaving the room removes the user from the claw room's users on the server.
        AppTestSupport.waitFor(() -> Standins.state.roomUsers.get(CLAW).isEmpty());
    }

    @Test
    public void aPusherGameTakesThePriceAndEachCoinPushedAndEndsWhenTheUserLeavesTheMachine() throws Exception {
        GrabDollDetailActivity room = enter(PUSHER, 5);
        room.findViewById(R.id.iv_push_start).performClick();
        AppTestSupport.waitFor(() -> GrabDollDetailActivity.isSelfGaming);
        // Starting charges the price once: 1000 minus 5 leaves 995.
        assertEquals(1000 - PUSHER_PRICE, Standins.state.coins);

        Thread.sleep(900); // start and push share a listener that drops a click within 800 ms
        room.findViewById(R.id.fl_push_ten).performClick();
        // Pushing ten coins costs ten times the price: 995 minus 50 leaves 945.
        AppTestSupport.waitFor(() -> Standins.state.coins == 1000 - PUSHER_PRICE - 10 * PUSHER_PRICE);

        room.findViewById(R.id.stv_push_deplane).performClick();
        // The confirm dialog's tv_negative button is tapped here, and the game still ends with the
        // result dialog shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_negative).performClick();
        AppTestSupport.waitFor(() -> !GrabDollDetailActivity.isSelfGaming
                && CountdownDlgUtils.mDialog != null && CountdownDlgUtils.mDialog.isShowing());
        assertEquals(app.getString(R.string.room_play_fight),
                ((TextView) CountdownDlgUtils.mDialog.findViewById(R.id.txt_base_center)).getText().toString());
    }

    @Test
    public void anActionSoundWithACompletionListenerPlaysTheSoundAsked() {
        // Every source reports a 500 ms duration and no preparation delay, so the player can be
        // started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Collects each player as it is created, so the test can find the one that played.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        // The last argument is the completion listener, which is empty because only the start is
        // checked.
        MediaController.getInstance().playActionMusic(app, R.raw.catch_success, false, () -> { });

        // At least one player must be set to catch_success and be in the STARTED state.
        assertTrue(players.stream().map(p -> (ShadowMediaPlayer) Shadow.extract(p)).anyMatch(
                p -> p.getSourceResId() == R.raw.catch_success && p.getState() == ShadowMediaPlayer.State.STARTED));
    }

    @Test
    public void aFixCallWhosePicturesCannotBeUploadedClosesItsProgress() throws Exception {
        String oss = Constans.OSS_ENDPOINT;
        // Binds a free port and closes it at once, so the endpoint names a local port with nothing
        // listening.
        try (ServerSocket closed = new ServerSocket(0)) {
            Constans.OSS_ENDPOINT = "http://127.0.0.1:" + closed.getLocalPort(); // nothing listens once closed
        }
        try {
            SPUtil.setBoolean(app, "sp_first_push_fix", false); // the first call's tip was seen
            GrabDollDetailActivity room = enter(PUSHER, 5);
            room.findViewById(R.id.iv_push_fix).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_call_fix).performClick();
            // The latest dialog after the tap is the progress shown while the pictures upload.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());

            // The upload cannot connect, and the failure must dismiss the progress dialog.
            AppTestSupport.waitFor(() -> !progress.isShowing());
        } finally {
            // OSS_ENDPOINT is a static field, so it is restored even when the test fails, to keep
            // later tests on the real setting.
            Constans.OSS_ENDPOINT = oss;
        }
    }

    /**
     * A detached list is never laid out, so this measures it at exactly 1080 by 200 and lays it
     * out; only then does it have child rows.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200);
    }

    @Test
    public void theChatSheetsPhrasesClearedLeaveNoRowShown() {
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app, LinearLayoutManager.HORIZONTAL, false));
        SendChatDanmuAdapter phrases = new SendChatDanmuAdapter();
        list.setAdapter(phrases);
        phrases.reFreshData(Arrays.asList("good luck", "666666"));
        layOut(list);
        // Two phrases give two rows once the list is laid out.
        assertEquals(2, list.getChildCount());

        // Refreshing with null must clear the adapter, so the next layout shows no rows.
        phrases.reFreshData(null);
        layOut(list);
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void gamesStartedAtMidnightAndAt4PmGetDifferentSessionIds() {
        // Two times on the same day, at midnight and at 16:00, must map to different int session
        // ids.
        assertNotEquals(DateUtils.dateTimeLong2Int(20240101000000L), DateUtils.dateTimeLong2Int(20240101160000L));
    }
}
