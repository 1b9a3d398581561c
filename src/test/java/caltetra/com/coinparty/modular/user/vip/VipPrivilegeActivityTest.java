/*
 * Sets the user's level locally and checks the VIP pager: how many pages it has and which page it
 * opens on.
 */
package caltetra.com.coinparty.modular.user.vip;

import static org.junit.Assert.assertEquals;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.modular.user.UserTestSupport;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

/** The VIP privileges open on the user's level, with the pages up to the next level. */
@RunWith(RobolectricTestRunner.class)
public class VipPrivilegeActivityTest {

    @Before
    public void setUp() throws Exception {
        UserTestSupport.loggedIn();
    }

    @Test
    public void opensOnTheUsersLevelWithTheNextOneToSee() {
        // The level is stored before the activity is built, so the pager reads it at start.
        UserUtils.setUserLevel(RuntimeEnvironment.getApplication(), 3);
        VipPrivilegeActivity vip = Robolectric.buildActivity(VipPrivilegeActivity.class).setup().get();
        ViewPager2 pager = vip.findViewById(R.id.view_pager);

        // Five pages with the current item at 3 means page index equals level here, so levels 0 to
        // 3 and the next level, 4, can be seen.
        assertEquals(5, pager.getAdapter().getItemCount());
        assertEquals(3, pager.getCurrentItem());
    }
}
