/*
 * Sends the dialog's typed text to the page's JavaScript. The text and the code 1 go into a
 * DialogMessageCallBack JSON, which is wrapped in an EchatMessage of type "dialog" and passed to
 * loadJSFun.
 */
package com.landaria.echatsdk.ui.activity;

import com.landaria.echatsdk.model.DialogMessageCallBack;
import com.landaria.echatsdk.model.EchatMessage;

class SendDialogMessageTask implements Runnable {
    final InputDialogClickListener listener;

    SendDialogMessageTask(InputDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.chatActivity.loadJSFun(EchatMessage.of("dialog",
                new DialogMessageCallBack(1, listener.editText.getText().toString()).toJSONString()).toJSONString());
    }
}
