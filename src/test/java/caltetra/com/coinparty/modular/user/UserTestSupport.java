package caltetra.com.coinparty.modular.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.bean.LoginEntity;
import caltetra.com.coinparty.common.widget.UserCenterCommonLayout;
import caltetra.com.coinparty.modular.user.utils.UserUtils;
import standin.GameState;
import standin.Standins;

/** What the user screens' tests share: the stand-in's user logged in, taps, screens and toasts. */
public final class UserTestSupport {

    private UserTestSupport() {
    }

    /** A fresh start with the stand-in's user stored as logged in. */
    public static GameState loggedIn() throws Exception {
        AppTestSupport.freshStart();
        GameState state = Standins.state;
        Context app = RuntimeEnvironment.getApplication();
        LoginEntity entity = new LoginEntity();
        entity.data = new LoginEntity.DataBean();
        entity.data.userId = (int) state.userId;
        entity.data.token = state.token;
        UserUtils.saveUserInfo(app, entity);
        UserUtils.setLogin(app, true);
        ShadowToast.reset();
        return state;
    }

    /** Taps a view; a user-centre row takes the tap on its background, as a finger would. */
    public static void tap(View view) {
        if (view instanceof UserCenterCommonLayout) {
            view = view.findViewById(R.id.bg_base);
        }
        view.performClick();
    }

    /** The next screen the activity starts, waiting for it. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for a toast with the text of the string resource. */
    public static void waitForToast(int stringRes) throws InterruptedException {
        String text = RuntimeEnvironment.getApplication().getString(stringRes);
        AppTestSupport.waitFor(() -> text.equals(latestToast()));
    }

    public static String latestToast() {
        if (ShadowToast.getLatestToast() == null) return null;
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
