// Stand-in for the Alibaba biometrics SDK's BiometricsStateMachine (not on any registry here): what
// the check's states share.
package com.alibaba.security.biometrics.service.build;

import com.alibaba.security.biometrics.service.ALBiometricsService;

class BiometricsStateMachine extends BaseStateMachine {

    final ALBiometricsService service;
    final Detector detector = new Detector();
    final Tracker tracker = new Tracker();
    final MachineHandler handler;

    BiometricsStateMachine(ALBiometricsService service, MachineHandler handler) {
        this.service = service;
        this.handler = handler;
    }
}
