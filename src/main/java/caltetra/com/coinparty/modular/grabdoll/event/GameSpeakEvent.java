/*
 * Field-less marker event; its type alone carries the signal.
 */
package caltetra.com.coinparty.modular.grabdoll.event;

public class GameSpeakEvent {
}
