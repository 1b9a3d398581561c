// Stand-in for the Alibaba biometrics SDK's MachineState (not on any registry here): one state of
// the check's state machine.
package com.alibaba.security.biometrics.service.build;

interface MachineState {

    void onStart();

    void onStop();
}
