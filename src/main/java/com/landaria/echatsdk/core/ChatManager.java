/*
 * Singleton front end to one CometdChatClient. It builds the handshake message from EChatCore
 * state, then opens, restarts and closes the connection, and routes outgoing messages. In
 * sendMessage and sendRawMessage, any case where nothing can be sent becomes a "failed" status
 * reported through the callback. init depends on EChatCore already holding the app id, secret and
 * metadata, because sendHandshake reads them and stores the message on the client before
 * connect(true). The restart and close paths stop re-handshaking, optionally clear EChatCore's
 * cached share value, mark the SDK as not running, and then disconnect; the restart variants do
 * this on an IO thread.
 */
package com.landaria.echatsdk.core;

import android.text.TextUtils;

import com.landaria.echatsdk.callback.OnMessageSendCallback;
import com.landaria.echatsdk.model.BaseMessage;
import com.landaria.echatsdk.model.ChatParamConfig;
import com.landaria.echatsdk.model.msg.send.HandshakeMsg;
import com.landaria.echatsdk.model.msg.send.SendMessage;
import com.landaria.echatsdk.utils.AppExecutors;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.ThreadUtils;
import com.landaria.echatsdk.utils.privacy.I18PublicUtils;
import com.landaria.echatsdk.utils.privacy.I18nRulesUtils;

/**
 * 会话管理接口
 */
public class ChatManager {

  private static final String LOG_TAG = "ECManager";
  /**
   * Created once in the constructor and read from worker and executor threads; volatile makes the
   * reference visible to them.
   */
  private volatile CometdChatClient connection;
  /**
   * Supplies the message executor that carries sendMessage work off the caller's thread.
   */
  private AppExecutors sessionHelper;

  private ChatManager() {
    sessionHelper = new AppExecutors();
    connection = new CometdChatClient();
  }

  public static ChatManager getInstance() {
    return InstanceHolder.instance;
  }

  /**
   * The handshake parameters are set before connect so that the first handshake carries them. A
   * new message group id is created only when the client is not already connected, so calling init
   * on a live connection keeps the current group. Connect failures are logged, not thrown.
   */
  public void init() {
    LogUtils.iTag(LOG_TAG, " init: ");
    sendHandshake();
    if (!connection.isConnected()) {
      EChatCore.getInstance().createMessageGroupId();
    }

    try {
      connection.connect(true);
    } catch (Exception e) {
      LogUtils.eTag(LOG_TAG, e, "handshake fail");
    }
  }

  public void restart(long timeout) {
    restartConnection(true, timeout);
  }

  /**
   * With flushSessionEntity true, the cached share value is cleared on the caller's thread.
   * Clearing the running flag and the timed disconnect happen on an IO thread, so this method
   * returns before the disconnect finishes; errors there are only logged.
   */
  public void restartConnection(boolean flushSessionEntity, final long timeout) {
    connection.stopRehandshake();

    if (flushSessionEntity) {
      EChatCore.getInstance().setCachedShareValue(null);
    }
    if (connection == null) {
      return;
    }
    ThreadUtils.executeByIo(new ThreadUtils.BackgroundTask<Object>() {
      @Override
      public Object runInBackground() {
        EChatCore.getInstance().setSdkRunning(false);
        connection.disconnectWithTimeout(timeout);
        return null;
      }

      @Override
      public void onError(Throwable t) {
        LogUtils.eTag(LOG_TAG, t);
      }

      @Override
      public void onResult(Object o) {

      }

      @Override
      public void onCancelled() {

      }
    });
  }

  /**
   * Unlike restartConnection, this always clears the cached share value and first tries
   * closeChatAndDisconnectAsync(true, …). callback.doIt runs on success and also on timeout, where
   * a timed disconnect is forced first; callback.error is never called here, and callback must not
   * be null.
   */
  public void restartWithCallback(final long timeout, final ActionCallback callback) {
    connection.stopRehandshake();
    EChatCore.getInstance().setCachedShareValue(null);
    if (connection == null) {
      return;
    }
    ThreadUtils.executeByIo(new ThreadUtils.BackgroundTask<Object>() {
      @Override
      public Object runInBackground() {
        EChatCore.getInstance().setSdkRunning(false);
        connection.closeChatAndDisconnectAsync(true, new CometdChatClient.LogoutCallback() {
          @Override
          public void onLogoutTimeout() {
            connection.disconnectWithTimeout(timeout);
            callback.doIt();
          }

          @Override
          public void onLogoutSuccess() {
            callback.doIt();
          }
        });
        return null;
      }

      @Override
      public void onError(Throwable t) {
        LogUtils.eTag(LOG_TAG, t);
      }

      @Override
      public void onResult(Object o) {

      }

      @Override
      public void onCancelled() {

      }
    });
  }

  public boolean closeChat() {
    return closeChat(true);
  }

  /**
   * 关闭聊天
   */
  public boolean closeChat(boolean clearData) {
    connection.stopRehandshake();
    if (clearData) {
      EChatCore.getInstance().setCachedShareValue(null);
    }
    if (connection == null) {
      return false;
    }
    try {
      EChatCore.getInstance().setSdkRunning(false);
      connection.disconnect();
    } catch (Exception e) {
      LogUtils.eTag(LOG_TAG, e);
      return true;
    }
    return true;
  }

  /**
   * Re-registers with default values only when EChatCore reports chat status 6. Any other status
   * returns false and leaves the connection untouched.
   */
  public boolean tryResume() {
    if (connection == null) {
      return false;
    }
    int chatStatus = EChatCore.getInstance().getChatStatus();
    if (chatStatus == 6) {
      connection.registerChatDefault();
      return true;
    } else {
      return false;
    }
  }

  /**
   * 向服务器注册数据
   */
  public boolean startSession(String registerName, String receiveName, String appId, String appSecret,
      String metaData,
      String myData) {
    if (connection == null) {
      return false;
    }
    // True means the register message was handed to the client with no route config and the final
    // flag false; it does not report the server's answer.
    connection.sendRegisterChatMsg(registerName, receiveName, appId, appSecret, metaData, myData, null, false);
    return true;
  }

  /**
   * 发送跳转路由改变切换路由消息
   */
  public boolean gotoOtherRoute(final String et, final ChatParamConfig config) {
    // A null config is rejected. Registration runs later on EChatCore's work executor with only et
    // and the config filled and the final flag true, so true here means only that the work was
    // queued.
    if (connection == null || config == null) {
      return false;
    }
    LogUtils.iTag(LOG_TAG,
        String.format("goto other route et:%s,\nparam:%s", et, JsonUtil.toJSON(config)));
    EChatCore.getExecutors().workExecutor().execute(new Runnable() {
      @Override
      public void run() {
        connection.sendRegisterChatMsg(et, null,null,null,null,null, config, true);
      }
    });
    return true;
  }

  /**
   * 发送消息
   */
  public void sendMessage(final SendMessage sendMessage,
      final OnMessageSendCallback onMessageSendCallback) {
    // A missing connection, a disconnected client, or an exception in the client all set the
    // status to "failed" and call onFailure when a callback is given; no exception reaches the
    // caller.
    if (connection == null) {
      sendMessage.setStatus("failed");
      if (onMessageSendCallback != null) {
        onMessageSendCallback.onFailure(sendMessage);
      }
      return;
    }
    if (connection.isConnected()) {
      // Sent on the message executor. Exceptions there are logged, and the message is marked
      // failed and reported to the callback.
      sessionHelper.messageExecutor().execute(new Runnable() {
        @Override
        public void run() {
          try {
            connection.sendMessage(sendMessage, onMessageSendCallback);
          } catch (Exception e) {
            LogUtils.eTag(LOG_TAG, e);
            sendMessage.setStatus("failed");
            if (onMessageSendCallback != null) {
              onMessageSendCallback.onFailure(sendMessage);
            }
          }
        }
      });
    } else {
      sendMessage.setStatus("failed");
      if (onMessageSendCallback != null) {
        onMessageSendCallback.onFailure(sendMessage);
      }
    }
  }

  /**
   * 发送原始消息
   */
  public synchronized void sendRawMessage(String text,
      OnMessageSendCallback onMessageSendCallback) {
    // Synchronized, and unlike sendMessage it sends on the caller's thread. With no message object
    // at hand, every failure reports a fresh anonymous BaseMessage marked "failed", so the
    // callback cannot tell which text failed.
    if (connection == null) {
      BaseMessage msg = new BaseMessage() {
      };
      msg.setStatus("failed");
      if (onMessageSendCallback != null) {
        onMessageSendCallback.onFailure(msg);
      }
      return;
    }
    if (connection.isConnected()) {
      try {
        connection.sendJson(text, onMessageSendCallback);
      } catch (Exception e) {
        LogUtils.eTag(LOG_TAG, e);
        if (onMessageSendCallback != null) {
          BaseMessage msg = new BaseMessage() {
          };
          msg.setStatus("failed");
          onMessageSendCallback.onFailure(msg);
        }
      }
    } else {
      if (onMessageSendCallback != null) {
        BaseMessage msg = new BaseMessage() {
        };
        msg.setStatus("failed");
        onMessageSendCallback.onFailure(msg);
      }
    }
  }

  /**
   * @return whether the connection is connected
   */
  public boolean isConnected() {
    if (connection == null) {
      return false;
    }
    return connection.isConnected();
  }


  /**
   * 注册内容
   */
  public synchronized void sendHandshake() {
    // Metadata comes from EChatCore and falls back to the visitor store's metadata when
    // EChatCore's value is empty. The vip, from and media fields are fixed constants.
    HandshakeMsg handshakeMsg = new HandshakeMsg();
    String metaData = EChatCore.getInstance().getMetaData();
    handshakeMsg.metaData =
        TextUtils.isEmpty(metaData) ? EChatCore.getInstance().getVisitorStore().getMetaData()
            : metaData;
    handshakeMsg.myData = EChatCore.getInstance().getMyData();
    handshakeMsg.timestamp = System.currentTimeMillis();
    handshakeMsg.vip = 0;
    handshakeMsg.from = 3;
    handshakeMsg.media = 6;
    handshakeMsg.appId = EChatCore.getInstance().getAppId();
    handshakeMsg.appSecret = EChatCore.getInstance().getAppSecret();
    handshakeMsg.pushInfo = EChatCore.getInstance().getPushInfo();
    handshakeMsg.sdkVersion = "1.1.3.0x";
    handshakeMsg.localPushRuleVersion = I18nRulesUtils
        .getInstance(EChatCore.getInstance().getContext()).getVersion();
    handshakeMsg.encryptVId = EChatCore.getInstance().getEncryptVisitorId();

    // checkUnread is set only when the last-chat flag is on; otherwise it keeps its default.
    if (EChatCore.getInstance().isLastChatFlag()) {
      handshakeMsg.checkUnread = 1;
    }

    // routeEntranceId is copied only when non-zero. lan comes from the config and falls back to
    // I18PublicUtils. Without any ChatParamConfig, neither field is set.
    if (EChatCore.getInstance().getChatParamConfig() != null) {
      ChatParamConfig config = EChatCore.getInstance().getChatParamConfig();
      if (config.getRouteEntranceId() != 0L
      ) {
        handshakeMsg.routeEntranceId = EChatCore.getInstance()
            .getChatParamConfig()
            .getRouteEntranceId();
      }
      if (!TextUtils.isEmpty(config.getLan())) {
        handshakeMsg.lan = config.getLan();
      } else {
        handshakeMsg.lan = I18PublicUtils.getInstance(EChatCore.getInstance().getApplication())
            .getLan();
      }
    }

    // keep the app secret out of the log
    String appSecret = handshakeMsg.appSecret;
    handshakeMsg.appSecret = null;
    LogUtils.iTag(LOG_TAG, "ECManager Step 0. init handshake params:" + handshakeMsg.toJson());
    // Restoring the secret before setHandshakeMsg matters: the client receives this same object,
    // so leaving it null would hand over a handshake without the secret.
    handshakeMsg.appSecret = appSecret;

    connection.setHandshakeMsg(handshakeMsg);

  }

  public boolean checkAlive() {
    return checkAlive(false);
  }

  /**
   * Returns the result of logoutChat(force), or false when there is no connection.
   */
  public boolean checkAlive(boolean force) {
    if (connection == null) {
      return false;
    }
    return connection.logoutChat(force);
  }

  /**
   * @return whether a handshake is under way or the connection is up
   */
  public boolean isConnecting() {
    return connection != null && connection.isConnecting();
  }

  public void disconnect() {
    if (connection != null) {
      connection.disconnect();
    }
  }

  /**
   * Only unsubscribes the client's subscriptions and does not disconnect. Failures are logged and
   * swallowed.
   */
  public void destroy() {
    if (connection == null) {
      return;
    }
    try {
      connection.unsubscribeAll();
    } catch (Exception e) {
      LogUtils.eTag(LOG_TAG, e);
    }
  }

  /**
   * restartWithCallback calls doIt on both its success and timeout paths.
   */
  public interface ActionCallback {

    void doIt();

    void error();
  }

  /**
   * Holder idiom: the JVM creates the instance once, when getInstance first touches this class.
   */
  static class InstanceHolder {

    public static ChatManager instance = new ChatManager();
  }
}
