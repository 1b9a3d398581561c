package caltetra.com.coinparty.modular.user;


import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.UserCenterCommonLayout;
import standin.GameState;
import standin.Standins;

/** What the user screens' tests share: the stand-in's user logged in, taps, screens and toasts. */
public final class UserTestSupport {

    private UserTestSupport() {
    }

    /** A fresh start with the stand-in's user stored as logged in. */
    public static GameState loggedIn() throws Exception {
        AppTestSupport.logIn();
        ShadowToast.reset();
        return Standins.state;
    }

    /** Taps a view; a user-centre row takes the tap on its background, as a finger would. */
    public static void tap(View view) {
        if (view instanceof UserCenterCommonLayout) {
            view = view.findViewById(R.id.bg_base);
        }
        view.performClick();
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
