/*
 * Room list response. Each DataBean describes one room's goods, video, status, type, share text
 * and banner. Alternate JSON names let different payloads fill the same field.
 */
package caltetra.com.coinparty.modular.grabdoll.entity;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RoomListEntity implements Serializable {
    /**
     * These int constants share the numbering of the roomType field described below.
     */
    public static final int TYPE_ROOM_ACTIVITY = 1;//活动 赶娃娃
    public static final int TYPE_ROOM_DEVIL = 2;//恶魔
    public static final int TYPE_ROOM_MAGIC_BALL = 3;//魔法球
    public static final int TYPE_ROOM_GEM_GAME = 4;//宝石游戏
    public static final int TYPE_ROOM_COIN_COW = 5;//金币牛牛[游戏]
    /**
     * String constants, unlike the int room types above.
     */
    public static final String TYPE_ROOM_NO_GOODS = "2";//未配置商品
    public static final String TYPE_ROOM_PLAYING = "1";//游戏中

    public String errorCode;
    public String errorInfo;
    public boolean success;

    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public String label;
        public String goodsPic1;
        public String goodsPic2;
        public String goodsPic3;
        /**
         * "name" or "roomName" fills this field, so list and detail payloads can both populate it.
         */
        @SerializedName(value = "name", alternate = "roomName")
        public String name;
        public String introduction;
        public String remark;
        public int roomId;
        public int machineId;
        public String videoReverse;
        /**
         * Either "status" or "roomStatus" fills this String field.
         */
        @SerializedName(value = "status", alternate = "roomStatus")
        public String status;//旧版字段为status int类型,新版本为字符串

        /**
         * A fastjson JSONArray, held alongside Gson-annotated fields.
         */
        public JSONArray portraits;
        public HallowUserEntity roomUserCountModel;
        public int linkMachineLabel;//1为联动机，0为非联动机

        public int roomLevel;
        public int type;
        public String thumb;
        //是否选中
        public boolean isChecked;
        public String useType;
        public String mac;

        //用来区别进入游戏和未配置商品，未配置商品用在列表两头出现
        public boolean inPlaying;
        /**
         * Either "amount" or "minAmount" fills this field.
         */
        @SerializedName(value = "amount", alternate = "minAmount")
        public String amount;

        public int goodsType;
        public int graspType;
        public List<String> images;

        public int videoType;

        public String zegoRoomId;
        public String monitorAddress;
        public String portrait;
        public String videoPositive;
        public String videoPullUrl;
        public int timeLimit;
        public int balance;//余额

        public String code;//房间code
        public String c;
        public String goodsName;  //区分商品中文名称和房间显示名称
        /**
         * A String here, while RoomDetailEntity.DataBean declares goodsId as an int.
         */
        public String goodsId;    //区分商品id

        public int roomType;//游戏类型1:赶娃娃(旧版视为赶娃娃),2:恶魔轮盘，3：魔法球，4：宝石游戏,5金币牛牛[游戏]
        public String shareTitle;
        public String shareContent;
        public String shareIcon;
        public String shareUrl;

        public String isRandDistribution;//赔率[WORST：极差, NORMAL：正常, BEST：最佳]

        public String params;
        public String bannerPic;//游戏房间营销活动配图
        public String bannerLinkUrl;
        public String bannerLinkType;//营销活动URL类型 WEB=网页 H5=推广页
        public String graspValue;//大于0表示有生命值
    }
}
