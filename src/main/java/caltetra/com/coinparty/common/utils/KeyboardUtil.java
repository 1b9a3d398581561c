/*
 * Hides or shows the soft keyboard through InputMethodManager. Every hide form resolves a window
 * token and hands it to the one method that makes the call, which does nothing when the service or
 * the token is missing.
 */
package caltetra.com.coinparty.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

    /**
     * Hides the soft keyboard of the activity's focused view (or its window).
     */
    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view, the decor view's token is used instead; a view not yet attached to
        // a window has a null token, and then nothing is hidden.
        hideKeyboard(activity, focus != null ? focus.getWindowToken() : activity.getWindow().getDecorView().getWindowToken());
    }

    public static void hideKeyboard(Context context, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && windowToken != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    public static void hideKeyboard(Context context, EditText editText) {
        hideKeyboard(context, editText.getWindowToken());
    }

    public static void hideKeyboard(EditText editText) {
        hideKeyboard(editText.getContext(), editText.getWindowToken());
    }

    /**
     * Focuses the field and opens the soft keyboard on it.
     */
    public static void showKeyboard(EditText editText) {
        // Both focus flags are set before requesting focus, so a field made non-focusable can
        // still take it and receive the keyboard.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
