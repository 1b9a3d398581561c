/*
 * Wraps the room and game HTTP calls: each static method puts its arguments into an ordered
 * LinkedHashMap, most pass it through ApiConfig.getParamMap with the Context, then call the
 * matching HttpFactory.getHttpApi() endpoint composed with SchedulersCompat.applyIoSchedulers.
 * Results arrive asynchronously through anonymous subscribers that hand the response string to a
 * GrabDollCallback. Failures reach GrabDollCallback2 or CommUtils.HandlerCallBack2 only where the
 * method overrides a failure hook. Only pushCoinInfo returns its Subscription; the other calls
 * give the caller no handle to unsubscribe. Every method that takes a callback checks it for null
 * before using it.
 */
package caltetra.com.coinparty.modular.grabdoll.api;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import caltetra.com.coinparty.common.Api.BaseReturnSubscriber;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.utils.ConvertUtil;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.modular.grabdoll.bean.NetworkUploadBean;
import caltetra.com.coinparty.modular.grabdoll.utils.CommUtils;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.Subscription;

public class GrabDollApi {

    /**
     * Receives the response string that a subscriber's onDone yields; the methods here call it
     * only from onDone.
     */
    public interface GrabDollCallback {
        void onSuccess(String data);
    }

    /**
     * Adds a failure hook that gets the message passed to the subscriber's onFailed; getRoomDetail
     * calls it directly, roomDetail only after an instanceof check.
     */
    public interface GrabDollCallback2 extends GrabDollCallback {
        void onFailed(String msg);
    }

    //推币接口
    public static Subscription pushCoinInfo(Context context, int linkRoomId, Subscriber subscriber){
        // The caller supplies the Subscriber and gets the Subscription back, so it handles results
        // itself and can unsubscribe, unlike the callback-based methods below.
        Map<String, String> param = new LinkedHashMap<>();
        param.put("userId", UserUtils.getUserId(context));

        // linkRoomId+"" gives the int's decimal text, e.g. 12 becomes "12"; the other methods
        // convert ids the same way.
        param.put("roomId", linkRoomId+"");

        // LinkedHashMap keeps insertion order of the keys; getParamMap returns the map that is
        // actually sent, built from these params and the Context.
        Map<String,String> map = ApiConfig.getParamMap(context,param);
        Subscription subscription = HttpFactory.getHttpApi().pushCoinInfo(map).compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                .subscribe(subscriber);
        return subscription;
    }
    
    /**
     * rechargeType is sent as the fixed value "2" on every call, while status is passed through
     * exactly as given.
     */
    public static void getRoomDetail(Context context,int gameType,int roomId, String status, final GrabDollCallback2 callBack){
        Map<String, String> param = new LinkedHashMap<>();
        param.put("userId", UserUtils.getUserId(context));
        param.put("roomId", roomId+"");
        param.put("status", status);
        param.put("gameType", String.valueOf(gameType));
        param.put("rechargeType", "2");

        Map<String,String> map = ApiConfig.getParamMap(context,param);
        HttpFactory.getHttpApi().gameRoomDetail(map).compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String data) {
                        if (null != callBack) {
                            callBack.onSuccess(data);
                        }
                    }

                    // Calls super first so BaseSubscriber's own onFailed behaviour still runs,
                    // then forwards msg to the callback.
                    @Override
                    public void onFailed(String msg) {
                        super.onFailed(msg);
                        if (null != callBack) {
                            callBack.onFailed(msg);
                        }
                    }
                });
    }

    /**
     * Unlike getRoomDetail, roomId is already a String and the callback may be a plain
     * GrabDollCallback.
     */
    public static void roomDetail(Context context,String roomId,int gameType, final GrabDollCallback callBack){
        Map<String, String> param = new LinkedHashMap<>();
        param.put("userId", UserUtils.getUserId(context));
        param.put("roomId", roomId);
        param.put("gameType", String.valueOf(gameType));

        Map<String,String> map = ApiConfig.getParamMap(context,param);
        HttpFactory.getHttpApi().roomInfo(map).compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String data) {
                        if (null != callBack) {
                            callBack.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        super.onFailed(msg);
                        // A plain GrabDollCallback gets no failure notice; only GrabDollCallback2
                        // implementations receive msg.
                        if (null != callBack && callBack instanceof GrabDollCallback2) {
                            ((GrabDollCallback2)callBack).onFailed(msg);
                        }
                    }
                });
    }

    //网络速度上传
    public static void uploadNetworkInfo(String grabId, NetworkUploadBean networkUploadBean, boolean singleVideo){
        // With a null bean nothing is sent and no request is made.
        if(null == networkUploadBean){
            return;
        }

        // A status of -1 is replaced by 3 before sending; this writes into the caller's bean, so
        // the change is still there after the call returns.
        if(networkUploadBean.videoStatusA == -1){
            networkUploadBean.videoStatusA = 3;
        }
        if(networkUploadBean.videoStatusB == -1){
            networkUploadBean.videoStatusB = 3;
        }

        double avgNetSpeed = 0;
        // Average speed is sumAvgSpeed / sumAvgCount scaled to two places, e.g. 301.5 over 4
        // samples gives 75.375 before scaling; with no samples it stays 0 rather than a double
        // division by zero yielding NaN or Infinity.
        if(networkUploadBean.sumAvgCount > 0){
            avgNetSpeed = NumberUtils.getScaleValue((networkUploadBean.sumAvgSpeed/networkUploadBean.sumAvgCount), 2);
        }

        Map<String, String> param = new LinkedHashMap<>();
        param.put("grabId", grabId);
        param.put("videoIdA", ConvertUtil.NVL(networkUploadBean.videoIdA, ""));
        param.put("videoStatusA", String.valueOf(networkUploadBean.videoStatusA));
        // For single-video rooms the B stream keys are left out of the request entirely rather
        // than sent empty.
        if(!singleVideo) {
            param.put("videoIdB", ConvertUtil.NVL(networkUploadBean.videoIdB, ""));
            param.put("videoStatusB", String.valueOf(networkUploadBean.videoStatusB));
        }
        param.put("avgNetSpeed", avgNetSpeed+"");
        param.put("worstNetSpeed", networkUploadBean.worstNetSpeed+"");
        param.put("packetLoss", String.valueOf(networkUploadBean.packetLoss));

        // The param map is sent as built here, without ApiConfig.getParamMap, and the empty onDone
        // means the response is ignored.
        HttpFactory.getHttpApi().uploadNetworkInfo(param).compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                .subscribe(new BaseReturnSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String data) {
                    }
                });
    }
    
    /**
     * chaseDollMac goes out under the key "mac"; only onDone is overridden, so the callback hears
     * of success alone.
     */
    public static void getRoomHumens(Context context,int linkRoomId,int roomType,String chaseDollMac, final GrabDollCallback callBack){
        Map<String, String> param = new LinkedHashMap<>();
        param.put("userId", UserUtils.getUserId(context));
        param.put("roomId", linkRoomId+"");
        param.put("roomType", roomType+"");
        param.put("mac", chaseDollMac);

        Map<String,String> map = ApiConfig.getParamMap(context,param);
        HttpFactory.getHttpApi().roomHumens(map).compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String data) {
                        if (null != callBack) {
                            callBack.onSuccess(data);
                        }
                    }
                });
    }

    //获取当前游戏中的用户信息
    public static void getPlayingUserInfo(Context context,int linkRoomId,int roomType,String chaseDollMac, final GrabDollCallback callBack){
        // Unlike the other room calls, no userId is added to the parameters.
        Map<String, String> param = new LinkedHashMap<>();
        param.put("roomId", linkRoomId+"");
        param.put("roomType", roomType+"");
        param.put("mac", chaseDollMac);

        Map<String,String> map = ApiConfig.getParamMap(context,param);
        HttpFactory.getHttpApi().getCatchingUserInfo(map).compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String data) {
                        if (null != callBack) {
                            callBack.onSuccess(data);
                        }
                    }

                });
    }

    public static void getGrabRecord(Context context,int linkRoomId, final GrabDollCallback callBack){
        Map<String, String> param = new LinkedHashMap<>();
        param.put("userId", UserUtils.getUserId(context));
        param.put("roomId", linkRoomId+"");

        Map<String,String> map = ApiConfig.getParamMap(context,param);
        HttpFactory.getHttpApi().roomCatchRecord(map).compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String data) {
                        if (null != callBack) {
                            callBack.onSuccess(data);
                        }
                    }
                });
    }
    
    public static void pushGameRecord(Context context,int linkRoomId, final GrabDollCallback callBack){
        Map<String, String> param = new LinkedHashMap<>();
        param.put("userId", UserUtils.getUserId(context));
        param.put("roomId", linkRoomId+"");

        Map<String,String> map = ApiConfig.getParamMap(context,param);
        HttpFactory.getHttpApi().pushGameRecord(map).compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String data) {
                        if (null != callBack) {
                            callBack.onSuccess(data);
                        }
                    }
                });
    }

    /**
     * Failures are forwarded only if the callback object also implements
     * CommUtils.HandlerCallBack2, whose onFailed takes no message.
     */
    public static void getTypeRoomId(Context context,String useType,int excludeLink, final GrabDollCallback callBack){
        Map<String, String> param = new LinkedHashMap<>();
        param.put("userId", UserUtils.getUserId(context));
        param.put("useType", useType);
        param.put("excludeLink", String.valueOf(excludeLink));

        Map<String,String> map = ApiConfig.getParamMap(context,param);
        HttpFactory.getHttpApi().getTypeRoomId(map).compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String data) {
                        if (null != callBack) {
                            callBack.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        // This onFailed does not call super, unlike getRoomDetail and roomDetail,
                        // so BaseSubscriber's own onFailed is skipped on this path.
                        if (null != callBack && callBack instanceof CommUtils.HandlerCallBack2) {
                            ((CommUtils.HandlerCallBack2)callBack).onFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError calls super first, then notifies the same way as onFailed, so
                        // both failure paths reach the callback.
                        super.onError(e);
                        if (null != callBack && callBack instanceof CommUtils.HandlerCallBack2) {
                            ((CommUtils.HandlerCallBack2)callBack).onFailed();
                        }
                    }

                });
    }
}
