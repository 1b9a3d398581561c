package caltetra.com.coinparty.main.home.event;

/**
 *      充值金额变化事件                   */

public class RechargeAmountChangeEvent {
}
