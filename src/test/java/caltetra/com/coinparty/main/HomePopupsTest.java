package caltetra.com.coinparty.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.IntegralView;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.main.home.dialog.activity.ActivityDialogAdapter;
import caltetra.com.coinparty.main.home.dialog.activity.LimitActivityFragment;
import caltetra.com.coinparty.main.home.dialog.activity.UserBackFragment;
import caltetra.com.coinparty.main.home.dialog.activity.UserBigGiftFragment;
import caltetra.com.coinparty.main.home.dialog.activity.UserGiftEggFragment;
import caltetra.com.coinparty.main.home.dialog.activity.UserSignFragment;
import caltetra.com.coinparty.modular.user.utils.UserUtils;
import standin.GameState;
import standin.Standins;

/** The pop-ups home opens in turn from what the stand-in offers, and the daily sign-in among them. */
@RunWith(RobolectricTestRunner.class)
public class HomePopupsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final GameState state = Standins.state;
    private ActivityController<MainActivity> screen;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        HomeTestSupport.logIn(app);
        // With nothing recharged the first-charge dialog is expected. With no sign-in yet, the
        // first reward is signRewards[0] and signDays ends at 1.
        state.recharged = 0;
        state.newUserGift = 50;
        state.bigGiftBonus = 200;
        // a user coming back: welcome-back points on offer
        state.returnBonus = 30;
        state.returnDay = null;
        state.signDays = 0;
        state.lastSignDay = null;
        // The controller is kept so that a test can recreate home later.
        screen = HomeTestSupport.controller(MainActivity.class, new Intent(app, MainActivity.class));
        home = screen.get();
        // the new-user gift egg waits until the user has been on another page
        ApplicationEntrance.getInstance().hasGoOtherPage = true;
    }

    /** The activity dialog's pages, in the order it shows them. */
    private List<Class<?>> pages(Dialog activities) {
        ViewPager2 pager = activities.findViewById(R.id.view_pager2);
        List<Class<?>> pages = new ArrayList<>();
        // The adapter's fragment list is in page order, and pages are compared by class.
        for (Fragment page : ((ActivityDialogAdapter) pager.getAdapter()).getFragments()) {
            pages.add(page.getClass());
        }
        return pages;
    }

    /** The activity dialog's page of that type, turned to and built. */
    private Fragment shownPage(Dialog activities, Class<?> type) throws Exception {
        ViewPager2 pager = activities.findViewById(R.id.view_pager2);
        // With smoothScroll false the pager switches at once, with no scroll animation to run.
        pager.setCurrentItem(pages(activities).indexOf(type), false);
        Fragment page = ((ActivityDialogAdapter) pager.getAdapter()).getFragments().get(pager.getCurrentItem());
        // The page's view exists only once the pager has laid it out on the main looper.
        AppTestSupport.waitFor(() -> page.getView() != null);
        return page;
    }

    private Dialog walkToTheActivityDialog() throws Exception {
        // Each dialog is found by a view id only it has. The first-charge button must read the
        // template filled with "6".
        Dialog firstCharge = HomeTestSupport.shownDialog(R.id.tv_buy);
        assertEquals(app.getString(R.string.first_charge_dialog_go, "6"), ((TextView) firstCharge.findViewById(R.id.tv_buy)).getText().toString());
        firstCharge.findViewById(R.id.iv_close).performClick();

        Dialog dailyPack = HomeTestSupport.shownDialog(R.id.txt_amount_2);
        // The daily pack must be shown as a DialogFragment in home's fragment manager.
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
        dailyPack.findViewById(R.id.img_close_base).performClick();

        // Closing the daily pack must lead home on to the activity dialog.
        return HomeTestSupport.shownDialog(R.id.view_pager2);
    }

    @After
    public void tearDown() {
        HomeTestSupport.closeAll();
    }

    @Test
    public void homeOpensTheFirstChargeTheDailyPackAndTheActivityPagesInTurn() throws Exception {
        Dialog activities = walkToTheActivityDialog();
        // the pages still to be seen: welcome back, gift egg, the unread activity, today's sign-in, the big gift
        List<Class<?>> expected = new ArrayList<>();
        expected.add(UserBackFragment.class);
        expected.add(UserGiftEggFragment.class);
        expected.add(LimitActivityFragment.class);
        expected.add(UserSignFragment.class);
        expected.add(UserBigGiftFragment.class);
        // assertEquals on lists checks the order as well as the members.
        assertEquals(expected, pages(activities));
    }

    @Test
    public void signingInPaysTheDaysRewardOnceADay() throws Exception {
        Dialog activities = walkToTheActivityDialog();
        ViewPager2 pager = activities.findViewById(R.id.view_pager2);
        pager.setCurrentItem(pages(activities).indexOf(UserSignFragment.class), false);
        Fragment sign = ((ActivityDialogAdapter) pager.getAdapter()).getFragments().get(pager.getCurrentItem());
        AppTestSupport.waitFor(() -> sign.getView() != null);
        View signPage = sign.getView();
        long before = state.coins;

        signPage.findViewById(R.id.more_layer_center_txt_base).performClick();
        AppTestSupport.waitFor(() -> LocalDate.now().toString().equals(state.lastSignDay));
        assertEquals(before + state.signRewards[0], state.coins);
        TextView balance = home.findViewById(R.id.view_coin_amount).findViewById(R.id.txt);
        AppTestSupport.waitFor(() -> IntegralView.getIntegralShowCount(String.valueOf(state.coins)).equals(balance.getText().toString()));

        Thread.sleep(900);
        // the app shows one toast each 2 s: this one is not to wait for an earlier one
        Field shown = Toaster.class.getDeclaredField("showTime");
        shown.setAccessible(true);
        shown.set(null, 0L);
        signPage.findViewById(R.id.more_layer_center_txt_base).performClick();
        // There is no waitFor here: the toast must be there straight after the second tap.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.sign_in_signed_tomorrow_continue_user), toast.getText().toString());
        // Coins and signDays are unchanged, so the second tap paid nothing.
        assertEquals(before + state.signRewards[0], state.coins);
        assertEquals(1, state.signDays);
    }

    @Test
    public void theBigGiftPageShowsItsGiftAgainWhenHomeIsRecreated() throws Exception {
        // The page is turned to so its fragment is built before home is recreated.
        shownPage(walkToTheActivityDialog(), UserBigGiftFragment.class);

        // recreate destroys home and rebuilds it from its saved state.
        screen.recreate();
        // The page is looked up in the new activity's fragment manager. findFirst().get() throws
        // if no UserBigGiftFragment was restored.
        Fragment restored = screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserBigGiftFragment).findFirst().get();
        TextView bonus = restored.getView().findViewById(R.id.tv_free_card_integral);
        // The restored page must show bigGiftBonus, 200 as set in setUp.
        assertEquals(String.valueOf(state.bigGiftBonus), bonus.getText().toString());
    }

    @Test
    public void aRefusedGiftEggClaimTakesTheWaitingDialogDown() throws Exception {
        Fragment egg = shownPage(walkToTheActivityDialog(), UserGiftEggFragment.class);
        // the gift was taken meanwhile: the stand-in refuses the claim
        state.newUserGift = 0;

        egg.getView().findViewById(R.id.tv_get).performClick();
        // The latest dialog straight after the tap is taken as the waiting dialog.
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        // The refusal must dismiss the waiting dialog.
        AppTestSupport.waitFor(() -> !waiting.isShowing());
    }
}
