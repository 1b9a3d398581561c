/*
 * Empty marker class with no state; only its type carries meaning.
 */
package caltetra.com.coinparty.main.home.event;

public class UserTicketDotEvent {


}
