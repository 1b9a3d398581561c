/*
 * Callback taking a dialog, a view and an int backType, with codes 1 to 5 for sure, cancel, close,
 * timeout and animation end.
 */
package caltetra.com.coinparty.common.utils;

import android.app.Dialog;
import android.view.View;

public interface ComDlgCallBack {
    int DIALOG_BACK_TYPE_SURE = 1;
    int DIALOG_BACK_TYPE_CANCEL = 2;
    int DIALOG_BACK_TYPE_CLOSE = 3;
    int DIALOG_BACK_TYPE_TIMEOUT = 4;
    int DIALOG_BACK_TYPE_ANIM_END = 5;

    public void onDialogBtnBack(Dialog dialog, View view, int backType);
}
