// Stand-in for the Alibaba biometrics SDK's MachineEvent (not on any registry here): an event sent
// to the state machine.
package com.alibaba.security.biometrics.service.build;

class MachineEvent {
}
