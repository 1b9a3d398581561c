package com.landaria.echatsdk.ui.activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import com.landaria.echatsdk.IEChatConnectService;
import com.landaria.echatsdk.core.MessageReceiver;
import com.landaria.echatsdk.ui.base.EWebviewActivity;
import com.landaria.echatsdk.ui.interfaces.WebviewBridgeCallback;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.ToastUtils;
import com.landaria.echatsdk.utils.privacy.I18nUtils;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class EChatChatActivity extends EWebviewActivity implements
        ServiceConnection, WebviewBridgeCallback {

    public static final int DEFAULT_CHAT_MODE = 4;
    private static final int MSG_CHECK_PAGE_READY;
    private IEChatConnectService connectService;
    private boolean alertShowing;
    private boolean chatEnded;

    MainHandler mainHandler;
    boolean loaded;

    private class DownloadCompleteReceiver2 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A null intent is ignored.
            if (intent == null) {
                return;
            }

            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                // -1 stands in when the intent carries no download id.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
                if (downloadIds.contains(id)) {
                    // Boxing makes the call remove the id by value.
                    downloadIds.remove(Long.valueOf(id));
                    ToastUtils.showShort(I18nUtils.getInstance(getBaseContext())
                            .getString("saveSuccess"));
                } else if (activityState == 2) {
                    openCompletedDownload(getBaseContext(), id);
                }
            }
        }
    }


    class VideoDownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle extras = intent.getExtras();

            // Other actions are ignored.
            if ("com.echat.chat.action.DOWNLOAD_VIDEO".equals(action)) {
                String url = extras.getString("extra_video_url");
                String fileName = extras.getString("extra_video_file_name");

                showDownloadChoice(EChatChatActivity.this, url, fileName);
            }
        }
    }

    interface ResultCallback {
        void onSuccess(String result);

        void onFailure(String error);
    }

    /**
     * 数据变化的接收
     */
    private class SdkMessageReceiver extends MessageReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
        }

        @Override
        protected void dispatchToWeb(final String message, final String sourceConversationId) {
            // Queues the message on mainHandler so loadJSConnectionFun runs in order with the
            // other page updates posted below.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadJSConnectionFun(message);
                }
            });

        }


        @Override
        protected void dispatchJsonToWeb(final String name, final String value) {
            // Values longer than 1024 characters log only the name to the tag log; the full value
            // goes only to the file log.
            if (null != value && value.length() > 1024) {
                LogUtils.iTag("EChat_UI", String.format("handleSDKMsg:%s - more, leave", name));
                LogUtils.file("EChat_UI", String.format("handleSDKMsg:%s - %s", name, value));
            } else if (null != value) {
                "isCometdConnect".equals(name);
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {

                    // A null body means value did not parse as a JSON object, so the raw string is
                    // sent. Otherwise the parsed JSON is sent, so the page gets an object rather
                    // than a quoted string.
                    Map body = JsonUtil.toBean(value, Map.class, false);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("functionName", name);
                        if (body == null) {
                            jsonObject.put("value", value);
                        } else {
                            jsonObject.put("value", JsonUtil.fromJson(value));
                        }
                    } catch (JSONException e) {
                        LogUtils.eTag("EChat_UI", e);
                    }

                    loadJSConnectionFun(jsonObject.toString());
                }
            });
        }

        @Override
        protected void handleNativeCommand(final String name, final String value) {

            if ("close_chat".equals(name)) {
                LogUtils.iTag("EChat_UI", "handleSDKNative: global disconnect");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // finish always runs, even if globalDisconnect throws.
                        try {

                            connectService.globalDisconnect();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finish();
                    }
                });
            } else if ("close_dialog_handle_chat_success".equals(name)) {        // 关闭顶部弹框
                if (alertShowing) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            dismissAlertDialog();
                        }
                    });
                    // This message is queued after the dismiss runnable above, so the dialogs are
                    // dismissed before the page-ready check is handled.
                    mainHandler.sendEmptyMessage(MSG_CHECK_PAGE_READY);
                }
                // chatEnded is set even when no alert is showing. The visitor-operation branch
                // below never sets it.
                chatEnded = true;
            } else if ("close_dialog_handle_chat_visitor_operation".equals(name)) {    // 访客反馈成功缓存关闭弹框
                if (alertShowing) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            dismissAlertDialog();
                        }
                    });
                    mainHandler.sendEmptyMessage(MSG_CHECK_PAGE_READY);
                }
            } else if ("update_title".equals(name)) {
                LogUtils.iTag("EChat_UI", "handleSDKNative : updateTitle :  ");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateTitleBar();
                    }
                });
            }
        }

    }
}
