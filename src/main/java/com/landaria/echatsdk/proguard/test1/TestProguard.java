package com.landaria.echatsdk.proguard.test1;

/**
 * A class kept for checking the obfuscation rules: a name and a static text.
 */
public class TestProguard {

    private static String staticString;
    private String name;

    public static void setStaticString(String value) {
        staticString = value;
    }

    public static String getStaticString() {
        return staticString;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
