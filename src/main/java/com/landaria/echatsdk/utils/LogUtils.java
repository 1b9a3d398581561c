/*
 * Writes each log call as one Logcat line, filtered by a single shared Config that callers change
 * through getConfig(). Contents are turned into text by format(): stack traces for Throwables,
 * then the first registered Formatter whose type matches, then String.valueOf. log() joins the
 * pieces with spaces and drops calls that are switched off or below the configured level. file()
 * sends its line through the same path and appends it to a per-day text file when a folder is set.
 */
package com.landaria.echatsdk.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The SDK's log: each call joins its contents (a Throwable with its stack trace) into one line to
 * Logcat under a tag, when logging is on; {@link #file} also appends the line to a file in the
 * configured folder.
 */
public final class LogUtils {

    /**
     * One instance serves the whole process: any setter called on getConfig() changes logging for
     * every caller at once.
     */
    private static final Config CONFIG = new Config();

    private LogUtils() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static void v(Object... contents) {
        // v, i and e log under the configured global tag; the Tag variants take their own tag, and
        // a null one falls back to the global tag in log().
        log(Log.VERBOSE, CONFIG.globalTag, contents);
    }

    public static void i(Object... contents) {
        log(Log.INFO, CONFIG.globalTag, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, CONFIG.globalTag, contents);
    }

    public static void dTag(String tag, Object... contents) {
        log(Log.DEBUG, tag, contents);
    }

    public static void iTag(String tag, Object... contents) {
        log(Log.INFO, tag, contents);
    }

    public static void wTag(String tag, Object... contents) {
        log(Log.WARN, tag, contents);
    }

    public static void eTag(String tag, Object... contents) {
        log(Log.ERROR, tag, contents);
    }

    /** Logs and appends the line to today's file in the log folder. */
    public static void file(String tag, Object content) {
        String line = format(content);
        // The file append below does not check logSwitch or the level, so the line reaches the
        // file even when its Logcat output is filtered out.
        log(Log.INFO, tag, line);
        String path = getPrint2FilePath();
        if (path == null) {
            return;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Append mode adds one "tag: line" row per call; the day in the file name starts a new
        // file each day.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(tag + ": " + line + "\n");
        } catch (IOException e) {
            Log.e(tag, "log to file failed", e);
        }
    }

    /** The file that {@link #file} writes to today, or null when no folder is set. */
    public static String getPrint2FilePath() {
        if (CONFIG.dir == null) {
            return null;
        }
        // Locale.US keeps the digits ASCII, and the day follows the device's default time zone,
        // giving for example dir + "/log_" + yyyy-MM-dd + ".txt".
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        return CONFIG.dir + File.separator + "log_" + day + ".txt";
    }

    private static void log(int level, String tag, Object... contents) {
        // Levels are the android.util.Log constants, from VERBOSE (2) up to ASSERT (7): with the
        // level set to Log.WARN (5), an i() call at INFO (4) is dropped.
        if (!CONFIG.logSwitch || level < CONFIG.level) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Contents are joined with single spaces, so e("load", 3) prints "load 3".
        for (Object content : contents) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(format(content));
        }
        Log.println(level, tag == null ? CONFIG.globalTag : tag, sb.toString());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String format(Object content) {
        // Throwables are handled first, so no registered formatter ever sees one.
        if (content instanceof Throwable) {
            return Log.getStackTraceString((Throwable) content);
        }
        if (content != null) {
            // Formatters are tried in the order they were added and the first match wins; null
            // content skips them and prints "null".
            for (Formatter formatter : CONFIG.formatters) {
                if (formatter.type.isInstance(content)) {
                    return formatter.format(content);
                }
            }
        }
        return String.valueOf(content);
    }

    /** Turns a logged object of type T into text. */
    public abstract static class Formatter<T> {
        /**
         * The class this formatter accepts; content is matched with isInstance, so subclasses of
         * it match too.
         */
        final Class<?> type;

        public Formatter() {
            // Example: an anonymous new Formatter<List<String>>() {} has the generic superclass
            // Formatter<List<String>>, whose argument List<String> is reduced to its raw
            // List.class. A subclass that does not name the type argument directly, or names a
            // type variable, ends up with Object.class and matches every non-null content.
            java.lang.reflect.Type t = getClass().getGenericSuperclass();
            java.lang.reflect.Type arg = t instanceof java.lang.reflect.ParameterizedType
                    ? ((java.lang.reflect.ParameterizedType) t).getActualTypeArguments()[0] : Object.class;
            if (arg instanceof java.lang.reflect.ParameterizedType) {
                arg = ((java.lang.reflect.ParameterizedType) arg).getRawType();
            }
            type = arg instanceof Class ? (Class<?>) arg : Object.class;
        }

        public abstract String format(T t);
    }

    public static final class Config {
        private boolean logSwitch = true;
        private boolean borderSwitch;
        private boolean logHeadSwitch = true;
        private boolean stackSwitch;
        private boolean consoleSwitch = true;
        private boolean saveSwitch;
        private String globalTag = "EChatSDK";
        private String dir;
        private int stackDeep = 1;
        private int stackOffset;
        private int level = Log.VERBOSE;
        private final List<Formatter<?>> formatters = new ArrayList<>();

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public Config setBorderSwitch(boolean borderSwitch) {
            this.borderSwitch = borderSwitch;
            return this;
        }

        public Config setGlobalTag(String globalTag) {
            this.globalTag = globalTag;
            return this;
        }

        public Config setLogHeadSwitch(boolean logHeadSwitch) {
            this.logHeadSwitch = logHeadSwitch;
            return this;
        }

        public Config setStackSwitch(boolean stackSwitch) {
            this.stackSwitch = stackSwitch;
            return this;
        }

        public Config setConsoleSwitch(boolean consoleSwitch) {
            this.consoleSwitch = consoleSwitch;
            return this;
        }

        public Config setSaveSwitch(boolean saveSwitch) {
            this.saveSwitch = saveSwitch;
            return this;
        }

        public Config setDir(String dir) {
            this.dir = dir;
            return this;
        }

        public Config setStackDeep(int stackDeep) {
            this.stackDeep = stackDeep;
            return this;
        }

        public Config setStackOffset(int stackOffset) {
            this.stackOffset = stackOffset;
            return this;
        }

        /** Sets the lowest level logged (Log.VERBOSE … Log.ASSERT). */
        public Config setLogLevel(int level) {
            this.level = level;
            return this;
        }

        public <T> Config addFormatter(Formatter<T> formatter) {
            formatters.add(formatter);
            return this;
        }

        @Override
        public String toString() {
            return "switch: " + logSwitch + ", console: " + consoleSwitch + ", tag: " + globalTag
                    + ", head: " + logHeadSwitch + ", border: " + borderSwitch + ", save: " + saveSwitch
                    + ", dir: " + dir + ", stackDeep: " + stackDeep + ", stackOffset: " + stackOffset
                    + ", stack: " + stackSwitch + ", formatters: " + formatters.size();
        }
    }
}
