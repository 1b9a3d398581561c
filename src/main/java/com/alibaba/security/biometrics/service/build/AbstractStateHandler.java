/*
 * Base class for the biometrics state machine's state handlers. The constructor copies the
 * machine's service, params, detector and tracker into fields, so subclasses can use them
 * directly. Messages and events go to the machine's handler. The machine's service must already be
 * set when a handler is built, because the constructor calls getParams() on it.
 */
package com.alibaba.security.biometrics.service.build;

import android.os.Message;

import com.alibaba.security.biometrics.service.ALBiometricsService;
import com.alibaba.security.biometrics.service.model.params.ALBiometricsParams;

abstract class AbstractStateHandler extends BaseState implements MachineState {

    protected static final String STATE_MACHINE_TAG = "StateMachine";
    protected ALBiometricsService service;
    protected BiometricsStateMachine              machine;
    protected ALBiometricsParams         params;
    protected Detector                        detector;
    protected Tracker                     tracker;

    public AbstractStateHandler(BiometricsStateMachine machine) {
        this.machine = machine;
        this.service = this.machine.service;
        this.params = this.service.getParams();
        this.detector = this.machine.detector;
        this.tracker = this.machine.tracker;
    }

    /**
     * A null argument is ignored, so the params read from the service at construction stay in
     * place.
     */
    protected final void setParams(ALBiometricsParams params) {
        if (params != null) {
            this.params = params;
        }
    }

    protected final void sendMessage(Message msg) {
        BaseStateMachine.MachineHandler.sendMessage(this.machine.handler, msg);
    }

    /**
     * A null event is dropped rather than passed to the handler.
     */
    protected final void sendEvent(MachineEvent event) {
        if (event != null) {
            BaseStateMachine.MachineHandler.sendEvent(this.machine.handler, event);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    /**
     * Declared final and left empty, so no state subclass can add stop behaviour.
     */
    @Override
    public final void onStop() {
    }

    protected abstract String getStateName();
}
