/*
 * Declares the view callbacks and the presenter requests for the level room list screen, both
 * extending the banner contract so one view and one presenter also handle banner loading. Each
 * request declared here has matching success and failure callbacks on the view.
 */
package caltetra.com.coinparty.main.game.levelroom;

import java.util.List;

import caltetra.com.coinparty.bean.banner.BannerContract;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomDetailEntity;

public interface LevelRoomListContract {

    interface LevelRoomListView extends BannerContract.BannerView {
        void fillLevelListSuccess(List<LevelRoomListEntity> entities);
        void fillLevelListError();
        void pushPrizePoolSuc(PushPoolBannerBean bean);
        void pushPrizePoolFail();
        void pushRoomJumpSuc(RoomDetailEntity roomDetailEntity);
        void pushRoomJumpFail(int code);
    }

    interface ILevelList extends BannerContract.IBanner {
        //查询房间列表
        void queryList(int pushRoomType);
        //推币奖金池
        void pushPrizePoolInfo();
        //从入口推币房间跳转
        void pushRoomJump(int gameType);
    }



}
