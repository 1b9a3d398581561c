/*
 * Plain serializable holder of one magic ball room's settings: ids, the coin price, the time limit
 * of each game phase, the recharge packages, the rule page address and the comment switch. Every
 * field is public and unchecked, so callers fill and read it directly.
 */
package caltetra.com.coinparty.modular.magicBall.bean;

import java.io.Serializable;
import java.util.List;

import caltetra.com.coinparty.modular.grabdoll.entity.RoomDetailEntity;

public class MagicBallRoomBean implements Serializable {
    //房间ID
    public int roomId;
    //机器ID
    public String machineId;
    //房间金额
    public int roomAmount;
    /**
     * 游戏时长
     */
    public int gameLimitTime;

    /**
     * 增加至球可操作时间
     */
    public int addPointTime;

    /**
     * 兑换消息时间
     */
    public int exchangePointTime;

    /**
     * 开球操作时间
     */
    public int startGameTime;

    /**
     * 进球后游戏结算时间
     */
    public int settleTime;
    /**
     * 充币方案
     */
    public List<RoomDetailEntity.DataBean.RechargeAmountModelsBean> rechargeAmountModels;
    /**
     * 游戏规则
     */
    public String ruleUrl;

    public boolean gameCommentSwitch;
}
