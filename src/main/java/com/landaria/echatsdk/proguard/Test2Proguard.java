package com.landaria.echatsdk.proguard;

/**
 * A class kept for checking the obfuscation rules: built with a text.
 */
public class Test2Proguard {

    private final String text;

    public Test2Proguard(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
