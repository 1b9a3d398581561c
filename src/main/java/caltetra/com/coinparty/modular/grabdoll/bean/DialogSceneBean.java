/*
 * Gathers everything a dialog scene may show, such as catch results, amounts, notice texts and
 * recharge options, as public mutable fields. sceneEnum is a plain int, so it can hold the int
 * constants of DialogSceneEnum. Only forceList has an initializer: an empty ArrayList, so it is
 * non-null unless reassigned.
 */
package caltetra.com.coinparty.modular.grabdoll.bean;

import java.util.ArrayList;
import java.util.List;

import caltetra.com.coinparty.modular.grabdoll.entity.RoomDetailEntity;

public class DialogSceneBean {
    public boolean dialogBoolean;
    public int sceneEnum;
    public int graspType;//抓娃娃结果
    public int beforeRechargeLevel;
    public int fansNum;
    public String grabId;
    public String dollName;
    public String catchedDollPicture;
    public int firstAmount;
    public int convertAmount;//兑换
    public int playAmount;
    public int callAmount;//喊话
    public String negativeText;
    public String positiveText;
    public boolean isGaming;//是否游戏中
    public boolean firstRechargeTwenty;

    public int pushCoinAmount;//获得金币
    public int pushCoinYuanqi;//获得元气
    public int rechargeAmount;//充值元气

    public String exchangeDollName;//兑换的娃娃名称
    public String exchangeDollPicture;//兑换的娃娃图片
    public int convertType;
    public int yuanQiAmount;//元气

    public int gameTotalAmount;//游戏货币总数
    public int time;//游戏时间

    public int roomType;
    public int noticeType;//通知类型
    public String noticeTitle;
    public String noticeContent;
    public String phoneNum;
    public String nickName;

    /**
     * Starts empty rather than null, so callers can iterate or add to it without a null check.
     */
    public List<RoomDetailEntity.DataBean.RechargeAmountModelsBean> forceList = new ArrayList<>();
}
