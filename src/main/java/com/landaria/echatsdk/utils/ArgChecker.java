package com.landaria.echatsdk.utils;

/**
 * Argument checks of the chat's screens.
 */
public final class ArgChecker {

    private ArgChecker() {
    }

    /** Throws NullPointerException when any of the arguments is null. */
    public static void requireNonNull(Object... args) {
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                throw new NullPointerException("argument " + i + " is null");
            }
        }
    }
}
