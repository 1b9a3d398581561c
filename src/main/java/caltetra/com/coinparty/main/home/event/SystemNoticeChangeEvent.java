package caltetra.com.coinparty.main.home.event;

/**
 *      系统通知信息变化事件                    */

public class SystemNoticeChangeEvent {
}
