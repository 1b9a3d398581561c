/*
 * Wraps a room-list response: success and error fields around a data object holding two room lists
 * and a video list.
 */
package caltetra.com.coinparty.bean.room;

import java.io.Serializable;
import java.util.List;

import caltetra.com.coinparty.common.bean.BannerBean;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomListEntity;

public class RoomListPushCoinEntity implements Serializable {


    /**
     * success : true
     * errorCode :
     * errorInfo :
     */

    public boolean success;
    public RoomListEntityWrapBean data;
    public String errorCode;
    public String errorInfo;

    public static class RoomListEntityWrapBean implements Serializable {
        /**
         * Both room lists reuse RoomListEntity.DataBean from the grab-doll module, so changing
         * that type changes these too.
         */
        public List<RoomListEntity.DataBean> appRoomModelList;
        public List<RoomListEntity.DataBean> appSportsRoomModels;//直播模块
        public List<BannerBean> pushVideoModels;//视频模块
    }
}
