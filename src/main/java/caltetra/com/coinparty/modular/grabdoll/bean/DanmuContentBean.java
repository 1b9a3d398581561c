/*
 * Holds one message entry whose type is compared against the TYPE_* constants 0 to 7. The
 * four-argument constructor leaves effectClosed at 0, userId null and isRead false; the empty one
 * leaves every field at its default.
 */
package caltetra.com.coinparty.modular.grabdoll.bean;

public class DanmuContentBean {
    public static final int TYPE_NORMAL_MSG = 0;
    public static final int TYPE_INROOM_MSG = 1;
    public static final int TYPE_CALL_MSG = 2;
    public static final int TYPE_NIM_TEXT_MSG = 3;
    public static final int TYPE_NIM_PIC_MSG = 4;
    public static final int TYPE_NIM_WAWA_MSG = 5;
    public static final int TYPE_NIM_AUDIO_MSG = 6;
    public static final int TYPE_SYSTEM = 7;

    public int type;//消息类型，见TYPE_*常量
    public int level;//用户等级
    public String nickName;//用户昵称
    public String content;//内容
    public int effectClosed;//特效消息是否关闭
    public String userId;//用户id
    public boolean isRead;

    public DanmuContentBean(){

    }

    public DanmuContentBean(int type, int level, String nickName, String content){
        this.type = type;
        this.level = level;
        this.nickName = nickName;
        this.content = content;
    }

}
