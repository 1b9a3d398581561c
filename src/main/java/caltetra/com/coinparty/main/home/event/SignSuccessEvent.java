package caltetra.com.coinparty.main.home.event;

/**
 * <p>
 * 签到成功
 */

public class SignSuccessEvent {
}
