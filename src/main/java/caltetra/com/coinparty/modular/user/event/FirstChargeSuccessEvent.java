/*
 * Empty type with no fields or methods; an instance carries no data beyond its type.
 */
package caltetra.com.coinparty.modular.user.event;

public class FirstChargeSuccessEvent {
}
