package caltetra.com.coinparty.main;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.main.home.HomeDialogUtils;
import caltetra.com.coinparty.modular.user.utils.UserUtils;
import standin.Standins;

/** What the home tests share: the stand-in's user logged in, and steps through its screens. */
final class HomeTestSupport {

    private HomeTestSupport() {
    }

    /** A fresh start with the stand-in's user stored, as after a login (its new-user dialog seen). */
    static void logIn(Context app) throws Exception {
        AppTestSupport.logIn();
        UserUtils.setNewRewardDlg(app, false);
    }

    /**
     * Home with no start-up pop-up waiting: the user has paid once (no first charge or daily pack
     * on offer) and chose not to see the activity dialog again today.
     */
    static MainActivity quietHome(Context app) throws Exception {
        Standins.state.recharged = 1;
        SPUtil.setString(app, UserUtils.getKeyAppendUserID("SP_KEY_S_ACTIVITY_DIALOG_NO_DISPLAYED_TODAY"), DateUtils.getCurrentYYMMDD());
        MainActivity home = open(MainActivity.class, new Intent(app, MainActivity.class));
        AppTestSupport.waitFor(() -> HomeDialogUtils.hasCheckUpdateDlg && HomeDialogUtils.isShowDlgDone);
        return home;
    }


    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens a screen; closeAll ends it. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return controller(type, intent).get();
    }

    static <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen;
    }

    /**
     * Ends the screens a test opened, as leaving them would: home, for one, keeps static state
     * (its dialog flow, its EventBus registration) until it is destroyed.
     */
    static void closeAll() {
        for (ActivityController<?> screen : opened) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the app
            }
        }
        opened.clear();
    }

    /** The dialog on screen that holds that view, once it shows. */
    static Dialog shownDialog(int withView) throws Exception {
        Dialog[] shown = new Dialog[1];
        AppTestSupport.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(withView) != null) {
                    shown[0] = d;
                    return true;
                }
            }
            return false;
        });
        return shown[0];
    }

    /** Taps a list's row once the list holds it. */
    static void tapRow(RecyclerView list, int position) throws Exception {
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, row);
        row.itemView.performClick();
    }
}
