package caltetra.com.coinparty.modular.user.badge;

import android.widget.TextView;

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
import caltetra.com.coinparty.modular.user.UserTestSupport;
import caltetra.com.coinparty.modular.user.game.GameRecordActivityTest;
import standin.GameState;

/** The badges: one claw game played earns the first catcher badge, dated that day, and the page counts it. */
@RunWith(RobolectricTestRunner.class)
public class BadgeActivityTest {

    private GameState state;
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

        String expected = badges.getString(R.string.badge_unlock_number, 1);
        AppTestSupport.waitFor(() -> expected.equals(count.getText().toString()));
        String date = badges.getString(R.string.badge_got_date_item, DateUtils.getDateToString(game.time, "yyyy.MM.dd"));
        AppTestSupport.waitFor(() -> RoomTestSupport.shows(badges.getWindow().getDecorView(), date));

        // the badges got, as a picture, on the share board
        badges.findViewById(R.id.img_share).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
