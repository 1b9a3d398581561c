/*
 * Opens the chat support screen for the current user. The public goCustomer first fires a separate
 * request that deletes the user's service point and ignores its result. It then signs a nonce and
 * a timestamp with SHA-1, adds network and device details, and sends a verification request. When
 * that request answers, the private goCustomer builds a ChatParamConfig from the response's data
 * field, a tag taken from cbInfo and the user id, keeps it in a static field and launches the chat
 * activity. The two requests are not ordered against each other.
 */
package caltetra.com.coinparty.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.model.ChatParamConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.modular.mpush.util.crypto.MD5Utils;
import caltetra.com.coinparty.modular.user.utils.UserAgentUtils;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

public class CustomerUtils {
    /**
     * Last config handed to the chat SDK. It is null until a verification response has been
     * handled, and each later response replaces it.
     */
    private static ChatParamConfig sChatParamConfig;

    public static ChatParamConfig getsChatParamConfig() {
        return sChatParamConfig;
    }

    public static void goCustomer(final Context mContext, BaseActivity baseActivity, final String cbInfo) {
        Map<String, String> rxdelparams = ParamsUtils.getMapUserIdParams();//重新打开删除服务点
        HttpFactory.getHttpApi().deleteServicePoint(rxdelparams).compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String jsonObj) {
                    }

                });

        // The nonce, token and timestamp are sorted with String.compareTo before they are joined,
        // so the signed string depends only on the three values and not on the order they were
        // added. The same nonce and timestamp are also sent as separate parameters.
        final String nonce = RandomUtils.getRandom(10);
        final String timeStamp = String.valueOf(System.currentTimeMillis());

        List<String> mTmpList = new ArrayList<>();
        mTmpList.add(nonce);
        mTmpList.add("YOUR_SIGN_TOKEN");
        mTmpList.add(timeStamp);
        Collections.sort(mTmpList, new Comparator<String>() {                                                     // 排序数组内容
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        StringBuilder sb = new StringBuilder();
        for (String str : mTmpList) {
            sb.append(str);
        }
        String sign = MD5Utils.sha1(sb.toString());

        final Map<String, String> params = ParamsUtils.getUserIDParams();
        params.put("signature", sign);
        params.put("nonce", nonce);
        params.put("timeStamp", timeStamp);
        params.put("network", NetUtils.getNetWorkType(mContext));
        params.put("phoneModel", UserAgentUtils.getDeviceInfo(mContext));

        // An activity passed in explicitly wins; otherwise the context is used if it is a
        // BaseActivity. Only then is the subscription handed to addSubscribe; in the else branch
        // the returned subscription is not kept.
        if (baseActivity != null || mContext instanceof BaseActivity) {
            if (baseActivity == null) {
                baseActivity = (BaseActivity) mContext;
            }
            Subscription subscription = goCustomer(mContext, params, cbInfo);
            baseActivity.addSubscribe(subscription);
        } else {
            goCustomer(mContext, params, cbInfo);
        }

    }

    private static Subscription goCustomer(final Context mContext, final Map<String, String> params, final String cbInfo) {
        return HttpFactory.getHttpApi().echatVerify(ApiConfig.getParamMap(mContext, params)).compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            final String mMetaData = JSONUtils.getString(jsonObject, "data");
                            ChatParamConfig pConfig = new ChatParamConfig();
                            String tag = "game";
                            // Tag rules: a non-empty cbInfo supplies its "type" field, and if
                            // cbInfo is not valid JSON the default "game" remains. An empty or
                            // null cbInfo gives an empty tag.
                            if (!TextUtils.isEmpty(cbInfo)) {
                                try {
                                    tag = JSONUtils.getString(new JSONObject(cbInfo), "type");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                tag = "";
                            }
                            pConfig.setEchatTag(tag);

                            pConfig.setMetaData(mMetaData);
                            pConfig.setPushInfo(UserUtils.getUserId(mContext));
                            sChatParamConfig = pConfig;
                            EChatSDK.openEChatActivity(mContext, pConfig);
                        } catch (JSONException e) {
                            // A response that is not valid JSON is only logged: sChatParamConfig
                            // keeps its old value and the chat screen does not open.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        super.onFailed(message);

                    }
                });
    }

}
