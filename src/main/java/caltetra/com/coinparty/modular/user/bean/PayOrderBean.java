package caltetra.com.coinparty.modular.user.bean;

import java.io.Serializable;

public class PayOrderBean implements Serializable {
    public int payType;
    public int configId;
    /**
     * A double, so amounts like 0.1 are not held exactly; rewardCoin likewise.
     */
    public double payAmount;
    public int isFirstRecharge;
    public int selectType;//1-推荐充值档位/2-非推荐充值档位
    public double rewardCoin;//奖励币

    public int isCardRecharge;// 是否送币卡 0- no 1- yes
    public int tickId;//同时使用券id
    public String source;//来源
    public String page;  //触发页面 HOME 首页推荐/LOGIN 登录/REGISTER 注册/ARCADE 街机/EGG 扭蛋机/MATERIAL 超级素材/BEAST 动物/DEVIL 恶魔来袭/CLIM 电梯/THROW 投篮/GACHA 转转机/REBATE 转运/ME 我的/MESSAGE 消息/PAY 支付页/AUCTION 竞拍房/FUN_LIVE_NIGHT 狂欢夜
    public int haveFunNum; // 100/200/300
    public long haveFunRoomId; // 狂欢夜的房间id
    /**
     * Starts at -1, outside the documented 1 and 2, until a ticket order sets it.
     */
    public int haveFunType = -1; //狂欢夜购票的时候使用，代表是续费还是购买新的 1 购买新的 2代表续费
    public String amountAppendStr; //金额后面的描述，比如<狂欢夜100币票>
}
