/*
 * Walks from home's game tiles to each room list screen and on to the room screens those lists
 * start, using the rooms and coin balance held in Standins.state. tapTile opens home and returns
 * the intent its tile starts, and list opens such an intent as a BaseRoomListActivity. tapRoom
 * taps a row and returns the room intent. startGame opens a claw or pusher room, waits for the
 * push connection and live video, taps start and checks the price leaves the balance. The last
 * tests inflate a room row's RoundImageView alone and check what it draws on a 100 px canvas.
 */
package caltetra.com.coinparty.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.image.RoundImageView;
import caltetra.com.coinparty.main.game.RoomListActivity;
import caltetra.com.coinparty.main.game.arcade.ArcadeRoomListActivity;
import caltetra.com.coinparty.main.game.halloween.HalloweenRoomListActivity;
import caltetra.com.coinparty.main.game.levelroom.LevelRoomListAct;
import caltetra.com.coinparty.modular.coinCowGame.act.CoinCowGameAct;
import caltetra.com.coinparty.modular.gameDevilCastle.ui.DevilCastleMainAct;
import caltetra.com.coinparty.modular.gemGame.act.GemGameAct;
import caltetra.com.coinparty.modular.grabdoll.ui.GrabDollDetailActivity;
import caltetra.com.coinparty.modular.grabdoll.view.PushPrizePoolView;
import caltetra.com.coinparty.modular.mpush.android.MPush;
import standin.GameState;
import standin.Standins;

/**
 * From home to each room list (the rooms the stand-in holds) and on into a room's screen; a claw
 * or pusher room opened from its list plays.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomListsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        HomeTestSupport.logIn(app);
    }

    /** Home, its game tile shown, tapped: the screen it opens. */
    private Intent tapTile(int tile) throws Exception {
        MainActivity home = HomeTestSupport.open(MainActivity.class, new Intent(app, MainActivity.class));
        View view = home.findViewById(tile);
        // The tile is only tapped once it is visible, since it is not right after setup.
        AppTestSupport.waitFor(() -> view.getVisibility() == View.VISIBLE);
        view.performClick();
        // The started intent is returned, not opened; callers open it through list or startGame so
        // the screen is recorded for closeAll.
        return AppTestSupport.nextStarted(home);
    }

    /** The list a screen shows, its row tapped: the room screen it opens. */
    private Intent tapRoom(BaseRoomList list, int row) throws Exception {
        HomeTestSupport.tapRow(list.rows(), row);
        return AppTestSupport.nextStarted(list.activity);
    }

    /**
     * Wraps any room list screen so the tests reach its R.id.rcv list the same way, whatever the
     * subclass.
     */
    private static final class BaseRoomList {
        final caltetra.com.coinparty.main.game.BaseRoomListActivity activity;

        BaseRoomList(caltetra.com.coinparty.main.game.BaseRoomListActivity activity) {
            this.activity = activity;
        }

        RecyclerView rows() {
            return activity.findViewById(R.id.rcv);
        }
    }

    private BaseRoomList list(Class<? extends caltetra.com.coinparty.main.game.BaseRoomListActivity> type, Intent intent) {
        // Opening through HomeTestSupport records the controller, so tearDown ends the list as
        // well.
        return new BaseRoomList(HomeTestSupport.open(type, intent));
    }

    /**
     * The claw or pusher room a list opened, its live view up once the long connection is: a tap on
     * start takes the room's price.
     */
    private GrabDollDetailActivity startGame(Intent opened, int start, int price) throws Exception {
        // Claw and pusher rooms both open GrabDollDetailActivity here. Only the start view
        // differs: R.id.fl_start_game for claw rooms, R.id.iv_push_start for pusher rooms.
        assertEquals(GrabDollDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The room is opened only once MPush's client is enabled, so it starts with the long
        // connection up.
        AppTestSupport.waitFor(() -> MPush.I.isClientEnable());
        GrabDollDetailActivity room = HomeTestSupport.open(GrabDollDetailActivity.class, opened);
        // Start is tapped only after the live video reports complete.
        AppTestSupport.waitFor(() -> room.isVideoComplete);
        long coins = Standins.state.coins;
        room.findViewById(start).performClick();
        // The balance must fall by exactly the price: with claw room 2 at 20, a balance of 1000
        // has to reach 980.
        AppTestSupport.waitFor(() -> Standins.state.coins == coins - price);
        return room;
    }

    @After
    public void tearDown() {
        HomeTestSupport.closeAll();
        // MPush.I is one shared instance, so its pushing is paused after every test as well as
        // closing the screens.
        MPush.I.pausePush();
    }

    @Test
    public void theClawListOpensAClawRoomWhoseGameStarts() throws Exception {
        Intent opened = tapTile(R.id.home_content_game_grab);
        assertEquals(RoomListActivity.class.getName(), opened.getComponent().getClassName());
        Intent room = tapRoom(list(RoomListActivity.class, opened), 1);
        // Row 1 of the claw list is the room with id 2; its game costs 20.
        assertEquals(2, room.getIntExtra("roomId", 0));
        startGame(room, R.id.fl_start_game, 20);
    }

    @Test
    public void thePusherLevelsOpenTheirListAPusherRoomAndTheMidLevelsQuickStartRoomWithItsPrizePool() throws Exception {
        Intent levels = tapTile(R.id.home_content_game_push);
        assertEquals(LevelRoomListAct.class.getName(), levels.getComponent().getClassName());
        // The controller is kept so the level screen can be paused and resumed later.
        ActivityController<LevelRoomListAct> levelScreen = HomeTestSupport.controller(LevelRoomListAct.class, levels);
        LevelRoomListAct levelList = levelScreen.get();
        // a first-time player goes straight on to the new players' level
        Intent opened = AppTestSupport.nextStarted(levelList);
        assertEquals(RoomListActivity.class.getName(), opened.getComponent().getClassName());
        // The list opened carries bundle_all 5, the same value the task centre's pusher task opens
        // with.
        assertEquals(5, opened.getIntExtra("bundle_all", 0));
        Intent room = tapRoom(list(RoomListActivity.class, opened), 0);
        assertEquals(11, room.getIntExtra("roomId", 0));
        // Pusher room 11 costs 10 a game.
        startGame(room, R.id.iv_push_start, 10);

        // back on the levels, they load: the mid level opens its own list, whose quick start
        // takes the player to a free room of the level, where a game brings up the prize pool
        levelScreen.pause().resume();
        HomeTestSupport.tapRow(levelList.findViewById(R.id.recyclerview), 2);
        Intent mid = AppTestSupport.nextStarted(levelList);
        // Row 2 of the level list carries roomLevel 2.
        assertEquals(2, mid.getIntExtra("roomLevel", 0));
        BaseRoomList midList = list(RoomListActivity.class, mid);
        View quickStart = midList.activity.findViewById(R.id.fl_quick_start);
        // Quick start is only tapped once it shows.
        AppTestSupport.waitFor(() -> quickStart.getVisibility() == View.VISIBLE);
        quickStart.performClick();
        Intent midRoom = AppTestSupport.nextStarted(midList.activity);
        // Quick start picked room 13, whose game costs 200.
        assertEquals(13, midRoom.getIntExtra("roomId", 0));
        ViewGroup controls = startGame(midRoom, R.id.iv_push_start, 200).findViewById(R.id.push_operation);
        // The prize pool is expected as the last child of the push controls, and it turns visible
        // once a game has started.
        View pool = controls.getChildAt(controls.getChildCount() - 1);
        assertTrue(pool instanceof PushPrizePoolView);
        AppTestSupport.waitFor(() -> pool.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theDevilCastleListOpensADevilCastleRoom() throws Exception {
        Intent opened = tapTile(R.id.home_content_game_halloween);
        assertEquals(HalloweenRoomListActivity.class.getName(), opened.getComponent().getClassName());
        Intent room = tapRoom(list(HalloweenRoomListActivity.class, opened), 0);
        assertEquals(DevilCastleMainAct.class.getName(), room.getComponent().getClassName());
        assertEquals(21, room.getIntExtra("roomId", 0));
    }

    @Test
    public void theArcadeListOpensTheGemAndTheCoinCowRooms() throws Exception {
        Intent opened = tapTile(R.id.home_content_game_arcade);
        assertEquals(ArcadeRoomListActivity.class.getName(), opened.getComponent().getClassName());
        BaseRoomList arcade = list(ArcadeRoomListActivity.class, opened);
        assertEquals(GemGameAct.class.getName(), tapRoom(arcade, 0).getComponent().getClassName());
        Thread.sleep(900);
        assertEquals(CoinCowGameAct.class.getName(), tapRoom(arcade, 1).getComponent().getClassName());
    }

    @Test
    public void aRoomTheServerRemovesLeavesTheOtherRoomsListed() throws Exception {
        RecyclerView rows = list(RoomListActivity.class, tapTile(R.id.home_content_game_grab)).rows();
        // The claw list starts with two rooms. MPush has to be enabled before notices are pushed
        // through it.
        AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        AppTestSupport.waitFor(() -> MPush.I.isClientEnable());
        // pusher room 12 goes, then claw room 2: claw room 1 stays
        Standins.mpush.pushRoomNotify(12, 27, "12");
        Standins.mpush.pushRoomNotify(2, 27, "2");
        // The wait ends at the first removal. The assertion then checks exactly one row is left,
        // so the notice for pusher room 12 removed nothing from the claw list.
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() < 2);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void aListWithoutRoomsShowsItsEmptyState() throws Exception {
        // rooms is a map keyed by room id. Removing 21 empties the Devil Castle list, and the
        // finally block puts it back for other tests.
        GameState.Room devil = Standins.state.rooms.remove(21);
        try {
            // The list is opened from a hand-built intent with bundle_all 6 rather than through
            // home's tile.
            Intent intent = new Intent(app, HalloweenRoomListActivity.class).putExtra("bundle_all", 6);
            BaseRoomList halloween = list(HalloweenRoomListActivity.class, intent);
            View empty = halloween.activity.findViewById(R.id.view_empty);
            AppTestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
            // With no rooms, the list view itself is hidden, not just left empty.
            assertEquals(View.GONE, halloween.rows().getVisibility());
        } finally {
            Standins.state.rooms.put(21, devil);
        }
    }

    /** A room row's picture, 100 px square, drawn: what it drew. */
    private ShadowCanvas drawRoomPicture(RoundImageView picture) {
        // EXACTLY 100 on both sides fixes the size whatever the row layout asks for.
        int size = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        picture.measure(size, size);
        picture.layout(0, 0, 100, 100);
        // A bitmap-backed canvas lets ShadowCanvas record each circle, rect and rounded rect drawn
        // on it.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        picture.draw(canvas);
        return shadowOf(canvas);
    }

    private RoundImageView roomPicture() {
        return LayoutInflater.from(app).inflate(R.layout.item_room_list, null).findViewById(R.id.img_room);
    }

    @Test
    public void aRoundRoomPictureWithABorderSitsInTheMiddleInsideItsBorder() {
        RoundImageView picture = roomPicture();
        picture.setCircleImage(Color.WHITE, 4);
        ShadowCanvas drawn = drawRoomPicture(picture);

        // Circle 0 is the picture and circle 1 the border, in drawing order. The centre is 100 / 2
        // = 50, and the picture's radius is 50 minus the 4 px border, which is 46.
        ShadowCanvas.CirclePaintHistoryEvent image = drawn.getDrawnCircle(0), border = drawn.getDrawnCircle(1);
        assertEquals(50, image.centerX, 0);
        assertEquals(50, image.centerY, 0);
        assertEquals(46, image.radius, 0);
        assertEquals(50, border.centerX, 0);
        assertEquals(48, border.radius, 0); // a 4 px stroke from 46 out to the edge
    }

    @Test
    public void aRoomPictureRoundedAtTheBottomOnlyHasItsTopCornersSquare() {
        RoundImageView picture = roomPicture();
        picture.setRadius(10);
        picture.setCorner(false, false, true, true);
        ShadowCanvas drawn = drawRoomPicture(picture);

        assertEquals(2, drawn.getRectPaintHistoryCount());
        // With radius 10, each squared corner is covered by a 10 px square: top-left from 0,0 and
        // top-right from 90,0 (100 − 10).
        assertEquals(new RectF(0, 0, 10, 10), drawn.getDrawnRect(0).rect);
        assertEquals(new RectF(90, 0, 100, 10), drawn.getDrawnRect(1).rect);
    }

    @Test
    public void aRoomPictureRoundedOnTheRightOnlyKeepsItsBottomRightCornerRound() {
        RoundImageView picture = roomPicture();
        picture.setRadius(10);
        picture.setCorner(false, true, true, false);
        ShadowCanvas drawn = drawRoomPicture(picture);

        assertEquals(2, drawn.getRectPaintHistoryCount());
        // Two corners are squared; the second square drawn covers the bottom-left corner, from
        // 0,90 to 10,100.
        assertEquals(new RectF(0, 90, 10, 100), drawn.getDrawnRect(1).rect);
    }

    @Test
    public void aRoomPictureWiderThanItsPlaceShowsItsMiddle() {
        RoundImageView picture = roomPicture();
        // A 400×100 bitmap in a 100×100 view scales by max(100/400, 100/100) = 1. It keeps its
        // size and is shifted by (100 − 400) / 2 = −150 to centre it.
        picture.setImageBitmap(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888));
        ShadowCanvas drawn = drawRoomPicture(picture);

        Matrix placed = new Matrix();
        // The placement is read from the local matrix of the first rounded rect's shader, where
        // the centring translation is stored.
        drawn.getDrawnRoundRect(0).paint.getShader().getLocalMatrix(placed);
        float[] values = new float[9];
        placed.getValues(values);
        assertEquals(-150, values[Matrix.MTRANS_X], 1); // the middle 100 px of the 400 in view
    }

    @Test
    public void aRoomPictureMadeRoundAfterItsLayoutFillsItsCircle() {
        RoundImageView picture = roomPicture();
        // The first draw lays the view out as a 100 px square. The circle set afterwards must
        // still be sized from that layout, which gives radius 46 as in the bordered case.
        drawRoomPicture(picture);
        picture.setCircleImage(Color.WHITE, 4);
        ShadowCanvas drawn = drawRoomPicture(picture);

        ShadowCanvas.CirclePaintHistoryEvent image = drawn.getDrawnCircle(0);
        assertEquals(50, image.centerX, 0);
        assertEquals(46, image.radius, 0);
    }

    @Test
    public void aRoomPictureWhoseCornerFillIsClearedKeepsItsBorder() {
        RoundImageView picture = roomPicture();
        picture.setCircleImage(Color.WHITE, 4);
        // A corner fill of 0 clears the fill colour, yet the border circle (index 1) must still be
        // drawn in white.
        picture.setCornerFill(0);
        ShadowCanvas drawn = drawRoomPicture(picture);

        assertEquals(Color.WHITE, drawn.getDrawnCircle(1).paint.getColor());
    }
}
