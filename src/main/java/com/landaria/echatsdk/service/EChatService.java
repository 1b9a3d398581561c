/*
 * Runs the chat connection as an Android service. onStartCommand records the start mode, makes
 * mode 2 a foreground service on Android O and later, and asks for a connection. Clients that bind
 * get a binder whose calls forward to ChatManager and EChatCore. Most calls move network work to
 * the worker executor and database work to the disk executor, so the binder thread is not held.
 * Stored-message lists are packed as JSON and handed to ChatHandler under a name that tells the
 * chat page which list it is.
 */
package com.landaria.echatsdk.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.landaria.echatsdk.IEChatConnectService;
import com.landaria.echatsdk.core.ChatManager;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.model.VisEvt;
import com.landaria.echatsdk.model.WebSocketMessage;
import com.landaria.echatsdk.model.msg.local.LocalMsg;
import com.landaria.echatsdk.utils.EChatConstants;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.privacy.ChatHandler;
import com.landaria.echatsdk.utils.privacy.PrivacyPrefs;
import com.landaria.echatsdk.db.WebSocketMessageDao;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chat service: it holds the connection to the chat server (through ChatManager) while the
 * app or the chat screen needs it, and answers the chat screen that binds to it. Started in mode
 * 1 (with a screen) or 2 (in the background, as a foreground service).
 */
public class EChatService extends Service {

    private static final String LOG_TAG = EChatConstants.LOG_CHAT_SERVICE;
    /**
     * Id of the notification channel created only for the mode-2 foreground notification.
     */
    private static final String CHANNEL_ID = "echat_service";

    private final IEChatConnectService.ConnectServiceStub binder = new IEChatConnectService.ConnectServiceStub() {
        @Override
        public void connect() {
            connectIfNeeded();
        }

        @Override
        public void disconnect() {
            // Only queues closeChat(false), so the binder call returns before the connection is
            // closed.
            EChatCore.getExecutors().getWorkerExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    ChatManager.getInstance().closeChat(false);
                }
            });
        }

        @Override
        public void globalDisconnect() {
            // disconnect only queues the close, so stopSelf is asked for before closeChat has run.
            // The queued task uses the ChatManager singleton, not this service, so it still runs.
            disconnect();
            stopSelf();
        }

        @Override
        public void restartChat() {
            // restart runs on the calling thread. init is queued on the worker executor
            // afterwards, so it starts only after restart has returned.
            ChatManager.getInstance().restart(500L);
            EChatCore.getExecutors().getWorkerExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    ChatManager.getInstance().init();
                }
            });
        }

        @Override
        public void resumeConnection() {
            // A full connect is tried only when tryResume reports it could not resume the existing
            // connection.
            if (!ChatManager.getInstance().tryResume()) {
                connectIfNeeded();
            }
        }

        @Override
        public boolean isConnected() {
            return ChatManager.getInstance().isConnected();
        }

        @Override
        public boolean isChatActive() {
            return EChatCore.getInstance().isChatActive();
        }

        @Override
        public void sendMessage(String json) {
            // The page's JSON goes to ChatManager as is, with no callback.
            ChatManager.getInstance().sendRawMessage(json, null);
        }

        @Override
        public boolean registerChatAction(String registInfo) {
            // Unparsable registInfo returns false without calling ChatManager. Missing keys fall
            // back to et "109" and null for the rest, so {"routeId":"7"} becomes
            // startSession("109", "7", null, null, null, null).
            JSONObject info = JsonUtil.fromJson(registInfo);
            if (info == null) {
                return false;
            }
            return ChatManager.getInstance().startSession(info.optString("et", "109"),
                    info.optString("routeId", null), info.optString("routeEntranceTheme", null),
                    info.optString("robotToHumanKey", null), info.optString("eventId", null),
                    info.optString("echatTag", null));
        }

        @Override
        public void sendVisEvt() {
            // Nothing is sent when EChatCore has no visitor event.
            VisEvt visEvt = EChatCore.getInstance().getVisEvt();
            if (visEvt != null) {
                ChatManager.getInstance().sendRawMessage(JsonUtil.toJSON(visEvt), null);
            }
        }

        @Override
        public void sendVisitorData() {
            // JSONObject.put with a null value removes that name, so a missing metaData or myData
            // is left out of the message. If put throws, the error is logged and whatever was
            // already added is still sent.
            JSONObject data = new JSONObject();
            try {
                data.put("metaData", EChatCore.getInstance().getMetaData());
                data.put("myData", EChatCore.getInstance().getMyData());
            } catch (JSONException e) {
                LogUtils.eTag(LOG_TAG, e);
            }
            ChatManager.getInstance().sendRawMessage(data.toString(), null);
        }

        @Override
        public void loadPreHistory(final String baseId, final String talkType) {
            // baseId and talkType are only echoed back in the reply. The query itself reads every
            // stored message of the visitor.
            sendStored(EChatConstants.DbMessageKeys.FROM_DB_MSG, baseId, talkType, null);
        }

        @Override
        public void queryTalkIds() {
            sendStored(EChatConstants.HistoryMessageKeys.FROM_HISTORY_MSG, null, null, null);
        }

        @Override
        public void getUnreadMessage() {
            // TRUE limits the list to messages from the server.
            sendStored(EChatConstants.UnreadMessageKeys.FROM_UNREAD_MSG, null, null, Boolean.TRUE);
        }

        @Override
        public void resendFile(String clientFileId) {
            // Hands the clientFileId to UploadService, which does the resend.
            UploadService.startUpload(EChatService.this, clientFileId);
        }

        @Override
        public void updateLocalMsg(final String value) {
            // The JSON is parsed into LocalMsg only to read clientFileId. The raw string is what
            // gets stored, so fields LocalMsg does not declare survive. Invalid JSON or an empty
            // id changes nothing.
            EChatCore.getExecutors().getDiskExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    LocalMsg localMsg = JsonUtil.toBean(value, LocalMsg.class);
                    if (localMsg == null || TextUtils.isEmpty(localMsg.getClientFileId())) {
                        return;
                    }
                    List<WebSocketMessage> messages = EChatCore.getInstance().getWebSocketMessageRepo()
                            .getWebSocketMessagesBySyncInClientFileId(localMsg.getClientFileId());
                    for (WebSocketMessage message : messages) {
                        message.setData(value);
                        EChatCore.getInstance().getWebSocketMessageRepo().updateBySync(message);
                    }
                }
            });
        }
    };

    /**
     * Reads the visitor's stored messages (oldest first; only those from the server when
     * {@code forwardOnly}) and sends them to the chat screen under {@code name}.
     */
    private void sendStored(final String name, final String talkId, final String talkType, final Boolean forwardOnly) {
        EChatCore.getExecutors().getDiskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Reads all the visitor's rows ordered by the Time property, ascending. Only
                // forwardOnly narrows the query.
                List<WebSocketMessage> messages = EChatCore.getInstance().getWebSocketMessageRepo()
                        .getWebSocketMessagesBySync(EChatCore.getInstance().getVisitorId(), null, null,
                                forwardOnly, null, WebSocketMessageDao.Properties.Time, "ASC");
                JSONObject value = new JSONObject();
                JSONArray list = new JSONArray();
                try {
                    for (WebSocketMessage message : messages) {
                        // Data that does not parse as JSON goes into the list as the plain string
                        // so the entry is not lost: "hi" stays "hi", while "{\"mt\":\"1\"}"
                        // becomes a nested object.
                        JSONObject data = JsonUtil.fromJson(message.getData());
                        list.put(data == null ? message.getData() : data);
                    }
                    // Null talkId or talkType is replaced with NULL_TEXT, so the page always finds
                    // both keys.
                    value.put("talkId", talkId == null ? EChatConstants.HistoryMessageKeys.NULL_TEXT : talkId);
                    value.put("talkType", talkType == null ? EChatConstants.HistoryMessageKeys.NULL_TEXT : talkType);
                    value.put("chatDetailList", list);
                } catch (JSONException e) {
                    LogUtils.eTag(LOG_TAG, e);
                }
                // Sent even after a JSONException, so the page may get a partial object. The name
                // tells the page whether this is stored history, the talk list or unread messages.
                ChatHandler.markMessageRead(name, value.toString());
            }
        });
    }

    private void connectIfNeeded() {
        // Runs on the worker executor, so callers such as onStartCommand and the binder return at
        // once.
        EChatCore.getExecutors().getWorkerExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // the screen's heartbeat and the page's startChat may ask at once: one handshake
                synchronized (EChatService.class) {
                    if (!ChatManager.getInstance().isConnecting()) {
                        ChatManager.getInstance().init();
                    }
                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.iTag(LOG_TAG, "EChatService created");
        // Cleared on each creation, which also happens when the system recreates a sticky service.
        EChatCore.getInstance().setSdkRunning(false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent, and an intent without the extra also counts as
        // mode 1 (with a screen). The mode is stored as text in PrivacyPrefs.
        int mode = intent == null ? 1 : intent.getIntExtra(EChatConstants.EXTRA_SDK_SERVICE_MODE, 1);
        PrivacyPrefs.putValue(EChatConstants.EXTRA_SDK_SERVICE_MODE, String.valueOf(mode));
        LogUtils.iTag(LOG_TAG, "EChatService start, mode " + mode + " (1 NORMAL/2 NOTUI)");
        // Only mode 2 on Android O and later becomes a foreground service with a
        // minimum-importance notification. On older releases mode 2 runs as a plain started
        // service.
        if (mode == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, EChatConstants.LOG,
                    NotificationManager.IMPORTANCE_MIN));
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(getApplicationInfo().icon)
                    .build();
            startForeground(EChatConstants.ECHAT_JOB_SERVICE_ID, notification);
        }
        // Called on every start command. The isConnecting check in connectIfNeeded keeps repeated
        // starts from calling init again while a connection is under way.
        connectIfNeeded();
        // The system restarts a killed service with a null intent, which maps to mode 1, so a
        // restarted service does not go foreground.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the same binder instance.
        return binder;
    }

    @Override
    public void onDestroy() {
        LogUtils.iTag(LOG_TAG, "EChatService destroyed");
        // Only logs. The connection is closed through the binder's disconnect calls, not here.
        super.onDestroy();
    }
}
