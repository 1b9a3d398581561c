package caltetra.com.coinparty.main.home.event;

/**
 *      收取集币事件                   */

public class GetCollectionCoinEvent {
}
