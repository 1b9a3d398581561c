/*
 * Receives every CometD message delivered on the client session's channels and turns it into SDK
 * state changes and forwarded chat events. onMessage routes by channel: /meta/connect heartbeats
 * track consecutive failures, the handshake, subscribe and unsubscribe replies drive the
 * connection sequence, and /service/visitor/event replies resolve pending bridge message ids.
 * Other non-meta messages go through dispatchMessage to handleMessageByType, which branches on the
 * data's "mt" string. The mt 600 handshake data ends by calling subscribeChannels, and
 * handleSubscribe registers the chat once the count of successful subscriptions reaches the
 * connection's expected count. Listener fields such as subscribeCount, resubscribing,
 * pendingBridgeMsgIds and statusCenterReady are shared across calls without locking, and most
 * branches read and write the persisted SDKGlobeData through ConfigStore.
 */
package com.landaria.echatsdk.service;

import android.text.TextUtils;
import android.util.Log;

import com.landaria.echatsdk.ConfigStore;
import com.landaria.echatsdk.core.CometdChatClient;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.data.StaffUtils;
import com.landaria.echatsdk.data.source.WebSocketMessageDataSource;
import com.landaria.echatsdk.data.source.WebSocketMessageRepostiory;
import com.landaria.echatsdk.db.TalkIDJionMsgGroupIDDao;
import com.landaria.echatsdk.model.SDKGlobeData;
import com.landaria.echatsdk.model.StaffInfo;
import com.landaria.echatsdk.model.TalkIDJionMsgGroupID;
import com.landaria.echatsdk.model.UploadServiceData;
import com.landaria.echatsdk.model.VisitorChannel;
import com.landaria.echatsdk.model.WebSocketMessage;
import com.landaria.echatsdk.model.WorkOrderToken;
import com.landaria.echatsdk.model.msg.local.FileLocalMsg;
import com.landaria.echatsdk.model.msg.local.ImageLocalMsg;
import com.landaria.echatsdk.model.msg.local.LocalMsg;
import com.landaria.echatsdk.model.msg.local.VideoLocalMsg;
import com.landaria.echatsdk.model.msg.local.VoiceLocalMsg;
import com.landaria.echatsdk.model.msg.receive.FileUploadSucceedMsg;
import com.landaria.echatsdk.model.msg.receive.HandshakedMsg;
import com.landaria.echatsdk.model.msg.receive.ImageUploadSucceedMsg;
import com.landaria.echatsdk.model.msg.receive.MediaFileTokenMsg;
import com.landaria.echatsdk.model.msg.receive.ReceiveFileMsg;
import com.landaria.echatsdk.utils.AppContextProvider;
import com.landaria.echatsdk.utils.ConvertUtils;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.RegexUtils;
import com.landaria.echatsdk.utils.SPUtils;
import com.landaria.echatsdk.utils.TimeUtils;
import com.landaria.echatsdk.utils.privacy.ChatHandler;
import com.landaria.echatsdk.utils.privacy.ConnectionErrorManagerUtils;
import com.landaria.echatsdk.utils.privacy.FileNameUtils;
import com.landaria.echatsdk.utils.privacy.H5ResourceManager;
import com.landaria.echatsdk.utils.privacy.HttpManager;
import com.landaria.echatsdk.utils.privacy.I18nRulesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Push message listener.
 */
public class EChatMessageListener implements ClientSessionChannel.MessageListener {


    private static final String LOG_TAG = "EChat_ChatGetmsg";

    /**
     * Client that this listener disconnects, resubscribes and re-handshakes. setConnection
     * replaces it, and the callbacks registered in the constructor read it through the outer
     * instance, so they always act on whichever client is current.
     */
    private CometdChatClient connection;
    /**
     * Counts successful subscribe replies. In the normal flow it is compared with
     * connection.getSubscribeCount() and reset to 0 on a match. In resubscribe mode it counts up
     * to 2, one for each of the two visitor channels that the unsubscribe handler resubscribes,
     * and then resets.
     */
    private int subscribeCount = 0;

    /**
     * Talk id taken from the last unread-list reply (mt 928). resetChatState sets it back to an
     * empty string when a chat ends.
     */
    private String lastTalkId = "";
    private int bufferedCount;

    /**
     * Set to true when an mt 649 message is handled and cleared by setConnection. When an mt 10009
     * arrives with isNormal 0, it selects end status 12 if true and 13 if false.
     */
    private boolean statusCenterReady = false;

    /**
     * Set when the handshake data contains routeEntranceInfoString. Once all channels are
     * subscribed, it makes handleSubscribe save status 6 instead of calling registerChatDefault.
     * Nothing in this class sets it back to false.
     */
    public boolean hasRouteEntrance = false;

    /**
     * Stores the client and registers failure callbacks on the ConnectionErrorManagerUtils
     * singleton. Each callback schedules a re-handshake 500 ms later on the current connection.
     */
    public EChatMessageListener(CometdChatClient connection) {
        this.connection = connection;

        ConnectionErrorManagerUtils.getInstance().setServiceFailedCallback(new ConnectionErrorManagerUtils.ServiceFailedCallback() {
            @Override
            public void onServiceUnavailable() {
                // When the service is reported unavailable, a re-handshake is scheduled only while
                // the chat screen is open and the chat is active. Otherwise nothing is retried
                // from this callback.
                if (EChatCore.getInstance().isInChatActivity() && EChatCore.getInstance().isChatActive()) {
                    EChatMessageListener.this.connection.scheduleReHandshake(500);
                }
            }

            @Override
            public void onReconnectRequired() {
                // A required reconnect always schedules a re-handshake, whatever the screen or
                // chat state.
                EChatMessageListener.this.connection.scheduleReHandshake(500);
            }
        });

    }

    /**
     * Swaps in a new client and clears statusCenterReady. A fresh mt 649 must then arrive on the
     * new connection before an mt 10009 end with isNormal 0 maps to status 12 again.
     */
    public void setConnection(CometdChatClient connection) {
        statusCenterReady = false;
        this.connection = connection;
    }

    /**
     * True from an mt 923 visitor id change until the second successful resubscribe reply. While
     * it is set, successful unsubscribe replies resubscribe the matching channel, and subscribe
     * replies bypass handleSubscribe, so chat registration is not run again.
     */
    private boolean resubscribing = false;

    /**
     * Maps the Bayeux id of a sent message to its bridge message id until the matching
     * /service/visitor/event reply arrives. Both failed and successful replies remove the entry.
     * An entry whose reply never arrives stays in the map.
     */
    private final Map<String, String> pendingBridgeMsgIds = new HashMap<>();

    /**
     * Registers a sent message so that its server reply can be tied back to the bridge id. A
     * second put with the same msgId overwrites the earlier bridge id.
     */
    public void putBridgeMsgId(String msgId, String bridgeMsgId) {
        pendingBridgeMsgIds.put(msgId, bridgeMsgId);
    }


    /**
     * Single entry point for every channel. Exceptions thrown during routing are logged and
     * swallowed, so saveMessageMid still runs afterwards, except where a branch returns early.
     */
    @Override
    public void onMessage(ClientSessionChannel channel, Message message) {
        // Heartbeat replies are handled here and return at once, so they are never logged in full
        // and never reach saveMessageMid.
        if (channel.getChannelId().toString().equals("/meta/connect")) {
            // Heartbeat message
            EChatCore.getInstance().setConnectFailed(!message.isSuccessful());
            // The running flag follows the session's actual connected state rather than this
            // reply's success.
            EChatCore.getInstance().setSdkRunning(channel.getSession().isConnected());
            // Any success resets the counter, so only consecutive failures count. For example,
            // fail, success, fail leaves it at 1.
            if (message.isSuccessful()) heartbeatFailCount = 0;
            else {
                LogUtils.iTag(LOG_TAG, String.format("heartbeat fail count: %d", heartbeatFailCount + 1));
                // Pre-increment check: the first failure makes the count 1, which is below 2, and
                // the second makes it 2. The second failure forces a disconnect plus a forced
                // re-handshake after 500 ms, and the counter returns to 0, so the next cycle again
                // needs two failures in a row.
                if (++heartbeatFailCount >= 2) {
                    heartbeatFailCount = 0;
                    LogUtils.iTag(LOG_TAG, "heartbeat fail 2 count, disconnect, and rehankshake 500ms delay");
                    connection.disconnect();
                    connection.scheduleReHandshakeForced(500, true);
                }
            }
            return;
        }

        LogUtils.iTag(LOG_TAG, "onMessage Callback: " + message.getJSON());
        try {
            // Handshake reply: a success continues the sequence through dispatchMessage, and a
            // failure tears the connection down.
            if (channel.getChannelId().toString().equals("/meta/handshake")) {

                LogUtils.iTag(LOG_TAG, " Step 0. get handshaked msg (11001): ");

                //握手成功后 进行后续步骤
                if (message.isSuccessful()) {
                    EChatCore.getInstance().setSdkRunning(true);
                    // The failure count and the pending handshake timeout are cleared before the
                    // reply's data is dispatched, and that data is then routed by its mt.
                    ConnectionErrorManagerUtils.getInstance().resetFailCount().cancelHandshakeTimeout();
                    dispatchMessage(message);
                } else {
                    //握手失败后 进行重新握手
                    LogUtils.iTag(LOG_TAG, "handshake failed, try again");
                    EChatCore.getInstance().setSdkRunning(false);
                    // No re-handshake is scheduled directly on failure. markServiceFailed passes
                    // the decision to the error manager, whose callbacks registered in the
                    // constructor can schedule one.
                    connection.disconnect();
                    ConnectionErrorManagerUtils.getInstance().markServiceFailed();
                }
            } else if (channel.getChannelId().toString().equals("/meta/subscribe")) {
                // During resubscribe mode the normal subscribe flow is skipped entirely. Failed
                // replies are not counted, and only two successes clear the flag.
                if (resubscribing) {
                    if (message.isSuccessful()) {
                        if (++subscribeCount == 2) {
                            subscribeCount = 0;
                            resubscribing = false;
                        }
                    }
                } else {
                    handleSubscribe(message);
                }
            } else if (channel.getChannelId().toString().equals("/meta/unsubscribe")) {
                // Only successful unsubscribes made during resubscribe mode are followed up. The
                // channel name in "subscription" decides which of the two visitor channels to
                // resubscribe.
                if (message.isSuccessful()) {
                    if (resubscribing) {
                        if (message.containsKey("subscription")) {
                            String channelName = String.valueOf(message.get("subscription"));
                            if (channelName.contains("/visitor/chat")) {
                                // The visitor id read here has already been switched to the new
                                // one by the mt 923 branch before it unsubscribed.
                                connection.subscribeVisitorChat(EChatCore.getInstance().getVisitorId());
                            } else if (channelName.contains("/visitor/session")) {
                                connection.subscribeVisitorSession(EChatCore.getInstance().getVisitorId());
                            }
                        }
                    }
                }
            } else if (channel.getChannelId().toString().equals("/meta/disconnect")) {
                LogUtils.iTag(LOG_TAG, "confirm disconnect");
            } else {
                // On non-meta channels, visitor event replies first settle their pending bridge
                // ids, and then every message is dispatched by its mt. Meta channels not matched
                // above are passed whole to ChatHandler with group id and type 0.
                if (!channel.getChannelId().isMeta()) {
                    if (channel.getChannelId().toString().equals("/service/visitor/event")) {

                        // A failed event reply carries the original request under failure.message,
                        // and that request's data.et selects the extra handling below.
                        if (!message.isSuccessful()) {
                            JSONObject resultJson = JsonUtil.fromJson(message.getJSON());
                            JSONObject failureJson = resultJson.optJSONObject("failure");
                            String msg = "";
                            String et = null;
                            JSONObject dataJson = null;
                            if (failureJson != null) {
                                msg = failureJson.optString("exception");
                                JSONObject messageJson = failureJson.optJSONObject("message");
                                dataJson = messageJson.optJSONObject("data");
                                et = dataJson.optString("et");
                            }
                            String id = resultJson.optString("id");
                            // Only replies to a registered bridge message are handled here.
                            // Whether et is 105 or any other value, the steps are the same. A
                            // payload with bridgeMsgId, successful=false and the request id is
                            // built, and the first stored message with that bridge id in the
                            // current message group gets sendstatus 2. The payload is then
                            // forwarded, and the pending entry is removed.
                            if (pendingBridgeMsgIds.containsKey(id)) {
                                if ("105".equals(et)) {
                                    JSONObject bridgeMsg = new JSONObject();
                                    String bridgeMsgId = pendingBridgeMsgIds.get(id);
                                    bridgeMsg.put("bridgeMsgId", bridgeMsgId);
                                    bridgeMsg.put("successful", false);
                                    bridgeMsg.put("id", id);
                                    // The lookup is limited to the current message group, and only
                                    // the first match is updated. The successful path below
                                    // updates every match across all groups.
                                    List<WebSocketMessage> messages = EChatCore.getInstance().getWebSocketMessageRepo().getWebSocketMessagesBySync(null, Arrays.asList(new String[]{EChatCore.getInstance().getMessageGroupId()}), bridgeMsgId, null, null);
                                    if (!messages.isEmpty()) {
                                        WebSocketMessage webSocketMessage = messages.get(0);
                                        webSocketMessage.setSendstatus(2);
                                        EChatCore.getInstance().getWebSocketMessageRepo().saveBySync(webSocketMessage);
                                    }
                                    // Fully qualified because the imported ChatHandler is a
                                    // different class from the utils.privacy package.
                                    com.landaria.echatsdk.core.ChatHandler.getInstance().dispatchMessageFromServer(bridgeMsg.toString(), null);
                                    pendingBridgeMsgIds.remove(id);
                                } else {
                                    JSONObject bridgeMsg = new JSONObject();
                                    String bridgeMsgId = pendingBridgeMsgIds.get(id);
                                    bridgeMsg.put("bridgeMsgId", bridgeMsgId);
                                    bridgeMsg.put("successful", false);
                                    bridgeMsg.put("id", id);
                                    List<WebSocketMessage> messages = EChatCore.getInstance().getWebSocketMessageRepo().getWebSocketMessagesBySync(null, Arrays.asList(new String[]{EChatCore.getInstance().getMessageGroupId()}), bridgeMsgId, null, null);
                                    if (!messages.isEmpty()) {
                                        WebSocketMessage webSocketMessage = messages.get(0);
                                        webSocketMessage.setSendstatus(2);
                                        EChatCore.getInstance().getWebSocketMessageRepo().saveBySync(webSocketMessage);
                                    }
                                    com.landaria.echatsdk.core.ChatHandler.getInstance().dispatchMessageFromServer(bridgeMsg.toString(), null);
                                    pendingBridgeMsgIds.remove(id);
                                }
                            }
                            // For et 123, the stored message with the request's clientFileId is
                            // looked up. The first hit gets sendStatus 3, loses its token JSON and
                            // has isUploading cleared. Once the asynchronous save completes, an
                            // uploadProgress event carries the updated message. With no stored
                            // match, nothing is changed.
                            if ("123".equals(et)) {
                                String clientFileId = dataJson.optString("clientFileId");
                                List<WebSocketMessage> messages = EChatCore.getInstance().getWebSocketMessageRepo().getWebSocketMessagesBySyncInClientFileId(clientFileId);
                                if (!messages.isEmpty()) {
                                    WebSocketMessage msg1 = messages.get(0);
                                    LocalMsg localMsg = ChatHandler.toLocalMsg(msg1);
                                    localMsg.sendStatus = 3;
                                    localMsg.originMediaTokenMsgJson = null;
                                    localMsg.isUploading = false;
                                    msg1.setData(JsonUtil.toJSON(localMsg));
                                    EChatCore.getInstance().getWebSocketMessageRepo().save(msg1, new WebSocketMessageDataSource.GetMessageIdCallback() {
                                        @Override
                                        public void onLoaded(Long aLong) {
                                            ChatHandler.markMessageRead("uploadProgress", JsonUtil.toJSON(localMsg));
                                        }
                                    });
                                }
                            }
                            // Failed event replies stop here. They are not dispatched as normal
                            // messages, and the return also skips saveMessageMid.
                            return;
                        }

                        // 状态回执
                        String id = message.getId();
                        // Successful reply: the Bayeux id is mapped back to the pending bridge id,
                        // which is then written into the message itself.
                        String bridgeMsgId = pendingBridgeMsgIds.get(id);
                        if (!TextUtils.isEmpty(bridgeMsgId)) {
                            message.put("bridgeMsgId", bridgeMsgId);
                            // All stored messages with that bridge id, across every group returned
                            // by FileNameUtils.getMessageGroupIds, get sendstatus 1, not just the
                            // first match.
                            List<WebSocketMessage> messages = EChatCore.getInstance().getWebSocketMessageRepo().getWebSocketMessagesBySync(null, FileNameUtils.getMessageGroupIds(), bridgeMsgId, null, null);
                            if (!messages.isEmpty()) {
                                for (int i = 0; i < messages.size(); i++) {
                                    WebSocketMessage webSocketMessage = messages.get(i);
                                    webSocketMessage.setSendstatus(1);
                                    EChatCore.getInstance().getWebSocketMessageRepo().saveBySync(webSocketMessage);
                                }
                            }
                            pendingBridgeMsgIds.remove(id);
                        }
                    }
                    // Reached for every non-meta channel, including event replies that had no
                    // pending bridge id.
                    dispatchMessage(message);
                } else {
                    ChatHandler.dispatchMessage(message.getJSON(), null, EChatCore.getInstance().getMessageGroupId(), null, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.eTag(LOG_TAG, e);
        }
        // Runs for every message that did not return early, including meta replies. Messages
        // without a data map are skipped inside the method.
        saveMessageMid(message);

    }

    /**
     * Number of consecutive failed /meta/connect replies, reset to 0 on any success or after it
     * triggers a re-handshake.
     */
    private int heartbeatFailCount = 0;

    /**
     * 通道订阅处理
     */
    private void handleSubscribe(Message message) {
        // Handles subscribe replies in the normal flow. The department channel reply is only
        // logged and returns before counting, so it never affects the comparison with the
        // connection's expected subscription count.
        LogUtils.iTag(LOG_TAG, " receive Subscribe channel message:  " + message.getJSON());

        //部门混合的处理
        if (message.containsKey("subscription")) {
            SDKGlobeData data = ConfigStore.getGlobeData();
            // A department channel reply is recognised by rebuilding the channel name from the
            // company id and the departmentId saved by an mt 649 message.
            if (VisitorChannel.getDepartmentChannel(EChatCore.getInstance().getCompanyId(), data.departmentId).equals(message.get("subscription"))) {
                if (message.isSuccessful()) {
                    LogUtils.iTag(LOG_TAG, " 649 Subscribe depatment: successful");
                } else {
                    LogUtils.iTag(LOG_TAG, " 649 Subscribe depatment: failed");
                }
                return;
            }
        }

        if (message.isSuccessful()) {
            LogUtils.iTag(LOG_TAG, " Step 3.2. Subscribe channel: ");
            subscribeCount++;
            LogUtils.iTag(LOG_TAG, " Subscribe channel count:" + subscribeCount);
            // Example: if the connection expects 2 subscriptions, the second success resets the
            // counter. It then registers the chat directly, or, when a route entrance was
            // announced, saves status 6 instead.
            if (subscribeCount == connection.getSubscribeCount()) {
                subscribeCount = 0;
                if (!hasRouteEntrance) {
                    // 直接接入
                    connection.registerChatDefault();
                } else {
                    EChatCore.getInstance().updateChatStatusAndSave(6);
                }
            }
        } else {
            // A single failed subscription restarts the whole sequence: the SDK is marked not
            // running, the client disconnects, and a re-handshake is scheduled in 500 ms.
            LogUtils.iTag(LOG_TAG, " Step 3.2. Subscribe channel failed, and try again");
            EChatCore.getInstance().setSdkRunning(false);
            connection.disconnect();
            connection.scheduleReHandshake(500);
        }
    }

    /**
     * 将 mid 保存本地
     *
     * @param message 消息
     */
    private void saveMessageMid(Message message) {
        // 没有data的消息（如 meta 回执）不含 mid
        if (message.getDataAsMap() == null) return;
        //保存mid  //判断mt 类型 ->  621,640,641,642,647,648,943
        saveMid(String.valueOf(message.getDataAsMap().get("mid")), String.valueOf(message.getDataAsMap().get("mt")));
    }

    /**
     * Persists the mid as SDKGlobeData.mid only for the seven listed mt values. An empty mid or
     * mt, or any other mt, leaves the stored value unchanged. A missing mt reaches this method as
     * the text "null" and matches no case. resetChatState clears the stored mid when a chat ends.
     */
    private void saveMid(String mid, String mt) {
        if (TextUtils.isEmpty(mid) || TextUtils.isEmpty(mt)) return;
        switch (mt) {
            case "621":
            case "640":
            case "641":
            case "642":
            case "647":
            case "648":
            case "943":
                LogUtils.iTag(LOG_TAG, " save mid : " + mid);
                SDKGlobeData data = ConfigStore.getGlobeData();
                data.mid = mid;
                ConfigStore.saveGlobeData(data);
                break;
        }
    }


    /**
     * Dispatch message.
     *
     * @param message the message
     */
    private void dispatchMessage(Message message) {
        // Messages with data are routed by their mt, and data without a non-empty mt is not
        // forwarded at all. Messages without data go straight to ChatHandler with type 4.
        if (message.getDataAsMap() != null) {
            String mt = (String) message.getDataAsMap().get("mt");
            Map<String, Object> msgData = message.getDataAsMap();
            if (!TextUtils.isEmpty(mt)) {
                handleMessageByType(msgData, mt, message.getJSON());
            }
        } else {
            //无data消息直接分发
            ChatHandler.dispatchMessage(message.getJSON(), null, null, null, 4);
        }
    }

    /**
     * Central switch on mt. dataMap is the message's data object, and json is the full message
     * text. The list handlers pass null for json while replaying entries, and catch
     * RuntimeException for each entry so one failing entry does not stop the rest. Branches
     * without their own return reach the common forward at the end.
     */
    private void handleMessageByType(Map<String, Object> dataMap, String mt, String json) {

        // When a mid is present it is parsed as an int and passed on with forwarded messages. A
        // non-numeric mid throws NumberFormatException, which ends this call in the caller's
        // catch.
        Integer midInt = null;
        if (dataMap != null) {
            if (dataMap.containsKey("mid")) {
                String mid = String.valueOf(dataMap.get("mid"));
                midInt = Integer.parseInt(mid);
            }
        }

        // Server-side close. In order: pick an end status, re-attach the last stored talk id when
        // none is cached, clear chat state, drop registration, unsubscribe, disconnect, save the
        // status, clear the privacy helper and refresh the title.
        if (mt.equals("10009")) {

            LogUtils.iTag(LOG_TAG, "receive (10009) msg, close: " + json);

            // optInt returns 0 for a missing type or isNormal, so a message without isNormal takes
            // the isNormal 0 path.
            JSONObject dataJson = JsonUtil.fromJson(json).optJSONObject("data");
            int chatEndType0 = dataJson.optInt("type");
            int sessionDiscard = dataJson.optInt("isNormal");
            String msg = dataJson.optString("msg");
            EChatCore.getInstance().setExtraInfo(msg);

            // Default end status is 5. Type 4 gives 9, type 9 keeps the current status, and type
            // 11 gives 15. isNormal 0 overrides all of these with 12 or 13. Example: type 4,
            // isNormal 0 and no mt 649 seen on this connection gives 13.
            int statusEnumType = 5;
            if (chatEndType0 == 4) statusEnumType = 9;
            if (chatEndType0 == 9) statusEnumType = EChatCore.getInstance().getChatStatus(); // 保持当前状态
            if (chatEndType0 == 11) statusEnumType = 15;
            if (sessionDiscard == 0) statusEnumType = statusCenterReady ? 12 : 13;

            // Unless type is 11, when no talk id is cached in memory, the newest stored talk id
            // and type are copied onto the current group's record before state is cleared.
            if (chatEndType0 != 11 && TextUtils.isEmpty(EChatCore.getInstance().getCachedShareValue())) {
                Object[] talkIdAndType = getLastTalkIdAndType();
                if (talkIdAndType != null) {
                    LogUtils.iTag(LOG_TAG, "receive (10009) msg, set last talkid and type to this msgs");
                    String lastTalkId0 = null;
                    int talkIdTye0 = 0;
                    // A failed cast leaves the id null and the type 0. saveTalkIdAndType treats
                    // both as keep-existing values and only refreshes the record's time.
                    try {
                        lastTalkId0 = (String) talkIdAndType[0];
                        talkIdTye0 = (int) talkIdAndType[1];
                    } catch (Exception e) {
                        LogUtils.eTag(LOG_TAG, e);
                    }
                    saveTalkIdAndType(lastTalkId0, talkIdTye0);
                }
            }

            // resetChatState runs before the end status is saved. It therefore sees the status
            // from before this close when deciding whether to mark unread messages.
            resetChatState();

            EChatCore.getInstance().setRegistered(false);
            connection.unsubscribeAll();
            connection.disconnect();

            // The new status is saved only after the connection has been closed.
            EChatCore.getInstance().updateChatStatusAndSave(statusEnumType);
            EChatCore.getInstance().getPrivacyHelper().clear();


            notifyUpdateTitle();
        } else if (mt.equals("11002")) {
            // 更新h5
            JSONObject dataJson = JsonUtil.fromJson(json).optJSONObject("data");
            // The update interval is always applied. A download starts only for a forced update
            // whose version is newer than the local one, and never while an update is already
            // running.
            String htmlVersion = dataJson.optString("sdkHtmlVersion");
            int isForceUpdate = dataJson.optInt("sdkHtmlForceUpdate");
            long interval = dataJson.optLong("sdkHtmlUpdateInterval");
            H5ResourceManager.getInstance(EChatCore.getInstance().getApplication()).setUpdateInterval(interval);
            if (isForceUpdate == 1 && H5ResourceManager.isNewerThanLocal(htmlVersion)) {
                boolean updating = H5ResourceManager.getInstance(EChatCore.getInstance().getApplication()).isUpdating();
                if (!updating) {
                    H5ResourceManager.getInstance(EChatCore.getInstance().getApplication()).checkUpdate(new H5ResourceManager.UpdateListener() {
                        @Override
                        public void onUpdateSuccess() {
                            LogUtils.iTag(LOG_TAG, "mt = 11002, update h5 res successful");
                        }

                        @Override
                        public void onUpdateFailed() {
                            LogUtils.iTag(LOG_TAG, "mt = 11002, no update/failed");
                        }

                        @Override
                        public void onUpToDate() {
                            LogUtils.iTag(LOG_TAG, "mt = 11002 , no update");
                        }

                        @Override
                        public void onBusy() {

                        }
                    });
                }
            }
        } else if (mt.equals("605")) {

            // Chat end. Registration is always cleared, but the rest of the teardown happens only
            // when changeRoute is missing or 0.
            LogUtils.iTag(LOG_TAG, "mt = 605, chat end: " + json);

            JSONObject data = JsonUtil.fromJson(json).optJSONObject("data");
            // changeRoute defaults to 0 when the key is absent, so a plain end message takes the
            // full teardown path.
            int changeRoute = 0;
            if (data.has("changeRoute")) {
                changeRoute = data.optInt("changeRoute");
            }

            EChatCore.getInstance().setRegistered(false);

            if (changeRoute == 0) {

                resetChatState();

                connection.unsubscribeAll();
                connection.disconnect();


                // This check runs after resetChatState, which may itself have set
                // lastEndChatNoView when the chat screen was closed and the status was 2. With
                // that flag set and unread status 1, status 9 is saved. Otherwise status 5 is
                // saved, unless the current status is 11.
                if (EChatCore.getInstance().isLastEndChatNoView() && EChatCore.getInstance().getUnReadStatus() == 1) {
                    EChatCore.getInstance().updateChatStatusAndSave(9);
                } else if (EChatCore.getInstance().getChatStatus() != 11) {
                    EChatCore.getInstance().updateChatStatusAndSave(5);
                }

                EChatCore.getInstance().getPrivacyHelper().clear();
                notifyUpdateTitle();
            }
        } else if (mt.equals("600")) {

            // Handshake data. The branch stores server settings, writes the visitor id onto the
            // current group's oldest record, applies VIP metadata, upload config, push rules and
            // the H5 update, and then subscribes the channels.
            LogUtils.iTag(LOG_TAG, " mt = 600 handshake receipt ->  " + json);
            String dataJson = JsonUtil.fromJson(json).optJSONObject("data").toString();
            HandshakedMsg handshakedMsg = JsonUtil.toBean(dataJson, HandshakedMsg.class);
            // instanceof is false only for null, so data that does not bind to HandshakedMsg skips
            // all setup and subscription but is still forwarded below.
            if (handshakedMsg instanceof HandshakedMsg) {
                connection.setHandshakedMsg(handshakedMsg);

                LogUtils.iTag(LOG_TAG, " Step 2.3. mt = 600 handshaked successful: 600 companyid： " + handshakedMsg.companyId);

                // The encrypted visitor id is only overwritten when the server sends a non-empty
                // one. The API host and visitor id are set unconditionally.
                if (!TextUtils.isEmpty(handshakedMsg.encryptVID)) {
                    EChatCore.getInstance().setEncryptVisitorId(handshakedMsg.encryptVID);
                }

                EChatCore.getInstance().setApiServerHost(handshakedMsg.apiServerDomain);

                SDKGlobeData data = ConfigStore.getGlobeData();
                // A companyId of 0 counts as absent, so the previously saved company id stays.
                if (handshakedMsg.companyId != 0) {
                    data.companyId = String.valueOf(handshakedMsg.companyId);
                    EChatCore.getInstance().setCompanyId(handshakedMsg.companyId);
                    ConfigStore.saveGlobeData(data);
                }

                EChatCore.getInstance().setVisitorId(handshakedMsg.visitorId);

                if (!TextUtils.isEmpty(handshakedMsg.visitorId)) {
                    // insert visitorid
                    List<TalkIDJionMsgGroupID> talkIDJionMsgGroupIDs;
                    // Fetches the oldest record (Time ASC, limit 1) of the current message group.
                    // Only when exactly one is returned does that record get the visitor id.
                    talkIDJionMsgGroupIDs = EChatCore.getInstance().getTalkIdMsgGroupRepo().getTalkIDJionMsgGroupIDsBySync(null, null, null, Arrays.asList(new String[]{EChatCore.getInstance().getMessageGroupId()}), TalkIDJionMsgGroupIDDao.Properties.Time, "ASC", 1, null);
                    if (talkIDJionMsgGroupIDs.size() == 1) {
                        TalkIDJionMsgGroupID talkIDJionMsgGroupID = talkIDJionMsgGroupIDs.get(0);
                        talkIDJionMsgGroupID.setVisitorId(handshakedMsg.visitorId);
                        EChatCore.getInstance().getTalkIdMsgGroupRepo().saveBySync(talkIDJionMsgGroupID);
                    }
                }

                // Re-read so that this save starts from the latest stored state, including the
                // companyId written just above.
                SDKGlobeData sdkGlobeData = ConfigStore.getGlobeData();
                sdkGlobeData.sessionId = handshakedMsg.sessionId;
                sdkGlobeData.uploadFileSize = handshakedMsg.uploadFileSize;
                sdkGlobeData.uploadFileType = handshakedMsg.uploadFileType;
                ConfigStore.saveGlobeData(sdkGlobeData);

                String uid = EChatCore.getInstance().getChatParamConfig().getUid();
                String metaData = EChatCore.getInstance().getChatParamConfig().getMetaData();
                // Metadata is handled only when the app configured some. visitorType 1 keeps it
                // for the current uid, any other type clears it, and the visitor store is saved in
                // both cases.
                if (!TextUtils.isEmpty(metaData)) {
                    // 根据当前 uid 处理 是否vip
                    if (handshakedMsg.visitorType == 1) {
                        // vip case
                        EChatCore.getInstance().getVisitorStore().switchUser(uid).setMetaData(metaData);
                        LogUtils.iTag(LOG_TAG, "user vip info - uid: " + uid + " -> set metaData: " + metaData);
                    } else {
                        // not vip case
                        EChatCore.getInstance().getVisitorStore().switchUser(uid).clearMetaData();
                        LogUtils.iTag(LOG_TAG, "user vip info - uid: " + uid + " -> clear metaData, mistake/not vip");
                    }

                    EChatCore.getInstance().getVisitorStore().save();
                }

                //保存服务器的上传配置
                UploadServiceData uploadServiceData = new UploadServiceData();
                // Keyed by uploadServiceType, so a later entry with the same type replaces an
                // earlier one. With no entries, datas stays unset on the object, but the object is
                // still stored.
                Map<Integer, HandshakedMsg.FileUploadInfoBean> datas = new HashMap<>();
                List<HandshakedMsg.FileUploadInfoBean> fileUploadInfos = handshakedMsg.fileUploadInfos;
                if (fileUploadInfos != null) {
                    for (HandshakedMsg.FileUploadInfoBean fileInfo : fileUploadInfos) {
                        datas.put(fileInfo.uploadServiceType, fileInfo);
                    }
                }

                if (datas.isEmpty()) {
                    LogUtils.wTag(LOG_TAG, " mt = 600 upload server is empty, ozr");
                } else {
                    uploadServiceData.datas = datas;
                }

                // 设置上传服务信息
                ConfigStore.setUploadServiceData(uploadServiceData);

                // A failure while updating the push rules is only logged, so it never prevents the
                // subscription step.
                try {
                    I18nRulesUtils.getInstance(AppContextProvider.getApplication().getApplicationContext()).updateRes(handshakedMsg.localPushRule);
                    LogUtils.iTag(LOG_TAG, "mt = 600 update I18nRules successful", handshakedMsg.localPushRule);
                } catch (Exception e) {
                    LogUtils.wTag(LOG_TAG, "mt = 600 update I18nRules failed", handshakedMsg.localPushRule);
                }

                // 路由入口
                if (dataMap.containsKey("routeEntranceInfoString")) {
                    hasRouteEntrance = true;
                    EChatCore.getInstance().setLastHaveChatStatus(false);
                }

                // 同步h5 更新
                H5ResourceManager.getInstance(AppContextProvider.getApplication()).setUpdateInterval(handshakedMsg.sdkHtmlUpdateInterval);
                // Same rule as mt 11002: only a forced, newer version starts an update, and only
                // when none is already running.
                if (handshakedMsg.sdkHtmlForceUpdate == 1 && H5ResourceManager.isNewerThanLocal(handshakedMsg.sdkHtmlVersion)) {
                    boolean updating = H5ResourceManager.getInstance(EChatCore.getInstance().getApplication()).isUpdating();
                    if (!updating) {
                        H5ResourceManager.getInstance(EChatCore.getInstance().getApplication()).checkUpdate(new H5ResourceManager.UpdateListener() {
                            @Override
                            public void onUpdateSuccess() {
                                LogUtils.iTag(LOG_TAG, "mt = 600, update h5 res successful");
                            }

                            @Override
                            public void onUpdateFailed() {
                                LogUtils.iTag(LOG_TAG, "mt = 600, no update/failed");
                            }

                            @Override
                            public void onUpToDate() {
                                LogUtils.iTag(LOG_TAG, "mt = 600, no update");
                            }

                            @Override
                            public void onBusy() {

                            }
                        });
                    }
                }

                // Subscribing is the last step. Its replies arrive on /meta/subscribe and are
                // counted by handleSubscribe.
                connection.subscribeChannels();
            }
            // Handshake data is always forwarded, even when binding gave null. The return that
            // follows keeps the final common forward from sending it a second time.
            ChatHandler.dispatchMessage(JsonUtil.toJSON(dataMap), mt, EChatCore.getInstance().getMessageGroupId(), null, 0);
            return;
        } else if (mt.equals("604")) {
            // Staff assignment. The staff id, nickname and avatar URL are saved at once, and the
            // avatar file is resolved in the background. Status 2 and talk type 1 are then saved,
            // and the success and title broadcasts are sent.
            LogUtils.iTag(LOG_TAG, " mt = 604 chat start: " + json);
            JSONObject dataJson = JsonUtil.fromJson(json).optJSONObject("data");
            final int staffId = dataJson.optInt("staffId");
            final String staffNickName = dataJson.optString("staffNickName");
            SDKGlobeData data = ConfigStore.getGlobeData();
            JSONObject staffInfo = dataJson.optJSONObject("staffDetailInfo"); // 坐席头像信息
            final String staffHeadUrl = staffInfo.optString("staffHead");
            data.staffId = staffId;
            data.staffHeadUrl = staffHeadUrl;
            data.staffNickName = staffNickName;
            ConfigStore.saveGlobeData(data);

            // Avatar lookup and download run on the background executor because downloadImage
            // returns the file path synchronously.
            EChatCore.getExecutors().backgroundExecutor().execute(new Runnable() {
                @Override
                public void run() {

                    // An empty or non-URL avatar returns early, so staffHeadPath keeps whatever
                    // value it had before.
                    if (TextUtils.isEmpty(staffHeadUrl)) return;
                    if (!RegexUtils.isURL(staffHeadUrl)) return;

                    // 更新url 或 URL对应的头像不存在缓存目录内的 重新下载
                    String headFile = null;
                    // The download is skipped only when the cached staff row has the same URL and
                    // a non-empty image path. Example: same URL with an empty stored path
                    // downloads again and saves a new StaffInfo.
                    boolean shouldDownloadHead = true;
                    List<StaffInfo> list = StaffUtils.getInstance().get(staffId);
                    if (list.size() > 0) {
                        StaffInfo staffInfo = list.get(0);
                        if (staffHeadUrl.equals(staffInfo.getStaffHeadUrl()) && !TextUtils.isEmpty(staffInfo.getStaffHeadImg())) {
                            shouldDownloadHead = false;
                        }

                        if (!shouldDownloadHead) {
                            headFile = staffInfo.getStaffHeadImg();
                        }
                    }

                    if (shouldDownloadHead) {
                        headFile = HttpManager
                                .getInstance(EChatCore.getInstance().getApplication().getApplicationContext())
                                .setContext(EChatCore.getInstance().getApplication().getApplicationContext())
                                .downloadImage(staffHeadUrl, "EChat", false);
                        LogUtils.iTag(LOG_TAG, " mt = 604 download head file: " + headFile);
                        StaffInfo info = new StaffInfo();
                        info.setStaffId(staffId);
                        info.setStaffHeadUrl(staffHeadUrl);
                        info.setStaffHeadImg(headFile);
                        info.setStaffNickName(staffNickName);
                        StaffUtils.getInstance().save(info);
                    }
                    // Read again inside the task so that fields saved on other threads after the
                    // outer save are kept. headFile is the cached path or the downloaded one.
                    SDKGlobeData data2 = ConfigStore.getGlobeData();
                    data2.staffHeadPath = headFile;
                    ConfigStore.saveGlobeData(data2);
                }
            });

            // 确认对话ID并保存 talkId, talkType
            String talkId = null;
            if (dataMap.containsKey("talkId")) {
                talkId = String.valueOf(dataMap.get("talkId"));
            }

            // Talk type 1 is saved for the current group. When the message has no talkId, only the
            // type and time change.
            EChatCore.getInstance().updateChatStatusAndSave(2);
            saveTalkIdAndType(talkId, 1);
            notifyChatSuccess();
            notifyUpdateTitle();
        } else if ("10001".equals(mt)) {
            // Staff transfer. The avatar handling matches the start branch but reads the toStaff
            // fields and also sets toStaffNickName. Status and talk id are untouched, and the data
            // still reaches the final forward.
            LogUtils.iTag(LOG_TAG, " mt = 10001 chat transfer: " + json);
            JSONObject dataJson = JsonUtil.fromJson(json).optJSONObject("data");
            final int staffId = dataJson.optInt("toStaffId");
            final String staffNickName = dataJson.optString("toStaffNickName");
            SDKGlobeData data = ConfigStore.getGlobeData();
            JSONObject staffInfo = dataJson.optJSONObject("toStaffDetailInfo"); // 坐席头像信息
            final String staffHeadUrl = staffInfo.optString("staffHead");
            data.staffId = staffId;
            data.staffHeadUrl = staffHeadUrl;
            data.staffNickName = staffNickName;
            data.toStaffNickName = staffNickName;
            ConfigStore.saveGlobeData(data);
            EChatCore.getExecutors().backgroundExecutor().execute(new Runnable() {
                @Override
                public void run() {

                    if (TextUtils.isEmpty(staffHeadUrl)) return;
                    if (!RegexUtils.isURL(staffHeadUrl)) return;

                    // 更新url 或 URL对应的头像不存在缓存目录内的 重新下载
                    String headFile = null;
                    boolean shouldDownloadHead = true;
                    List<StaffInfo> list = StaffUtils.getInstance().get(staffId);
                    if (list.size() > 0) {
                        StaffInfo staffInfo = list.get(0);
                        if (staffHeadUrl.equals(staffInfo.getStaffHeadUrl()) && !TextUtils.isEmpty(staffInfo.getStaffHeadImg())) {
                            shouldDownloadHead = false;
                        }

                        if (!shouldDownloadHead) {
                            headFile = staffInfo.getStaffHeadImg();
                        }
                    }

                    if (shouldDownloadHead) {
                        headFile = HttpManager
                                .getInstance(EChatCore.getInstance().getApplication().getApplicationContext())
                                .setContext(EChatCore.getInstance().getApplication().getApplicationContext())
                                .downloadImage(staffHeadUrl, "EChat", false);
                        LogUtils.iTag(LOG_TAG, " mt = 10001 downloaded head: " + headFile);
                        StaffInfo info = new StaffInfo();
                        info.setStaffId(staffId);
                        info.setStaffHeadUrl(staffHeadUrl);
                        info.setStaffHeadImg(headFile);
                        info.setStaffNickName(staffNickName);
                        StaffUtils.getInstance().save(info);
                    }
                    SDKGlobeData data2 = ConfigStore.getGlobeData();
                    data2.staffHeadPath = headFile;
                    ConfigStore.saveGlobeData(data2);
                }
            });

        } else if (mt.equals("642")) {
            // Incoming file from staff, converted into a local message according to fileType: 0
            // gives a file message, 2 a video message and 1 a voice message. All three go to
            // processMessage as file_local with the parsed mid. Other fileType values create
            // nothing, and the return means the raw data is not forwarded either.
            LogUtils.iTag(LOG_TAG, " mt = 642 chat msg file: " + json);

            ReceiveFileMsg _642Msg = JsonUtil.toBean(dataMap, ReceiveFileMsg.class);
            int fileType = _642Msg.fileType;
            if (fileType == 0) {
                FileLocalMsg localFileMsg = new FileLocalMsg();
                localFileMsg.mt = "642";
                localFileMsg.fileName = _642Msg.fileName;
                localFileMsg.remoteFileUrl = _642Msg.fileUrl;
                localFileMsg.identityKey = _642Msg.fileIdentity;
                localFileMsg.fileIdentity = _642Msg.fileIdentity;
                localFileMsg.msgType = 2;
                localFileMsg.fileSize = _642Msg.fileSize;
                // Only the file case sets clientFileId, using the server's file identity.
                localFileMsg.setClientFileId(_642Msg.fileIdentity);
                localFileMsg.tm = _642Msg.getTm();
                localFileMsg.mid = _642Msg.getMid();
                localFileMsg.staffId = _642Msg.staffId;
                localFileMsg.staffNickName = _642Msg.staffNickName;
                ChatHandler.processMessage(JsonUtil.toJSON(localFileMsg), "file_local", EChatCore.getInstance().getMessageGroupId(), null, null, midInt, null, 5);
            } else if (fileType == 2) {
                VideoLocalMsg vl = new VideoLocalMsg();
                vl.mt = "642";
                vl.fileName = _642Msg.fileName;
                vl.remoteVideoPath = _642Msg.fileUrl;
                vl.identityKey = _642Msg.fileIdentity;
                vl.fileSize = _642Msg.fileSize;
                vl.mid = _642Msg.getMid();
                vl.tm = _642Msg.getTm();
                vl.staffId = _642Msg.staffId;
                vl.staffNickName = _642Msg.staffNickName;
                vl.msgType = 2;
                ChatHandler.processMessage(JsonUtil.toJSON(vl), "file_local", EChatCore.getInstance().getMessageGroupId(), null, null, midInt, null, 5);
            } else if (fileType == 1) {
                VoiceLocalMsg voiceLocalMsg = new VoiceLocalMsg();
                voiceLocalMsg.mt = "642";
                voiceLocalMsg.fileName = voiceLocalMsg.fileName = _642Msg.fileName;
                voiceLocalMsg.fileSize = _642Msg.fileSize;
                voiceLocalMsg.remoteFileUrl = _642Msg.fileUrl;
                voiceLocalMsg.mid = _642Msg.getMid();
                voiceLocalMsg.tm = _642Msg.getTm();
                voiceLocalMsg.staffId = _642Msg.staffId;
                voiceLocalMsg.staffNickName = _642Msg.staffNickName;
                voiceLocalMsg.msgType = 2;
                ChatHandler.processMessage(JsonUtil.toJSON(voiceLocalMsg), "file_local", EChatCore.getInstance().getMessageGroupId(), null, null, midInt, null, 5);
            }
            return;
        } else if ("678".equals(mt)) {
            // Applies status 8 with talk type 2 through applyChatStatus, the same as mt 677.
            LogUtils.iTag(LOG_TAG, " mt = 678 leave chat continue : " + json);
            applyChatStatus(dataMap, 8, 2);
        } else if (mt.equals("679")) {
            LogUtils.iTag(LOG_TAG, " mt = 679 continue chat: " + json);
            // A chatStatus of 1 saves status 4 and a chatStatus of 2 saves status 2, both with
            // talk type 1 and the talk id left unchanged. Any other value changes no status, but
            // the success broadcast is sent in every case.
            int chatStatus = Integer.parseInt(String.valueOf(dataMap.get("chatStatus")));

            if (chatStatus == 1) {
                EChatCore.getInstance().updateChatStatusAndSave(4);
                saveTalkIdAndType(null, 1);
            } else if (chatStatus == 2) {
                EChatCore.getInstance().updateChatStatusAndSave(2);
                saveTalkIdAndType(null, 1);
            }
            notifyChatSuccess();
        } else if (mt.equals("647")
                || mt.equals("10010")) {
            // mt 647 and 10010 are only logged here and then sent on by the final common forward.
            LogUtils.iTag(LOG_TAG, "mt = 647 system chat msg" + json);
            boolean tipsMsg = false;
            String subTipsType = String.valueOf(dataMap.get("type"));
            if (!TextUtils.isEmpty(subTipsType)) {
                tipsMsg = true;
            }
        } else if ("677".equals(mt)) {
            LogUtils.iTag(LOG_TAG, "mt = 677 leave chat start：" + json);
            applyChatStatus(dataMap, 8, 2);
        } else if ("687".equals(mt)) {
            // Status 7 with talk type 3, shared with mt 691.
            LogUtils.iTag(LOG_TAG, "mt = 687 robot chat start：" + json);
            applyChatStatus(dataMap, 7, 3);
        } else if ("691".equals(mt)) {
            LogUtils.iTag(LOG_TAG, "mt = 691 robot chat continue：" + json);
            applyChatStatus(dataMap, 7, 3);
        } else if (mt.equals("648")) {
            // A position value, when present, is passed to setSplashMode, and then status 4 with
            // talk type 1 is applied.
            LogUtils.iTag(LOG_TAG, "mt = 648 visitor wait postion msg: " + json);
            SDKGlobeData data = ConfigStore.getGlobeData();

            if (dataMap.containsKey("position")) {
                EChatCore.getInstance().setSplashMode(Integer.parseInt(String.valueOf(dataMap.get("position"))));
            }
            applyChatStatus(dataMap, 4, 1);
        } else if (mt.equals("651") || mt.equals("682")) {

            // Upload token replies. The visitor's stored outgoing media messages are loaded, and
            // each one that matches the token's clientFileId, still has sendStatus 1 and is not
            // uploading gets the token JSON and file identity. That message is marked as uploading
            // and saved, and the upload service is started once the save completes. The uploading
            // flag makes a repeated token for the same file a no-op.
            LogUtils.iTag(LOG_TAG, "mt = " + mt + "receive token: " + json);

            FileNameUtils.getMessageGroupIds();
            WebSocketMessageRepostiory msgRepo = EChatCore.getInstance().getWebSocketMessageRepo();
            // Only rows with the current visitor id and one of the five local message types are
            // considered.
            List<WebSocketMessage> msgs = msgRepo.getWebSocketMessagesBySync(
                    EChatCore.getInstance().getVisitorId(),
                    null,
                    null,
                    null,
                    Arrays.asList(new String[]{"local", "file_local", "video_local", "voice_local", "image_local"}),
                    null,
                    null);

            if (mt.equals("651")) {
                MediaFileTokenMsg msg = JsonUtil.toBean(dataMap, MediaFileTokenMsg.class);
                for (WebSocketMessage msg0 : msgs) {
                    LocalMsg localMsg = ChatHandler.toLocalMsg(msg0);
                    if (localMsg.getClientFileId().equals(msg.clientFileId)
                            && localMsg.sendStatus == 1
                            && !localMsg.isUploading) {
                        localMsg.originMediaTokenMsgJson = JsonUtil.toJSON(msg);
                        localMsg.identityKey = msg.fileIdentity;
                        localMsg.isUploading = true;
                        msg0.setData(JsonUtil.toJSON(localMsg));

                        msgRepo.save(msg0, new WebSocketMessageDataSource.GetMessageIdCallback() {
                            @Override
                            public void onLoaded(Long aLong) {
                                // The token JSON is cleared only on the in-memory copy after the
                                // save. The stored row keeps it, while the uploadStart event sent
                                // to markMessageRead carries no token.
                                localMsg.originMediaTokenMsgJson = null;
                                ChatHandler.markMessageRead("uploadStart", JsonUtil.toJSON(localMsg));
                                UploadService.startUpload(EChatCore.getInstance().getApplication(), msg.clientFileId);
                            }
                        });
                    }
                }
            } else if (mt.equals("682")) {

                for (WebSocketMessage msg0 : msgs) {
                    LocalMsg localMsg = ChatHandler.toLocalMsg(msg0);
                    // mt 682 matches only fileType 4 messages. It reads clientFileId and
                    // fileIdentity straight from the raw data map, and keeps the whole map as the
                    // token JSON.
                    if ((localMsg.fileType == 4) && localMsg.getClientFileId().equals(dataMap.get("clientFileId"))
                            && localMsg.sendStatus == 1
                            && !localMsg.isUploading) {
                        localMsg.originMediaTokenMsgJson = JsonUtil.toJSON(dataMap);
                        if (dataMap.containsKey("fileIdentity")) {
                            try {
                                localMsg.identityKey = String.valueOf(dataMap.get("fileIdentity"));
                            } catch (Exception ignore) {
                            }
                        }
                        localMsg.isUploading = true;
                        msg0.setData(JsonUtil.toJSON(localMsg));
                        msgRepo.save(msg0, new WebSocketMessageDataSource.GetMessageIdCallback() {
                            @Override
                            public void onLoaded(Long aLong) {
                                localMsg.originMediaTokenMsgJson = null;
                                ChatHandler.markMessageRead("uploadStart", JsonUtil.toJSON(localMsg));
                                UploadService.startUpload(EChatCore.getInstance().getApplication(), localMsg.getClientFileId());
                            }
                        });
                    }
                }
            }
            // Both token types stop here, so the token itself is never forwarded.
            return;
        } else if ("655".equals(mt)) {
            // Talk id recovery: when no talk id is cached, the newest stored talk id and type are
            // reused. If nothing is stored, the message's own talkId is saved with type 2. Either
            // way the chosen id becomes the cached value. An already cached id leaves everything
            // unchanged.
            LogUtils.iTag(LOG_TAG, "mt = " + mt + " leave reply msg: " + json);

            LogUtils.iTag(LOG_TAG, "mt = " + mt + " leave reply msg: current talkId: " + EChatCore.getInstance().getCachedShareValue());
            if (TextUtils.isEmpty(EChatCore.getInstance().getCachedShareValue()) /*当前内存的talkid为空*/ ) {
                Object[] talkInfo = getLastTalkIdAndType();
                if (talkInfo != null) {
                    LogUtils.iTag(LOG_TAG, String.format("mt = 655 , set last talkid: %s and type: %d to this msgs", talkInfo[0], talkInfo[1]));
                    int talkIdTye = 0;
                    String lastTalkId = null;
                    try {
                        lastTalkId = (String) talkInfo[0];
                        talkIdTye = (int) talkInfo[1];
                    } catch (Exception e) {
                        LogUtils.eTag(LOG_TAG, e);
                    }
                    saveTalkIdAndType(lastTalkId, talkIdTye);
                    EChatCore.getInstance().setCachedShareValue(lastTalkId);
                } else {
                    String talkId = JsonUtil.fromJson(json).optJSONObject("data").optString("talkId");
                    LogUtils.iTag(LOG_TAG, String.format("mt = 655 , no select result, set last talkid: %s and type: %d to this msgs", talkId, 2));
                    saveTalkIdAndType(talkId, 2);
                    EChatCore.getInstance().setCachedShareValue(talkId);
                }
            }
        } else if ("658".equals(mt)) {

            // Same recovery as mt 655, except that the fallback uses the message's talkId only
            // when present and saves it with type 4.
            LogUtils.iTag(LOG_TAG, "mt = 658 current talkid: " + EChatCore.getInstance().getCachedShareValue());
            if (TextUtils.isEmpty(EChatCore.getInstance().getCachedShareValue()) /*当前内存的talkid为空*/ ) {
                Object[] talkInfo = getLastTalkIdAndType();
                if (talkInfo != null) {
                    LogUtils.iTag(LOG_TAG, String.format("mt = 658 , set last talkid: %s and type: %d to this msgs", talkInfo[0], talkInfo[1]));
                    int talkIdTye = 0;
                    String lastTalkId = null;
                    try {
                        lastTalkId = (String) talkInfo[0];
                        talkIdTye = (int) talkInfo[1];
                    } catch (Exception e) {
                        LogUtils.eTag(LOG_TAG, e);
                    }
                    saveTalkIdAndType(lastTalkId, talkIdTye);
                    EChatCore.getInstance().setCachedShareValue(lastTalkId);
                } else {
                    String talkIdByWorkOrder = dataMap.get("talkId") != null ? dataMap.get("talkId").toString() : null;
                    if (talkIdByWorkOrder != null) {
                        LogUtils.iTag(LOG_TAG, "mt = 658 talkidByWorkOrder: " + talkIdByWorkOrder + ", and save");
                        EChatCore.getInstance().setCachedShareValue(talkIdByWorkOrder);
                        saveTalkIdAndType(talkIdByWorkOrder, 4);
                    }

                }
            }
        } else if ("865".equals(mt)) {

            // Image upload confirmation. The clientFileId's privacy-helper entry is removed first.
            // Then either the first matching stored image message is updated, forwarded and saved,
            // or, with no stored rows, a new message is built and dispatched.
            LogUtils.iTag(LOG_TAG, "mt = " + mt + "  server confirm uploaded: " + json);

            ImageUploadSucceedMsg imageMsg = JsonUtil.toBean(dataMap, ImageUploadSucceedMsg.class);
            // A message without a clientFileId cannot be matched to a local upload and returns
            // without forwarding anything.
            if (TextUtils.isEmpty(imageMsg.clientFileId)) {
                LogUtils.wTag(LOG_TAG, " mt = 865 no clientFileId");
                return;
            }
            LogUtils.dTag(LOG_TAG, " mt = 866 clientFileId：" + imageMsg.clientFileId);
            removeClientFileId(imageMsg.clientFileId);

            WebSocketMessageRepostiory msgRepo = EChatCore.getInstance().getWebSocketMessageRepo();
            List<WebSocketMessage> messages = msgRepo.getLocalMsgBySync(
                    EChatCore.getInstance().getVisitorId(),
                    null,
                    Arrays.asList(new String[]{"local", "image_local"}),
                    Arrays.asList(imageMsg.clientFileId),
                    null, null);
            // If rows come back but none has the same clientFileId, the loop ends without
            // dispatching anything, because the else branch runs only for an empty result.
            if (messages.size() > 0) {
                for (WebSocketMessage msg : messages) {
                    if (imageMsg.clientFileId.equals(msg.getClientFileId())) {

                        ImageLocalMsg local = JsonUtil.toBean(msg.getData(), ImageLocalMsg.class);
                        local.identityKey = imageMsg.fileIdentity;
                        local.bigImg = imageMsg.bigImg;
                        local.sourceImg = imageMsg.sourceImg;
                        local.bigLenth = imageMsg.bigLenth;
                        local.sourceLenth = imageMsg.sourceLenth;
                        local.fileName = imageMsg.fileName;
                        local.smallImg = imageMsg.smallImg;
                        local.smallLenth = imageMsg.smallLenth;
                        local.mid = imageMsg.getMid();
                        local.tm = imageMsg.getTm();
                        local.staffId = imageMsg.staffId;
                        local.staffNickName = imageMsg.staffNickName;
                        // sendStatus 4 marks the local message as confirmed, and clearing
                        // originMediaTokenMsgJson stops the stored token from travelling with it.
                        local.sendStatus = 4;
                        local.mt = mt;
                        local.originMediaTokenMsgJson = null;
                        msg.setData(JsonUtil.toJSON(local));
                        msg.setMt(mt);
                        msg.setIsForward(true);
                        msg.setTime(TimeUtils.getNowMills());

                        // Forwarded before the stored row is updated. The return after the first
                        // match means at most one message changes.
                        com.landaria.echatsdk.core.ChatHandler.getInstance().dispatchMessageFromServer(JsonUtil.toJSON(local), mt);
                        msgRepo.updateBySync(msg);
                        return;
                    }
                }
            } else {
                LogUtils.iTag(LOG_TAG, "mt = 865, new 865");
                ImageLocalMsg local = new ImageLocalMsg();
                local.identityKey = imageMsg.fileIdentity;
                local.bigImg = imageMsg.bigImg;
                local.sourceImg = imageMsg.sourceImg;
                local.bigLenth = imageMsg.bigLenth;
                local.sourceLenth = imageMsg.sourceLenth;
                local.fileName = imageMsg.fileName;
                local.smallImg = imageMsg.smallImg;
                local.smallLenth = imageMsg.smallLenth;
                local.mid = imageMsg.getMid();
                local.tm = imageMsg.getTm();
                local.staffId = imageMsg.staffId;
                local.staffNickName = imageMsg.staffNickName;
                local.sendStatus = 4;
                local.mt = mt;
                ChatHandler.dispatchMessage(JsonUtil.toJSON(local), mt, EChatCore.getInstance().getMessageGroupId(), null, 0);
            }
            return;
        } else if ("866".equals(mt)) {

            // File, voice or video upload confirmation, following the same pattern as mt 865.
            // Here, however, every matching stored row is updated and saved asynchronously, while
            // a match whose fileType is neither 1 nor 2 returns with no changes.
            FileUploadSucceedMsg fileMsg = JsonUtil.toBean(dataMap, FileUploadSucceedMsg.class);
            if (TextUtils.isEmpty(fileMsg.clientFileId)) {
                LogUtils.wTag(LOG_TAG, " mt = 866 no clientFileId");
                return;
            }
            LogUtils.dTag(LOG_TAG, " mt = 866 clientFileId：" + fileMsg.clientFileId);
            removeClientFileId(fileMsg.clientFileId);
            WebSocketMessageRepostiory msgRepo = EChatCore.getInstance().getWebSocketMessageRepo();
            List<WebSocketMessage> messages = msgRepo.getLocalMsgBySync(
                    EChatCore.getInstance().getVisitorId(),
                    null,
                    Arrays.asList(new String[]{"local", "file_local", "video_local", "voice_local"}),
                    Arrays.asList(fileMsg.clientFileId),
                    null,
                    null);

            if (messages.size() > 0) {
                for (WebSocketMessage msg : messages) {

                    if (!TextUtils.isEmpty(fileMsg.clientFileId)) {
                        if (fileMsg.clientFileId.equals(msg.getClientFileId())) {
                            LocalMsg msgAdapter = ChatHandler.toLocalMsg(msg);
                            // The stored message is cast to voice for fileType 1 and to video for
                            // fileType 2, then refilled from the server's file data.
                            if (fileMsg.fileType == 1) {
                                VoiceLocalMsg localVoiceMsg = (VoiceLocalMsg) msgAdapter;
                                localVoiceMsg.identityKey = fileMsg.fileIdentity;
                                localVoiceMsg.fileName = fileMsg.fileName;
                                localVoiceMsg.fileSize = fileMsg.fileSize;
                                localVoiceMsg.remoteFileUrl = fileMsg.fileUrl;
                                localVoiceMsg.sendStatus = 4;
                                localVoiceMsg.mt = mt;
                                localVoiceMsg.originMediaTokenMsgJson = null;
                                localVoiceMsg.mid = fileMsg.getMid();
                                localVoiceMsg.tm = fileMsg.getTm();
                                localVoiceMsg.staffId = fileMsg.staffId;
                                localVoiceMsg.staffNickName = fileMsg.staffNickName;
                                msg.setData(JsonUtil.toJSON(localVoiceMsg));
                                msg.setMt(mt);
                                msg.setIsForward(true);
                            } else if (fileMsg.fileType == 2) {
                                VideoLocalMsg localVideoMsg = (VideoLocalMsg) msgAdapter;
                                localVideoMsg.identityKey = fileMsg.fileIdentity;
                                localVideoMsg.fileName = fileMsg.fileName;
                                localVideoMsg.fileSize = fileMsg.fileSize;
                                localVideoMsg.remoteVideoPath = fileMsg.fileUrl;
                                localVideoMsg.remoteThumbnailPath = fileMsg.videoThumbUrl;
                                localVideoMsg.sendStatus = 4;
                                localVideoMsg.mt = mt;
                                localVideoMsg.originMediaTokenMsgJson = null;
                                localVideoMsg.mid = fileMsg.getMid();
                                localVideoMsg.tm = fileMsg.getTm();
                                localVideoMsg.staffId = fileMsg.staffId;
                                localVideoMsg.staffNickName = fileMsg.staffNickName;
                                msg.setData(JsonUtil.toJSON(localVideoMsg));
                                msg.setMt(mt);
                                msg.setIsForward(true);
                            } else {
                                return;
                            }
                            // The row's time is set to now and the data is forwarded before the
                            // asynchronous save starts. The save callback does nothing.
                            msg.setTime(TimeUtils.getNowMills());

                            com.landaria.echatsdk.core.ChatHandler.getInstance().dispatchMessageFromServer(msg.getData(), mt);
                            msgRepo.save(msg, new WebSocketMessageDataSource.GetMessageIdCallback() {
                                @Override
                                public void onLoaded(Long aLong) {

                                }
                            });
                        }
                    }
                }
            } else {
                // No stored message: a new local message is built from the confirmation. fileType
                // 0 goes through dispatchMessageWithContent as file_local with the clientFileId
                // and returns. Voice and video are dispatched with mt 866 by the line after this
                // block.
                LocalMsg localMsg = null;
                Log.i(LOG_TAG, " mt = 866 no find, create new one");
                if (fileMsg.fileType == 1) {
                    localMsg = new VoiceLocalMsg();
                    localMsg.identityKey = fileMsg.fileIdentity;
                    localMsg.setClientFileId(fileMsg.clientFileId);
                    ((VoiceLocalMsg) localMsg).fileName = fileMsg.fileName;
                    ((VoiceLocalMsg) localMsg).fileSize = fileMsg.fileSize;
                    ((VoiceLocalMsg) localMsg).remoteFileUrl = fileMsg.fileUrl;
                    localMsg.sendStatus = 4;
                    localMsg.mt = mt;
                    localMsg.originMediaTokenMsgJson = null;
                    localMsg.mid = fileMsg.getMid();
                    localMsg.tm = fileMsg.getTm();
                    localMsg.staffId = fileMsg.staffId;
                    localMsg.staffNickName = fileMsg.staffNickName;
                    ((VoiceLocalMsg) localMsg).duration = fileMsg.voiceDuration;
                } else if (fileMsg.fileType == 2) {
                    localMsg = new VideoLocalMsg();
                    localMsg.identityKey = fileMsg.fileIdentity;
                    localMsg.setClientFileId(fileMsg.clientFileId);
                    ((VideoLocalMsg) localMsg).fileName = fileMsg.fileName;
                    ((VideoLocalMsg) localMsg).fileSize = fileMsg.fileSize;
                    ((VideoLocalMsg) localMsg).remoteVideoPath = fileMsg.fileUrl;
                    ((VideoLocalMsg) localMsg).remoteThumbnailPath = fileMsg.videoThumbUrl;
                    localMsg.sendStatus = 4;
                    localMsg.mt = mt;
                    localMsg.originMediaTokenMsgJson = null;
                    localMsg.mid = fileMsg.getMid();
                    localMsg.tm = fileMsg.getTm();
                    localMsg.staffId = fileMsg.staffId;
                    localMsg.staffNickName = fileMsg.staffNickName;
                } else if (fileMsg.fileType == 0) {
                    localMsg = new FileLocalMsg();
                    localMsg.identityKey = fileMsg.fileIdentity;
                    localMsg.setClientFileId(fileMsg.clientFileId);
                    ((FileLocalMsg) localMsg).fileName = fileMsg.fileName;
                    ((FileLocalMsg) localMsg).fileSize = fileMsg.fileSize;
                    ((FileLocalMsg) localMsg).remoteFileUrl = fileMsg.fileUrl;
                    localMsg.sendStatus = 4;
                    localMsg.msgType = 2;
                    localMsg.mt = mt;
                    localMsg.mid = fileMsg.getMid();
                    localMsg.tm = fileMsg.getTm();
                    localMsg.staffId = fileMsg.staffId;
                    localMsg.staffNickName = fileMsg.staffNickName;
                    ChatHandler.dispatchMessageWithContent(JsonUtil.toJSON(localMsg), "file_local", EChatCore.getInstance().getMessageGroupId(), midInt, fileMsg.clientFileId, 0);
                    return;
                }
                ChatHandler.dispatchMessage(JsonUtil.toJSON(localMsg), mt, EChatCore.getInstance().getMessageGroupId(), midInt, 0);
            }
            return;
        } else if (mt.equals("671")) {
            // Only logged, then forwarded by the final common forward.
            LogUtils.iTag(LOG_TAG, " mt = 671 init message : " + json);
        } else if ("672".equals(mt)) {
            // Restart parameters. A talkId is saved to the globals, the in-memory cache and the
            // group record, where type 0 keeps the stored talk type. nonce and reChatTag are saved
            // only when both are non-empty.
            LogUtils.iTag(LOG_TAG, "mt = 672 restart params: " + json);
            String talkId = String.valueOf(dataMap.get("talkId"));
            String nonce = String.valueOf(dataMap.get("nonce"));
            String reChatTag = String.valueOf(dataMap.get("reChatTag"));
            if (!TextUtils.isEmpty(talkId)) {
                SDKGlobeData data = ConfigStore.getGlobeData();
                data.talkId = talkId;
                EChatCore.getInstance().setCachedShareValue(talkId);
                saveTalkIdAndType(talkId, 0);
                ConfigStore.saveGlobeData(data);
            }
            if (!TextUtils.isEmpty(nonce) && !TextUtils.isEmpty(reChatTag)) {
                SDKGlobeData data = ConfigStore.getGlobeData();
                data.nonce = nonce;
                data.reChatTag = reChatTag;
                ConfigStore.saveGlobeData(data);
            }
        } else if ("649".equals(mt)) {

            // Chat configuration. It is forwarded first, then statusCenterReady is set, the
            // department is saved and subscribed, and the status is adjusted from several data
            // fields. The return at the end keeps the final forward from sending it twice.
            ChatHandler.dispatchMessage(JsonUtil.toJSON(dataMap), mt, EChatCore.getInstance().getMessageGroupId(), midInt, 0);

            LogUtils.iTag(LOG_TAG, "mt = 649 configuration status center: " + json);
            statusCenterReady = true;
            JSONObject dataJson = JsonUtil.fromJson(json).optJSONObject("data");
            String departmentId = String.valueOf(dataMap.get("departmentId"));
            // String.valueOf gives "null" for a missing value, which is mapped back to null so no
            // department is saved or subscribed.
            if ("null".equals(departmentId)) {
                departmentId = null;
            }

            if (!TextUtils.isEmpty(departmentId)) {
                //保存部门id
                SDKGlobeData data = ConfigStore.getGlobeData();
                data.departmentId = departmentId;
                ConfigStore.saveGlobeData(data);
                //订阅部门频道
                connection.subscribeDepartmentChannel();
            }
            try {
                int status = dataJson.optInt("status");

                boolean waitStatus = (status == 1);

                if (status == 4) {
                    LogUtils.iTag(LOG_TAG, "mt = 649 work order ");
                    // getJSONObject throws when jobWindowInfo is missing. That jumps to the catch
                    // below and skips every remaining check in this branch.
                    JSONObject jobData = dataJson.getJSONObject("jobWindowInfo");
                    WorkOrderToken workOrderToken = new WorkOrderToken(jobData.optString("token"), jobData.optString("nonce"));
                    EChatCore.getInstance().setWorkOrderToken(workOrderToken);
                    LogUtils.iTag(LOG_TAG, "mt = 649 work order: " + EChatCore.getInstance().getWorkOrderToken().toString());
                    EChatCore.getInstance().updateChatStatusAndSave(15);
                }

                int canChatNow = dataJson.optInt("canChatNow");
                int chatStatus = dataJson.optInt("chatStatus");
                int unreadMsgNumber = dataJson.optInt("unreadMsgNumber");
                // The visitor must act when chatting is not possible now and either there are no
                // unread messages or chatStatus is non-zero. Example: canChatNow 0,
                // unreadMsgNumber 3 and chatStatus 0 skip this block, while canChatNow 0 with 0
                // unread saves status 6.
                if (canChatNow == 0 && (unreadMsgNumber <= 0 || chatStatus != 0)) {
                    LogUtils.iTag(LOG_TAG, "mt = 649 wait visitor operation ");
                    EChatCore.getInstance().updateChatStatusAndSave(6);
                    if (EChatCore.getInstance().isLastHaveChatStatus()) {
                        LogUtils.iTag(LOG_TAG, "mt = 649 last chat have chat, remove this record");
                        EChatCore.getInstance().setLastHaveChatStatus(false);
                    }
                    notifyVisitorOperation();
                    notifyUpdateTitle();
                }

                // 是否有机器人
                if (dataJson.has("robotConfigInfo")) {

                    JSONObject jsonObject = dataJson.optJSONObject("robotConfigInfo");

                    // 机器人名字
                    String nickName;
                    // The nickname comes from robotExtInfo. robotConfigInfo only decides whether
                    // this block runs.
                    JSONObject extInfo = dataJson.optJSONObject("robotExtInfo");
                    nickName = extInfo.optString("nickName");

                    SPUtils sp = getSharedPreferences();
                    sp.put("sp_robot_nickname", nickName, true);
                    notifyUpdateTitle();
                }

                // 离线留言盒子检查
                if (!waitStatus) {
                    if (dataJson.has("sdkOfflineBoxInfo")) {
                        JSONObject jsonObject = dataJson.optJSONObject("sdkOfflineBoxInfo");
                        int offlineBoxTypeEnum = jsonObject.optInt("enable");

                        if (offlineBoxTypeEnum == 0) {
                            EChatCore.getInstance().updateChatStatusAndSave(11);
                            notifyUpdateTitle();
                        } else if (offlineBoxTypeEnum == 2) {
                            EChatCore.getInstance().updateChatStatusAndSave(10);
                            notifyUpdateTitle();
                        }
                    }
                }

                // After all updates, if the current status is none of 8, 4, 10, 11 or 6 and the
                // previous state code was 4, status 4 is restored. Example: current 2 with
                // previous 4 becomes 4.
                int stateCode = EChatCore.getInstance().getChatStatus();
                LogUtils.iTag(LOG_TAG, String.format("mt = 649 current chat status：%d, last：%d", stateCode, EChatCore.getInstance().getStateCode()));
                if (stateCode != 8
                        && stateCode != 4
                        && stateCode != 10
                        && stateCode != 11
                        && stateCode != 6
                ) {
                    // 上次状态为 4 时恢复为 4
                    if (EChatCore.getInstance().getStateCode() == 4) EChatCore.getInstance().updateChatStatusAndSave(4);
                }


            } catch (Exception e) {
                // Steps that finished before an exception stay applied. Only the rest of this
                // branch is skipped.
                LogUtils.eTag(LOG_TAG, e);
            }
            return;
        } else if ("874".equals(mt)) {

            // 全文聊天录记查询
            LogUtils.iTag(LOG_TAG, "mt = 874 full chat list: " + json);

            handleFullChatList(json, mt);
            return;
        } else if ("923".equals(mt)) {

            // Visitor id change. It needs both ids, a new non-empty id that differs from the old
            // one, and a cached talk id. The talk records for that talk id and all messages in
            // their groups, plus the current group, are then moved to the new id. Finally the chat
            // channels are unsubscribed in resubscribe mode.
            if (dataMap.containsKey("newVisitorId") && dataMap.containsKey("oldVisitorId")) {

                //visitorId变化时通知

                String newId = String.valueOf(dataMap.get("newVisitorId"));
                String oldId = String.valueOf(dataMap.get("oldVisitorId"));

                if (!TextUtils.isEmpty(newId) && !newId.equals(oldId)) {
                    if (!TextUtils.isEmpty(EChatCore.getInstance().getCachedShareValue())) {

                        List<TalkIDJionMsgGroupID> TalkIdjions = EChatCore.getInstance().getTalkIdMsgGroupRepo().getTalkIDJionMsgGroupIDsBySync(null, EChatCore.getInstance().getCachedShareValue(), null, null, null, null, null, null);
                        List<String> list = new ArrayList<>();
                        if (!TalkIdjions.isEmpty()) {
                            for (TalkIDJionMsgGroupID talkIdmsgGroupId : TalkIdjions) {
                                list.add(talkIdmsgGroupId.getMessageGroupId());
                            }
                        }

                        // 加入本次 msggroup id
                        if (!list.contains(EChatCore.getInstance().getMessageGroupId())) {
                            list.add(EChatCore.getInstance().getMessageGroupId());
                        }

                        for (int i = 0; i < TalkIdjions.size(); i++) {
                            TalkIDJionMsgGroupID talkIdmsgGroupId = TalkIdjions.get(i);
                            talkIdmsgGroupId.setVisitorId(newId);
                            EChatCore.getInstance().getTalkIdMsgGroupRepo().saveBySync(talkIdmsgGroupId);
                        }

                        List<WebSocketMessage> webSocketMessagesBySync = EChatCore.getInstance().getWebSocketMessageRepo().getWebSocketMessagesBySync(list);

                        LogUtils.iTag(LOG_TAG, "mt = 923: use new visitorid");

                        for (int i = 0; i < webSocketMessagesBySync.size(); i++) {
                            WebSocketMessage webSocketMessage = webSocketMessagesBySync.get(i);
                            webSocketMessage.setVisitorId(newId);
                        }

                        // All changed messages are written back in one batch save before the
                        // in-memory visitor id is switched.
                        EChatCore.getInstance().getWebSocketMessageRepo().saveBySync(webSocketMessagesBySync.toArray(new WebSocketMessage[0]));
                        EChatCore.getInstance().setVisitorId(newId);

                        // 重新订阅
                        LogUtils.iTag(LOG_TAG, "mt = 923: resubscribe");
                        // The flag is set before unsubscribing, so the unsubscribe replies already
                        // see it and resubscribe under the new visitor id.
                        resubscribing = true;
                        connection.unsubscribeChatChannels();
                    } else {
                        LogUtils.iTag(LOG_TAG, "mt = 923: error, no talkId");
                    }
                }
            } else {
                LogUtils.iTag(LOG_TAG, "mt = 923: data error" + JsonUtil.toJSON(dataMap));
            }

        } else if ("928".equals(mt)) {

            LogUtils.iTag(LOG_TAG, "mt = 928 visitor unread list: " + json);
            handleUnreadList(json, mt);
            return;

        }

        // Common exit for branches that do not return on their own. It forwards the data map as
        // JSON together with the mt and the parsed mid.
        ChatHandler.dispatchMessage(JsonUtil.toJSON(dataMap), mt, EChatCore.getInstance().getMessageGroupId(), midInt, 0);
    }

    /**
     * Shared by mt 648, 677, 678, 687 and 691. It saves the status and refreshes the title first.
     * A talkId key is written to the globals, and only a non-empty talkId is cached and triggers
     * the success broadcast. The talk type is saved on the current group's record even when there
     * is no talkId.
     */
    private void applyChatStatus(Map<String, Object> dataMap, int statusEnumType, int talkIdType) {
        EChatCore.getInstance().updateChatStatusAndSave(statusEnumType);
        notifyUpdateTitle();
        String talkId = null;
        if (dataMap.containsKey("talkId")) {
            talkId = String.valueOf(dataMap.get("talkId"));
            SDKGlobeData data = ConfigStore.getGlobeData();
            data.talkId = talkId;
            ConfigStore.saveGlobeData(data);
        }

        if (!TextUtils.isEmpty(talkId)) {
            EChatCore.getInstance().setCachedShareValue(talkId);
            notifyChatSuccess();
        }
        // 保存 talkid type
        saveTalkIdAndType(talkId, talkIdType);
    }

    /**
     * Acts only when the privacy helper holds an entry for the id. The entry is removed, the id is
     * dropped from the stored clientFileIds list, and the list is written back.
     */
    private void removeClientFileId(String clientFileId) {
        if (EChatCore.getInstance().getPrivacyHelper().get(clientFileId) != null) {
            EChatCore.getInstance().getPrivacyHelper().remove(clientFileId);
            ArrayList<String> clientFileIds = (ArrayList<String>) EChatCore.getInstance().getPrivacyHelper().get("clientFileIds");
            if (clientFileIds != null) {
                clientFileIds.remove(clientFileId);
                EChatCore.getInstance().getPrivacyHelper().put("clientFileIds", clientFileIds);
            }
        }
    }

    /**
     * Replays each entry of data.chatDetailList through handleMessageByType with json set to null,
     * then saves that entry's mid. Entries without an mt are skipped. A missing data object or
     * list throws JSONException, which is logged and stops all processing.
     */
    private void handleFullChatList(String json, String mt) {

        try {

            JSONObject dataJson = JsonUtil.fromJson(json).getJSONObject("data");
            JSONArray chatDetailList = dataJson.getJSONArray("chatDetailList"); // 返回全部的消息
            int msgNum = chatDetailList.length();

            if (msgNum > 0) {
                for (int i = 0; i < msgNum; i++) {
                    JSONObject element = chatDetailList.getJSONObject(i);
                    // toMap yields string values, which are copied into an Object map because
                    // handleMessageByType takes Map<String, Object>.
                    Map<String, String> data_main = JsonUtil.toMap(element);

                    Map<String, Object> data_main_childs = new HashMap<>();

                    for (Map.Entry<String, String> entry : data_main.entrySet()) {
                        data_main_childs.put(entry.getKey(), entry.getValue());
                    }

                    String mt1 = null;
                    if (data_main.containsKey("mt")) {
                        mt1 = data_main.get("mt");
                    }
                    if (!TextUtils.isEmpty(mt1)) {
                        try {
                            // Caught per entry, so a failing entry is logged and the loop moves on
                            // to save its mid and handle the next one.
                            handleMessageByType(data_main_childs, mt1, null);
                        } catch (RuntimeException e) {
                            LogUtils.eTag(LOG_TAG, e);
                        }
                        saveMid(String.valueOf(data_main.get("mid")), String.valueOf(data_main.get("mt")));
                    }
                }
            }

        } catch (JSONException e) {
            LogUtils.eTag(LOG_TAG, e);
        }
    }

    /**
     * Works like handleFullChatList, but first records data.talkId as lastTalkId with talk type 1
     * and caches it. Every entry is then replayed, and one without its own mt uses the value left
     * in mt by the previous iteration.
     */
    private void handleUnreadList(String json, String mt) {
        try {
            JSONObject dataJson = JsonUtil.fromJson(json).getJSONObject("data");
            JSONArray unreadDetailList = dataJson.getJSONArray("chatDetailList"); // 返回全部的消息
            // optString returns an empty string when talkId is missing. saveTalkIdAndType then
            // keeps the stored talk id but still sets type 1, and the cache is set to the empty
            // string.
            lastTalkId = dataJson.optString("talkId");

            saveTalkIdAndType(lastTalkId, 1);
            EChatCore.getInstance().setCachedShareValue(lastTalkId);

            int msgNum = unreadDetailList.length();

            if (msgNum > 0) {
                for (int i = 0; i < msgNum; i++) {
                    JSONObject element = unreadDetailList.getJSONObject(i);
                    Map<String, String> data_main = JsonUtil.toMap(element);

                    Map<String, Object> data_main_childs = new HashMap<>();

                    for (Map.Entry<String, String> entry : data_main.entrySet()) {
                        data_main_childs.put(entry.getKey(), entry.getValue());
                    }

                    if (data_main.containsKey("mt")) {
                        mt = data_main.get("mt");
                    }
                    try {
                        handleMessageByType(data_main_childs, mt, null);
                    } catch (RuntimeException e) {
                        LogUtils.eTag(LOG_TAG, e);
                    }

                    String mid = String.valueOf(data_main.get("mid"));
                    String mttemp = String.valueOf(data_main.get("mt"));

                    saveMid(mid, mttemp);
                    mt = mttemp;
                }
            }
        } catch (JSONException e) {
            LogUtils.e(LOG_TAG, e);
        }
    }

    /**
     * Updates only the oldest record (Time ASC, limit 1) of the current message group and does
     * nothing when the group has none. An empty talkId keeps the stored id, and type 0 keeps both
     * the record's type and the global talkType. The record's time is refreshed on every call.
     */
    private void saveTalkIdAndType(String talkId, int talkIdTye) {
        List<TalkIDJionMsgGroupID> talkIDJionMsgGroupIDs = EChatCore.getInstance().getTalkIdMsgGroupRepo().getTalkIDJionMsgGroupIDsBySync(null, null, null,
                Arrays.asList(new String[]{EChatCore.getInstance().getMessageGroupId()}), TalkIDJionMsgGroupIDDao.Properties.Time, "ASC", 1, null);
        if (talkIDJionMsgGroupIDs.size() > 0) {
            TalkIDJionMsgGroupID talkIDJionMsgGroupID = talkIDJionMsgGroupIDs.get(0);
            if (!TextUtils.isEmpty(talkId)) {
                talkIDJionMsgGroupID.setTalkId(talkId);
            }
            if (talkIdTye != 0) {
                talkIDJionMsgGroupID.setTalkIdType(talkIdTye);
                SDKGlobeData data = ConfigStore.getGlobeData();
                data.talkType = String.valueOf(talkIdTye);
                ConfigStore.saveGlobeData(data);
            }
            talkIDJionMsgGroupID.setTime(ConvertUtils.millis2TimeSpan(TimeUtils.getNowMills(), 1000));
            EChatCore.getInstance().getTalkIdMsgGroupRepo().saveBySync(talkIDJionMsgGroupID);
        }
    }

    /**
     * Clears the per-chat persisted fields and the cached talk id, and cancels uploads when the
     * HTTP manager is active. When the chat screen is closed and the status is still 2, it also
     * marks unread state and the last-end-off-screen flag. Callers run it before saving the end
     * status, so it sees the status from before the end.
     */
    private void resetChatState() {

        EChatCore.getInstance().setChatEnded(false);

        EChatCore.getInstance().setLastChatFlag(false);

        SDKGlobeData data = ConfigStore.getGlobeData();
        data.mid = null;
        data.talkId = null;
        data.talkType = null;
        data.metaData = null;
        data.lastHaveChatStatus = null;
        data.routeEntranceTheme = null;
        data.routeId = null;
        data.nativeStatus = null;

        ConfigStore.saveGlobeData(data);

        // 清除talkid内存缓存
        EChatCore.getInstance().setCachedShareValue(null);

        if (EChatCore.getInstance().isHttpManagerActive())
            HttpManager.getInstance(EChatCore.getInstance().getApplication()).cancelUploads();

        if (!EChatCore.getInstance().isInChatActivity() && EChatCore.getInstance().getChatStatus() == 2) {
            // 非窗口状态 设置有新消息
            EChatCore.getInstance().updateUnReadState();
            EChatCore.setLastEndChatNoView(true);
        }

        lastTalkId = "";
    }

    /**
     * Each notify method sends one fixed action string, with no payload, through
     * sendNativeMessageBroadcast.
     */
    private void notifyChatSuccess() {
        com.landaria.echatsdk.core.ChatHandler.getInstance().sendNativeMessageBroadcast("close_dialog_handle_chat_success", null);
    }

    private void notifyVisitorOperation() {
        com.landaria.echatsdk.core.ChatHandler.getInstance().sendNativeMessageBroadcast("close_dialog_handle_chat_visitor_operation", null);
    }

    private void notifyUpdateTitle() {
        com.landaria.echatsdk.core.ChatHandler.getInstance().sendNativeMessageBroadcast("update_title", null);
    }

    /**
     * Reads the newest record (Time DESC, limit 1) from getHasTalkIdORHasMsgGroupIdBySync with
     * both flags false. It returns [talkId, talkIdType], or null when there is none. Callers cast
     * the second element to int inside a try block.
     */
    private Object[] getLastTalkIdAndType() {
        List<TalkIDJionMsgGroupID> talkIDJionMsgGroupIDs = EChatCore.getInstance().getTalkIdMsgGroupRepo().getHasTalkIdORHasMsgGroupIdBySync(false, false,
                TalkIDJionMsgGroupIDDao.Properties.Time, "DESC", 1, null);
        if (talkIDJionMsgGroupIDs.size() > 0) {
            TalkIDJionMsgGroupID talkIDJionMsgGroupID = talkIDJionMsgGroupIDs.get(0);
            return new Object[]{talkIDJionMsgGroupID.getTalkId(), talkIDJionMsgGroupID.getTalkIdType()};
        }
        return null;
    }

    /**
     * Preferences file from which the mt 649 branch stores the robot nickname.
     */
    private static SPUtils getSharedPreferences() {
        return SPUtils.getInstance("EChatSP");
    }
}
