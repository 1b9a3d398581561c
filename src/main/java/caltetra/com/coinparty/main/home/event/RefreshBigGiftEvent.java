package caltetra.com.coinparty.main.home.event;

/**
 *      刷新集币界面大礼包弹窗                           */

public class RefreshBigGiftEvent {
}
