package caltetra.com.coinparty.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.modular.login.LoginActivity;
import caltetra.com.coinparty.modular.system.api.SystemAPI;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

/**
 * The launcher: shows the splash while the system info (the app's page addresses and switches) is
 * fetched, then goes on to the home screen when a user is stored, else to the login screen.
 */
public class SplashActivity extends BaseActivity {

    /**
     * How long the splash stays up, in ms.
     */
    private static final long SPLASH_TIME = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static void start(Context context) {
        context.startActivity(new Intent(context, SplashActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fillAlienScreen();
        setContentView(R.layout.activity_splash);
        SystemAPI.getSystemInfo(mContext, null);
        mHandler.postDelayed(this::goNext, SPLASH_TIME);
    }

    /**
     * A user is stored once a login succeeded: the login flag and the session token.
     */
    private void goNext() {
        if (isFinishing()) return;
        boolean hasUser = UserUtils.hasLogin(mContext) && !StringUtil.isEmpty(UserUtils.getUserToken(mContext));
        skipAct(hasUser ? MainActivity.class : LoginActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
