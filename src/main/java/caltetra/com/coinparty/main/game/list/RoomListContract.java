/*
 * Pairs the room list presenter's calls with the view callbacks they end in: listing rooms,
 * loading the coin-push prize pool, jumping into a coin-push room and listing levels. Each has a
 * success callback, and all but the level list also have a failure one. Both sides build on the
 * banner contract.
 */
package caltetra.com.coinparty.main.game.list;

import java.util.List;

import caltetra.com.coinparty.bean.banner.BannerContract;
import caltetra.com.coinparty.main.game.levelroom.LevelRoomListEntity;
import caltetra.com.coinparty.main.game.levelroom.PushPoolBannerBean;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomDetailEntity;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomListEntity;

public interface RoomListContract {

    interface IGameList extends BannerContract.IBanner{
        void queryGameList(int type,int level);
        /** 场内进房推币*/
        void pushPrizePoolInfo();
        void pushRoomJump(int levelType);
        void queryList(int levelType);
    }

    interface RoomListView extends BannerContract.BannerView{
        void fillGameListSuccess(List<RoomListEntity.DataBean> gameModels);

        //奖池
        void pushPrizePoolFail();
        void pushPrizePoolSuc(PushPoolBannerBean poolBean);

        //进房
        void pushRoomJumpFail();
        /**
         * status arrives with the room detail of a jump and is chosen by the presenter from the
         * alternating count.
         */
        void pushRoomJumpSuc(RoomDetailEntity roomInfo,int status);

        void fillGameListError();

        void fillLevelListSuccess(List<LevelRoomListEntity> list);
    }
}
