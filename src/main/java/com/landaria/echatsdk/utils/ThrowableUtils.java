package com.landaria.echatsdk.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * A throwable's chain of causes, and its stack trace as text.
 */
public final class ThrowableUtils {

    private ThrowableUtils() {
    }

    /** The throwable and each of its causes, in order, each once. */
    public static List<Throwable> getFullStackTraceList(Throwable throwable) {
        List<Throwable> list = new ArrayList<>();
        while (throwable != null && !list.contains(throwable)) {
            list.add(throwable);
            throwable = throwable.getCause();
        }
        return list;
    }

    public static String getFullStackTrace(List<Throwable> throwables) {
        return throwables.isEmpty() ? "" : Log.getStackTraceString(throwables.get(0));
    }

    /** The innermost cause and where it was thrown. */
    public static String getSingleStackTrace(List<Throwable> throwables) {
        if (throwables.isEmpty()) {
            return "";
        }
        Throwable root = throwables.get(throwables.size() - 1);
        StackTraceElement[] trace = root.getStackTrace();
        return root + (trace.length > 0 ? " at " + trace[0] : "");
    }
}
