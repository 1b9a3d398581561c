/*
 * Carries a login state code, one of the four constants 1 to 4, plus either a WeChatBean or an
 * error message depending on the constructor used. Whichever of chatBean and errorMsg that
 * constructor does not set stays null, and the state-only constructor leaves both null.
 */
package caltetra.com.coinparty.modular.user.event;

import caltetra.com.coinparty.modular.user.bean.WeChatBean;

public class ThirdLoginEvent {

    public static final int LOGIN_START = 1; // 登录开始
    public static final int LOGIN_CANCEL = 2; // 登录取消
    public static final int LOGIN_COMPLEMENT = 3; // 登录完成
    public static final int LOGIN_ERROR = 4; // 登录失败

    public int stateEvent;
    public WeChatBean chatBean;
    public String errorMsg;

    public ThirdLoginEvent(int stateEvent) {
        this.stateEvent = stateEvent;
    }

    public ThirdLoginEvent(int stateEvent, WeChatBean bean) {
        this.stateEvent = stateEvent;
        this.chatBean = bean;
    }

    public ThirdLoginEvent(int stateEvent, String errorMsg) {
        this.stateEvent = stateEvent;
        this.errorMsg = errorMsg;
    }
}
