package caltetra.com.coinparty.modular.grabdoll.event;

/**
 * 销毁activity
 */
public class GameLogoutEvent {
}
