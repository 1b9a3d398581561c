package com.landaria.echatsdk.utils.provider.datashare;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landaria.echatsdk.ConfigStore;
import com.landaria.echatsdk.core.ChatManager;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.db.DBManager;
import com.landaria.echatsdk.db.WebSocketMessageDao;
import com.landaria.echatsdk.model.ChatParamConfig;
import com.landaria.echatsdk.model.MessageRules;
import com.landaria.echatsdk.model.SDKGlobeData;
import com.landaria.echatsdk.model.WebSocketMessage;
import com.landaria.echatsdk.ui.activity.EChatChatActivity;
import com.landaria.echatsdk.utils.AppContextProvider;
import com.landaria.echatsdk.utils.EChatUtils;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.Preconditions;
import com.landaria.echatsdk.utils.SPUtils;
import com.landaria.echatsdk.utils.privacy.ChatHandler;
import com.landaria.echatsdk.utils.privacy.H5ResourceManager;
import com.landaria.echatsdk.utils.privacy.I18nRulesUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DataSharedProvider extends ContentProvider {

    private static final String TAG = "EChat_DataSP";

    @Override
    public boolean onCreate() {
        return true;
    }

    @SuppressLint("LongLogTag")
    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        String[] values = uri.getPath().split(DataSharedConstant.SEPARATOR);
        if (!DataSharedConstant.PRIVATE_NAME.equals(values[1])) {
            return null;
        }
        String key = values[2];

        if (DataSharedConstant.FUN_UN_READ_COUNT.equals(key)) {
            Log.i(TAG, " FUN_UN_READ_COUNT " + "查询未读消息数");
            try {
                //解析规则
                I18nRulesUtils instance = I18nRulesUtils.getInstance(getContext());
                List<MessageRules.DataRule> rules = instance.getRules();
                //解析出时间和type值
                String vid = null;
                List<String> mts = new ArrayList<>();

                Long count;
                if (values.length >= 4) {
                    vid = values[3];
                }
                if (!TextUtils.isEmpty(vid)) {
                    List<WebSocketMessage> webSocketMessagesBySync = EChatCore.getInstance().getWebSocketMessageRepo().getWebSocketMessagesBySync(vid, false, mts.toArray(new String[]{}));
                    count = handleMultitypeMessage(webSocketMessagesBySync, rules);
                } else {
                    String columnName = WebSocketMessageDao.Properties.VisitorId.columnName;
                    String s = "SELECT DISTINCT " + columnName + " from WEB_SOCKET_MESSAGE where " + columnName + " LIKE 'sdk%'";
                    android.database.Cursor cursor = DBManager.getInstance().getDaoSession(EChatSDK.USERID).getDatabase().rawQuery(s, null);
                    List<String> vids = new ArrayList<>();
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        vids.add(cursor.getString(0));
                        cursor.moveToNext();
                    }
                    cursor.close();
                    if (vids.isEmpty()) {
                        count = 0L;
                    } else {
                        String s1 = vids.get(vids.size() - 1);
                        List<WebSocketMessage> webSocketMessagesBySync = EChatCore.getInstance().getWebSocketMessageRepo().getWebSocketMessagesBySync(s1, false, mts.toArray(new String[]{}));
                        count = handleMultitypeMessage(webSocketMessagesBySync, rules);
                    }
                }
                if (count != null) {
                    SPUtils.getInstance("EChatSP").put("UnReadCount", count.longValue());
                    MatrixCursor matrixCursor = new MatrixCursor(new String[]{DataSharedConstant.CURSOR_COLUMN_UNREAD_COUNT});
                    matrixCursor.addRow(new Object[]{count});
                    Log.i(TAG, String.format("解析出来有%d条未读消息", count));
                    return matrixCursor;
                } else {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage() + "");
                return null;
            }
        }

        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        String[] values = uri.getPath().split(DataSharedConstant.SEPARATOR);

        if (!DataSharedConstant.PRIVATE_NAME.equals(values[1])) {
            return null;
        }
        String key = values[2];

        if (DataSharedConstant.NAME_TALK_ID.equals(key)) {
            return EChatCore.getInstance().getCachedShareValue();
        }
        if (DataSharedConstant.NAME_VISITOR_ID.equals(key)) {
            return EChatCore.getInstance().getVisitorId();
        }
        if (DataSharedConstant.NAME_UPLOAD_SIZE.equals(key)) {
            return String.valueOf(ConfigStore.getUploadSize());
        }
        if (DataSharedConstant.NAME_UPLOAD_FILE_TYPE.equals(key)) {
            return ConfigStore.getUploadFileType();
        }
        if (DataSharedConstant.NAME_UPLOAD_SERVICES.equals(key)) {
            return ConfigStore.getUploadServiceParams();
        }
        if (DataSharedConstant.NAME_SERVER_URL.equals(key)) {
            return EChatCore.getInstance().getWebsocketLoadUrl();
        }
        if (DataSharedConstant.NAME_COMPANY_ID.equals(key)) {
            return String.valueOf(EChatCore.getInstance().getCompanyId());
        }
        if (DataSharedConstant.NAME_ENCRYPT_VID.equals(key)) {
            return EChatCore.getInstance().getEncryptVisitorId();
        }
        if (DataSharedConstant.NAME_METADATA.equals(key)) {
            return EChatCore.getInstance().getMetaData();
        }
        if (DataSharedConstant.NAME_MYDATA.equals(key)) {
            return EChatCore.getInstance().getMyData();
        }
        if (DataSharedConstant.NAME_ORIENTATION.equals(key)) {
            return String.valueOf(EChatCore.getInstance().getRouteMode());
        }

        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        String[] paths = uri.getPath().split(DataSharedConstant.SEPARATOR);
        if (!DataSharedConstant.PRIVATE_NAME.equals(paths[1])) {
            return null;
        }
        String key = paths[2];
        Object value = values.get(DataSharedConstant.VALUE);
        if (value != null) {
            handleSaveData(key, value);
        }

        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        String[] paths = uri.getPath().split(DataSharedConstant.SEPARATOR);
        if (!DataSharedConstant.PRIVATE_NAME.equals(paths[1])) {
            return 0;
        }
        String key = paths[2];
        if (DataSharedConstant.TYPE_CLEAN_ALL.equals(key)) {
            ChatManager.getInstance().disconnect();
            //直接重新创建核心入口类
            EChatCore.init(AppContextProvider.getApplication());
            //清除LocalSession
            EChatCore.getInstance().getTalkIdMsgGroupRepo().deleteAllBySync();
            //清除所有对话记录
            EChatCore.getInstance().getWebSocketMessageRepo().deleteAllBySync();
            //清除全局化配置
            ConfigStore.saveGlobeData(new SDKGlobeData());
            EChatUtils.getSPUtils().remove("extra_websocket_load_url");
            EChatCore.getInstance().resetApiServerHost();
            EChatCore.getInstance().setEncryptVisitorId(null);
            EChatCore.getInstance().setVisitorId(null);
            H5ResourceManager.getInstance(getContext()).clearLocalResources();
            H5ResourceManager.getInstance(getContext()).initFromAssets();

            return 1;
        }

        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        insert(uri, values);
        return 0;
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        Bundle result = new Bundle();
        Log.i(TAG, String.format("method:%s, arg:%s, extras:%s", method, arg, extras.toString()));
        if (DataSharedConstant.METHOD_GOTO_OHTER_ROUTE.equals(method)) {
            String json = extras.getString(DataSharedConstant.BUNDLE_GOTO_OHTER_ROUTE);
            ChatParamConfig chatParamConfig = JsonUtil.toBean(json, ChatParamConfig.class);
            String msgType = extras.getString(DataSharedConstant.BUNDLE_MST_TYPE);
            result.putBoolean(method, ChatManager.getInstance().gotoOtherRoute(msgType, chatParamConfig));
            return result;
        }
        if (DataSharedConstant.METHOD_CHECK_ACTIVITY.equals(method)) {
            int status = EChatChatActivity.activityState;
            if (status > 0 && status < 8 && EChatCore.getInstance().isChatActive()) {
                result.putBoolean(method, true);
                return result;
            }
        }
        if (DataSharedConstant.METHOD_CHECK_WEBSOCKET.equals(method)) {
            result.putBoolean(method, ChatManager.getInstance().isConnected());
            return result;
        }

        if (DataSharedConstant.METHOD_CLOSE_CHAT.equals(method)) {
            boolean check = extras.getBoolean(DataSharedConstant.BUNDLE_CLOSE_TAG);
            EChatCore.getExecutors().backgroundExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    ChatManager.getInstance().checkAlive(check);
                }
            });

            result.putBoolean(method, false);
            return result;
        }

        if (DataSharedConstant.METHOD_DISCONNECT.equals(method)) {
            ChatManager.getInstance().restart(500L);
            SDKGlobeData globeData = ConfigStore.getGlobeData();
            globeData.nativeStatus = null;
            globeData.reChatTag = null;
            globeData.nonce = null;
            ConfigStore.saveGlobeData(globeData);

            result.putBoolean(method, true);
            return result;
        }

        if (DataSharedConstant.METHOD_LOGOUT.equals(method)) {
            ChatManager.getInstance().restartWithCallback(500L, new ChatManager.ActionCallback() {
                @Override
                public void doIt() {
                    SDKGlobeData globeData = ConfigStore.getGlobeData();
                    globeData.nativeStatus = null;
                    globeData.reChatTag = null;
                    globeData.nonce = null;
                    globeData.lastEndChatNoView = null;
                    ConfigStore.saveGlobeData(globeData);

                    ChatHandler.resetCounts();

                    //reset chat status
                    EChatCore.getInstance().setLastChatFlag(false);
                    EChatCore.getInstance().updateChatStatusAndSave(5);
                    EChatCore.getInstance().setEncryptVisitorId(null);
                    EChatCore.getInstance().setVisitorId(null);
                    LogUtils.iTag(TAG, "[logout] logout callback -> okk");
                }

                @Override
                public void error() {
                    LogUtils.iTag(TAG, "[logout] logout callback -> error");
                }
            });
            LogUtils.iTag(TAG, "[logout] end");

            result.putBoolean(method, true);
            return result;
        }

        result.putBoolean(method, false);
        return result;

    }

    @SuppressLint("LongLogTag")
    private static synchronized void handleSaveData(String key, Object value) {
        if (DataSharedConstant.NAME_TALK_ID.equals(key)) {
            EChatCore.getInstance().setCachedShareValue((String) value);
        } else if (DataSharedConstant.NAME_CHAT_PARAM.equals(key)) {
            ChatParamConfig chatParamConfig = JsonUtil.toBean((String) value, ChatParamConfig.class);
            try {
                EChatCore.getInstance().setChatParamConfigAndSave(Preconditions.checkNotNull(chatParamConfig));
            } catch (Exception e) {
                Log.e(TAG, "ChatParamConfig", e);
            }
        } else if (DataSharedConstant.NAME_UPLOAD_SIZE.equals(key)) {
            ConfigStore.setUploadSize((Long) value);
        } else if (DataSharedConstant.NAME_UPLOAD_FILE_TYPE.equals(key)) {
            ConfigStore.setUploadFileType((String) value);
        } else if (DataSharedConstant.NAME_UPLOAD_SERVICES.equals(key)) {
            ConfigStore.setUploadServiceParams((String) value);
        } else if (DataSharedConstant.NAME_LOG_DIR_FILE.equals(key)) {
            try {
                LogUtils.getConfig().setDir((String) value);
            } catch (Exception e) {

            }
        } else if (DataSharedConstant.NAME_SERVER_URL.equals(key)) {
            EChatCore eChatCore = EChatCore.getInstance();
            if (eChatCore != null) {
                eChatCore.setWebsocketLoadUrl((String) value);
            } else {
                Log.e(TAG, "未设置成功");
            }
        } else if (DataSharedConstant.NAME_APPID.equals(key)) {
            EChatSDK.getInstance().setAppId((String) value);
        } else if (DataSharedConstant.NAME_APPSECRET.equals(key)) {
            EChatSDK.getInstance().setAppSecret((String) value);
        }
    }

    public Long handleMultitypeMessage(List<WebSocketMessage> messages, List<MessageRules.DataRule> rules) {
        for (int i = 0; i < messages.size(); i++) {
            WebSocketMessage message = messages.get(i);
            String mt = message.getMt();
            boolean find = false;
            for (MessageRules.DataRule rule : rules) {
                if (rule.mt.equals(mt)) {
                    if (TextUtils.isEmpty(rule.type)) {
                        find = true;
                        continue;
                    }
                    if (rule.type.contains(",")) {
                        String[] split = rule.type.split(",");
                        if (split != null) {
                            JSONObject json = JsonUtil.fromJson(message.getData());
                            int type = json.optInt("type");
                            for (String s : split) {
                                try {
                                    if (Integer.parseInt(s) == type) {
                                        find = true;
                                    }
                                } catch (NumberFormatException e) {

                                }
                            }
                        }
                    } else {
                        try {
                            int ruleType = Integer.parseInt(rule.type);
                            if (ruleType != 0) {
                                JSONObject json = JsonUtil.fromJson(message.getData());
                                int type = json.optInt("type");
                                if (ruleType != type) {
                                    continue;
                                }
                            }
                        } catch (NumberFormatException e) {

                        }
                        // a type of 0, a matching type or an unparsable type counts as a match
                        find = true;
                    }
                }
            }
            if (!find) {
                messages.remove(i);
                i--;
            }
        }
        return Long.valueOf(messages.size());
    }
}
