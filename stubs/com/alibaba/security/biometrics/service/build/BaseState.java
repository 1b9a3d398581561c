// Stand-in for the Alibaba biometrics SDK's BaseState (not on any registry here): a state that
// does nothing on entering or leaving.
package com.alibaba.security.biometrics.service.build;

abstract class BaseState {

    public void onStart() {
    }

    public void onStop() {
    }
}
