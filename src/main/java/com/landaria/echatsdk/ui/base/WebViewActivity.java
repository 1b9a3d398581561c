/*
 * Gives the SDK's web screens a lazily made WebView and a reusable progress dialog and alert
 * dialog. Started with a URL, it uses the WebView as its whole content. Without a URL, a subclass
 * sets its own layout and the WebView goes into that layout's R.id.webviewLayout. The dialog
 * methods switch to the main thread and do nothing once the screen is finishing or destroyed;
 * onDestroy closes both dialogs and destroys the WebView.
 */
package com.landaria.echatsdk.ui.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.landaria.echatsdk.R;

/**
 * A screen with a web page and the SDK's progress and alert dialogs. Started with a URL, it shows
 * that page by itself; the chat screen builds on it for its own page. The dialog methods may be
 * called from any thread.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Intent extra keys shared by start() and onCreate.
     */
    private static final String EXTRA_URL = "extra_brower_url";
    private static final String EXTRA_JS_PARAMS = "extra_brower_js_params";

    protected AlertDialog.Builder mDialog;
    protected AlertDialog alertDialog;
    private AlertDialog progressDialog;
    private TextView progressText;
    private WebView webView;

    public interface AlertDiaglogCallback {
        void cancel();

        void confirm();
    }

    /**
     * Opens the page at url. jsParams is kept with the intent for the page's bridge mode.
     */
    public static void start(Context context, String url, int jsParams) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_JS_PARAMS, jsParams);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_URL);
        // Only a URL from the intent builds the standalone page; otherwise the content is left to
        // subclasses.
        if (!TextUtils.isEmpty(url)) {
            // No layout is set yet, so getWebView finds no container and setContentView makes the
            // WebView the root.
            setContentView(getWebView());
            // A plain WebViewClient keeps clicked links inside this WebView.
            getWebView().setWebViewClient(new WebViewClient());
            getWebView().getSettings().setJavaScriptEnabled(true);
            getWebView().loadUrl(url);
        }
    }

    /**
     * The screen's WebView, made on first use; it is put into the layout's R.id.webviewLayout when
     * the layout has one.
     */
    public WebView getWebView() {
        // Made once and then reused. Calling this before the layout is set leaves the WebView
        // outside any container, because the container lookup happens only here.
        if (webView == null) {
            webView = new WebView(this);
            ViewGroup container = findViewById(R.id.webviewLayout);
            if (container != null) {
                container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        return webView;
    }

    @Override
    protected void onDestroy() {
        // Dialogs are closed before the window goes away; on the main thread these run at once.
        dismissProgressDialog();
        dismissAlertDialog();
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    protected boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** True once the screen is finishing or gone, when no dialog may be shown any more. */
    protected boolean isInvalidContext() {
        return isFinishing() || isDestroyed();
    }

    /**
     * Runs right away on the main thread, and otherwise posts to the main thread's queue.
     */
    private void runOnMain(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            runOnUiThread(runnable);
        }
    }

    public void showProgressDialog(final String message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (isInvalidContext()) {
                    return;
                }
                // Built once; later calls only change the text and show the same dialog again.
                if (progressDialog == null) {
                    LinearLayout layout = new LinearLayout(WebViewActivity.this);
                    layout.setGravity(Gravity.CENTER_VERTICAL);
                    // 16 dp in pixels: a density of 2.0 gives 32 px.
                    int padding = (int) (16 * getResources().getDisplayMetrics().density);
                    layout.setPadding(padding, padding, padding, padding);
                    layout.addView(new ProgressBar(WebViewActivity.this));
                    progressText = new TextView(WebViewActivity.this);
                    progressText.setPadding(padding, 0, 0, 0);
                    layout.addView(progressText);
                    progressDialog = new AlertDialog.Builder(WebViewActivity.this).setView(layout).create();
                    // Back and outside taps do not close it; only dismissProgressDialog does.
                    progressDialog.setCancelable(false);
                }
                progressText.setText(message);
                progressDialog.show();
            }
        });
    }

    public void dismissProgressDialog() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    public boolean isShowProgressDialog() {
        return progressDialog != null && progressDialog.isShowing();
    }

    /**
     * A dialog that stays until one of its two buttons is pressed: labels[0] cancels, labels[1]
     * confirms.
     */
    public void showAlertDialog(final String title, final String message, final String[] labels,
                                final AlertDiaglogCallback callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (isInvalidContext()) {
                    return;
                }
                // The builder is reused, so each call sets the title, message and both buttons
                // again, replacing the earlier values.
                if (mDialog == null) {
                    mDialog = new AlertDialog.Builder(WebViewActivity.this);
                }
                // Only one alert is shown at a time; a previous one is closed without calling its
                // callback.
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                // labels needs at least two entries and callback must not be null, because both
                // are used unchecked.
                alertDialog = mDialog.setTitle(title).setMessage(message)
                        .setNegativeButton(labels[0], new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog closes before the callback runs, so the callback may
                                // open a new alert.
                                dialog.dismiss();
                                callback.cancel();
                            }
                        })
                        .setPositiveButton(labels[1], new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                callback.confirm();
                            }
                        }).create();
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        });
    }

    public void dismissAlertDialog() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
    }

    public boolean isShowAlertDialog() {
        return alertDialog != null && alertDialog.isShowing();
    }
}
