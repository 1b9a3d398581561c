// Stand-in for the Alibaba biometrics SDK's ALBiometricsService (not on any registry here): the
// liveness-check service, holding the parameters its states read. Nothing in the app runs it.
package com.alibaba.security.biometrics.service;

import com.alibaba.security.biometrics.service.model.params.ALBiometricsParams;

public class ALBiometricsService {

    private final ALBiometricsParams mParams = new ALBiometricsParams();

    public ALBiometricsParams getParams() {
        return mParams;
    }
}
