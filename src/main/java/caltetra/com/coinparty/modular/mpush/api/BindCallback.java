/*
 * Declares an empty interface, so implementing it adds no required methods.
 */
package caltetra.com.coinparty.modular.mpush.api;

public interface BindCallback {
}
