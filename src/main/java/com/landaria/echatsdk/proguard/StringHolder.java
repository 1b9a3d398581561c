/*
 * Wraps one mutable text string, set at construction or by setText; the no-argument constructor
 * leaves it null.
 */
package com.landaria.echatsdk.proguard;

@SuppressWarnings("unused")
public class StringHolder {
    private String text;

    public StringHolder() {
    }

    public StringHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
