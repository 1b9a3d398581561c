/*
 * Closes the input dialog and posts SendDialogMessageTask on the activity's main handler. That
 * task reads the EditText when it runs, not at click time.
 */
package com.landaria.echatsdk.ui.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class InputDialogClickListener implements DialogInterface.OnClickListener {
    final EChatChatActivity chatActivity;
    final EditText editText;

    InputDialogClickListener(EChatChatActivity chatActivity, EditText editText) {
        this.chatActivity = chatActivity;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        chatActivity.mainHandler.post(new SendDialogMessageTask(this));
    }
}
