/*
 * Hosts a bridged WebView that loads the URL from the launching Intent, with the user id appended,
 * and exposes native handlers that the page calls by name for identity, tokens, recharge, sharing,
 * balance and navigation. initViews finds the views, then initWebView configures the WebView, and
 * its last step, initSkipIntent, reads the Intent extras and starts the load; initInteractive then
 * registers the handlers. The integer flag read from the extras selects extra behaviour: 5 adds
 * pull-to-refresh, an invitation button and invitation data, 6 hides the title bar and enables the
 * lipstick handlers, and 3 makes Back close at once. MyWebViewClient picks the title after each
 * load and routes custom URL schemes, and onDestroy tears the WebView down.
 */
package caltetra.com.coinparty.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.invite.InvitationEntity;
import caltetra.com.coinparty.bean.user.UserBalanceBean;
import caltetra.com.coinparty.common.Api.BaseReturnSubscriber;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.baseBean.CommonResponse;
import caltetra.com.coinparty.common.bean.BannerBean;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.JSONUtils;
import caltetra.com.coinparty.common.utils.KeyboardUtil;
import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.utils.WebUtils;
import caltetra.com.coinparty.common.widget.smartrf.TransparentCatHeader;
import caltetra.com.coinparty.common.widget.textview.InvitationCodeView;
import caltetra.com.coinparty.common.widget.titlebar.CommonAppTitle;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.main.home.event.UserTicketDotEvent;
import caltetra.com.coinparty.main.web.WebApi;
import caltetra.com.coinparty.modular.capital.PaymentApi;
import caltetra.com.coinparty.modular.grabdoll.utils.DialogUtils;
import caltetra.com.coinparty.modular.recharge.bean.PayParamsBean;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.bean.PayOrderBean;
import caltetra.com.coinparty.modular.user.bean.ShareContentBean;
import caltetra.com.coinparty.modular.user.guide.NewUserVideoPlayerAct;
import caltetra.com.coinparty.modular.user.utils.IntentUtil;
import caltetra.com.coinparty.modular.user.utils.ShareDialogUtils;
import caltetra.com.coinparty.modular.user.utils.UserDialogUtils;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends BaseActivity {

    private static final String TAG = "WebActivity";
    protected CommonAppTitle mTitle;
    protected BridgeWebView mWebView;
    private String mCurrentTitle;
    private String mCurrentUrl;
    private String mReceiveTitle;
    /**
     * Sent back to the page inside a JSON object by the payPalH5ProvideOrderID handler.
     */
    private String mPayPalH5OrderID;
    /**
     * Maps a URL to the title to show for it. onPageFinished looks up the finished URL here first,
     * so a page loaded through rankingListHandler keeps the title stored with it.
     */
    private Map<String, String> mTitleList = new HashMap<>();
    /**
     * Mode read from the "bundle_flags" extra, default 0. 5 is the invitation mode, 6 hides the
     * title bar and registers the lipstick handlers, and 3 makes Back finish without walking
     * history.
     */
    private int flag;
    private static final String BUNDLE_SHOW_PULL_ACTIVITY_LOADING = "bundle_show_pull_activity_loading";
    private boolean mShowPullActivityLoading;
    private SmartRefreshLayout mRefresh;
    private ViewGroup mContainer;
    private static final int REQUEST_CODE_RECHARGE = 1001;
    /**
     * Any URL containing this substring switches to default caching with an app cache and gets a
     * fixed-aspect, centred layout.
     */
    private static final String URL_GAME_FISH = "fish/fish_en/";
    private Dialog mInvitationCodeDialog;
    private Dialog mDialogShare;
    private ShareContentBean mShareContent;
    private InvitationCodeView mShareInvitationCode;
    /**
     * Set to true when the delayed share-board build starts. Together with mDialogShare, it stops
     * repeated taps from building the board twice.
     */
    private boolean invitationDlgShowing;
    private TextView mTvUserName;
    private ImageView mIvUserIcon;
    private ScrollView mLlShareRoot;
    private ViewStub stub_invite;
    private View gif_loading;
    /**
     * Amount from the last invitation data response. Wherever it is shown, a value of 0 or less
     * falls back to 50.
     */
    private int inviteAmount;
    /**
     * Opaque string handed in by the caller. When it is non-null it enables the lipstick handlers,
     * is returned unchanged by getLipstickBean, and makes back() report RESULT_OK.
     */
    private String lipstickBean;

    /**
     * Starts without a result and passes only the title and url extras, so flag stays 0 and
     * lipstickBean stays null.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Builds the same Intent as the four-argument start but returns it, so the caller chooses how
     * to launch it and which request code to use.
     */
    public static Intent getGrabLipstickIntent(Context context, String title, String url, String lipstickBean) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("lipstickBean", lipstickBean);
        return intent;
    }

    /**
     * Sends userId and roomId as a fire-and-forget request on the IO schedulers. onDone is empty,
     * so the response is dropped.
     */
    public static void addEnterLipstickRecord(int roomId) {
        Map<String, String> paramMap = new LinkedHashMap<>();
        paramMap.put("userId", UserUtils.getUserId(ApplicationEntrance.getInstance()));
        paramMap.put("roomId", String.valueOf(roomId));
        HttpFactory.getHttpApi().addEnterLipstickRecord(paramMap).compose(SchedulersCompat.applyIoSchedulers()).subscribe(new BaseSubscriber<ResponseBody>() {
            @Override
            protected void onDone(String json) {
            }
        });
    }

    /**
     * Launches for a result with request code 104. Because lipstickBean is passed, leaving the
     * root page through back() reports RESULT_OK whenever that value is non-null.
     */
    public static void start(Activity activity, String title, String url, String lipstickBean) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("lipstickBean", lipstickBean);
        activity.startActivityForResult(intent, 104);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startHardware();
        // If inflating the layout throws, the user sees a load-error toast and the activity
        // finishes instead of crashing.
        try {
            setContentView(R.layout.activity_web);
        } catch (Exception e) {
            Toaster.toast(R.string.common_web_load_error);
            finish();
        }

    }

    @SuppressLint({"WrongViewCast", "ClickableViewAccessibility"})
    @Override
    protected void initViews() {
        // Order matters here. The title, refresh layout and container must be found before
        // initWebView, because initSkipIntent touches mRefresh and mTitle. initInteractive must
        // run after initWebView, because it registers on mWebView and tests lipstickBean and flag,
        // which initSkipIntent has just read.
        mTitle = findViewById(R.id.title);
        mRefresh = findViewById(R.id.refresh_layout);
        gif_loading = findViewById(R.id.gif_loading);
        mContainer = findViewById(R.id.view_container);
        stub_invite = findViewById(R.id.stub_invite);
        initWebView();
        initInteractive();
        initEvent();
        ViewHelper.setLayerTypeSoftWithAndroidP(mTitle);

    }

    /**
     * Runs every time the activity becomes visible. For flag 5, the title button is set again and
     * the invitation data is fetched again on each return. For flag 6, the page's
     * native_js_balance handler is called with no data and no reply callback, so it can refresh
     * the balance.
     */
    @Override
    protected void onStart() {
        super.onStart();
        switch (flag) {
            case 5:
                // Marks the invite red dot as seen, keyed by the current user's uid.
                SPUtil.setBoolean(mContext, "invite_user_dot_" + UserUtils.getUserUid(mContext), true);
                UMStatisticsHelper.onEvent(mContext, "invitation");
                mTitle.setRightTitle(mContext.getString(R.string.invite_user_title), new OnSingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        BuriedPointUtils.addBuriedPointCount("invite_code");
                        mInvitationCodeDialog = UserDialogUtils.showUserInvitationDlg(mContext, new Handler.Callback() {
                            @Override
                            public boolean handleMessage(@NonNull Message msg) {
                                // The invitation dialog's callback delivers the entered code in
                                // msg.obj, and acceptInvitation sends it to the server.
                                String invitationCode = msg.obj.toString();
                                acceptInvitation(invitationCode);
                                return false;
                            }
                        });
                    }
                });
                initInvitationData();
                break;
            case 6:
                mWebView.callHandler("native_js_balance", null, null);
                break;

        }
    }

    /**
     * Configures a transparent, JavaScript-enabled WebView with a wide viewport, DOM storage and
     * no caching. The clients are installed before initSkipIntent starts the first load, so the
     * bridge client sees that load too.
     */
    @SuppressLint("NewApi")
    private void initWebView() {
        mWebView = findViewById(R.id.webview);
        mWebView.setBackgroundColor(0);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        settings.setSupportZoom(true);
        // 不显示缩放工具
        settings.setBuiltInZoomControls(false);
        //扩大比例的缩放
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setAppCacheEnabled(false);
        settings.setDatabaseEnabled(false);
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowUniversalAccessFromFileURLs(true);

        String defalutUA = settings.getUserAgentString();
        // The page sees the platform's default user agent with ";wawalip" appended.
        String userAgent = defalutUA + ";wawalip";
        settings.setUserAgentString(userAgent);

        // setMixedContentMode exists only from API 21, so older devices keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setDefaultHandler(new DefaultHandler());
        mWebView.setWebViewClient(new MyWebViewClient(mWebView));
        mWebView.setWebChromeClient(new MyWebChromeClient());
        initSkipIntent(settings);
    }

    /**
     * Reads the launch extras, adjusts the WebView for the special URL, loads the page and applies
     * the flag mode. Reading the extras inside try means a failed read leaves the fields at their
     * defaults instead of aborting setup.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initSkipIntent(WebSettings settings) {
        try {
            flag = getIntent().getIntExtra("bundle_flags", 0);
            mShowPullActivityLoading = getIntent().getBooleanExtra(BUNDLE_SHOW_PULL_ACTIVITY_LOADING, false);
            mCurrentTitle = getIntent().getStringExtra("title");
            mCurrentUrl = getIntent().getStringExtra("url");
            lipstickBean = getIntent().getStringExtra("lipstickBean");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For the URL_GAME_FISH page, caching is turned back on, and the refresh layout is centred
        // with height = width * 667 / 375. For example, a 750 px wide screen gives a 1334 px tall
        // area.
        if (!TextUtils.isEmpty(mCurrentUrl) && mCurrentUrl.contains(URL_GAME_FISH)) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setAppCachePath(getApplication().getCacheDir().getAbsolutePath());
            settings.setAppCacheEnabled(true);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRefresh.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            int width = SystemUtil.getScreenWidth(mContext);
            int height = width * 667 / 375;
            layoutParams.width = width;
            layoutParams.height = height;
        }
        mTitle.setMiddleTitle(mCurrentTitle);
        // The key is the URL before getAppendWebUrl adds userId, so the finished page's URL
        // usually differs. onPageFinished then falls back to mCurrentTitle, which holds the same
        // title.
        mTitleList.put(mCurrentUrl, mCurrentTitle);
        // The page loads unless a lipstickBean was passed and UserUtils.isDismiss returns true. In
        // that case the WebView stays empty.
        if (lipstickBean == null || !UserUtils.isDismiss(mContext)) {
            mWebView.loadUrl(getAppendWebUrl(mCurrentUrl));
        }
        switch (flag) {
            case 5:
                // In invitation mode, pulling reloads the page. The spinner is stopped by
                // finishRefresh in initInvitationData, which onPageFinished triggers after the
                // reload.
                mRefresh.setEnableRefresh(true);
                TransparentCatHeader header = new TransparentCatHeader(mContext);
                header.setPrimaryColors(ContextCompat.getColor(mContext, R.color.home_bg));
                mRefresh.setRefreshHeader(header);
                mRefresh.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        if (mWebView != null) {
                            mWebView.reload();
                        }
                    }
                });
                break;
            case 6:
                mTitle.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void setStatusBar() {
        // A lipstick launch, or a URL containing "isNav=1", hides the native title so the page
        // draws under a transparent status bar. The lipstick page keeps light status-bar icons,
        // and the isNav page gets dark ones.
        boolean isLipstick = false;
        if (!StringUtil.isEmpty(lipstickBean)) {
            isLipstick = true;
        }
        if (isLipstick || (!StringUtil.isEmpty(mCurrentUrl) && mCurrentUrl.contains("isNav=1"))) {
            mTitle.setVisibility(View.GONE);
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(!isLipstick)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(false)
                    .init();
        }
    }

    /**
     * Registers the native handlers the page can call by name. Several handlers ignore data or
     * never call back, so the page must not wait for a reply from them.
     */
    private void initInteractive() {
        // 前端交互
        mWebView.registerHandler("getUserId", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Replies with JSON built by string concatenation: {"userId":"…","UID":"…"}.
                function.onCallBack("{\"userId\":\"" + UserUtils.getUserId(mContext) + "\",\"UID\":\"" + UserUtils.getUserUid(mContext) + "\"}");
            }
        });
        mWebView.registerHandler("bindSessionHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Replies with the raw session token string, not JSON.
                function.onCallBack(UserUtils.getUserToken(mContext));
            }
        });
        mWebView.registerHandler("fillInvitationCode", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

            }
        });
        mWebView.registerHandler("rankingListHandler", new BridgeHandler() {
            @Override
            public void handler(String url, CallBackFunction function) {
                // The data argument is the URL itself. The ranking title is stored under that
                // exact URL so onPageFinished shows it, and the URL is loaded without
                // getAppendWebUrl.
                mCurrentTitle = mContext.getString(R.string.web_ranking_reward);
                mTitle.setMiddleTitle(mCurrentTitle);
                mTitleList.put(url, mCurrentTitle);
                mWebView.loadUrl(url);
            }
        });
        // Sends the user level as a decimal string to the page's setUserLevelHandler, with no
        // reply callback, during setup just after the first load was started.
        mWebView.callHandler("setUserLevelHandler", UserUtils.getUserLevel(mContext) + "", null);
        mWebView.registerHandler("vipDetailHandler", new BridgeHandler() {
            @Override
            public void handler(String userLevel, CallBackFunction function) {

            }
        });
        mWebView.registerHandler("rechargeTypeHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Expects data to be a decimal configId. The payment then starts with a null
                // amount.
                if (!TextUtils.isEmpty(data)) {
                    wechatPay(Integer.valueOf(data), null);
                }
            }
        });
        mWebView.registerHandler("wechatPay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (!TextUtils.isEmpty(data)) {
                    UMStatisticsHelper.onEventChargeStart(mContext, "Recharge_Act", "home", UserUtils.getUserLevel(mContext));
                    try {
                        // Expects {"configId":"…","amountMoney":"…"}. A missing key makes
                        // getString throw JSONException, which is caught and printed, so no
                        // payment starts.
                        JSONObject jsonObject = new JSONObject(data);
                        String configId = jsonObject.getString("configId");
                        String amountMoney = jsonObject.getString("amountMoney");
                        wechatPay(Integer.valueOf(configId), Double.valueOf(amountMoney));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mWebView.registerHandler("WebJSUnionpayPay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (!TextUtils.isEmpty(data)) {
                    UMStatisticsHelper.onEventChargeStart(mContext, "Recharge_Act", "home", UserUtils.getUserLevel(mContext));
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // Uses the JSONUtils getters for the three fields, and unionPayType
                        // defaults to -1 when it is absent.
                        String configId = JSONUtils.getString(jsonObject, "configId");
                        String amountMoney = JSONUtils.getString(jsonObject, "amountMoney");
                        int payType = JSONUtils.getInt(jsonObject, "unionPayType", -1);
                        unionPay(Integer.valueOf(configId), Double.valueOf(amountMoney), payType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mWebView.registerHandler("alipayPay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (!TextUtils.isEmpty(data)) {
                    UMStatisticsHelper.onEventChargeStart(mContext, "Recharge_Act", "home", UserUtils.getUserLevel(mContext));
                    // Here data is the configId itself, not JSON.
                    aliPay(Integer.valueOf(data));
                }
            }
        });
        mWebView.registerHandler("rechargeHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Only records an analytics event. No recharge starts from this handler.
                UMStatisticsHelper.onEventChargeStart(mContext, "Recharge_Currency", "Recharge_Source_Html5", UserUtils.getUserLevel(mContext));
            }
        });
        mWebView.registerHandler("payPalH5ProvideOrderID", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Replies {"orderID":"…"} with whatever mPayPalH5OrderID currently holds.
                function.onCallBack("{\"orderID\":\"" + mPayPalH5OrderID + "\"}");
            }
        });
        mWebView.registerHandler("payPalH5PaymentResult", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Only a "result" of "1" counts as success. Any other value, or unparsable data,
                // gives RESULT_CANCELED, and the activity finishes in both cases.
                boolean isResultSuc = false;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String result = JSONUtils.getString(jsonObject, "result");
                    if (TextUtils.equals("1", result)) {
                        isResultSuc = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isResultSuc) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        });
        mWebView.registerHandler("updateNewsRoomHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                WebApi.roomDetail(mContext, data);
            }
        });
        // Closes at once with RESULT_OK, ignoring any WebView history.
        mWebView.registerHandler("js_native_back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                setResult(RESULT_OK);
                finish();
            }
        });
        // The lipstick handlers exist only for lipstick launches or flag 6. Other pages calling
        // them get no handler.
        if (lipstickBean != null || flag == 6) {
            registerLipstickJs();
        }

        mWebView.registerHandler("callQQ", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                SystemUtil.callQQ(mContext, data);
            }
        });

        mWebView.registerHandler("callWX", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                IntentUtil.starActByRule(mContext, "forward://WXSmallRoutine");
            }
        });
        mWebView.registerHandler("newUserTaskDone", new BridgeHandler() {
            @Override
            public void handler(String taskData, CallBackFunction function) {
                Log.v("WebActivity", "newUserTaskDone: " + taskData);
                // NumberUtils.getIntValue converts the task id. Only a positive id reaches the
                // server, and the page then receives the raw server JSON; otherwise it gets no
                // reply.
                int taskId = NumberUtils.getIntValue(taskData);
                if (taskId > 0) {
                    UserServerAPI.userTaskDone(mContext, taskId, new BaseReturnSubscriber() {
                        @Override
                        protected void onDone(String json) {
                            function.onCallBack(json);
                        }
                    });
                }
            }
        });
        mWebView.registerHandler("userWebToken", new BridgeHandler() {
            @Override
            public void handler(String taskData, CallBackFunction function) {
                // Fetches a web token and replies with md5(token + userId). For example, token
                // "abc" and user id "42" hash the string "abc42". There is no reply when the
                // response is missing, unsuccessful or empty.
                UserServerAPI.userWebToken(mContext, new BaseReturnSubscriber() {
                    @Override
                    protected void onDone(String json) {
                        CommonResponse userWebToken = CommonResponse.fromJson(json, String.class);
                        if (userWebToken != null && userWebToken.success) {
                            String tokenResult = (String) userWebToken.getData();
                            Log.v("WebActivity", "userWebToken======" + tokenResult);
                            if (!StringUtil.isEmpty(tokenResult)) {
                                function.onCallBack(StringUtil.md5(tokenResult + UserUtils.getUserId(mContext)));
                            }
                        }
                    }
                });
            }
        });

        mWebView.registerHandler("videoTeachPlay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String guideVideo = UserUtils.getSpUrlPushGuide(mContext);
                long curTime = System.currentTimeMillis();// 防止连跳，限制五秒一次
                // DialogUtils.openPushVideoTime is static, so the five-second window is shared
                // with every other place that sets it. A guide video URL must also be stored.
                if (!StringUtil.isEmpty(guideVideo) && (curTime - DialogUtils.openPushVideoTime) > 5000) {
                    DialogUtils.openPushVideoTime = System.currentTimeMillis();
                    NewUserVideoPlayerAct.start(mContext, 2, 0);
                }
            }
        });
        mWebView.registerHandler("p2pSessionHelp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

            }
        });
        mWebView.registerHandler("setWebUrl", new BridgeHandler() {
            @Override
            public void handler(String linkUrl, CallBackFunction function) {
                if (!StringUtil.isEmpty(linkUrl)) {
                    // Opens a new WebActivity with an empty title. That page's title then comes
                    // from the document title the WebView receives.
                    start(mContext, "", linkUrl);
                }
            }
        });
        // The WebUtils handlers and the share handlers are registered last, after everything
        // above.
        WebUtils.initWebJS(mWebView, mContext, this);
        registerShareJs();
    }

    /**
     * Registers invitationHandler, which captures the invitation layout as an image and shows a
     * share board, and ticketDotHandler, which notifies other screens.
     */
    private void registerShareJs() {
        mWebView.registerHandler("invitationHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The first call inflates the share layout and fills it with the user's avatar,
                // name and code.
                if (mShareContent == null) {
                    initShareImgView();
                }
                // Once the board exists it is reused as-is. Later changes to the user data are not
                // captured again.
                if (mDialogShare != null) {
                    mDialogShare.show();
                    return;
                }
                if (!invitationDlgShowing) { // 防止短时间内重复点击
                    showProgressDialog();
                    invitationDlgShowing = true;
                    // The capture runs 1500 ms after inflation, behind the progress dialog, so the
                    // freshly inflated ScrollView has been laid out before
                    // SystemUtil.getScrollViewBitmap draws it.
                    mLlShareRoot.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BuriedPointUtils.addBuriedPointCount("invite_go");
                            hideProgressDialog();
                            mShareContent.shareBoardTitle = mContext.getString(R.string.invite_user);
                            mShareContent.shareBitmap = SystemUtil.getScrollViewBitmap(mLlShareRoot);
                            mShareContent.isOnlyPicture = true;
                            mShareContent.isShareQQ = true;
                            mShareContent.isOnlyAndroid = true;
                            mDialogShare = ShareDialogUtils.showShareBoardDialog(mContext, mShareContent);
                        }
                    }, 1500);
                }
            }
        });
        mWebView.registerHandler("ticketDotHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Posts a UserTicketDotEvent on the default EventBus for other screens to refresh
                // their ticket badge.
                EventBus.getDefault().post(new UserTicketDotEvent());
            }
        });
    }

    /**
     * Registers the handlers used only by lipstick pages: a share hook that does nothing, return
     * of the lipstickBean string, and a balance query.
     */
    private void registerLipstickJs() {
        mWebView.registerHandler("js_native_share", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
            }
        });
        mWebView.registerHandler("getLipstickBean", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack(lipstickBean);
            }
        });
        mWebView.registerHandler("getUserBalance", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Fetches the user's balance, stores it locally as an int through
                // NumberUtils.getIntValue, and replies with the balance string. There is no reply
                // if msg.obj or the response data is null.
                UserServerAPI.getUserSimpleInfo(mContext, new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        if (msg.obj != null) {
                            CommonResponse<UserBalanceBean> response = CommonResponse.fromJson(msg.obj.toString(), UserBalanceBean.class);
                            UserBalanceBean userBalanceBean = response.getData();
                            if (userBalanceBean != null) {
                                UserUtils.setUserAmount(mContext, NumberUtils.getIntValue(userBalanceBean.balance));
                                Log.e(TAG, "setUserAmount====" + userBalanceBean.balance);
                                function.onCallBack(userBalanceBean.balance);
                            }
                        }
                        return false;
                    }
                });
            }
        });
    }

    /**
     * Shows a progress dialog until one of the three callbacks fires. On success the page reloads
     * so it shows the new balance, and a success toast appears.
     */
    private void unionPay(int configId, Double payAmount, int payType) {
        showProgressDialog();
        PaymentApi.unionPayRecharge(mContext, configId, 0, 0, 0, 0, new PaymentApi.UnionPayCallback() {
            @Override
            public void success() {
                hideProgressDialog();
                mWebView.reload();
                Toaster.toast(R.string.common_recharge_success);
            }

            @Override
            public void failed() {
                hideProgressDialog();
            }

            @Override
            public void cancel() {
                hideProgressDialog();
            }
        }, payType);
    }

    private void wechatPay(int configId, Double payAmount) {
        PayParamsBean.rechargeSource = 16;
        showProgressDialog();
        PayOrderBean model = new PayOrderBean();
        model.configId = configId;
        // payAmount may be null when the request came from rechargeTypeHandler.
        model.payAmount = payAmount;
        model.payType = 9;
        PaymentApi.wechatRecharge(mContext, model, new PaymentApi.WXPayCallback() {
            @Override
            public void success() {
                hideProgressDialog();
                mWebView.reload();
                Toaster.toast(R.string.common_recharge_success);
            }

            @Override
            public void failed() {
                hideProgressDialog();
            }

            @Override
            public void cancel() {
                hideProgressDialog();
            }
        });
    }

    private void aliPay(int configId) {
        PayParamsBean.rechargeSource = 16;
        showProgressDialog();
        PayOrderBean model = new PayOrderBean();
        model.configId = configId;
        model.payType = 9;
        PaymentApi.aliPayRecharge(mContext, model, new PaymentApi.AlipayCallback() {
            @Override
            public void success() {
                hideProgressDialog();
                // Checks for null because the payment result can arrive after onDestroy has set
                // mWebView to null.
                if (mWebView != null) {
                    mWebView.reload();
                }
                Toaster.toast(R.string.common_recharge_success);
            }

            @Override
            public void failed() {
                hideProgressDialog();
            }

            @Override
            public void cancel() {
                hideProgressDialog();
            }
        });
    }

    /**
     * Fetches the invited count and amount and pushes them to the page's invitatedInfoHandler. The
     * invitation code sent is the user's uid, and the numbers are sent as strings. The callback
     * does nothing once the activity is finishing. It also ends the pull-to-refresh spinner and
     * stores the amount used in later reward texts.
     */
    private void initInvitationData() {
        WebApi.hasInvitedData(mContext, new WebApi.WebCallback() {
            @Override
            public void onSuccess(String json) {
                if (ActivityUtils.checkNoFinish(mContext)) {
                    InvitationEntity invitationEntity = new Gson().fromJson(json, InvitationEntity.class);
                    mRefresh.finishRefresh();
                    inviteAmount = invitationEntity.data.amount;
                    try {
                        JSONObject res = new JSONObject();
                        res.put("invitationCode", UserUtils.getUserUid(mContext));
                        res.put("invitedCount", invitationEntity.data.count + "");
                        res.put("invitedAmount", invitationEntity.data.amount + "");
                        mWebView.callHandler("invitatedInfoHandler", res.toString(), null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void acceptInvitation(String invitationCode) {
        WebApi.acceptInvitation(mContext, invitationCode, new WebApi.WebCallback() {
            @Override
            public void onSuccess(String json) {
                // Hides the keyboard before dismissing the dialog, using the dialog window's
                // token.
                KeyboardUtil.hideKeyboard(mContext, mInvitationCodeDialog.getWindow().getDecorView().getWindowToken());
                mInvitationCodeDialog.dismiss();
                // With the invite switch on, the toast shows inviteAmount, or 50 if it is 0 or
                // less. With the switch off, it always shows 100. The data is then fetched again
                // so the page shows the new count.
                boolean showInvitationReward = SPUtil.getBoolean(mContext, "SP_KEY_INVITE_URL_SWITCH", false);
                if (showInvitationReward) {
                    Toaster.toast(mContext.getString(R.string.invite_user_suc, inviteAmount > 0 ? inviteAmount : 50));
                } else {
                    Toaster.toast(mContext.getString(R.string.invite_user_suc, 100));
                }
                initInvitationData();
            }
        });
    }


    /**
     * Adds the current user id as a query parameter. For example, "page.html" becomes
     * "page.html?userId=7", and "page.html?a=1" becomes "page.html?a=1&userId=7". A null or empty
     * URL is returned unchanged, and a URL that already has userId gets it appended again.
     */
    public String getAppendWebUrl(String url) {
        if (!StringUtil.isEmpty(url)) {
            if (!url.contains("?")) {
                url += "?userId=" + UserUtils.getUserId(mContext);
            } else {
                url += "&userId=" + UserUtils.getUserId(mContext);
            }
            // 审核中时追加审核参数
            if (UserUtils.isInApply(mContext)) {
                url += "&audit=1&display=34";
            }
        }
        return url;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A successful recharge reloads the page so it shows the new balance.
            case REQUEST_CODE_RECHARGE:
                if (resultCode == RESULT_OK) {
                    mWebView.reload();
                }
                break;
            // Result 112 either reloads the page or, when isNeedReload is false, loads the
            // returned url with the user id appended. A null data Intent throws inside the try and
            // is only printed.
            case 112:
                if (resultCode == RESULT_OK) {
                    try {
                        String url = data.getStringExtra("url");
                        boolean isNeedReload = data.getBooleanExtra("isNeedReload", true);
                        if (isNeedReload) {
                            mWebView.reload();
                        } else {
                            mWebView.loadUrl(getAppendWebUrl(url));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Walks back through WebView history first. On the root page it clears the title map, reports
     * RESULT_OK for lipstick launches, and finishes.
     */
    private void back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            mTitleList.clear();
            if (lipstickBean != null) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Flag 3 skips the WebView history and closes at once.
        if (flag == 3) {
            finish();
        } else {
            back();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView's processing along with the activity, and onResume restarts it.
        mWebView.onPause();
        endHardware();
    }

    /**
     * A ViewStub loses its parent once inflated, so the layout is inflated and its fixed texts set
     * only on the first call. Every call still creates a new ShareContentBean and refreshes the
     * avatar, name and invitation code.
     */
    private void initShareImgView() {
        if (stub_invite.getParent() != null) {
            stub_invite.inflate();
            mLlShareRoot = findViewById(R.id.ll_share_root);
            mIvUserIcon = findViewById(R.id.civ_user_header);
            mTvUserName = findViewById(R.id.tv_user_name);
            mShareInvitationCode = findViewById(R.id.share_invitation_code);
            TextView mTvInviteCoin = findViewById(R.id.tv_invite_coin);
            TextView mTvBottomInviteTip = findViewById(R.id.tv_bottom_invite_amount);
            boolean newInviteSwitch = SPUtil.getBoolean(mContext, "SP_KEY_INVITE_URL_SWITCH", false);
            if (newInviteSwitch) {
                // Uses the same reward rule as acceptInvitation: the stored amount, or 50 when it
                // is 0 or less, if the switch is on, and 100 otherwise.
                mTvInviteCoin.setText(String.valueOf(inviteAmount > 0 ? inviteAmount : 50));
                mTvBottomInviteTip.setText(mContext.getString(R.string.share_invite_code_tip, inviteAmount > 0 ? inviteAmount : 50));
            } else {
                mTvInviteCoin.setText(String.valueOf(100));
                mTvBottomInviteTip.setText(mContext.getString(R.string.share_invite_code_tip, 100));
            }
        }
        mShareContent = new ShareContentBean();
        ViewHelper.display(UserUtils.getPortrait(mContext), mIvUserIcon, R.drawable.iv_logo);
        mTvUserName.setText(UserUtils.getShowUserName(UserUtils.getNickName(mContext)));
        mShareInvitationCode.setText(UserUtils.getUserUid(mContext));
    }

    @Override
    public void onResume() {
        // The WebView is resumed before super.onResume, the reverse of onPause, where super runs
        // first.
        mWebView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Tear-down order matters. Removing the container's views detaches the WebView first.
        // Clearing the clients stops callbacks into this activity, and loading an empty page halts
        // scripts before destroy. Setting the field to null lets late payment callbacks see that
        // the WebView is gone.
        if (mWebView != null) {
            endHardware();
            mContainer.removeAllViews();
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
        // The lipstick quit event is recorded only for flag 6, after the base class has run its
        // own tear-down.
        if (this.flag == 6) {
            BuriedPointUtils.lipstick_quit();
        }
    }

    private void startHardware() {

    }

    private void endHardware() {

    }

    private void initEvent() {

    }

    /**
     * Extends the bridge's client, so each override calls super to keep the bridge's own message
     * and page processing working.
     */
    private class MyWebViewClient extends BridgeWebViewClient {

        MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.v(TAG, "onPageFinished: " + url);
            // Hides the loading animation when the first page finishes. Later loads do not show it
            // again.
            gif_loading.setVisibility(View.GONE);

            // Title precedence: the map entry for the finished URL, then mCurrentTitle, then the
            // document title from onReceivedTitle. For example, a setWebUrl page has an empty
            // mCurrentTitle, so it shows the received title.
            mCurrentUrl = url;
            String title = "";
            if (mTitleList.containsKey(mCurrentUrl)) {
                title = mTitleList.get(mCurrentUrl);
            } else if (!TextUtils.isEmpty(mCurrentTitle)) {
                title = mCurrentTitle;
            } else {
                title = mReceiveTitle;
            }
            mTitle.setMiddleTitle(title);
            // Pushes the user id to the page after every load. In invitation mode, the invitation
            // data is fetched again for each page.
            mWebView.callHandler("setUserIdHandler", UserUtils.getUserId(mContext), null);
            if (flag == 5) {
                initInvitationData();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the load, so a page with a certificate problem is not shown.
            handler.cancel();
        }

        /**
         * 触发并处理超链接
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String bannerLinkUrl) {
            if (bannerLinkUrl.startsWith("Forward://") || bannerLinkUrl.startsWith("forward://")) {
                BannerBean bean = new BannerBean();
                bean.bannerLinkUrl = bannerLinkUrl;
                if (bannerLinkUrl.contains("?")) {
                    bean.params = bannerLinkUrl.substring(bannerLinkUrl.indexOf("?") + 1);
                }
                if (bannerLinkUrl.contains("forward://RechargeConfig")) {
                    PayParamsBean.rechargeSource = 16;
                }
                IntentUtil.skipAction(mContext, bean, false);
                return true;
            }
            // 跳转支付宝支付
            if (bannerLinkUrl.contains("alipays://") || bannerLinkUrl.contains("weixin://") || bannerLinkUrl.contains("alipayqr://")) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(bannerLinkUrl));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    String info = bannerLinkUrl.contains("weixin://") ? mContext.getString(R.string.web_need_update_wx) : mContext.getString(R.string.web_need_update_zfb);
                    Toaster.toast(info);
                }
                return true;
            }
            // All other URLs go to the bridge client, which handles its own message URLs and lets
            // normal pages load.
            return super.shouldOverrideUrlLoading(view, bannerLinkUrl);
        }
    }

    /**
     * The openFileChooser methods are not overrides. The two- and three-argument forms forward to
     * the one-argument form, which does nothing, so the callback is never answered.
     */
    private class MyWebChromeClient extends WebChromeClient {
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String s) {
            super.onReceivedTitle(view, s);
            Log.v(TAG, "onReceivedTitle: " + s);
            // Only stores the document title. The title bar changes in onPageFinished, and only
            // when neither the title map nor mCurrentTitle supplies a title.
            mReceiveTitle = s;
        }
    }


}
