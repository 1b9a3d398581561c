// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common; the served builds fail JVM bytecode
// verification): the statistics SDK's settings. Only the log switch is kept; with it on,
// MobclickAgent writes what it would report to the log.
package com.umeng.commonsdk;

public class UMConfigure {

    private static boolean sLogEnabled;

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static boolean isLogEnabled() {
        return sLogEnabled;
    }
}
