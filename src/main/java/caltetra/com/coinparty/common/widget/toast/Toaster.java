/*
 * Shows short text popups and a waiting dialog through static methods. The plain toast(...) path
 * reuses one shared Toast built by init. It rebuilds that Toast when it is null or its view has no
 * parent, and drops calls that come within 2 seconds of the last one shown. The round, image and
 * title variants build a fresh Toast from a fixed layout on each call, with no throttle. On API 25
 * and below, every Toast built here has its internal handler wrapped by hook, so exceptions thrown
 * while dispatching its messages are swallowed.
 */
package caltetra.com.coinparty.common.widget.toast;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import java.lang.reflect.Field;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.modular.grabdoll.dialog.ComDlgUtils;

/**
 * toast 单例工具
 */
public class Toaster {
    /**
     * Shared Toast used only by the toast(...) methods; it is null until init runs and again after
     * resetToastOnExit.
     */
    private static Toast sToast = null;
    private static int slayoutId;
    /**
     * Looked up in the shared view on every toast(String) call to find the message TextView.
     */
    private static int sMessageTextId;

    /**
     * Wall-clock millis of the last shared toast actually shown; it starts at 0, so the first call
     * passes the 2-second check.
     */
    private static long showTime = 0;

    /**
     * Application context taken from init's argument; the shared view is inflated with it, while
     * the Toast itself is built with the context passed in.
     */
    private static Context sApplication;

    /**
     * message 必须是 TextView
     */
    public static void init(Context context, @LayoutRes int layoutId, @IdRes int messageTextId) {
        sApplication = context.getApplicationContext();
        sToast = new Toast(context);
        slayoutId = layoutId;
        sToast.setDuration(android.widget.Toast.LENGTH_SHORT);

        View view = LinearLayout.inflate(sApplication, slayoutId, null);
        sToast.setView(view);

        // The handler swap must happen before the Toast is first shown; on API 26 and later it is
        // skipped and the Toast keeps its own handler.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            hook(sToast);
        }
        sMessageTextId = messageTextId;
    }




    /**
     * Resolves the string through the application instance and then takes the shared, throttled
     * path.
     */
    public static void toast(@StringRes int resId) {
        toast(ApplicationEntrance.getInstance().getString(resId));
    }

    /**
     * 居中显示，两次显示间隔不足 2 秒时忽略
     */
    public static void toast(String content) {
        try {
            // Rebuilds with R.layout.toast and android.R.id.message when the Toast was never
            // built, was reset, or its view is not currently attached; this replaces any layout an
            // earlier init call set.
            if (sToast == null || (sToast.getView() != null && sToast.getView().getParent() == null)) {
                init(ApplicationEntrance.getInstance(), R.layout.toast, android.R.id.message);
            }

            // Null or empty content returns here after any rebuild, leaving showTime unchanged.
            if (sToast == null || TextUtils.isEmpty(content)) {
                return;
            }

            // Bold typeface and text are set on every call, because a rebuilt view starts without
            // them.
            TextView sTextView = sToast.getView().findViewById(sMessageTextId);
            FontsUtils.getInstance(ApplicationEntrance.getInstance()).setTextViewTypeface(sTextView, Typeface.BOLD);
            sTextView.setText(content);
            sToast.setGravity(Gravity.CENTER, 0, 0);
            sToast.setDuration(Toast.LENGTH_SHORT);

            // Example: last shown at 10000 ms, a call at 11500 ms gives 1500, which is not over
            // 2000, so it is dropped rather than queued; a call at 12001 ms shows and moves
            // showTime to 12001. A dropped call has still changed the shared view's text.
            long currentTime = System.currentTimeMillis();
            if (currentTime - showTime > 2000) {
                showTime = currentTime;
                sToast.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void toastCenterRound(@StringRes int resId) {
        toastCenterRound(ApplicationEntrance.getInstance().getString(resId));
    }

    /**
     * Builds a new Toast on every call from R.layout.toast_round, which must hold a TextView with
     * android.R.id.message; it ignores the 2-second limit and leaves the shared Toast untouched.
     */
    public static void toastCenterRound(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        Context context = ApplicationEntrance.getInstance();
        Toast toast = new android.widget.Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);

        View view = LinearLayout.inflate(context, R.layout.toast_round, null);
        toast.setView(view);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            hook(toast);
        }

        TextView tvMsg = (TextView) toast.getView().findViewById(android.R.id.message);
        tvMsg.setText(content);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }


    /**
     * Same flow as toastCenterRound with toast_center_round_and_image, which must contain a
     * TextView with android.R.id.message and the ImageView iv_top that shows drawable.
     */
    public static void toastCenterRoundAndImage(String content,@DrawableRes int drawable) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        Context context = ApplicationEntrance.getInstance();
        Toast toast = new android.widget.Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);

        View view = LinearLayout.inflate(context, R.layout.toast_center_round_and_image, null);
        toast.setView(view);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            hook(toast);
        }

        TextView tvMsg = (TextView) toast.getView().findViewById(android.R.id.message);
        tvMsg.setText(content);
        ImageView ivTop = (ImageView) toast.getView().findViewById(R.id.iv_top);
        ivTop.setImageResource(drawable);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }


    /**
     * Shows nothing unless both title and content are non-empty; the content goes to
     * android.R.id.message and the title to R.id.txt_title.
     */
    public static void toastTitleContentToast(String title, String content) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }

        Context context = ApplicationEntrance.getInstance();


        Toast toast = new android.widget.Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);

        View view = LinearLayout.inflate(context, R.layout.toast_title_content, null);
        toast.setView(view);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            hook(toast);
        }

        TextView tvMsg = (TextView) toast.getView().findViewById(android.R.id.message);
        tvMsg.setText(content);

        TextView tvTitle = (TextView) toast.getView().findViewById(R.id.txt_title);
        tvTitle.setText(title);

        toast.setGravity(Gravity.CENTER, 0, 0);
        // This LENGTH_LONG replaces the LENGTH_SHORT set at construction, so this variant stays up
        // longer than the others.
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }


    /**
     * The next toast(...) call runs init again; the per-call variants are unaffected.
     */
    public static void resetToastOnExit() {
        sToast = null;
    }

    /**
     * hook Toast 内部的 Handler，吞掉分发消息时抛出的异常
     */
    private static void hook(Toast toast) {
        // Reads Toast's private mTN field, then the mHandler field declared on mTN's type, and
        // puts a SafelyHandlerWrapper around the old handler. Any reflection failure is printed
        // and the Toast keeps its original handler.
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Field handlerField = tnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);

            Object tnObject = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tnObject);
            handlerField.set(tnObject, new SafelyHandlerWrapper(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it takes the Looper of the thread calling
     * hook; on a thread with no Looper the constructor throws, and hook's catch leaves the Toast
     * unwrapped.
     */
    public static class SafelyHandlerWrapper extends android.os.Handler {

        private android.os.Handler impl;

        public SafelyHandlerWrapper(android.os.Handler impl) {
            this.impl = impl;
        }

        /**
         * Forwarding dispatchMessage rather than handleMessage keeps the wrapped handler's own
         * callback routing; only Exceptions are dropped, not Errors.
         */
        @Override
        public void dispatchMessage(Message msg) {
            try {
                impl.dispatchMessage(msg);
            } catch (Exception e) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // 需要委托给原Handler执行
            impl.handleMessage(msg);
        }
    }

    /**
     * 等待弹窗
     */
    public static Dialog showWaitingDialog(final Context context, String msg, boolean cancelAble) {

        Dialog mWaitDialog;

        // Passes MATCH_PARENT width, WRAP_CONTENT height and cancelAble to ComDlgUtils. A null or
        // empty msg falls back to R.string.common_loading. If show() fails, the failure is printed
        // and the dialog is still returned, so the caller owns dismissing it.
        mWaitDialog = new Dialog(context, R.style.BASE_DIALOG_TRANSLATE);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);

        ComDlgUtils.setDlgComAttributes(mWaitDialog, cancelAble, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, 0.0F);
        mWaitDialog.setContentView(view);

        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);

        tv_content.setText(TextUtils.isEmpty(msg) ? context.getString(R.string.common_loading) : msg);
        try {
            mWaitDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mWaitDialog;
    }
}
