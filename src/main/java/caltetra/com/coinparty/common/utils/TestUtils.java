/*
 * Declares an empty class with no fields or methods.
 */
package caltetra.com.coinparty.common.utils;

public class TestUtils {
}
