// Stand-in for the Alibaba biometrics SDK's Tracker (not on any registry here): the face tracker
// the states share.
package com.alibaba.security.biometrics.service.build;

class Tracker {
}
