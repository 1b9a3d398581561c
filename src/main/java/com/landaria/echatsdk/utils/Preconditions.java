/*
 * Throws a NullPointerException with no message for a null argument and otherwise returns the
 * argument, so the check can sit inside an assignment.
 */
package com.landaria.echatsdk.utils;

/**
 * Argument checks.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
