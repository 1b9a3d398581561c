/*
 * Small string helpers. A null, empty or all-whitespace text counts as blank. toLong parses the
 * trimmed text and returns defaultVal for blank, non-numeric or out-of-range input, so " 42 "
 * gives 42 and "4x" gives defaultVal.
 */
package caltetra.com.coinparty.modular.mpush.util;

public final class Strings {
    public static final String EMPTY = "";

    public static boolean isBlank(CharSequence text) {
        if (text == null || text.length() == 0) return true;
        for (int i = 0, L = text.length(); i < L; i++) {
            if (!Character.isWhitespace(text.charAt(i))) return false;
        }
        return true;
    }

    public static long toLong(String text, long defaultVal) {
        if (isBlank(text)) return defaultVal;
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return defaultVal;
        }
    }
}
