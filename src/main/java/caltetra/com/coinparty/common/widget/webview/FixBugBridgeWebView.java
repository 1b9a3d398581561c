/*
 * BridgeWebView whose constructors all pass the caller's context through getFixedContext before
 * reaching the base class.
 */
package caltetra.com.coinparty.common.widget.webview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class FixBugBridgeWebView extends BridgeWebView {

    public FixBugBridgeWebView(Context context) {
        super(getFixedContext(context));
    }

    public FixBugBridgeWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public FixBugBridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(getFixedContext(context), attrs, defStyle);
    }


    /**
     * Only when SDK_INT is 21 or 22 (at least LOLLIPOP, below M) does it return a context from
     * createConfigurationContext with an empty Configuration; every other version gets the
     * original context.
     */
    private static Context getFixedContext(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                ? context.createConfigurationContext((new Configuration())) : context;
    }
}
