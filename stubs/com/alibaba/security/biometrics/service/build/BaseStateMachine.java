// Stand-in for the Alibaba biometrics SDK's BaseStateMachine (not on any registry here): the state
// machine's message handler, to which states send messages and events.
package com.alibaba.security.biometrics.service.build;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class BaseStateMachine {

    static class MachineHandler extends Handler {

        /** The what of a message carrying a MachineEvent. */
        static final int MSG_EVENT = 1;

        MachineHandler(Looper looper) {
            super(looper);
        }

        static void sendMessage(MachineHandler handler, Message msg) {
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }

        static void sendEvent(MachineHandler handler, MachineEvent event) {
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(MSG_EVENT, event));
            }
        }
    }
}
