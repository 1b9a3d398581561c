/*
 * Loads one page of game records for a tab. It builds the request parameters, runs the call on IO
 * schedulers and parses the JSON body with Gson. The result or a failure is passed to the view
 * only while a view is attached.
 */
package caltetra.com.coinparty.modular.user.game.record;

import com.google.gson.Gson;

import java.util.Map;

import caltetra.com.coinparty.bean.game.record.GameRecordListEntity;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.mvp.WrapMvpBasePresenter;
import caltetra.com.coinparty.common.utils.ParamsUtils;

import okhttp3.ResponseBody;

public class GameRecordPresenter extends WrapMvpBasePresenter<GameRecordContract.GameRecordView> implements GameRecordContract.IGameRecord {
    @Override
    public void getGameRecord(int gameType, int pageNum) {
        Map<String, String> paramMap = ParamsUtils.getUserIDParams();
        // Tab types are translated into request roomType values: 3 is sent as 0 and 5 as 3. Other
        // types pass through unchanged, so tab 6 sends 6.
        if (gameType == 3) {
            gameType = 0;
        } else if (gameType == 5) {
            gameType = 3;
        }
        paramMap.put("roomType", String.valueOf(gameType));

        paramMap.put("pageNum", String.valueOf(pageNum));
        // Pages hold 15 records. pageNum comes from the caller and is 1 for the first load.
        paramMap.put("pageSize", "15");
        paramMap = ApiConfig.getParamMap(mApplication, paramMap);
        addSubscribe(mApi.gamesRecordList(paramMap).compose(SchedulersCompat.applyIoSchedulers()).subscribe(new BaseSubscriber<ResponseBody>() {
            @Override
            protected void onDone(String result) {
                GameRecordListEntity entity = new Gson().fromJson(result, GameRecordListEntity.class);
                ifViewAttached(view -> view.fillGameRecordSuccess(entity));
            }

            @Override
            public void onFailed(String message) {
                // Failure and error both run the base handler first and then report
                // fillGameRecordFailed to the view.
                super.onFailed(message);
                ifViewAttached(view -> view.fillGameRecordFailed());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ifViewAttached(view -> view.fillGameRecordFailed());
            }
        }));
    }


}
