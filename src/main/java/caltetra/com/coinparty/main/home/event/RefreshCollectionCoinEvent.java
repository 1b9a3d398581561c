package caltetra.com.coinparty.main.home.event;

/**
 *      刷新集币界面
 * */
public class RefreshCollectionCoinEvent {
}
