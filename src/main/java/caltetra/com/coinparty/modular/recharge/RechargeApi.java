/*
 * Static helpers for recharge network calls: a coin exchange, the product list request, and a
 * first-recharge dialog shown when returning from a room. Each request is composed onto IO
 * schedulers and delivered to the given subscriber or an inline one. roomBackHome gates its
 * request on the "first_charge_time" preference and writes that preference back only when it shows
 * the dialog, so that preference is the state shared between calls.
 */
package caltetra.com.coinparty.modular.recharge;

import android.content.Context;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import caltetra.com.coinparty.bean.recharge.RechargeTypeListEntity;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.baseBean.CommonResponse;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.common.utils.ParamsUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.main.home.dialog.HomeShowDialogUtils;
import caltetra.com.coinparty.modular.recharge.bean.FirstRechargeDlgBean;
import caltetra.com.coinparty.modular.user.bean.RechargeSourceBean;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class RechargeApi {
    private static final String TAG = "RechargeApi";

    /**
     * balance is sent as given, added to the user-ID params before ApiConfig.getParamMap wraps
     * them.
     */
    public static void exchangeCoin(Context context, String balance, Subscriber subscriber) {
        Map<String, String> map = ParamsUtils.getUserIDParams();
        map.put("balance", balance);
        HttpFactory.getHttpApi().exchangeCoin(ApiConfig.getParamMap(context, map)).compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(subscriber);
    }

    /**
     * Hits the same list endpoint as RechargePresenter, but with version 2 and without
     * rechargeType or userLevel; the LinkedHashMap keeps the keys in insertion order.
     */
    public static void rechargeData(Context context, BaseSubscriber subscriber) {
        Map<String,String> map = new LinkedHashMap<>();
        map.put("userId",UserUtils.getUserId(context));
        map.put("appType",Constans.APP_TYPE+"");
        map.put("version","2");
        map.put("sourceId","0");
        Map<String, String> paramMap = ApiConfig.getParamMap(context, map);
        HttpFactory.getHttpApi().rechargeMoneyList(paramMap)
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(subscriber);
    }

    public static void roomBackHome(final Context mContext,int type){
        long firTime = SPUtil.getLong(mContext, "first_charge_time");
        //判断领取间隔
        boolean requestHttp = false;
        // A stored time above zero means the dialog was shown before. The request then goes out
        // only when DateUtils.getGapCount reports a positive gap between that time and now.
        if(firTime > 0){
            int dayDiff = DateUtils.getGapCount(new Date(firTime), new Date(System.currentTimeMillis()));
            if(dayDiff > 0){
                requestHttp = true;
            }
        }else {//没领取过，请求
            requestHttp = true;
        }
        Log.v(TAG, "roomBackHome===requestHttp===" + requestHttp);
        if(!requestHttp){
            return;
        }
        HttpFactory.getHttpApi().firstRecharge(ApiConfig.getCommParamAuthMap(mContext,"roomReturnFlag","1"))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String response) {
                        // mContext must be a BaseActivity here, or the cast throws
                        // ClassCastException; the response is handled only when
                        // ActivityUtils.checkNoFinish passes for it.
                        if(ActivityUtils.checkNoFinish((BaseActivity) mContext)){
                            FirstRechargeDlgBean data = CommonResponse.fromJson(response, FirstRechargeDlgBean.class).getData();
                            // Only status 1 with a product whose configId is above zero shows the
                            // dialog.
                            if(data.status == 1){
                                RechargeTypeListEntity.DataBean.AmountListBean rechargeAmountV2Model = data.rechargeAmountV2Model;
                                if(rechargeAmountV2Model != null && rechargeAmountV2Model.configId > 0){
                                    HomeShowDialogUtils.showHomeFirstDlg(mContext,rechargeAmountV2Model.rechargePic,rechargeAmountV2Model,null);
                                    // The timestamp is saved only after the dialog is shown, so a
                                    // failed request or a response without a product leaves the
                                    // next call free to ask again.
                                    SPUtil.setLong(mContext, "first_charge_time",System.currentTimeMillis());
                                    RechargeSourceBean.getInstance().onStateStart(8);
                                }
                            }
                        }
                    }
                });
    }
}
