/*
 * Static regex helpers built on java.util.regex: a URL shape check, every match of a pattern,
 * every match with its groups, and a split. Each treats null input as no input and returns an
 * empty result rather than throwing.
 */
package com.landaria.echatsdk.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regular expression helpers.
 */
public final class RegexUtils {

    private static final String REGEX_URL = "^[a-zA-Z][a-zA-Z0-9+.-]*://[^\\s/?#]+[^\\s]*$";

    private RegexUtils() {
    }

    public static boolean isURL(CharSequence input) {
        // TextUtils.isEmpty rejects both null and "", so Pattern.matches, which requires the whole
        // input to match, never sees null.
        return !TextUtils.isEmpty(input) && Pattern.matches(REGEX_URL, input);
    }

    /** Every match of the regex in the input. */
    public static List<String> getMatches(String regex, CharSequence input) {
        List<String> matches = new ArrayList<>();
        if (input == null) {
            return matches;
        }
        Matcher matcher = Pattern.compile(regex).matcher(input);
        while (matcher.find()) {
            matches.add(matcher.group());
        }
        return matches;
    }

    /** For every match, the whole match followed by each of its groups. */
    public static List<List<String>> getMatcheAllGroups(String regex, CharSequence input) {
        List<List<String>> matches = new ArrayList<>();
        if (input == null) {
            return matches;
        }
        Matcher matcher = Pattern.compile(regex).matcher(input);
        while (matcher.find()) {
            List<String> groups = new ArrayList<>();
            // Runs up to groupCount inclusive because group 0 is the whole match; an optional
            // group that did not take part adds null.
            for (int i = 0; i <= matcher.groupCount(); i++) {
                groups.add(matcher.group(i));
            }
            matches.add(groups);
        }
        return matches;
    }

    public static String[] getSplits(String input, String regex) {
        if (input == null) {
            return new String[0];
        }
        // String.split drops trailing empty strings, so "a,b,," split on "," gives two elements.
        return input.split(regex);
    }
}
