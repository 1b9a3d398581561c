package com.landaria.echatsdk.ui.activity;

import android.animation.ObjectAnimator;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.webkit.WebSettings;
import com.landaria.echatsdk.IEChatConnectService;
import com.landaria.echatsdk.core.ChatManager;
import com.landaria.echatsdk.model.ChatParamConfig;
import com.landaria.echatsdk.model.ExtraParamConfig;
import com.landaria.echatsdk.ui.base.EWebviewActivity;
import com.landaria.echatsdk.ui.base.WebViewActivity;
import com.landaria.echatsdk.ui.interfaces.WebviewBridgeCallback;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.ThreadUtils;
import com.landaria.echatsdk.utils.ToastUtils;
import com.landaria.echatsdk.utils.privacy.I18nUtils;

/**
 * Binds the connect service through ServiceConnection. MainHandler messages poll page and
 * connection state and drive the loading and failure dialogs.
 */
public class EChatChatActivity extends EWebviewActivity implements ServiceConnection, WebviewBridgeCallback {
	public static final int MODE_DEFAULT = 1;
	public static final int MODE_ALTERNATE = 4;

	private static volatile int activeInstanceId;

	private static final int MSG_CHECK_PAGE_READY;
	private static final int MSG_CONNECT;
	private static final int DEFAULT_REQUEST_CODE;
	private static final int MSG_HEARTBEAT;
	private static final int MSG_CHAT_READY;
	private static final int DEFAULT_RESULT_CODE;
	private static final int MSG_ID_VOICE_PLAY;
	private static final int MSG_CANCEL_CHECKS;
	private static final int MSG_ID_GALLERY;
	private static final int MSG_CHECK_ALIVE;

	private ObjectAnimator loadingAnimator;
	private int lastCallbackCode;
	private ChatParamConfig chatConfig;
	private ExtraParamConfig extraConfig;

	MainHandler mainHandler;

	private boolean activeOffline;
	private IEChatConnectService connectService;
	private boolean chatStarted;
	private boolean alertShowing;
	private boolean chatEnded;
	private boolean pageReady;
	private int cacheMode;
	private boolean networkConnected;
	private boolean bridgeReady;
	private boolean cacheClearNeeded;

	boolean loaded;
	boolean isDownloading;

	private class DownloadCompleteReceiver2 extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
				// -1 is used when the broadcast carries no download id.
				long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
				// Downloads started from this screen only get a toast. Other completed downloads
				// are opened only when activityState is 2.
				if (downloadIds.contains(completeDownLoadId)) {
					downloadIds.remove(completeDownLoadId);
					ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("saveSuccess"));
				} else {
					if (activityState == 2) {
						openCompletedDownload(getBaseContext(), completeDownLoadId);
					}
				}
			}
		}

	}

	class VideoDownloadReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Senders of this action must include extras. getExtras() returns null when there are
			// none.
			Bundle bundle = intent.getExtras();
			if ("com.echat.chat.action.DOWNLOAD_VIDEO".equals(action)) {
				String url = bundle.getString("extra_video_url");
				String fileName = bundle.getString("extra_video_file_name");
				showDownloadChoice(EChatChatActivity.this,url,fileName);
			}
		}

	}

	interface StringResultCallback {
		void onSuccess(String result);

		void onError(String message);
	}

	/**
	 * Runs on the given looper. Each retry counter is reset on success or after it gives up, so
	 * the next round starts from zero.
	 */
	class MainHandler extends Handler {
		private int connectRetryCount = 0;
		private int pageCheckCount = 0;
		private int chatCheckCount = 0;

		public MainHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// Waits for the JS bridge by re-posting itself every 100 ms. Once the bridge is ready
			// and a cache clear is pending, it reloads once with LOAD_NO_CACHE after clearing the
			// disk cache too (clearCache(true)). It then sets LOAD_DEFAULT back so later loads use
			// the cache again.
			if (msg.what == MSG_ID_GALLERY) {

				if (bridgeReady) {
					if (cacheClearNeeded) {
						mainHandler.removeMessages(MSG_ID_GALLERY);
						getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
						getWebView().clearCache(true);
						getWebView().reload();
						getWebView().getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
					}
				} else {
					mainHandler.sendEmptyMessageDelayed(MSG_ID_GALLERY, 100);
				}
			} else if (msg.what == MSG_CHECK_PAGE_READY) {
				// No polling or dialogs while activeOffline is set. The message is dropped, not
				// re-queued.
				if (activeOffline) return;
				LogUtils.iTag("EChat_UI", " WEBVIEW_CHECK_PAGE_READY Num. " + pageCheckCount + " check");
				mainHandler.removeMessages(MSG_CHECK_PAGE_READY);
				updateChatEndedState();
				LogUtils.iTag("EChat_UI", " WEBVIEW_CHECK_PAGE_READY isChatSuccessful = " + chatEnded);
				if (chatEnded) {
					LogUtils.iTag("EChat_UI", " WEBVIEW_CHECK_PAGE_READY isPageReady = " + pageReady);
					if (pageReady) {
						LogUtils.iTag("EChat_UI", " WEBVIEW_CHECK_PAGE_READY close all dialog");
						/**
						 * 有WebSocket正常连接加载成功页面 关闭所有网络loading
						 */
						dismissProgressDialog();
						dismissAlertDialog();
						pageCheckCount = 0;
						try {
							disconnectService();
							updateTitleBar();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						LogUtils.iTag("EChat_UI", " WEBVIEW_CHECK_PAGE_READY not check webview send pageReady");
						// Equality means the fail dialog is raised only once, about 5 s in. The
						// counter keeps growing and polling goes on, so a late pageReady still
						// closes the dialogs.
						if (pageCheckCount == 5) {
							LogUtils.iTag("EChat_UI", " WEBVIEW_CHECK_PAGE_READY check time > 5s, show network error");
							// cacheMode is set to 2 whenever page loading is treated as failed.
							cacheMode = 2;
							if (isShowProgressDialog()) {
								dismissProgressDialog();
							}
							if (!isShowAlertDialog()) {
								showLoadFailDialog();
							}
						}
						mainHandler.sendEmptyMessageDelayed(MSG_CHECK_PAGE_READY, 1000);
						pageCheckCount++;
					}
				} else {
					LogUtils.iTag("EChat_UI", " WEBVIEW_CHECK_PAGE_READY isPageReady = " + pageReady);
					if (pageReady) {
						if (isShowProgressDialog()) {
							/**
							 * 没有webSoket连接加载有应答页面 关闭所有网络loading
							 */
							LogUtils.iTag("EChat_UI", " WEBVIEW_CHECK_PAGE_READY close progress dialog");
							dismissProgressDialog();
						}
						pageCheckCount = 0;
					} else {
						// Without a chat, polling stops after five misses and the counter resets.
						// A later check starts counting from zero.
						if (pageCheckCount > 4) {
							cacheMode = 2;
							LogUtils.iTag("EChat_UI", " WEBVIEW_CHECK_PAGE_READY check time > 5s, show network error");
							pageCheckCount = 0;
							showLoadFailDialog();
						} else {
							pageCheckCount++;
							mainHandler.sendEmptyMessageDelayed(MSG_CHECK_PAGE_READY, 1000);
						}
					}
				}
			} else if (msg.what == MSG_CANCEL_CHECKS) {
				// Cancels the page-ready and result polls but leaves any connect retry running.
				mainHandler.removeMessages(MSG_CHECK_PAGE_READY);
				mainHandler.removeMessages(DEFAULT_RESULT_CODE);
			} else if (msg.what == MSG_ID_VOICE_PLAY) {
				// Cancels every polling and connect message the handler may have queued.
				mainHandler.removeMessages(MSG_CHECK_PAGE_READY);
				mainHandler.removeMessages(DEFAULT_RESULT_CODE);
				mainHandler.removeMessages(MSG_CHAT_READY);
				mainHandler.removeMessages(MSG_HEARTBEAT);
				mainHandler.removeMessages(MSG_CONNECT);
			} else if (msg.what == DEFAULT_RESULT_CODE) {
				if (activeOffline) return;
				mainHandler.removeMessages(DEFAULT_RESULT_CODE);
				updateChatEndedState();
				if (chatEnded) {
					//连接成功，关闭弹窗
					chatCheckCount = 0;
					dismissProgressDialog();
					// On success the page-ready and result polls are cancelled through
					// MSG_CANCEL_CHECKS.
					mainHandler.sendEmptyMessage(MSG_CANCEL_CHECKS);
				} else {
					//检测次数 +1
					chatCheckCount++;
					// Polls once per second. The sixth miss, about 6 s in, shows the load-fail
					// dialog and stops polling.
					if (chatCheckCount > 5) {
						//超过5次检测，显示网络异常
						chatCheckCount = 0;
						dismissProgressDialog();
						showLoadFailDialog();
					} else {
						mainHandler.sendEmptyMessageDelayed(DEFAULT_RESULT_CODE, 1000);
					}
				}
			} else if (msg.what == DEFAULT_REQUEST_CODE) {
				// Stops page checks and connect retries, resets the retry budget and closes all
				// dialogs.
				if (activeOffline) return;
				mainHandler.removeMessages(MSG_CHECK_PAGE_READY);
				mainHandler.removeMessages(MSG_CONNECT);
				connectRetryCount = 0;
				// 弹窗消失 并终止处理未接入逻辑
				dismissProgressDialog();
				dismissAlertDialog();
			} else if (msg.what == MSG_CONNECT) {
				if (activeOffline) return;
				// Without a network the message is dropped, not retried. A new MSG_CONNECT has to
				// be sent later.
				if (!networkConnected) return;
				if (mainHandler.hasMessages(MSG_CHECK_PAGE_READY)) {
					mainHandler.removeMessages(MSG_CHECK_PAGE_READY);
					dismissAlertDialog();
				}
				mainHandler.removeMessages(MSG_CONNECT);
				// MSG_CONNECT retries every 50 ms until the connect service is bound. Nothing else
				// can proceed without it.
				if (connectService == null) {
					mainHandler.sendEmptyMessageDelayed(MSG_CONNECT, 50);
					return;
				}
				// This runs on a pool thread, so connectRetryCount and the dialog calls are used
				// from outside the handler's looper.
				getChatPool(10).execute(new ThreadUtils.ThreadTask<Object>() {
					@Override
					public Object doInBackground() {
						boolean isChatPushAlive = isChatRunning();
						boolean isStopRetryConnect = false;
						isStopRetryConnect = com.landaria.echatsdk.core.EChatCore.getInstance().isRegistered();

						if (isChatPushAlive) {
							int chatStatus = com.landaria.echatsdk.core.EChatCore.getInstance().getChatStatus();
							if (chatStatus == 2 || chatStatus == 4 || chatStatus == 6
									|| chatStatus == 8 || chatStatus == 11
									|| chatStatus == 12 || chatStatus == 15
									|| chatStatus == 10 || chatStatus == 9
									|| chatStatus == 7) {
								// These statuses count as a live connection. Until the page
								// reports ready, the check runs again in 100 ms. The hasMessages
								// guard keeps the queue to one pending MSG_CONNECT.
								if (!pageReady) {
									//若没有收到页面准备就绪的通知
									if (!mainHandler.hasMessages(MSG_CONNECT)) {
										mainHandler.sendEmptyMessageDelayed(MSG_CONNECT, 100);
									}
									return null;
								} else {
									disconnectService();
									dismissProgressDialog();
									updateTitleBar();// 标题栏刷新
									connectRetryCount = 0;
								}
							} else {
								showProgressDialog(I18nUtils.getInstance(getBaseContext()).getString("connecting"));
								LogUtils.iTag("EChat_UI", " HTML5_PAGE_READY WebSocket no normal status");
								boolean flag = hasUnreadMessage();
								if (flag) {
									LogUtils.iTag("EChat_UI", " HTML5_PAGE_READY ----> had unread message, don't to connnect");
									dismissProgressDialog();
									dismissAlertDialog();
									return null;
								} else {
									LogUtils.iTag("EChat_UI", "EChat_UI HTML5_PAGE_READY ---->  had not unread message, don't to connnect");
									showProgressDialog(I18nUtils.getInstance(getBaseContext()).getString("connecting"));
									// Up to 25 retries 200 ms apart, about 5 s, before the fail
									// dialog. Each retry shows the progress dialog again.
									if (connectRetryCount < 25) {
										mainHandler.sendEmptyMessageDelayed(MSG_CONNECT, 200);
										connectRetryCount++;
										LogUtils.iTag("EChat_UI", "EChat_UI HTML5_PAGE_READY ---->  no normal status，check num " + connectRetryCount);
									} else {
										LogUtils.iTag("EChat_UI", "EChat_UI HTML5_PAGE_READY ---->  no normal status -> close ws -> show restart dialog");
										// The counter is reset before the dialog opens, so
										// choosing retry starts a fresh 25-attempt budget.
										connectRetryCount = 0;
										alertShowing = true;
										dismissProgressDialog();
										dismissAlertDialog();
										showAlertDialog(I18nUtils.getInstance(EChatChatActivity.this).getString("chatFailTitle"),
												I18nUtils.getInstance(EChatChatActivity.this).getString("chatFailContent"),
												new String[] { I18nUtils.getInstance(EChatChatActivity.this).getString("chatFailCancel"),
														I18nUtils.getInstance(EChatChatActivity.this).getString("chatFailRetry") },
												new WebViewActivity.AlertDiaglogCallback() {
													@Override
													public void cancel() {
														// Cancel restarts the chat manager after 500 ms and
														// closes this screen.
														ChatManager.getInstance().restart(500L);
														finish();
													}

													@Override
													public void confirm() {
														alertShowing = false;
														// Retry work is posted to the handler so the
														// progress dialog and the next MSG_CONNECT start
														// from the main looper.
														mainHandler.post(new Runnable() {
															@Override
															public void run() {
																showProgressDialog(I18nUtils.getInstance(getBaseContext()).getString("connecting"));
																mainHandler.sendEmptyMessageDelayed(MSG_CONNECT, 200);
															}
														});

													}
												});
									}
								}
								return null;
							}
						} else {
							LogUtils.iTag("EChat_UI", "EChat_UI HTML5_PAGE_READY WebSocket not connect/maybe reconnect");
							LogUtils.iTag("EChat_UI", "EChat_UI HTML5_PAGE_READY  ----> isStopRetryConnect ：" + isStopRetryConnect);
							// 连接异常 ：有未接入
							if (com.landaria.echatsdk.core.EChatCore.getInstance().getChatStatus() == 9) {
								LogUtils.iTag("EChat_UI", "EChat_UI HTML5_PAGE_READY ---->  hasUnReadMessage ");
								disconnectService();
								dismissProgressDialog();
								dismissAlertDialog();
								updateTitleBar();
								return null;
							}
							// 存在 未点击接入情况
							boolean flag = hasUnreadMessage();
							if (flag) {
								LogUtils.iTag("EChat_UI", "EChat_UI HTML5_PAGE_READY ---->  had unread message,don't to connect ws ");
								dismissProgressDialog();
								dismissAlertDialog();
								if (com.landaria.echatsdk.core.EChatCore.getInstance().getChatStatus() == 9) {
									disconnectService();
									updateTitleBar();
								}
								return null;
							} else {
								int chatStatus = com.landaria.echatsdk.core.EChatCore.getInstance().getChatStatus();
								// The extra info is shown once and then cleared, so a later pass
								// does not show the same message again.
								if (chatStatus == 13) {
									LogUtils.iTag("EChat_UI", "HTML5_PAGE_READY ---> handshake and get 10009, msg:" + com.landaria.echatsdk.core.EChatCore.getInstance().getExtraInfo());
									dismissProgressDialog();
									showChatFailDialog(com.landaria.echatsdk.core.EChatCore.getInstance().getExtraInfo());
									com.landaria.echatsdk.core.EChatCore.getInstance().setExtraInfo((String) null);
									return null;
								}
								LogUtils.iTag("EChat_UI", "EChat_UI HTML5_PAGE_READY ----> had not unread, is need connect? ");
								// isRegistered() being true stops all retrying, and the
								// connect-fail dialog appears at once.
								if (!isStopRetryConnect) {
									LogUtils.iTag("EChat_UI",
											"EChat_UI HTML5_PAGE_READY ----> isStopRetryConnect:" + com.landaria.echatsdk.core.EChatCore.getInstance()
													.getChatStatus());
									if (com.landaria.echatsdk.core.EChatCore.getInstance().getChatStatus() == 9) {
										LogUtils.wTag("EChat_UI", "hasUnReadMessage had unread, continueConnectUI");
										disconnectService();
										dismissProgressDialog();
										dismissAlertDialog();
										return null;
									}
									if (com.landaria.echatsdk.core.EChatCore.getInstance().getChatStatus() == 10) {
										LogUtils.wTag("EChat_UI", "gotoOtherWeb goto ohter web, continueConnectUI");
										disconnectService();
										dismissProgressDialog();
										dismissAlertDialog();
										return null;
									}
									if (com.landaria.echatsdk.core.EChatCore.getInstance().getChatStatus() == 11) {
										LogUtils.wTag("EChat_UI", "disableLeaveWord disable leave word, continueConnectUI ");
										disconnectService();
										dismissProgressDialog();
										dismissAlertDialog();
										return null;
									}
									if (com.landaria.echatsdk.core.EChatCore.getInstance().getChatStatus() == 12) {
										LogUtils.wTag("EChat_UI", "disconnectByError disconnect by error, continueConnectUI");
										disconnectService();
										dismissProgressDialog();
										dismissAlertDialog();
										return null;
									}
									if (com.landaria.echatsdk.core.EChatCore.getInstance().getChatStatus() == 15) {
										LogUtils.wTag("EChat_UI", "disconnectByWorkOrder disconnect by error, continueConnectUI");
										disconnectService();
										dismissProgressDialog();
										dismissAlertDialog();
										return null;
									}
									// Same budget as above: 25 retries at 200 ms, then a network
									// error.
									if (connectRetryCount >= 25) {// 超过5s
										connectRetryCount = 0;
										dismissProgressDialog();
										dismissAlertDialog();
										showConnectFailDialog();// 网络异常
										LogUtils.iTag("EChat_UI", " HTML5_PAGE_READY ----> exceed 25 count，every 200ms WS connect fail");
									} else {
										mainHandler.sendEmptyMessageDelayed(MSG_CONNECT, 200);
										connectRetryCount++;
									}
								} else {
									dismissProgressDialog();
									dismissAlertDialog();
									showConnectFailDialog();
									LogUtils.iTag("EChat_UI", "EChat_UI HTML5_PAGE_READY ----> show dialog");
								}
							}

						}
						return null;
					}

					@Override
					public void onSuccess(Object object) {
					}

					@Override
					public void onFail(Throwable throwable) {
						LogUtils.eTag("EChat_UI", throwable);
					}

					@Override
					public void onCancel() {

					}

				});
			} else if (msg.what == MSG_HEARTBEAT) {
				if (activeOffline) return;
				LogUtils.iTag("EChat_UI", "ACTIVITY_START_CONNECT - Activity started, to open ws connect, wait pageReady");
				mainHandler.removeMessages(MSG_HEARTBEAT);
				// Connecting waits while chatStarted is set. The MSG_CHAT_READY task clears it
				// after pushing config to the core, so the connection never opens with stale
				// parameters.
				if (chatStarted || connectService == null) {
					LogUtils.iTag("EChat_UI", "ACTIVITY_START_CONNECT no Param or Service no connect");
					mainHandler.sendEmptyMessageDelayed(MSG_HEARTBEAT, 50);
					return;
				}
				getChatPool(9).execute(new ThreadUtils.ThreadTask<Object>() {
					@Override
					public Object doInBackground() throws RemoteException {
						boolean isChatPushAlive = isChatRunning();
						// connect() is called only when the chat push is not already running, so
						// repeated heartbeats do not open a second connection.
						if (!isChatPushAlive) {
							connectService.connect();
						}
						return null;
					}

					@Override
					public void onSuccess(Object object) {
					}

					@Override
					public void onFail(Throwable throwable) {
						LogUtils.eTag("EChat_UI", throwable);
					}

					@Override
					public void onCancel() {

					}
				});
			} else if (msg.what == MSG_CHAT_READY) {
				mainHandler.removeMessages(MSG_CHAT_READY);
				if (connectService == null) {
					mainHandler.sendEmptyMessageDelayed(MSG_CHAT_READY, 50);
					return;
				}
				getChatPool(8).execute(new ThreadUtils.ThreadTask<Object>() {
					@Override
					public Object doInBackground() {
						boolean isChatPushAlive = isChatRunning();
						// With no live connection the config is only stored in the core, to be
						// used when connecting. With a live one the visit event is sent right
						// away, and visitor data only when the merge reports new data.
						if (!isChatPushAlive) {
							LogUtils.iTag("EChat_UI", "ChatParamConfig : websocks no connect, setting ");
							com.landaria.echatsdk.core.EChatCore.getInstance().updateChatParamConfig(chatConfig);
							com.landaria.echatsdk.core.EChatCore.getInstance().setExtraParamConfig(extraConfig);
						} else {
							LogUtils.iTag("EChat_UI", "ChatParamConfig : send new visevt");
							// chatConfig must be non-null here. It is cleared below, so each
							// config is applied only once.
							com.landaria.echatsdk.core.EChatCore.getInstance().updateVisEvt(chatConfig.getVisEvt());
							boolean sendNewVisData = com.landaria.echatsdk.core.EChatCore.getInstance().mergeChatParamConfig(chatConfig);
							try {
								connectService.sendVisEvt();
								if (sendNewVisData) {
									LogUtils.iTag("EChat_UI", "ChatParamConfig : send new metaData and myData");
									connectService.sendVisitorData();
								}
							} catch (Exception e) {
								LogUtils.eTag("EChat_UI", e);
							}
						}
						// Clearing chatStarted lets a waiting MSG_HEARTBEAT go on to connect.
						chatStarted = false;
						chatConfig = null;
						return null;
					}

					@Override
					public void onSuccess(Object object) {
					}

					@Override
					public void onFail(Throwable throwable) {

					}

					@Override
					public void onCancel() {

					}
				});
			}
		}
	}

}
