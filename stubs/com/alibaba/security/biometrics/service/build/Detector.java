// Stand-in for the Alibaba biometrics SDK's Detector (not on any registry here): the face detector
// the states share.
package com.alibaba.security.biometrics.service.build;

class Detector {
}
