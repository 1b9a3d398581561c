package com.landaria.echatsdk.utils.privacy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.system.Os;
import android.text.TextUtils;

import com.landaria.echatsdk.ConfigStore;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.model.MessageRules;
import com.landaria.echatsdk.model.SDKGlobeData;
import com.landaria.echatsdk.model.SDKMessage;
import com.landaria.echatsdk.model.WebSocketMessage;
import com.landaria.echatsdk.model.msg.local.FileLocalMsg;
import com.landaria.echatsdk.model.msg.local.ImageLocalMsg;
import com.landaria.echatsdk.model.msg.local.LocalMsg;
import com.landaria.echatsdk.model.msg.local.VideoLocalMsg;
import com.landaria.echatsdk.model.msg.local.VoiceLocalMsg;
import com.landaria.echatsdk.utils.EChatMessageSubscription;
import com.landaria.echatsdk.utils.EChatNotification2Utils;
import com.landaria.echatsdk.utils.EChatUtils;
import com.landaria.echatsdk.utils.ImageUtils;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.RegexUtils;
import com.landaria.echatsdk.utils.SPUtils;
import com.landaria.echatsdk.utils.provider.sp.MultiProcessSharedPreferences;

import java.io.FileDescriptor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 消息处理
 */
public class ChatHandler {

    private static final String logTag = "EChat_ChatHandler";

    private static int localCount = 0;
    private static final Map<String, Long> intervalTimestamps = new HashMap<>();


    public static synchronized void dispatchMessage(final String message, final String senderId,
                                                    final String msgType, Integer msgId, final int actionType) {
        processMessage(message, senderId, msgType, null, 1, msgId, null, actionType);
    }

    public static synchronized void dispatchMessageWithContent(final String message, final String senderId,
                                                               final String msgType, Integer msgId, String clientFileId, final int actionType) {
        processMessage(message, senderId, msgType, null, 1, msgId, clientFileId, actionType);
    }

    public static synchronized void processMessage(final String message, final String senderId, final String msgType, final String fileKey,
                                                  final Integer flagW, Integer msgId, String clientFileId, final int actionType) {
        boolean isNewMsg = false;
        if (EChatCore.getInstance().isInChatActivity() && EChatCore.getInstance().isChatActive()) {
            switch (actionType) {
                case MessageType.TYPE_0:
                    com.landaria.echatsdk.core.ChatHandler.getInstance().dispatchMessageFromServer(message, senderId);
                    isNewMsg = true;
                    // 重复的消息 不再重复保存
                    if (TextUtils.isEmpty(fileKey) && msgId != null) {
                        List<WebSocketMessage> webSocketMessages = EChatCore.getInstance()
                                .getWebSocketMessageRepo().getMsgBySync(EChatCore.getInstance().getVisitorId(), null, msgId);
                        if (webSocketMessages.size() > 0) {
                            LogUtils.iTag(logTag, "find same mid");
                            return;
                        }
                    }
                    break;
                case MessageType.TYPE_1:
                    com.landaria.echatsdk.core.ChatHandler.getInstance().sendMessageFromServer(message, senderId);
                    isNewMsg = true;
                    break;
                case MessageType.TYPE_3:
                case MessageType.TYPE_4:
                case MessageType.TYPE_5:
                    com.landaria.echatsdk.core.ChatHandler.getInstance().dispatchMessageFromServer(message, senderId);
                    isNewMsg = true;
                    break;
            }
        }
        notifyByRules(message, senderId, actionType);

        if (actionType == MessageType.TYPE_2 || actionType == MessageType.TYPE_3 || actionType == MessageType.TYPE_0) {
            if (TextUtils.isEmpty(fileKey)) {
                WebSocketMessage socketMessage = MessageFactory.createMessageWithId(message, senderId, msgType,
                        EChatCore.getInstance().getVisitorId(), isNewMsg, msgId);

                if (!TextUtils.isEmpty(clientFileId)) {
                    socketMessage.setClientFileId(clientFileId);
                }
                // 保存消息
                EChatCore.getInstance().getWebSocketMessageRepo().saveBySync(socketMessage);
            } else {
                WebSocketMessage socketMessage = MessageFactory.createBridgeMessage(message, senderId, msgType,
                        EChatCore.getInstance().getVisitorId(), fileKey, flagW, isNewMsg);
                // 保存消息
                EChatCore.getInstance().getWebSocketMessageRepo().saveBySync(socketMessage);
            }
        }


        if (actionType == MessageType.TYPE_5) {
            WebSocketMessage socketMessage = buildWebSocketMessage(message, senderId, msgType, JsonUtil.fromJson(message).optString("clientFileId"));
            socketMessage.setIsForward(isNewMsg);
            EChatCore.getInstance().getWebSocketMessageRepo().saveBySync(socketMessage);
        }
    }

    public static synchronized void markMessageRead(final String message, final String senderId) {
        com.landaria.echatsdk.core.ChatHandler.getInstance().sendNewMessageBroadcast(message, senderId);
    }

    public static synchronized void markMessageUnread(final String message, final String senderId) {
        com.landaria.echatsdk.core.ChatHandler.getInstance().sendPackageMessageBroadcast(message, senderId);
    }

    public interface MessageType {
        int TYPE_0 = 0;
        int TYPE_1 = 1;
        int TYPE_2 = 2;
        int TYPE_3 = 3;
        int TYPE_4 = 4;
        int TYPE_5 = 5;
    }

    /**
     * 根据规则通知
     */
    private static void notifyByRules(String payload, String id, int isForward) {
        List<MessageRules.DataRule> rulesList;
        rulesList = I18nRulesUtils.getInstance(EChatCore.getInstance().getContext()).getRules();
        if (rulesList == null || rulesList.size() == 0) {
            throw new NullPointerException("消息处理规则为空");
        }

        JSONObject jsonObject = JsonUtil.fromJson(payload);
        if (jsonObject != null && jsonObject.has("mt")) {
            int rph = jsonObject.optInt("rph");
            if (isForward == 1) {
                return;
            }
            String mt = jsonObject.optString("mt");
            int messageSummaryMsgType = 0;

            int messageInterval = 0;
            boolean message_summary_need_interval = false;
            boolean matchMt = false;
            boolean needCount = false;

            //可用于类型替换
            String content;
            String title;
            long trace = jsonObject.optLong("tm");

            localCount = getSpUtils().getInt("local_count", 0);

            Map<String, String> replaceObject = new HashMap<>();
            replaceObject.put("content", jsonObject.optString("content", ""));
            replaceObject.put("title", jsonObject.optString("title", ""));


            SDKGlobeData globeData = ConfigStore.getGlobeData();
            replaceObject.put("staffNickName", globeData.staffNickName == null ? "" : globeData.staffNickName);
            replaceObject.put("position", String.valueOf(EChatCore.getInstance().getSplashMode()));

            String summaryTitle = globeData.staffNickName;
            String summaryContent = null;
            MessageRules.DataRule defaultDataRulesEntity = null;


            for (MessageRules.DataRule rulesEntity : rulesList) {
                // 查找类型
                if (rulesEntity.mt.equals(mt)) {

                    if (!TextUtils.isEmpty(rulesEntity.type)) {
                        if (rulesEntity.type.contains(",")) {
                            String[] types = rulesEntity.type.split(",");
                            if (types != null) {
                                int type = jsonObject.optInt("type");
                                for (String s : types) {
                                    try {
                                        int ruleType = Integer.parseInt(s);
                                        // 类型相符
                                        if (ruleType == type) {
                                            matchMt = true;
                                        }
                                    } catch (NumberFormatException ignored) {

                                    }
                                }
                            }
                        } else {
                            try {
                                int ruleType = Integer.parseInt(rulesEntity.type);
                                // 类型相符
                                if (ruleType == 0 || ruleType == jsonObject.optInt("type")) {
                                    matchMt = true;
                                }
                            } catch (NumberFormatException e) {
                                matchMt = true;
                            }
                        }
                    } else {
                        matchMt = true;
                    }
                    if (matchMt) {
                        messageSummaryMsgType = rulesEntity.mst == null ? 0 : rulesEntity.mst;
                    }
                    if (matchMt && rulesEntity.unreadCount > 0 && !EChatCore.getInstance().isInChatActivity()) {
                        localCount++;
                        saveLocalCount(localCount);

                        // 发送未读数变化广播
                        broadcastUnreadChange(localCount, trace);
                        needCount = true;
                    }

                    if (rph == 1) {
                        matchMt = false;
                    }

                    title = replacePlaceholders(rulesEntity.title.value, replaceObject);
                    content = replacePlaceholders(rulesEntity.content.value, replaceObject);

                    summaryTitle = title;
                    summaryContent = content;
                    if (rulesEntity.interval > 0) {
                        messageInterval = rulesEntity.interval;
                        if (!intervalTimestamps.containsKey(rulesEntity.mt)) {
                            intervalTimestamps.put(rulesEntity.mt, System.currentTimeMillis());
                        } else {
                            Long timestamp = intervalTimestamps.get(rulesEntity.mt);
                            if ((System.currentTimeMillis() - timestamp) > rulesEntity.interval) {
                                intervalTimestamps.put(rulesEntity.mt, System.currentTimeMillis());
                            } else {
                                message_summary_need_interval = true;
                            }
                            matchMt = true;

                        }
                    }
                }


                // 总消息通知优先级比较低
                if ("0".equals(rulesEntity.mt)) {
                    defaultDataRulesEntity = rulesEntity;
                }
            }

            if (TextUtils.isEmpty(summaryTitle)) {
                if (defaultDataRulesEntity != null) {
                    summaryTitle = replacePlaceholders(defaultDataRulesEntity.title.value, replaceObject);
                }
                if (TextUtils.isEmpty(summaryTitle)) {
                    summaryTitle = I18nUtils.getInstance(EChatCore.getInstance().getContext())
                            .getString("title_have_new_msg");
                }
            }

            if (TextUtils.isEmpty(summaryContent)) {
                if (defaultDataRulesEntity != null) {
                    summaryContent = replacePlaceholders(defaultDataRulesEntity.content.value, replaceObject);
                }
                if (TextUtils.isEmpty(summaryContent)) {
                    summaryContent = I18nUtils.getInstance(EChatCore.getInstance().getContext())
                            .getString("content_have_new_msg");
                }
            }

            // 通知消息
            if (!EChatCore.getInstance().isFlagW()) {
                if (!matchMt || message_summary_need_interval || EChatCore.getInstance().isInChatActivity()) {
                    broadcastLastMessage(summaryContent, messageSummaryMsgType, trace, matchMt);
                } else {
                    try {
                        EChatNotification2Utils notificationUtils = EChatNotification2Utils.getInstance(EChatCore.getInstance().getApplication().getBaseContext());
                        Bitmap bigIcon;
                        String bigIconPath = ConfigStore.getGlobeData().staffHeadPath;
                        if (EChatUtils.isContent(bigIconPath)) {
                            FileDescriptor bigIconFd = EChatUtils.getUri2Fd(EChatCore.getInstance().getContext(), Uri.parse(bigIconPath));
                            bigIcon = ImageUtils.getBitmap(bigIconFd);
                            if (bigIconFd != null) {
                                Os.close(bigIconFd);
                            }
                        } else if (!TextUtils.isEmpty(bigIconPath)) {
                            bigIcon = ImageUtils.getBitmap(bigIconPath);
                        } else {
                            bigIcon = null;
                        }

                        notificationUtils.setBigIcon(bigIcon);
                        notificationUtils.setCount(localCount);
                        notificationUtils.showNotification(summaryTitle, summaryContent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.eTag(logTag, e);
                    }
                }
            } else {
                if (EChatCore.getInstance().isInChatActivity() || !matchMt) {
                    broadcastLastMessage(summaryContent, messageSummaryMsgType, trace, matchMt);
                } else {
                    SDKMessage sdkMessage = new SDKMessage();
                    sdkMessage.setTitle(summaryTitle);
                    sdkMessage.setContent(summaryContent);
                    sdkMessage.setNeedNotification(!message_summary_need_interval);
                    sdkMessage.setInterval(messageInterval);
                    sdkMessage.setCurrentCount(localCount);
                    sdkMessage.setTimestamp(trace);
                    sdkMessage.setNeedRecordCount(needCount);
                    sdkMessage.setMsgType(messageSummaryMsgType);
                    sdkMessage.setBigIconPath(ConfigStore.getGlobeData().staffHeadPath);

                    Intent intent = new Intent("com.landaria.echatsdk.action.SDK_LOCAL_MSG_NEW_MSG");
                    intent.putExtra("extra_new_message", sdkMessage);
                    intent.putExtra("extra_sdk_package_name", EChatCore.getInstance().getApplication().getPackageName());
                    intent.setPackage(EChatCore.getInstance().getApplication().getPackageName());
                    EChatCore.getInstance().getApplication().sendBroadcast(intent);
                }
            }

            // 发送订阅消息
            if ("648".equals(mt)) {
                EChatMessageSubscription.sendBroadcastSubscribeMsg(summaryTitle, summaryContent, EChatCore.getInstance().getSplashMode(), 1, trace);
            } else if ("640".equals(mt)) {
                EChatMessageSubscription.sendBroadcastSubscribeMsg(summaryTitle, summaryContent, EChatCore.getInstance().getSplashMode(), 2, trace);
            }

        }
    }

    /**
     * 更新最后消息
     */
    private static void broadcastLastMessage(String content, int msgType, long trace, boolean summaryNeedAlarm) {
        if (summaryNeedAlarm) {
            SDKMessage sdkMessage = new SDKMessage();
            sdkMessage.setContent(content);
            sdkMessage.setMsgType(msgType);
            sdkMessage.setTimestamp(trace);
            Intent intent = new Intent("com.landaria.echatsdk.action.UPDATE_LAST_MESSAGE");
            intent.putExtra("extra_update_message", sdkMessage);
            intent.putExtra("extra_sdk_package_name", EChatCore.getInstance().getApplication().getPackageName());
            intent.setPackage(EChatCore.getInstance().getApplication().getPackageName());
            EChatCore.getInstance().getApplication().sendBroadcast(intent);
        }
    }

    /**
     * 主动刷新最后的消息
     */
    public static void broadcastUpdateLastMessage(String message, int contentType) {
        SDKMessage sdkMessage = new SDKMessage();
        sdkMessage.setContent(message);
        sdkMessage.setMsgType(contentType);
        sdkMessage.setTimestamp(0);
        Intent intent = new Intent("com.landaria.echatsdk.action.UPDATE_LAST_MESSAGE");
        intent.putExtra("extra_update_message", sdkMessage);
        intent.putExtra("extra_sdk_package_name", EChatCore.getInstance().getApplication().getPackageName());
        intent.setPackage(EChatCore.getInstance().getApplication().getPackageName());
        EChatCore.getInstance().getApplication().sendBroadcast(intent);
    }

    /**
     * 发送未读数变化
     */
    public static void broadcastUnreadChange(int count, long time) {
        Intent intent = new Intent("com.landaria.echatsdk.action.SDK_UNREAD_CHANGE");
        intent.putExtra("extra_unread_change", count);
        intent.putExtra("extra_unread_time", time);
        intent.putExtra("extra_sdk_package_name", EChatCore.getInstance().getApplication().getPackageName());
        intent.setPackage(EChatCore.getInstance().getApplication().getPackageName());
        EChatCore.getInstance().getApplication().sendBroadcast(intent);
    }

    /**
     * 清除未读
     */
    public static void broadcastClearUnread() {
        Intent intent = new Intent("com.landaria.echatsdk.action.CLEAR_UNREAD_COUNT");
        intent.putExtra("extra_sdk_package_name", EChatCore.getInstance().getApplication().getPackageName());
        intent.setPackage(EChatCore.getInstance().getApplication().getPackageName());
        EChatCore.getInstance().getApplication().sendBroadcast(intent);
    }

    /**
     * 替换数据
     */
    public static String replacePlaceholders(String string, Map<String, String> replaceObject) {
        List<List<String>> stringList = RegexUtils.getMatcheAllGroups("\\$\\{?(\\w+),?(\\d+?)?,?(\\d+?)?,?(\\d+?)?\\}",
                string);
        String result;

        if (!stringList.isEmpty()) {
            for (List<String> strings : stringList) {

                if (strings.size() >= 4) {
                    String key = strings.get(1);
                    String beginIndexStr = strings.get(2);
                    String endIndexStr = strings.get(3);
                    String hasUnderlineStr = strings.get(4);
                    int hasUnderline = 0;
                    try {
                        hasUnderline = Integer.parseInt(hasUnderlineStr);
                    } catch (NumberFormatException ignored) {

                    }

                    if (replaceObject.containsKey(key)) {
                        String value = replaceObject.get(key);
                        int beginIndex;
                        int endIndex;
                        if (hasUnderline == 1) {
                            value = FileNameUtils.convert(value);
                        }

                        value = value.replaceAll("\\[#[a-z0-9A-Z]+(_[a-z0-9A-Z]+)?#\\]", I18nUtils.getInstance(EChatCore.getInstance().getContext())
                                .getString("emoji"));

                        if (!TextUtils.isEmpty(beginIndexStr) && !TextUtils.isEmpty(endIndexStr) && value.length() > Integer.parseInt(endIndexStr)) {
                            beginIndex = Integer.parseInt(beginIndexStr);
                            endIndex = Integer.parseInt(endIndexStr);
                            value = value.substring(beginIndex, endIndex);
                        }
                        result = value;

                    } else {
                        result = "";
                    }
                    string = string.replace(strings.get(0), result);
                }
            }

        } else {
            if (TextUtils.isEmpty(string)) {
                string = "";
            }
        }

        return string;
    }

    public static void saveLocalCount(int localCount) {
        getSpUtils().put("local_count", localCount, true);
    }

    private static SPUtils getSpUtils() {
        return SPUtils.getInstance("EChatSP");
    }

    private static MultiProcessSharedPreferences getMultiProcessSp() {
        return MultiProcessSharedPreferences.getInstance("EChatSP");
    }

    public static int getLocalCount() {
        if (localCount == 0) {
            MultiProcessSharedPreferences spUtils = getMultiProcessSp();
            localCount = spUtils.getInt("local_count", 0);
        }
        return localCount;
    }

    public static void resetCounts() {
        getSpUtils().put("server_count", 0, true);
        getSpUtils().put("local_count", 0, true);
    }

    public static LocalMsg toLocalMsg(WebSocketMessage msg) {

        LocalMsg localMsg = null;

        if (msg == null) {
            return null;
        }

        String mt = msg.getMt();

        if ("image_local".equals(mt)) {
            localMsg = JsonUtil.toBean(msg.getData(), ImageLocalMsg.class);
        } else if ("video_local".equals(mt)) {
            localMsg = JsonUtil.toBean(msg.getData(), VideoLocalMsg.class);
        } else if ("voice_local".equals(mt)) {
            localMsg = JsonUtil.toBean(msg.getData(), VoiceLocalMsg.class);
        } else if ("file_local".equals(mt)) {
            localMsg = JsonUtil.toBean(msg.getData(), FileLocalMsg.class);
        }

        return localMsg;
    }


    public static WebSocketMessage buildWebSocketMessage(final String message, final String senderId, final
    String msgType, String fileKey) {
        return MessageFactory.createMessageWithFileId(message,
                senderId,
                msgType,
                EChatCore.getInstance().getVisitorId(),
                true,
                fileKey);
    }
}
