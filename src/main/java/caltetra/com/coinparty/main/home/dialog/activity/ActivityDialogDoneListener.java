/*
 * Fired by a dialog page once the user has finished with it.
 */
package caltetra.com.coinparty.main.home.dialog.activity;

public interface ActivityDialogDoneListener {
    void onActivityDialogDone();
}
