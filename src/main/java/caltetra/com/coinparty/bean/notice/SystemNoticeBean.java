/*
 * Holds one system notice: its text, an int type, and show and force flags.
 */
package caltetra.com.coinparty.bean.notice;

/**
 * 描述：系统通知
 */
public class SystemNoticeBean {

    public String systemNotice;
    public int type;
    public boolean show;
    public boolean force;
}
