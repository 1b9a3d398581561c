/*
 * Groups the app's system-level HTTP calls: logout, protocol address lookup, banners, log upload,
 * update check, system configuration and a one-time channel activation report. Most calls build a
 * parameter map through ApiConfig, send it with HttpFactory on SchedulersCompat io schedulers and
 * receive the response string in a BaseSubscriber's onDone. Results go either to a caller callback
 * or into preferences through UserUtils and SPUtil, where other code reads them. getSystemInfo
 * also starts sensitive-word downloads and stores version data in the application-wide system info
 * bean.
 */
package caltetra.com.coinparty.modular.system.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.bean.home.UpdateBean;
import caltetra.com.coinparty.common.Api.BaseReturnSubscriber;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.HttpSocketFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.utils.ConvertUtil;
import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.download.AppStartDownloadUtils;
import caltetra.com.coinparty.modular.mpush.coreoption.CoreOptionUtil;
import caltetra.com.coinparty.modular.system.bean.LogBean;
import caltetra.com.coinparty.modular.system.bean.SystemInfoEntity;
import caltetra.com.coinparty.modular.update.UpdateEntity;
import caltetra.com.coinparty.modular.user.utils.UserAgentUtils;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class SystemAPI {
    private static final String TAG = "SystemAPI";

    /**
     * Reports the outcome of getProtocolAddress. onSuccess fires only after the address has been
     * stored.
     */
    public interface socketAddressCallBack {
        void onSuccess();

        void onFailed();
    }

    public static void logoutApp(Context context) {
        // Passes shouldLogout as false, so only local state is cleared and no server request is
        // made.
        logoutApp(context, false);
    }

    /**
     * 执行退出登录和注销的动作
     */
    public static void logoutApp(Context context, boolean shouldLogout) {
        if (shouldLogout) {
            // The server logout is not awaited. Local user data is cleared right after the request
            // is issued, whatever its outcome.
            logout(context);
        }
        UserUtils.logout(context);
        CoreOptionUtil.getInstance(context).unbindUser();
        // Every logout sets this preference to true, including one with shouldLogout false.
        SPUtil.setBoolean(context, "shouldNotShowLoginRule", true);
    }

    /**
     * 退出登录
     */
    private static void logout(Context context) {
        Map<String, String> param = new LinkedHashMap<>();
        param.put("userId", UserUtils.getUserId(context));
        // The request map is built from userId through ApiConfig.getParamMap. The response body is
        // ignored because onDone is empty.
        Map<String, String> map = ApiConfig.getParamMap(context, param);
        HttpFactory.getHttpApi().logout(map)
                .compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String strData) {

                    }
                });
    }

    public static void getProtocolAddress(Context context, socketAddressCallBack callBack) {

        // This call uses HttpSocketFactory rather than HttpFactory, and it observes on
        // Schedulers.io. Both callback methods therefore run on a background thread, so a callback
        // that touches views must switch threads itself.
        HttpSocketFactory.getHttpApi().getSocketAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }


                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null) {
                            callBack.onFailed();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        try {
                            String strData = new String(response.bytes());
                            Log.v(TAG, "getProtocolAddress: " + strData);
                            // An empty response or an IOException is reported through onFailed.
                            if (!StringUtil.isEmpty(strData)) {
                                // The two literals never match, so isDebugUat is false and the
                                // fetched string is what gets stored.
                                Boolean isDebugUat = TextUtils.equals("release", "debug_uat");
                                UserUtils.setServerProtocol(context, isDebugUat ? Constans.SERVER_PROTOCOL_URL : strData);
                                if (callBack != null) {
                                    callBack.onSuccess();
                                }
                            } else if (callBack != null) {
                                callBack.onFailed();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (callBack != null) {
                                callBack.onFailed();
                            }
                        }

                    }
                });
    }

    /**
     * The raw response string is handed to the callback unparsed. The callback is invoked only
     * from onDone, so the caller gets nothing unless that method runs.
     */
    public static void getBannerData(Context context, int locationType, BannerDataCallback callback) {

        Map<String, String> param = new LinkedHashMap<>();
        param.put("userId", UserUtils.getUserId(context));
        param.put("sourceId", "0");
        param.put("locationType", locationType + "");
        param.put("appType", Constans.APP_TYPE + "");
        Map<String, String> map = ApiConfig.getParamMap(context, param);
        HttpFactory.getHttpApi().getBannerList(map)
                .compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String strData) {
                        if (callback != null) {
                            callback.onSuccess(strData);
                        }
                    }
                });
    }

    /**
     * 保存日志
     */
    public static void uploadLog(Context context, int module, String callTime, String backTime,
                                 String callParam, String backContent) {
        // sourceId is fixed at 0 and device at 1. The whole bean is serialised with Gson into a
        // single "json" form field. Unlike the other requests, this map is not passed through
        // ApiConfig.
        LogBean bean = new LogBean();
        bean.setSourceId(0);  //渠道id
        bean.setDevice(1);//设备 1.安卓
        bean.setModule(module);
        bean.setAppType(Constans.APP_TYPE);
        bean.setUserId(UserUtils.getUserId(context));
        bean.setCallParam(callParam);
        bean.setCallTime(callTime);
        bean.setBackContent(backContent);
        bean.setBackTime(backTime);
        String json = new Gson().toJson(bean);
        Map<String, String> param = new HashMap<>();
        param.put("json", json);
        Log.v(TAG, "uploadLog: " + json);
        HttpFactory.getHttpApi().uploadLog(param)
                .compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String strData) {

                    }
                });
    }

    /**
     * 检查升级
     */
    public static void checkUpdate(Context context, boolean isActive, checkUpdateCallback callback) {
        // The response is parsed into UpdateEntity by Gson. On onFailed the callback is told
        // first, and when isActive is true the response's errorInfo is shown as a toast. For
        // example, {"errorInfo":"x"} shows "x", while a body that is not JSON is only printed. A
        // missing key gives an empty string from optString.
        TreeMap<String, String> param = ApiConfig.getCommParamAuthMap(context, "");
        HttpFactory.getHttpApi().checkUpdate(param)
                .compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String strData) {
                        UpdateEntity entity = new Gson().fromJson(strData, UpdateEntity.class);
                        if (callback != null) {
                            callback.onSuccess(entity);
                        }
                    }

                    @Override
                    public void onFailed(String strData) {
                        // The base class handling runs before the callback, both here and in
                        // onError below.
                        super.onFailed(strData);
                        if (callback != null) {
                            callback.onFailed();
                        }
                        //升级失败提示信息
                        if (isActive) {
                            try {
                                JSONObject json = new JSONObject(strData);
                                String msg = json.optString("errorInfo");
                                Toaster.toast(msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                });
    }

    /**
     * 获取系统配置信息并保存相关链接
     */
    public static void getSystemInfo(Context context, SystemInfoCallback callback) {
        // The common parameter map is extended with appType and a fixed sourceId of 0.
        TreeMap<String, String> param = ApiConfig.getCommParamMap(context);
        param.put("appType", Constans.APP_TYPE + "");
        param.put("sourceId", "0");
        HttpFactory.getHttpApi().getSystemInfo(param)
                .compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String strData) {
                        // entity.data must be present because every line below dereferences it.
                        // All URLs are written to preferences before the callback runs, so the
                        // callback can read the stored values.
                        SystemInfoEntity entity = new Gson().fromJson(strData, SystemInfoEntity.class);
                        UserUtils.setInApply(context, entity.data.marketShowSwitch == 1);
                        UserUtils.setCommonProblemUrl(context, entity.data.urlProductProblemEchat);
                        UserUtils.setProtocolAddressUrl(context, entity.data.urlProductAgreement);
                        UserUtils.setSpPrivacyAddressUrl(context, entity.data.urlPrivacyPolicy);
                        UserUtils.setWxRedirectUrl(context, entity.data.urlWxShare);
                        UserUtils.setGuideCreateMachineUrl(context, entity.data.urlPersonalSetIntroduce);
                        UserUtils.setOssEndPoint(context, entity.data.urlAliyunOssEndpoint);
                        UserUtils.setProtocolUserMinorUrl(context, entity.data.urlProductChildAgreement);
                        UserUtils.setPushCoinRuleUrl(context, entity.data.urlPushRule);
                        UserUtils.setSP_Certification(context, entity.data.urlCertification);
                        SPUtil.setString(context, "SP_Certification_PHONE", entity.data.urlCertificationPhone);
                        UserUtils.setSP_Certification_RECHARGE(context, entity.data.urlCertificationSet);
                        UserUtils.setSP_CertificationActive(context, entity.data.urlCertificationAgain);
                        UserUtils.setInvitationUrl(context, entity.data.urlInvitation);
                        // This switch is set to true on every successful response, whatever the
                        // response contains.
                        SPUtil.setBoolean(context, "SP_KEY_INVITE_SWITCH", true);
                        SPUtil.setString(context, "SP_USER_ROOM_SENSITIVE_URL", entity.data.urlSensitiveWords);
                        // The five sensitive-word URLs from the response go to
                        // AppStartDownloadUtils, which is started at once.
                        new AppStartDownloadUtils(context, entity.data.urlSensitiveWordsAd, entity.data.urlSensitiveWordsNickname, entity.data.urlSensitiveWords, entity.data.urlSensitiveWordsPolitical, entity.data.urlSensitiveWordsSafe).start();
                        copyData(entity.data);
                        if (callback != null) {
                            callback.systemInfo(entity.data);
                        }
                    }
                });
    }

    /**
     * A fresh UpdateBean always replaces the stored one. When versionModel is null, that bean is
     * left empty, so earlier version data is discarded.
     */
    private static void copyData(SystemInfoEntity.DataBean newData) {
        UpdateBean updateBean = new UpdateBean();
        if (newData.versionModel != null) {
            updateBean.content = newData.versionModel.content;
            updateBean.market = newData.versionModel.market;
            updateBean.url = newData.versionModel.url;
            updateBean.version = newData.versionModel.version;
            updateBean.force = newData.versionModel.force;
            updateBean.update = newData.versionModel.update;
        }
        ApplicationEntrance.getSystemInfoBean().setUpdateBean(updateBean);
    }


    public interface checkUpdateCallback {
        void onSuccess(UpdateEntity entity);

        void onFailed();

        void onError();
    }

    public interface BannerDataCallback {
        void onSuccess(String strData);
    }

    public interface SystemInfoCallback {
        void systemInfo(SystemInfoEntity.DataBean dataBean);
    }

    public static void userSystemOpen(Context context) {
        // This runs once per install. The flag is saved only after a successful upload, so a
        // failed request leaves it false and the next call retries.
        boolean hasUserChannelOpen = SPUtil.getBoolean(context, "hasUserChannelOpen", false);
        if (hasUserChannelOpen) {
            return;
        }
        // Matching is by substring. A channel containing "jrtt" passes this filter but matches no
        // branch below, so it is sent with extendType 0.
        String channel = ApplicationEntrance.getInstance().getChannel();
        //uc、今日头条、百度、腾讯、快手
        if (!channel.contains("uc")
                && !channel.contains("jrtt")
                && !channel.contains("baidu")
                && !channel.contains("tencent")
                && !channel.contains("ks")) {
            return;
        }

        String imeiId = SPUtil.getString(context, "SP_DEVICES_INFO_IMEI");
        String oaid = SPUtil.getString(context, "SP_DEVICES_INFO_OAID");
        // At least one of IMEI and OAID is required. A missing value is sent as an empty string
        // through ConvertUtil.NVL.
        if (StringUtil.isEmpty(imeiId)
                && StringUtil.isEmpty(oaid)) {
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("oaid", ConvertUtil.NVL(oaid, ""));
        params.put("imei", ConvertUtil.NVL(imeiId, ""));
        params.put("device", "1");
        params.put("deviceInformation", UserAgentUtils.getDeviceInfo(context));

        int extendType = 0;
        //1:UC 2:百度 3:腾讯 4:快手
        if (channel.contains("uc")) {
            extendType = 1;
        } else if (channel.contains("baidu")) {
            extendType = 2;
        } else if (channel.contains("tencent")) {
            extendType = 3;
        } else if (channel.contains("ks")) {
            extendType = 4;
        }
        params.put("extendType", String.valueOf(extendType));

        HttpFactory.getHttpApi().userSystemOpen(params)
                .compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                .subscribe(new BaseReturnSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String strData) {
                        //保存上传成功标志
                        SPUtil.setBoolean(context, "hasUserChannelOpen", true);
                    }
                });
    }
}
