// Stand-in for the Alibaba biometrics SDK's ALBiometricsParams (not on any registry here): the
// settings of one liveness check.
package com.alibaba.security.biometrics.service.model.params;

public class ALBiometricsParams {
}
