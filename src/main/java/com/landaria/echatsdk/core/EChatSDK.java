/*
 * Public entry point of the SDK. It is a kept singleton that starts EChatCore with the
 * application, holds app credentials and optional loaders, and forwards chat, visitor and event
 * calls to EChatCore, ChatHandler and EChatChatActivity. Some setters route by process: in the
 * chat process they write to EChatCore, and elsewhere they go through EChatDataShareHelper.
 * getInstance throws until an init overload has run, while the static methods call straight
 * through without an instance. The deprecated server-URL setters derive the websocket URL, API
 * host and H5 resource host from one URL.
 */
package com.landaria.echatsdk.core;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.landaria.echatsdk.callback.MapCustomLoader;
import com.landaria.echatsdk.callback.MeidaLoader;
import com.landaria.echatsdk.callback.OpenUrlLoader;
import com.landaria.echatsdk.callback.VideoPlayerLoader;
import com.landaria.echatsdk.model.ChatParamConfig;
import com.landaria.echatsdk.model.ExtraParamConfig;
import com.landaria.echatsdk.model.VisEvt;
import com.landaria.echatsdk.ui.activity.EChatChatActivity;
import com.landaria.echatsdk.utils.AppContextProvider;
import com.landaria.echatsdk.utils.EChatUtils;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.RegexUtils;
import com.landaria.echatsdk.utils.imageloader.EChatImageLoader;
import com.landaria.echatsdk.utils.imageloader.ImageLoaderRegistry;
import com.landaria.echatsdk.utils.privacy.H5ResourceManager;
import com.landaria.echatsdk.utils.provider.datashare.EChatDataShareHelper;

import java.util.List;

@Keep
public class EChatSDK {
  public static final String LOGTAG = "EChatSDK";
  public static String USERID = "EChat";
  /**
   * Set by the constructor, so it is assigned as soon as construction starts; only the
   * three-argument init is synchronized.
   */
  private static EChatSDK instance;
  /**
   * The loaders are held only on this instance; each getter returns null until its setter has run.
   */
  private MeidaLoader meidaLoader;
  private VideoPlayerLoader playerLoader;
  private OpenUrlLoader openUrlLoader;
  private MapCustomLoader mapLoader;

  /**
   * Reachable only through init, so EChatCore.init runs only when no instance exists yet.
   */
  private EChatSDK(Application mApplication) {
    instance = this;
    EChatCore.init(mApplication);
  }

  @Keep
  public static void setDebug(boolean debug) {
    EChatCore.setDebug(debug);
  }

  /**
   * 初始化SDK
   */
  public static void init(Application application) {
    // Creates the instance only once; a later call with another Application is ignored.
    if (instance == null) {
      instance = new EChatSDK(application);
    }
  }

  /**
   * 初始化SDK
   */
  public static void init(Application application, String appId, String appSecret) {
    EChatSDK.init(application, appId, appSecret, null);
  }

  /**
   * 初始化SDK，并设置图片加载器
   *
   * @param application Application
   * @param appId       客服应用ID
   * @param appSecret   客服应用令牌
   * @param loader      图片加载器
   */
  public static synchronized void init(Application application, String appId, String appSecret,
      EChatImageLoader loader) {
    // Synchronized. The credentials and image loader are applied on every call, so calling again
    // replaces the app id, secret and registered loader even when the instance already exists; the
    // overload with no loader passes null.
    if (instance == null) {
      instance = new EChatSDK(application);
    }
    EChatCore.getInstance().setAppId(appId);
    EChatCore.getInstance().setAppSecret(appSecret);
    ImageLoaderRegistry.register(loader);
  }

  /**
   * 获取EChatSDK 实例
   */
  public static EChatSDK getInstance() {
    if (instance != null) {
      return instance;
    }
    // Thrown whenever no init overload has run yet.
    throw new UnsupportedOperationException("未初始化");
  }

  public Application getApplicationInstance() {
    return EChatCore.getInstance().getApplication();
  }

  /**
   * 设置图片加载器
   */
  public void setImageLoader(EChatImageLoader imageLoader) {
    ImageLoaderRegistry.register(imageLoader);
  }

  public void setMediaLoader(MeidaLoader mediaLoader) {
    this.meidaLoader = mediaLoader;
  }

  public MeidaLoader getMeidaLoader() {
    return meidaLoader;
  }

  public MapCustomLoader getMapLoader() {
    return mapLoader;
  }

  public void setMapLoader(MapCustomLoader mapLoader) {
    this.mapLoader = mapLoader;
  }

  public OpenUrlLoader getOpenUrlLoader() {
    return openUrlLoader;
  }

  public void setOpenUrlLoader(OpenUrlLoader openUrlLoader) {
    this.openUrlLoader = openUrlLoader;
  }

  public VideoPlayerLoader getPlayerLoader() {
    return playerLoader;
  }

  public void setVideoPlayerLoader(VideoPlayerLoader playerLoader) {
    this.playerLoader = playerLoader;
  }

  public static void openEChatActivity(Context context, ChatParamConfig config) {
    EChatChatActivity.startChat(context, config);
  }

  public static void openEChatActivity(Context context, ChatParamConfig config,
      ExtraParamConfig extraParamConfig) {
    EChatChatActivity.startChat(context, config, extraParamConfig);
  }

  public static void startOtherRouteChat(Context context, ChatParamConfig config) {
    EChatCore.startOtherRouteChat(context,config);
  }

  public static void openEChatActivity(Context context) {
    // A null config is passed on unchanged to EChatChatActivity.startChat.
    openEChatActivity(context, null);
  }

  /**
   * 关闭聊天
   */
  public int closeEChat() {
    return closeEChat(true);
  }

  /**
   * 关闭聊天
   *
   * @param clearData true 清除数据 false 不清除数据
   */
  public int closeEChat(boolean clearData) {
    // Returns whatever int EChatCore.startRouteChat gives for the clearData choice.
    return EChatCore.getInstance().startRouteChat(clearData);
  }

  /**
   * 更新客资信息
   */
  public static void updateVisitorData(String metaData, String myData) {
    // Packs metaData and myData into a new ChatParamConfig and sends it to ChatHandler under
    // "update_visitor_metadata_mydata"; all other config fields keep their defaults.
    ChatParamConfig config = new ChatParamConfig();
    config.setMetaData(metaData);
    config.setMyData(myData);
    ChatHandler.getInstance()
        .sendSdkNativeParcelable("update_visitor_metadata_mydata", config);
  }

  public static void sendVisEvt(@NonNull VisEvt visEvt,
      @NonNull SendVisEvtCallback sendVisEvtCallback) {
    EChatCore.getInstance().sendVisEvt(visEvt, sendVisEvtCallback);
  }

  /**
   * visitorId 未使用
   */
  public static void sendVisEvt(String visitorId, @NonNull VisEvt visEvt,
      @NonNull SendVisEvtCallback sendVisEvtCallback) {
    // visitorId is ignored; this behaves exactly like the two-argument overload.
    EChatCore.getInstance().sendVisEvt(visEvt, sendVisEvtCallback);
  }

  public void visitorLogin(@NonNull String visitorId, @NonNull String encryptVId,
      @NonNull String data, @NonNull VisitorBindStatusCallback bindCallback) {
    EChatCore.getInstance().bindVisitor(visitorId, encryptVId, data, bindCallback);
  }

  public void visitorLogout(@NonNull String visitorId, @NonNull String encryptVId,
      @NonNull VisitorBindStatusCallback bindCallback) {
    EChatCore.getInstance().unbindVisitor(visitorId, encryptVId, bindCallback);
  }

  public void logout(@NonNull VisitorLogoutStatusCallback logoutCallback) {
    EChatCore.getInstance().logout(logoutCallback);
  }

  public static void clearAll() {
    // Static, so it works before init; it clears through EChatDataShareHelper only.
    EChatDataShareHelper.cleanAll();
  }

  /**
   * 禁用响应通知类型消息推送
   *
   * @param disable true 禁用 false 启用
   */
  public void disableDefaultNotification(boolean disable) {
    EChatCore.getInstance().setDisableDefaultNotification(disable);
  }

  /**
   * 返回禁用响应通知标识
   *
   * @return true 已禁用 false 未禁用
   */
  public boolean isDisableDefaultNotification() {
    return EChatCore.getInstance().isDisableDefaultNotification();
  }

  public void setAppId(String appId) {
    // In the chat process the value goes straight to EChatCore; any other process writes it
    // through EChatDataShareHelper.
    if (EChatUtils.isChatProcess()) {
      EChatCore.getInstance().setAppId(appId);
    } else {
      EChatDataShareHelper.setAppId(appId);
    }
  }

  public void setAppSecret(String appSecret) {
    if (EChatUtils.isChatProcess()) {
      EChatCore.getInstance().setAppSecret(appSecret);
    } else {
      EChatDataShareHelper.setAppSecret(appSecret);
    }
  }

  /**
   * 预先加载聊天资源
   */
  public static void preload(Context context) {
    EChatCore.preload(context);
  }

  @Deprecated
  public void resetH5Res() {
    H5ResourceManager.getInstance(AppContextProvider.getApplication().getApplicationContext())
        .clearLocalResources();
  }

  /**
   * 获取默认路由未读消息数
   */
  @Deprecated
  public static Long getUnReadCount() {
    return getUnReadCount(null);
  }

  /**
   * 获取指定路由未读消息数
   */
  @Deprecated
  public static Long getUnReadCount(String vipEntranceId) {
    // A route id gets the "vip" prefix, so "12" looks up key "vip12"; null or empty asks for null,
    // which is the default route.
    return EChatDataShareHelper.getUnreadCount(
        TextUtils.isEmpty(vipEntranceId) ? null : (("vip" + vipEntranceId)));
  }

  @Deprecated
  public void setTempOnlineUrl(String url) {
    // Writes the url into EChatCore's deviceToken field.
    EChatCore.getInstance().deviceToken = url;
  }

  /**
   * 设置EChatServer 地址
   */
  @Deprecated
  public boolean setEChatServerURL(String url) {
    final String regex = "^(?:([A-Za-z]+):)?(\\/{0,3})([0-9.\\-A-Za-z]+)";
    // isURL is checked separately from the regex, which captures an optional scheme, up to three
    // slashes and a host made of digits, dots, hyphens and letters.
    boolean isURL = RegexUtils.isURL(url);
    List<String> matches = RegexUtils.getMatches(regex, url);
    // Outside the chat process this returns false and changes nothing, even for a valid URL.
    // Inside it, the method returns isURL even when the regex found no match.
    if (EChatUtils.isChatProcess()) {
      if (isURL && !matches.isEmpty()) {
        String s = matches.get(0);
        LogUtils.wTag(LOGTAG, "Update Server url：" + s);
        EChatCore.getInstance().setWebsocketLoadUrl(matches.get(0));
        String substring = s.substring(0, s.indexOf("."));

        @SuppressLint("DefaultLocale") String host = String
            .format("%ssdkh5%s", substring,
                s.substring(s.indexOf(".")));
        EChatCore.getInstance().setH5ResUrl(host);
        EChatCore.getInstance().updateApiServerHost(s);
      }
      return isURL;
    }
    return false;
  }

  /**
   * 设置H5资源地址
   */
  @Deprecated
  public boolean setEChatH5ResServerURL(String url) {
    // Unlike setEChatServerURL, there is no process check, and only the H5 resource host changes.
    boolean isURL = RegexUtils.isURL(url);
    if (isURL) {
      List<String> matches = RegexUtils
          .getMatches("^(?:([A-Za-z]+):)?(\\/{0,3})([0-9.\\-A-Za-z]+)", url);
      if (!matches.isEmpty()) {
        String s = matches.get(0);
        LogUtils.wTag(LOGTAG, "Update Server url[H5Res]：" + s);
        String substring = s.substring(0, s.indexOf("."));
        @SuppressLint("DefaultLocale") String host = String
            .format("%ssdkh5%s", substring,
                s.substring(s.indexOf(".")));
        EChatCore.getInstance().setH5ResUrl(host);
      }
    }
    return isURL;
  }

  public String getApiServerHost() {
    return EChatCore.getInstance().getApiServerHost();
  }

  public String getAppId() {
    return EChatCore.getInstance().getAppId();
  }

  public String getAppSecret() {
    return EChatCore.getInstance().getAppSecret();
  }

  public String getVId() {
    return EChatCore.getInstance().getEncryptVisitorId();
  }

  public void setOrientation(int orientation) {
    // setRouteMode rejects the value by returning false, which becomes an
    // IllegalArgumentException.
    if (!EChatCore.getInstance().setRouteMode(orientation)) {
      throw new IllegalArgumentException("The param orientation is error");
    }
  }

  public interface UnReadCallback {

    void unReadRemoteCount(int userMessageCount);
  }

  /**
   * Passed unchanged to EChatCore.sendVisEvt, which decides when onStatus fires.
   */
  public interface SendVisEvtCallback {

    /**
     * @param isSuccess 是否发送成功
     */
    void onStatus(boolean isSuccess, String msg);
  }

  public interface VisitorBindStatusCallback {

    void onStatus(boolean success, String msg);
  }

  /**
   * Passed unchanged to EChatCore.logout, which decides when each of its two methods is called.
   */
  public interface VisitorLogoutStatusCallback {

    void onStatus(boolean isSucceed, String msg);

    void onRemoteStatus(boolean isSucceed, String msg);
  }
}
