/*
 * Event holding one public flag, hasUnread, set by the constructor.
 */
package caltetra.com.coinparty.main.home.event;

public class ActivityDialogUnreadChangeEvent {

    public boolean hasUnread;

    public ActivityDialogUnreadChangeEvent(boolean hasUnread) {
        this.hasUnread = hasUnread;
    }
}
