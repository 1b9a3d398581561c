/*
 * Empty marker event: its type alone is the signal receivers act on.
 */
package caltetra.com.coinparty.main.home.event;

public class MailClearEvent {
    //清除掉邮件角标的红点效果
}
