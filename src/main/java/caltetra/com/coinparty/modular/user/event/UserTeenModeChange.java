/*
 * Empty type with no fields; an instance carries nothing but its type.
 */
package caltetra.com.coinparty.modular.user.event;

public class UserTeenModeChange {
}
