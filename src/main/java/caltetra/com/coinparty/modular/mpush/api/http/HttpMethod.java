/*
 * Byte codes for HTTP verbs; fields in an interface are implicitly public static final.
 */
package caltetra.com.coinparty.modular.mpush.api.http;

public interface HttpMethod {
    byte GET = 0;
    byte POST = 1;
    byte PUT = 2;
    byte DELETE = 3;
}
