/*
 * Checks the request signature ApiConfig.getAuth builds from a parameter map: the values in key
 * order with empty and null ones dropped, then the key, hashed with MD5 and written in hex.
 */
package caltetra.com.coinparty.common.config;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every request the app sends is signed this way; the server refuses any other signature. */
@RunWith(RobolectricTestRunner.class)
public class ApiConfigTest {

    @Test
    public void signsTheValuesInKeyOrderSkippingEmptyOnesThenTheKey() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        // The keys are put in out of order, so the test passes only if getAuth sorts them. Keys a,
        // c and e give "1", "23" and "x y". The empty value of b and the null value of d are left
        // out.
        params.put("c", "23");
        params.put("a", "1");
        params.put("b", "");
        params.put("d", null);
        params.put("e", "x y");

        byte[] md5 = MessageDigest.getInstance("MD5")
                .digest(("1" + "23" + "x y" + ApiConfig.PARAM_KEY_VALUE).getBytes(StandardCharsets.UTF_8));
        // %032x keeps the leading zeros that BigInteger drops, so the result is always 32
        // lowercase hex digits.
        String expected = String.format("%032x", new BigInteger(1, md5));

        assertEquals(expected, ApiConfig.getAuth(RuntimeEnvironment.getApplication(), params));
    }
}
