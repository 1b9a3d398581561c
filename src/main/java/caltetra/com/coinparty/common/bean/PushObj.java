package caltetra.com.coinparty.common.bean;

/**
 * A push payload as PushUtil parses it: what the notification shows and the page it opens.
 */
public class PushObj {
    private int sendType;
    private String title;
    private String body;
    private String url;

    public int getSendType() {
        return sendType;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }
}
