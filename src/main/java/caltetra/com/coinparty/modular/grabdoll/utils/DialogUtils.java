/*
 * Builds and shows the app's dialogs from static helpers, so no instance is ever created.
 * Scene-coded notice dialogs go through showCommonNoticeDialog, and the last one built is kept in
 * a static field so hideCommonNoticeDialog can dismiss it later. The catch and push result helpers
 * fill a SparklingDialogBean and hand it to showSparklingDialog, which inflates a shared layout
 * and shows or hides each part depending on which bean fields are set. showCommCenterInsideDialog
 * follows the same window setup with a CenterInsideDialogBean and reports clicks through
 * DialogNoticeCallbackWithView. updateDlgTime later rewrites the time label of a dialog that is
 * already showing.
 */
package caltetra.com.coinparty.modular.grabdoll.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import java.util.Locale;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.dialog.CommonDialog;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.widget.anim.BreatheInterpolator;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;
import caltetra.com.coinparty.modular.grabdoll.bean.CenterInsideDialogBean;
import caltetra.com.coinparty.modular.grabdoll.bean.DialogSceneBean;
import caltetra.com.coinparty.modular.grabdoll.bean.SparklingDialogBean;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;

public class DialogUtils {

    /**
     * Last notice dialog built by showCommonNoticeDialog. Only one is remembered, so a new scene
     * overwrites the reference and hideCommonNoticeDialog can no longer reach the older dialog.
     */
    private static CommonDialog mCommonNoticeDialog;

    /*** 设置通用的提示框样式--大厅和房间里面相同使用 */
    public interface DialogNoticeCallback {
        void positive();
        void negative();
    }
    /**
     * Scene code of the most recent showCommonNoticeDialog call, stored even when the code matches
     * no case and nothing is shown.
     */
    private static int mCurrentSceneEnum;

    /**
     * Picks title, message and buttons by bean.sceneEnum and shows the result. Codes 30 and 16
     * wire both buttons to the callback, 31 wires only the positive one, and 32 has a single
     * positive button; any other code returns without building or showing anything. A null
     * callback is allowed and just makes the buttons do nothing extra.
     */
    public static void showCommonNoticeDialog(final Activity ac, DialogSceneBean bean, final DialogNoticeCallback callback) {
        // A finishing activity can no longer host a window, so no dialog is built for it.
        if (ac.isFinishing()) return;

        mCurrentSceneEnum = bean.sceneEnum;
        switch (mCurrentSceneEnum) {
            // Only this case takes both button labels from the bean; the others use fixed string
            // resources.
            case 30:
                mCommonNoticeDialog = new CommonDialog.Builder(ac).setTitle(ac.getString(R.string.common_tip))
                        .setMessage(bean.noticeContent)
                        .setPositiveButton(bean.positiveText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (callback != null) {
                                    callback.positive();
                                }
                            }
                        }).setNegativeButton(bean.negativeText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (callback != null) {
                                    callback.negative();
                                }
                            }
                        }).create();
                break;
            case 31:
                mCommonNoticeDialog = new CommonDialog.Builder(ac).setTitle(ac.getString(R.string.common_tip))
                        .setMessage(bean.noticeContent)
                        .setPositiveButton(ac.getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (callback != null) {
                                    callback.positive();
                                }
                            }
                        }).setNegativeButton(ac.getString(R.string.common_think), null).create();
                break;
            case 32:
                mCommonNoticeDialog = new CommonDialog.Builder(ac).setTitle(ac.getString(R.string.common_tip))
                        .setMessage(bean.noticeContent)
                        .setPositiveButton(ac.getString(R.string.common_know), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (callback != null) {
                                    callback.positive();
                                }
                            }
                        }).create();
                break;
            case 16://推币机退出房间提示
                mCommonNoticeDialog = new CommonDialog.Builder(ac).setTitle(ac.getString(R.string.common_tip))
                        .setMessage(ac.getString(R.string.push_exitroom_tip))
                        .setPositiveButton(ac.getString(R.string.continue_play), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (callback != null) {
                                    callback.positive();
                                }
                            }
                        }).setNegativeButton(ac.getString(R.string.push_deplane), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (callback != null) {
                                    callback.negative();
                                }
                            }
                        }).create();
                break;
            // Returning here skips show(), which would otherwise run on a stale or null
            // mCommonNoticeDialog.
            default:
                return;
        }
        mCommonNoticeDialog.show();
    }

    /**
     * Catch-failure result dialog with a left wait button and a right play-again button, both
     * routed to the given listeners after the dialog dismisses itself.
     */
    public static Dialog showCatchFailDlg(Context context, OnSingleClickListener leftClickListener, OnSingleClickListener rightClickListener) {
        SparklingDialogBean bean = new SparklingDialogBean();
        bean.resCenter = R.drawable.doll_catch_fail;
        bean.resTitle = R.drawable.doll_catch_fail_title;
        bean.resGradient = R.drawable.doll_catch_fail_bg;
        bean.textColorCenter = ContextCompat.getColor(context, R.color.white);
        bean.textCenter = context.getString(R.string.room_play_fight);
        bean.leftBtnStr = context.getString(R.string.room_play_wait);
        bean.rightBtnStr = context.getString(R.string.room_play_again);
        // With showSparking false, showSparklingDialog makes the circle image invisible, so
        // resCircle only keeps its slot in the layout.
        bean.showSparking = false;
        bean.resCircle = R.drawable.dialog_new_user_reward_bg_push;
        // Scales the centre image with screen width against a 375-wide design: a 1080 px screen
        // gives 1080 × 180 / 375 = 518.4, truncated to 518 px square.
        final int centerSize = (int) (SystemUtil.getScreenWidth(context) * 180f / 375f);
        bean.imgCenterParams = new ConstraintLayout.LayoutParams(centerSize, centerSize);
        // Pins the centre image to the top of the gradient image, centred horizontally, 28 dp
        // down.
        bean.imgCenterParams.topToTop = R.id.img_base_gradient;
        bean.imgCenterParams.topMargin = DensityUtils.dp2px(28f);
        bean.imgCenterParams.startToStart = ConstraintSet.PARENT_ID;
        bean.imgCenterParams.endToEnd = ConstraintSet.PARENT_ID;
        bean.imgGradientRatio = "375:252";
        bean.leftClickListener = leftClickListener;
        bean.rightClickListener = rightClickListener;
        return showSparklingDialog(context, bean);
    }

    /**
     * Same setup as showCatchFailDlg except for the push-specific title drawable.
     */
    public static Dialog showPushFailDlg(Context context, OnSingleClickListener leftClickListener, OnSingleClickListener rightClickListener) {
        SparklingDialogBean bean = new SparklingDialogBean();
        bean.resCenter = R.drawable.doll_catch_fail;
        bean.resTitle = R.drawable.push_fail_title;
        bean.resGradient = R.drawable.doll_catch_fail_bg;
        bean.textColorCenter = ContextCompat.getColor(context, R.color.white);
        bean.textCenter = context.getString(R.string.room_play_fight);
        bean.leftBtnStr = context.getString(R.string.room_play_wait);
        bean.rightBtnStr = context.getString(R.string.room_play_again);
        bean.showSparking = false;
        bean.resCircle = R.drawable.dialog_new_user_reward_bg_push;
        final int centerSize = (int) (SystemUtil.getScreenWidth(context) * 180f / 375f);
        bean.imgCenterParams = new ConstraintLayout.LayoutParams(centerSize, centerSize);
        bean.imgCenterParams.topToTop = R.id.img_base_gradient;
        bean.imgCenterParams.topMargin = DensityUtils.dp2px(28f);
        bean.imgCenterParams.startToStart = ConstraintSet.PARENT_ID;
        bean.imgCenterParams.endToEnd = ConstraintSet.PARENT_ID;
        bean.imgGradientRatio = "375:252";
        bean.leftClickListener = leftClickListener;
        bean.rightClickListener = rightClickListener;
        return showSparklingDialog(context, bean);
    }

    /**
     * Push success dialog whose message depends on myTotalPoint and myReward. When isNewPlay is
     * true only a right start button is shown, which showSparklingDialog then re-anchors to the
     * parent's start.
     */
    public static Dialog showPushSucDlg(Context context, String fromUserName, int myReward, boolean isNewPlay, int myTotalPoint,OnSingleClickListener leftClickListener, OnSingleClickListener rightClickListener) {
        SparklingDialogBean bean = new SparklingDialogBean();
        bean.resCenter = R.drawable.doll_catch_success;
        bean.resTitle = R.drawable.push_success_title;
        bean.resGradient = R.drawable.doll_catch_success_bg;
        String gradientRatio = "375:252";
        // A non-negative myTotalPoint selects the four gifted-coin texts; a negative one selects
        // the two points texts. For example, myTotalPoint 0 and myReward 5 take the pool-only
        // branch and keep the 375:252 ratio.
        if (myTotalPoint >= 0) {
            if (myTotalPoint > 0 && myReward > 0) {//赠送币和奖池都有
                bean.textCenter = context.getString(R.string.fun_playing_pool_end_keep_dlg, fromUserName, myTotalPoint, myReward);
                // The message naming both amounts is the only case that makes the gradient taller
                // (272 instead of 252 on a 375 base), giving the longer text room.
                gradientRatio = "375:272";
            } else if (myTotalPoint > 0) {//有赠送币
                bean.textCenter = context.getString(R.string.fun_playing_end_keep_dlg_content, fromUserName, myTotalPoint);
            } else if (myReward > 0) {//奖池
                bean.textCenter = context.getString(R.string.fun_playing_pool_end_dlg, fromUserName, myReward);
            } else {
                bean.textCenter = context.getString(R.string.fun_playing_end_dlg_content, fromUserName);
            }
        } else {
            bean.textCenter = myReward > 0 ? context.getString(R.string.integral_get_push_pool, fromUserName, myReward) : context.getString(R.string.integral_get_input_space, fromUserName);
        }
        // The size is passed to TextView.setTextSize, which reads it as sp.
        bean.textCenterSize = 16;
        bean.resCircle = R.drawable.dialog_new_user_reward_bg_push;
        if (isNewPlay) {
            bean.rightBtnStr = context.getString(R.string.fun_playing_start);
        } else {
            bean.leftBtnStr = context.getString(R.string.room_play_wait);
            bean.rightBtnStr = context.getString(R.string.room_play_again);
        }
        final int centerSize = (int) (SystemUtil.getScreenWidth(context) * 180f / 375f);
        bean.imgCenterParams = new ConstraintLayout.LayoutParams(centerSize, centerSize);
        bean.imgCenterParams.topToTop = R.id.img_base_gradient;
        bean.imgCenterParams.topMargin = DensityUtils.dp2px(28f);
        bean.imgCenterParams.startToStart = ConstraintSet.PARENT_ID;
        bean.imgCenterParams.endToEnd = ConstraintSet.PARENT_ID;
        bean.imgGradientRatio = gradientRatio;
        bean.leftClickListener = leftClickListener;
        bean.rightClickListener = rightClickListener;
        return showSparklingDialog(context, bean);
    }

    /**
     * 中间显示内容SParklingDialog
     */
    public static Dialog showSparklingDialog(Context mContext, SparklingDialogBean bean) {
        Dialog dialog = new Dialog(mContext, bean.landSpace ? R.style.Landscape_dlg_Sparkling : R.style.dialog_app_sparkling);
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_sparkling_base, null);
        Window window = dialog.getWindow();
        // Top gravity with zero decor padding and MATCH_PARENT size lets the layout cover the
        // whole window; dimAmount 0 below turns off the system dim so the layout's own background
        // shows instead.
        window.setGravity(Gravity.TOP);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // In landscape the content is laid out behind the system bars.
        if (bean.landSpace) {
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        // From Android P the window may extend into the short-edge display cutout, so the
        // background is not cut off around a notch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        lp.dimAmount = 0;
        window.setAttributes(lp);
        // Back press and outside taps are both ignored, so the dialog closes only through its
        // buttons or the caller.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        final View viewInside = bean.viewInside;
        if (viewInside != null) {
            // Existing layout params are kept; otherwise the bean's params are used, and if those
            // are null too the view fills the width and sits below the gradient image.
            if (viewInside.getLayoutParams() == null) {
                ConstraintLayout.LayoutParams vParams = bean.viewInsideParams;
                if (vParams == null) {
                    vParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    vParams.topToBottom = R.id.img_base_gradient;
                }
                bean.viewInside.setLayoutParams(vParams);
            }
            ViewGroup vContent = rootView.findViewById(R.id.cyt_base_content);
            // Added before setContentView, so the view is part of the hierarchy when the dialog
            // first lays out.
            vContent.addView(bean.viewInside);
        }
        dialog.setContentView(rootView);

        TextView txtCenter = rootView.findViewById(R.id.txt_base_center);
        FontsUtils.getInstance(mContext).setTextViewTypeface(txtCenter, 1);
        if (bean.textColorCenter != null) {
            txtCenter.setTextColor(bean.textColorCenter);
        }
        if (bean.textCenterSize > 0) {
            txtCenter.setTextSize(bean.textCenterSize);
        }
        if (!TextUtils.isEmpty(bean.textCenter)) {
            // The text is parsed as HTML, so string resources may carry markup such as colour
            // spans; empty or null text hides the view entirely.
            txtCenter.setText(Html.fromHtml(bean.textCenter));
            txtCenter.setVisibility(View.VISIBLE);
        } else {
            txtCenter.setVisibility(View.GONE);
        }
        ImageView imgCenter = rootView.findViewById(R.id.img_base_center);
        if (bean.resCenter != 0) {
            imgCenter.setImageResource(bean.resCenter);
            if (bean.imgCenterParams != null) {
                // The bean's params replace the layout's constraints for the centre image; without
                // them the XML constraints stay.
                imgCenter.setLayoutParams(bean.imgCenterParams);
            }
            // imgCenterSize overrides width and height of whatever params the image now has,
            // including ones just taken from imgCenterParams.
            if (bean.imgCenterSize > 0) {
                ViewGroup.LayoutParams vParams = imgCenter.getLayoutParams();
                vParams.width = vParams.height = bean.imgCenterSize;
            }
        }
        ImageView imgGradient = rootView.findViewById(R.id.img_base_gradient);
        if (bean.resGradient != 0) {
            // A gradient image adds an 18 dp bottom margin under the centre text; the ratio
            // changes the gradient's height only when a non-empty ratio string is given.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) txtCenter.getLayoutParams();
            params.bottomMargin = DensityUtils.dp2px(18f);
            imgGradient.setImageResource(bean.resGradient);
            if (!StringUtil.isEmpty(bean.imgGradientRatio)) {
                ConstraintLayout.LayoutParams cParams = (ConstraintLayout.LayoutParams) imgGradient.getLayoutParams();
                cParams.dimensionRatio = bean.imgGradientRatio;
            }
        }
        ImageView imgTitle = rootView.findViewById(R.id.img_base_title);
        if (bean.resTitle != 0) {
            imgTitle.setImageResource(bean.resTitle);
        }
        ImageView imgBg = rootView.findViewById(R.id.img_base_bg);
        if (bean.resCircle != 0) {
            imgBg.setImageResource(bean.resCircle);
        }
        if (bean.showSparking) {
            // Spins the circle image about its centre once every 3 s at constant speed, repeating
            // forever.
            RotateAnimation rotateAnim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setInterpolator(new LinearInterpolator());
            rotateAnim.setDuration(3000);
            rotateAnim.setRepeatCount(Animation.INFINITE);
            rotateAnim.setFillAfter(true);
            rotateAnim.setStartOffset(10);
            imgBg.startAnimation(rotateAnim);
        } else {
            // INVISIBLE rather than GONE keeps the circle's space so constraints tied to it do not
            // shift.
            imgBg.setVisibility(View.INVISIBLE);
        }
        TextView txtLeft = rootView.findViewById(R.id.tv_left);
        final TextView txtRight = rootView.findViewById(R.id.tv_right);

        // Each button stays at its layout visibility unless its label is non-empty; a click always
        // dismisses the dialog before calling the listener, and a null listener just closes it.
        if (!StringUtil.isEmpty(bean.leftBtnStr)) {
            txtLeft.setVisibility(View.VISIBLE);
            txtLeft.setText(bean.leftBtnStr);
            txtLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (bean.leftClickListener != null) {
                        bean.leftClickListener.onClick(v);
                    }
                }
            });
        }
        if (!StringUtil.isEmpty(bean.rightBtnStr)) {
            // Without a left button the right button drops its startToEnd constraint and anchors
            // its start to the parent, so it is placed against the parent rather than the left
            // button.
            if (TextUtils.isEmpty(bean.leftBtnStr)) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) txtRight.getLayoutParams();
                layoutParams.startToEnd = ConstraintSet.UNSET;
                layoutParams.startToStart = ConstraintSet.PARENT_ID;
            }
            txtRight.setVisibility(View.VISIBLE);
            FontsUtils.getInstance(mContext).setTextViewTypeface(txtRight, 1);
            txtRight.setText(Html.fromHtml(bean.rightBtnStr));
            txtRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (bean.rightClickListener != null) {
                        bean.rightClickListener.onClick(v);
                    }
                }
            });
        }
        FrameLayout flContent = rootView.findViewById(R.id.fl_base_content);
        // A custom content view takes the middle area; the centre image and text become INVISIBLE
        // so their space, and any constraints tied to them, remain.
        if (bean.viewContent != null) {
            imgCenter.setVisibility(View.INVISIBLE);
            txtCenter.setVisibility(View.INVISIBLE);
            flContent.addView(bean.viewContent);
        }
        // Failures from show(), such as a window token that is no longer valid, are only printed.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }

    /**
     * Used by showCommCenterInsideDialog: positive fires on the centre text button, negative on
     * the close button. Both receive the dialog, so the callback can dismiss it itself.
     */
    public interface DialogNoticeCallbackWithView {
        void positive(Dialog dialog, View view);
        void negative(Dialog dialog, View view);
    }

    /**
     * Screen width minus 68 dp, read through the application instance so no Context is needed. On
     * a 1080 px screen at density 3, 68 dp is 204 px, giving 876 px.
     */
    public static int getCenterInsideDialogContentWidth() {
        return SystemUtil.getScreenWidth(ApplicationEntrance.getInstance()) - DensityUtils.dp2px(68f);
    }

    /**
     * 中间显示内容 方便新增替换的中间内容Dialog
     */
    public static Dialog showCommCenterInsideDialog(Context mContext, CenterInsideDialogBean bean) {
        int dialogStyle = bean.dialogStyle;
        // Zero or a negative value means no style was given, so a default is chosen by
        // orientation.
        if (dialogStyle <= 0) {
            dialogStyle = bean.landSpace ? R.style.Landscape_dlg : R.style.dialog_app;
        }
        Dialog dialog = new Dialog(mContext, dialogStyle);
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_common_center_inside, null);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        if (bean.landSpace) {
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        lp.dimAmount = 0;
        window.setAttributes(lp);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(rootView);

        TextView txtTitle = rootView.findViewById(R.id.txt_title_base);
        if (!TextUtils.isEmpty(bean.title)) {
            txtTitle.setText(bean.title);
        }
        // Looked up through the dialog, which works only because setContentView has already run;
        // updateDlgTime finds this same view later by id.
        TextView txtTitleTime = dialog.findViewById(R.id.tv_time);
        if (!TextUtils.isEmpty(bean.titleTime)) {
            txtTitleTime.setVisibility(View.VISIBLE);
            FontsUtils.getInstance(dialog.getContext()).setTextViewTypeface(txtTitleTime, 0);
            txtTitleTime.setText(bean.titleTime);
        }
        View imgOut = rootView.findViewById(R.id.img_out_side_base);

        if (!TextUtils.isEmpty(bean.dlgDimensionRatio)) {
            ConstraintLayout.LayoutParams cParams = (ConstraintLayout.LayoutParams) imgOut.getLayoutParams();
            cParams.dimensionRatio = bean.dlgDimensionRatio;
        }
        // A fixed height wins over dlgDimensionRatio: the ratio is cleared so the height is not
        // recomputed from the width.
        if (bean.outHeight != 0) {
            ConstraintLayout.LayoutParams cParams = (ConstraintLayout.LayoutParams) imgOut.getLayoutParams();
            cParams.dimensionRatio = "";
            cParams.height = bean.outHeight;
        }
        // Centres a frame of the given fraction of screen width with equal side margins: 1080 px
        // at 0.8 gives 864 px wide and margins of (1080 − 864) / 2 = 108 px.
        if (bean.widthPercent > 0f) {
            int screenWidth = SystemUtil.getScreenWidth(mContext);
            int dialogWidth = (int) (screenWidth * bean.widthPercent);
            int margin = (screenWidth - dialogWidth) / 2;
            ConstraintLayout.LayoutParams cParams = (ConstraintLayout.LayoutParams) imgOut.getLayoutParams();
            cParams.leftMargin = margin;
            cParams.rightMargin = margin;
        }

        View imgClose = rootView.findViewById(R.id.img_close_base);
        imgClose.setVisibility(bean.showCancel ? View.VISIBLE : View.GONE);
        // Dismissal depends on autoDismiss; the negative callback runs either way.
        imgClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (bean.autoDismiss) {
                    dialog.dismiss();
                }
                if (bean.dialogNoticeCallback != null) {
                    bean.dialogNoticeCallback.negative(dialog, v);
                }
            }
        });

        FrameLayout bottomContent; //最底部内容展示
        View cContent;
        // Chooses which container receives viewInside: the one beside the centre button, or the
        // plain bottom one. Only the chosen card is made visible below.
        if (bean.showCenterBottomText) {//中间文本按钮
            bottomContent = rootView.findViewById(R.id.fyt_center_btn_base);
            cContent = rootView.findViewById(R.id.card_center_btn_base);
            ViewGroup vTxtView = rootView.findViewById(R.id.fyt_center_txt_base);
            vTxtView.setVisibility(View.VISIBLE);
            // A custom view replaces every child of the text container, so the built-in
            // MoreLayerTextView and its click handler are not used.
            if (bean.viewCenterBottomText != null) {//自定义中间底部文本按钮
                bean.viewCenterBottomText.setLayoutParams(new FrameLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
                vTxtView.removeAllViews();
                vTxtView.addView(bean.viewCenterBottomText);
            } else {
                MoreLayerTextView tvContent = rootView.findViewById(R.id.more_layer_center_txt_base);
                // A negative centerTextStyle keeps the layout's typeface.
                if (bean.centerTextStyle >= 0) {
                    FontsUtils.getInstance(mContext).setTextViewTypeface(tvContent.getTextView(), bean.centerTextStyle);
                }
                if (bean.showCenterBreatheAnim) {
                    // Pulses the text between full and 90% scale once per second, forever. It
                    // starts right away, restarts on window attach if not yet started, and is
                    // cancelled on detach so it stops when the dialog closes.
                    ObjectAnimator scaleAniY = ObjectAnimator.ofFloat(tvContent, View.SCALE_Y, 1.0f, 0.9f);
                    ObjectAnimator scaleAniX = ObjectAnimator.ofFloat(tvContent, View.SCALE_X, 1.0f, 0.9f);
                    scaleAniX.setRepeatCount(ValueAnimator.INFINITE);
                    scaleAniY.setRepeatCount(ValueAnimator.INFINITE);
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(scaleAniX, scaleAniY);
                    set.setInterpolator(new BreatheInterpolator());
                    set.setDuration(1000);
                    set.start();
                    tvContent.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            if (!set.isStarted()) {
                                set.start();
                            }
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            set.cancel();
                        }
                    });
                }
                if (bean.moreLayerTextStyle != 0) {
                    tvContent.setStyle(bean.moreLayerTextStyle);
                }
                // The positive callback does not dismiss the dialog; the callback must do it,
                // using the dialog it receives.
                tvContent.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        if (bean.dialogNoticeCallback != null) {
                            bean.dialogNoticeCallback.positive(dialog, v);
                        }
                    }
                });
                if (!TextUtils.isEmpty(bean.centerBottomText)) {
                    tvContent.setText(bean.centerBottomText);
                }
            }
        } else {//最底部容器
            bottomContent = rootView.findViewById(R.id.fyt_normal_base);
            cContent = rootView.findViewById(R.id.card_normal_base);
        }
        cContent.setVisibility(View.VISIBLE);
        if (bean.viewInside != null) {
            // The default params are stored in the bean, so a reused bean keeps them on later
            // calls.
            if (bean.viewInsideParams == null) {
                bean.viewInsideParams = new FrameLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            }
            bean.viewInside.setLayoutParams(bean.viewInsideParams);
            bottomContent.addView(bean.viewInside);
        }
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;

    }

    /**
     * Only a showing dialog that has a tv_time view is touched; others are ignored. Values above
     * 60 go through DateUtils.convertSecTommss, values from 1 to 60 are zero-padded to two digits
     * (5 becomes "05"), and 0 or below hides the label.
     */
    public static void updateDlgTime(Dialog dialog, int gameTime) {
        if (dialog == null) return;
        if (dialog.isShowing()) {
            TextView tv = dialog.findViewById(R.id.tv_time);
            if (tv == null) return;
            if (gameTime > 0) {
                tv.setVisibility(View.VISIBLE);
                if (gameTime > 60) {
                    tv.setText(DateUtils.convertSecTommss(gameTime));
                } else {
                    tv.setText(String.format(Locale.getDefault(), "%02d", gameTime));
                }
            } else {
                tv.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Dismisses only the dialog from the latest showCommonNoticeDialog call that built one; scenes
     * that built nothing leave the earlier reference in place.
     */
    public static void hideCommonNoticeDialog() {
        if (mCommonNoticeDialog != null) {
            mCommonNoticeDialog.dismiss();
        }
    }

    public static long openPushVideoTime;

    /**
     * Shows the dialog unless the context is an Activity for which ActivityUtils.checkNoFinish
     * returns false. Non-Activity contexts are shown directly, a null dialog is ignored, and any
     * exception from show() is swallowed without a trace.
     */
    public static void showDialog(Dialog dialog,Context context){
        if(dialog!=null){
            if(context instanceof Activity){
                if(ActivityUtils.checkNoFinish(((Activity)context))){
                    try {
                        dialog.show();
                    }catch (Exception e){
                    }
                }
            }else{
                try {
                    dialog.show();
                }catch (Exception e){
                }
            }
        }
    }
}
