package com.landaria.echatsdk.proguard.test2;

/**
 * A class kept for checking the obfuscation rules: it names itself.
 */
public class Test3Proguard {

    public String getName() {
        return getClass().getSimpleName();
    }
}
