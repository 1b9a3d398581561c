/*
 * Tests the badge page built from the user's played games. setUp records one claw game on the
 * server. The count test then waits for the unlocked count of 1 and the badge's earned date, and
 * opens the share dialog. The detail test lays out the badge groups, taps the first badge, and
 * checks its dialog's ViewPager2 of levels. The last test checks ScreenUtils' portrait sizes
 * against the display metrics.
 */
package caltetra.com.coinparty.modular.user.badge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RobolectricTestRunner;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.RoomTestSupport;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.common.utils.ScreenUtils;
import caltetra.com.coinparty.modular.user.UserTestSupport;
import caltetra.com.coinparty.modular.user.game.GameRecordActivityTest;
import standin.GameState;

/** The badges: one claw game played earns the first catcher badge, dated that day, and the page counts it; a badge tapped opens its levels. */
@RunWith(RobolectricTestRunner.class)
public class BadgeActivityTest {

    private GameState state;
    /**
     * The recorded game; its time gives the date the badge must show.
     */
    private GameState.GameRecord game;

    @Before
    public void setUp() throws Exception {
        state = UserTestSupport.loggedIn();
        game = GameRecordActivityTest.clawGamePlayed(state, 0);
    }

    @Test
    public void countsTheBadgesTheGamesPlayedEarned() throws Exception {
        BadgeActivity badges = Robolectric.buildActivity(BadgeActivity.class).setup().get();
        TextView count = badges.findViewById(R.id.txt_badge_count);

        // badge_unlock_number formatted with 1, the count one claw game should unlock.
        String expected = badges.getString(R.string.badge_unlock_number, 1);
        AppTestSupport.waitFor(() -> expected.equals(count.getText().toString()));
        // The date is formatted yyyy.MM.dd from the game's time, and RoomTestSupport.shows
        // searches the whole window for that text.
        String date = badges.getString(R.string.badge_got_date_item, DateUtils.getDateToString(game.time, "yyyy.MM.dd"));
        AppTestSupport.waitFor(() -> RoomTestSupport.shows(badges.getWindow().getDecorView(), date));

        // the badges got, as a picture, on the share board
        badges.findViewById(R.id.img_share).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aBadgeTappedOpensItsDetailPagedOverItsLevels() throws Exception {
        BadgeActivity badges = Robolectric.buildActivity(BadgeActivity.class).setup().get();
        RecyclerView groups = badges.findViewById(R.id.rcv);
        AppTestSupport.waitFor(() -> groups.getAdapter().getItemCount() > 0);
        // The list is given an explicit 1080-wide layout, up to 4000 high, so view holders are
        // bound; without it findViewHolderForAdapterPosition finds no holder.
        groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        groups.layout(0, 0, 1080, groups.getMeasuredHeight());
        RecyclerView firstGroup = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv);

        // Each group holds its badges in an inner list, so the first badge is the first child of
        // the first group's list.
        firstGroup.getChildAt(0).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        // Idling the main looper lets the dialog's pager lay out its pages before their sizes are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager2 levels = detail.findViewById(R.id.view_pager);
        // The first badge has three levels, one page each.
        assertEquals(3, levels.getAdapter().getItemCount());
        View page = ((RecyclerView) levels.getChildAt(0)).getChildAt(0);
        // Each level page fills the pager's full height.
        assertEquals(levels.getHeight(), page.getHeight());
    }

    @Test
    public void thePortraitSizeOfAnUprightScreenIsItsOwn() throws Exception {
        BadgeActivity badges = Robolectric.buildActivity(BadgeActivity.class).setup().get();
        DisplayMetrics screen = badges.getResources().getDisplayMetrics();

        // getScreenSize with true for width and false for height should give the display's own
        // size on a portrait screen.
        assertEquals(screen.widthPixels, ScreenUtils.getScreenSize(badges, true, true));
        assertEquals(screen.heightPixels, ScreenUtils.getScreenSize(badges, false, true));
    }
}
