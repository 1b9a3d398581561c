package caltetra.com.coinparty.common.danmu;

/**
 * One scrolling room message: action is the kind of event it tells of ("0" a player starts,
 * "2" a catch failed), content the text shown.
 */
public class Danmu {
    public final String action;
    public final String content;

    public Danmu(String action, String content) {
        this.action = action;
        this.content = content;
    }
}
