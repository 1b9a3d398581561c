package caltetra.com.coinparty;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.gson.Gson;
import com.landaria.echatsdk.core.EChatSDK;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import caltetra.com.coinparty.bean.SystemInfoBean;
import caltetra.com.coinparty.common.utils.AppManager;
import caltetra.com.coinparty.common.widget.smartrf.TransparentCatHeader;
import caltetra.com.coinparty.main.home.dialog.HomeShowDialogUtils;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.bean.PayMethodBean;

/**
 * The Application. It keeps the app-wide state the screens share (the Gson, the pay methods the
 * home screen loaded, the system info, the measured screen height) and follows every activity:
 * AppManager's stack, whether the app is in the foreground, and the resume hook of the home
 * dialogs. It readies the customer-service chat SDK. onCreate does no network work, so the server
 * addresses in Constans may still be set after it.
 */
public class ApplicationEntrance extends Application {

    // every SmartRefreshLayout's header and footer, unless a screen sets its own
    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new TransparentCatHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    private static ApplicationEntrance sInstance;

    /**
     * Height in px of the activity content area, measured by BaseActivity; 0 until then.
     */
    public static int sScreenHeight;

    private static final List<PayMethodBean> sPayTypeList = new ArrayList<>();
    private static final SystemInfoBean sSystemInfoBean = new SystemInfoBean();
    private static int sStartedActivities;

    /**
     * False from the login screen on; set once the user has gone on to another page.
     */
    public boolean hasGoOtherPage;

    private final Gson mGson = new Gson();
    private HomeShowDialogUtils.SupportCheckOnResumeCheckListener mSupportCheckOnResumeCheckListener;

    public static ApplicationEntrance getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        EChatSDK.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                sStartedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (mSupportCheckOnResumeCheckListener != null) {
                    mSupportCheckOnResumeCheckListener.onResume();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                sStartedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.removeActivity(activity);
            }
        });
    }

    public Gson getGson() {
        return mGson;
    }

    /**
     * The market channel the app was built for.
     */
    public String getChannel() {
        return UMStatisticsHelper.getChannel(this);
    }

    /**
     * True while at least one activity of the app is started (visible).
     */
    public static boolean isAppForeground() {
        return sStartedActivities > 0;
    }

    /**
     * The hook run on each activity resume; null removes it.
     */
    public void setSupportCheckOnResumeCheckListener(HomeShowDialogUtils.SupportCheckOnResumeCheckListener listener) {
        mSupportCheckOnResumeCheckListener = listener;
    }

    /**
     * The pay methods the server offers, as the home page info last gave them.
     */
    public static void setPayTypeList(List<PayMethodBean> payTypeList) {
        synchronized (sPayTypeList) {
            sPayTypeList.clear();
            if (payTypeList != null) {
                sPayTypeList.addAll(payTypeList);
            }
        }
    }

    /**
     * The pay methods to offer for a recharge of that pay type (the default group, large amounts or
     * a configured one): every method the server offers.
     */
    public static List<PayMethodBean> getPayTypeList(int payType) {
        synchronized (sPayTypeList) {
            return new ArrayList<>(sPayTypeList);
        }
    }

    /**
     * True when WeChat pay goes through the WeChat mini program, i.e. the server offers that method.
     */
    public static boolean isSmallApp() {
        synchronized (sPayTypeList) {
            for (PayMethodBean bean : sPayTypeList) {
                if (bean.methodId == PayMethodBean.PAY_METHOD_WECHAT_SMALL_APP) {
                    return true;
                }
            }
        }
        return false;
    }

    public static SystemInfoBean getSystemInfoBean() {
        return sSystemInfoBean;
    }
}
