/*
 * Static helpers that size, place and dim dialog windows, plus three factories that build dialogs
 * from layouts. The four centred overloads all pass through the five-argument setDlgComAttributes,
 * which calls the six-argument one with bBottom false. The bottom variants set gravity, padding,
 * size and animation but never touch dim or cutout mode. showPushFixDlg and showSendDanmuDialog
 * inflate a layout, wire listeners, apply their own bottom-sheet window setup, then show the
 * dialog and return it. getBaseFullScreenDialog only configures the window and returns the dialog
 * unshown, so the caller must set content and call show.
 */
package caltetra.com.coinparty.modular.grabdoll.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseRecycleAdapter;
import caltetra.com.coinparty.common.dialog.CommonDialog;
import caltetra.com.coinparty.common.listener.OnItemClickListener;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.KeyboardUtil;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.ScreenUtils;
import caltetra.com.coinparty.modular.grabdoll.adapter.SendChatDanmuAdapter;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;

public class ComDlgUtils {

    /**
     * 统一设置对话框属性
     */
    public static void setDlgComAttributes(final Dialog dialog, boolean bCancel) {
        // Defaults: full width, height wraps content, 0.6 dim behind the window, centred with no
        // window animation set here.
        setDlgComAttributes(dialog, bCancel, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f);
    }

    //指定宽度设置大小
    public static void setDlgComAttributes(final Dialog dialog, boolean bCancel, int width) {
        // width may be a pixel size or a ViewGroup.LayoutParams constant such as MATCH_PARENT.
        setDlgComAttributes(dialog, bCancel, width, ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f);
    }

    //根据屏幕宽度设置大小
    public static void setDlgWidthPercentAttributes(final Dialog dialog, boolean bCancel, float fPercent) {
        // Width is the screen width times fPercent, truncated by the int cast: a 1080-pixel screen
        // with 0.8 gives 864.
        setDlgComAttributes(dialog, bCancel, (int) (SystemUtil.getScreenWidth(dialog.getContext()) * fPercent),
                ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f);
    }

    //根据屏幕宽度设置大小
    public static void setDlgComWidthAttributes(final Dialog dialog, boolean bCancel) {
        // Fixed 75% of screen width, truncated: a 1079-pixel screen gives 809.25, which becomes
        // 809.
        setDlgComAttributes(dialog, bCancel, (int) (SystemUtil.getScreenWidth(dialog.getContext()) * 0.75),
                ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f);
    }

    public static void setDlgComAttributes(final Dialog dialog, boolean bCancel, int width, int height,
                                           float dimAmount) {
        // bBottom false keeps the dialog centred and leaves its window animation as the theme set
        // it.
        setDlgComAttributes(dialog, bCancel, width, height, dimAmount, false);
    }

    public static void setDlgComAttributes(final Dialog dialog, boolean bCancel, int width, int height,
                                           float dimAmount, boolean bBottom) {
        Window window = dialog.getWindow();

        //底部显示或居中显示
        if (bBottom) {
            // Bottom placement is always paired with the slide-in/out animation style. The centred
            // branch does not change the animation.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.animation_bottom_in_out);
        } else {
            window.setGravity(Gravity.CENTER);
        }
        //去除内边距
        window.getDecorView().setPadding(0, 0, 0, 0);

        //设置弹出框宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        // The cutout mode field exists only from API 28. Short-edges mode lets the window extend
        // into a notch area, for example in landscape.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            //横屏异形屏幕适配
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // dimAmount runs from 0 (no dimming) to 1 (fully dark) and is written with the size in the
        // same attribute set.
        lp.width = width;
        lp.height = height;
        lp.dimAmount = dimAmount;
        // The changed attributes take effect only when they are passed back through setAttributes.
        window.setAttributes(lp);

        //是否通过返回键关闭
        dialog.setCancelable(bCancel);
        // One flag controls both the back key and outside taps. With false, neither closes the
        // dialog, so the dialog's own controls must dismiss it.
        dialog.setCanceledOnTouchOutside(bCancel);
    }

    //设置底部显示属性
    public static void setBottomDlgAttributes(final Dialog dialog, boolean bCancel) {
        // Bottom sheet with animation, full width and content height.
        setBottomDlgAttributes(dialog, bCancel, true, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    //设置底部显示属性
    public static void setBottomDlgAttributes(final Dialog dialog, boolean bCancel, boolean isAnim) {
        // Like the two-argument form, but isAnim chooses whether the slide animation is used.
        setBottomDlgAttributes(dialog, bCancel, isAnim, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    //设置底部显示属性
    public static void setBottomDlgAttributes(final Dialog dialog, boolean bCancel, boolean isAnim,
                                              final int width, final int height) {
        Window window = dialog.getWindow();
        //底部显示
        window.setGravity(Gravity.BOTTOM);
        //去除内边距
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Unlike setDlgComAttributes, this path sets neither dimAmount nor cutout mode, so the
        // theme's dim value stays in force.
        WindowManager.LayoutParams lp = window.getAttributes();
        if (isAnim) {
            window.setWindowAnimations(R.style.animation_bottom_in_out);
        } else {
            // Resource 0 means no window animation, which also overrides any animation the theme
            // would give.
            window.setWindowAnimations(0);
        }

        //设置弹出框宽高
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);

        //是否通过返回键关闭
        dialog.setCancelable(bCancel);
        dialog.setCanceledOnTouchOutside(bCancel);
    }

    /**
     * 全屏对话框
     */
    public static void setFullScreenDlg(final Dialog dialog) {
        // At first only the navigation bar is hidden. The full immersive flag set is applied only
        // when the listener fires, on any later system UI visibility change, such as the user
        // swiping the bars back in.
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Layout flags keep content laid out as if the bars were absent. IMMERSIVE_STICKY
                // lets bars reappear briefly on swipe and hide again without another change event
                // being needed.
                dialog.getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        });//全屏布局
    }

    /**
     * 设置矩形背景颜色
     */
    public static void setGradientDrawableColor(GradientDrawable gradientDrawable, int color) {
        gradientDrawable.setColor(color);
    }

    /**
     * 显示推码修复对话框
     */
    public static Dialog showPushFixDlg(final Context context, final Runnable callback) {
        // Builds a bottom-sheet dialog, shows it immediately and returns it so the caller can
        // dismiss it later. callback runs only after the user confirms.
        final Dialog dialog = new Dialog(context, R.style.dialog_base_style);
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_push_fix, null);
        TextView txtFixTip = view.findViewById(R.id.txt_fix_tip);
        String strFullTip = context.getString(R.string.push_fix_dialog_tip);
        SpannableString spannableString = new SpannableString(strFullTip);
        // The colour span covers everything from the first occurrence of the dark phrase to the
        // end of the tip. For example, with a 20-character tip and the phrase at index 12,
        // characters 12 to 19 are coloured. The phrase must occur inside the full tip string.
        int nStartPos = strFullTip.indexOf(context.getString(R.string.push_fix_dialog_tip_dark));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.home_bg));
        // INCLUSIVE_EXCLUSIVE means text inserted at the span's start is coloured, and text
        // inserted at its end is not.
        spannableString.setSpan(colorSpan, nStartPos, strFullTip.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        txtFixTip.setText(spannableString);
        TextView tvCallFix = view.findViewById(R.id.tv_call_fix);
        View stvCancel = view.findViewById(R.id.stv_cancel);
        tvCallFix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom sheet is closed first, so the confirmation dialog or the callback
                // runs with it already gone.
                dialog.dismiss();

                // The default true makes the first tap on a fresh install go through a
                // confirmation. The flag is cleared before that dialog shows, so even if the user
                // cancels it, every later tap runs the callback directly.
                boolean bFirstPushFix = SPUtil.getBoolean(context, "sp_first_push_fix", true);
                if (bFirstPushFix) {//首次修复，先弹出提示
                    SPUtil.setBoolean(context, "sp_first_push_fix", false);
                    // The positive button runs the callback. The negative button is given no
                    // listener.
                    new CommonDialog.Builder(context)
                            .setTitle(context.getString(R.string.common_tip))
                            .setTitleColor(ContextCompat.getColor(context, R.color.home_bg))
                            .setMessageColor(ContextCompat.getColor(context, R.color.home_bg))
                            .setMessage(context.getString(R.string.push_fix_content))
                            .setPositiveButton(context.getString(R.string.push_call),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // With a null callback, both paths only dismiss the
                                            // dialogs.
                                            if (callback != null) {
                                                callback.run();
                                            }
                                        }
                                    }).setNegativeButton(context.getString(R.string.common_cancel), null)
                            .create().show();
                } else {
                    if (callback != null) {
                        callback.run();
                    }
                }
            }
        });
        stvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The window setup matches setBottomDlgAttributes(dialog, true), written out inline.
        Window window = dialog.getWindow();
        //底部显示
        window.setGravity(Gravity.BOTTOM);
        //去除内边距
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.animation_bottom_in_out);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * Receives the trimmed input text together with the input field itself.
     */
    public interface SendCallback {
        void sendDanmu(String content, EditText editText);
    }

    /**
     * 显示聊天对话框
     */
    public static Dialog showSendDanmuDialog(final Context context, List<String> danmuDataList, final SendCallback callback) {
        // Bottom input dialog with a horizontal strip of preset phrases. Tapping a phrase fills
        // the field, the send button passes the text to callback, and tapping viewClick hides the
        // keyboard and closes the dialog. The dialog is returned after being shown, or unshown if
        // the owning Activity is finishing.
        final Dialog dialog = new Dialog(context, R.style.dialog_base_style);
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_danmu_content, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        TextView mTvSend = (TextView) view.findViewById(R.id.tv_send);
        EditText mEtContent = (EditText) view.findViewById(R.id.et_content);
        View viewClick = view.findViewById(R.id.view_click);
        mEtContent.setFocusable(true);
        mEtContent.setFocusableInTouchMode(true);
        // Focus is requested before show, so the keyboard opened after show targets this field.
        mEtContent.requestFocus();//获取焦点
        BaseRecycleAdapter<String> mDanmuContentAdapter = new SendChatDanmuAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置水平方向显示
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mDanmuContentAdapter);
        mDanmuContentAdapter.reFreshData(danmuDataList);
        mDanmuContentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object entity, View view, int position) {
                // Each item is a String from danmuDataList. It replaces the current text, and the
                // cursor moves to the end so the user can keep typing.
                String msg = (String) entity;
                mEtContent.setText(msg);
                mEtContent.setSelection(mEtContent.getText().length());//将光标移至文字末尾
            }
        });

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace is trimmed, so "  " gets the idle colour and " hi" the active one.
                // Only the colour changes; the send button stays clickable either way.
                if (s.toString().trim().length() > 0) {
                    mTvSend.setTextColor(context.getResources().getColor(R.color.color_FFC31A));
                } else {
                    mTvSend.setTextColor(context.getResources().getColor(R.color.color_C7C8CB));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Trimmed text is sent even when it is empty, so the callback receives "" for
                    // a blank field. The field is cleared only when a callback exists, after it
                    // returns.
                    callback.sendDanmu(mEtContent.getText().toString().trim(), mEtContent);
                    mEtContent.setText("");
                }
            }
        });


        viewClick.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The keyboard is hidden before dismissing, while the field is still attached to a
                // window.
                KeyboardUtil.hideKeyboard(context, mEtContent);
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        //底部显示
        window.setGravity(Gravity.BOTTOM);
        //去除内边距
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        try {
            // If context is not an Activity, the cast throws, the exception is printed, and the
            // dialog is still shown.
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                // A finishing Activity gets back a fully configured but unshown dialog, and no
                // keyboard is requested.
                return dialog;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.show();
        // The keyboard is requested only after show, once the field belongs to a visible window.
        KeyboardUtil.showKeyboard(mEtContent);
        return dialog;
    }

    /**
     * 获取全屏对话框
     */
    public static Dialog getBaseFullScreenDialog(Context context) {
        // Returns a dialog sized to full width and to the screen height reported by ScreenUtils.
        // It has no content and is not shown.
        Dialog baseDialog = new Dialog(context, R.style.BASE_DIALOG);

        Window window = baseDialog.getWindow();

        //去除内边距
        window.getDecorView().setPadding(0, 0, 0, 0);

        ScreenUtils.getScreenSize(context, true, false);
        int nHeight = ScreenUtils.getScreenSize(context, false, false);

        //设置弹出框宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is an explicit pixel value from ScreenUtils.getScreenSize(context, false, false),
        // not MATCH_PARENT.
        lp.height = nHeight;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            //横屏异形屏幕适配
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window.setAttributes(lp);

        //是否通过返回键关闭
        baseDialog.setCancelable(false);
        baseDialog.setCanceledOnTouchOutside(false);
        return baseDialog;
    }
}
