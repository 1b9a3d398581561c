/*
 * Event with a hide flag; the constructor leaves type at 0.
 */
package caltetra.com.coinparty.modular.grabdoll.event;

public class PushPrizePoolEvent {

    public boolean isHideDanmu;
    public int type; //0:战报 1:房间数据推送 2:房间弹幕推送

    public PushPrizePoolEvent(boolean isHideDanmu) {
        this.isHideDanmu = isHideDanmu;
    }
}
