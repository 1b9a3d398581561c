/*
 * Checks that UrlUtils.appendParams trims the base address, drops empty values, joins the rest
 * after '?' or '&' as the base needs, and returns a blank base as "".
 */
package com.landaria.echatsdk.utils.privacy;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The chat SDK builds its page address with these rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UrlUtilsTest {

    @Test
    public void appendsOnlyNonEmptyValuesAfterTheRightSeparator() {
        // A LinkedHashMap keeps insertion order, so the expected strings can fix a=1 before c=3.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "1");
        params.put("b", "");
        params.put("c", "3");
        assertEquals("http://h/p?a=1&c=3", UrlUtils.appendParams(" http://h/p ", params));
        // A base that already has a query gets '&' before the new pairs, not a second '?'.
        assertEquals("http://h/p?x=0&a=1&c=3", UrlUtils.appendParams("http://h/p?x=0", params));
        // A trailing '?' is reused as the separator, not doubled.
        assertEquals("http://h/p?a=1&c=3", UrlUtils.appendParams("http://h/p?", params));
        assertEquals("", UrlUtils.appendParams(" ", params));
        Map<String, String> empty = new LinkedHashMap<>();
        empty.put("b", "");
        // When every value is empty, the base comes back unchanged with no '?' added.
        assertEquals("http://h/p", UrlUtils.appendParams("http://h/p", empty));
    }
}
