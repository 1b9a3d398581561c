/*
 * Builds and shows a bottom-sheet share board for invitation content, with entries for sharing to
 * WEIXIN friends, to WEIXIN_CIRCLE and for saving a picture. Both public entry points go through
 * shareBoardDialog, which inflates the layout and applies the visibility flags from the
 * ShareContentBean. It then wires the click handlers and sizes the window before showing it. A
 * platform click writes the chosen platform into the bean and picks picture, text or link sharing.
 * Picture sharing and picture saving first pass through a storage-permission step that can show an
 * explanation dialog and then request the permissions.
 */
package caltetra.com.coinparty.modular.user.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.bean.SHARE_MEDIA;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.dialog.CommonDialog;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.BitmapUtil;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.modular.thirdPart.UMShareHelper;
import caltetra.com.coinparty.modular.user.bean.ShareContentBean;

/**
 * 功能：邀请有礼 dialog
 */
public class ShareDialogUtils {

    /** 和外部自定义的 newShareDialog 对象一起展示 */
    public static void showShareBoardDialog(final Activity activity, final ShareContentBean shareContentBean, final Dialog newShareDialog) {
        // The caller's dialog is dismissed together with the board when a platform is picked.
        // Because it is non-null, tapping outside the board also cancels it. The board itself is
        // not returned here.
        shareBoardDialog(activity, shareContentBean, newShareDialog);
    }


    /** 邀请有礼 */
    public static Dialog showShareBoardDialog(final Activity activity, final ShareContentBean shareContentBean) {
        // Passing null means no companion dialog is closed on share, and touches outside the board
        // do not cancel it. The board is returned so the caller can dismiss it later.
        return shareBoardDialog(activity, shareContentBean, null);
    }


    /** 邀请有礼 */
    private static Dialog shareBoardDialog(final Activity activity, final ShareContentBean shareContentBean, final Dialog newShareDialog) {
        // The theme is picked from isBackgroungTranceparent: the transparent style when it is
        // true, the normal style otherwise.
        final Dialog shareBord = new Dialog(activity,
                shareContentBean.isBackgroungTranceparent ? R.style.share_dialog_style_tranceparent : R.style.share_dialog_style_normal);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share_board, null);
        TextView tvTitle = view.findViewById(R.id.tv_board_title);

        final View wechatFriendsLayout = view.findViewById(R.id.lyt_wechat_friends);
        final View wechatGroupLayout = view.findViewById(R.id.lyt_wechat_circle);
        final View closeBaseLayout = view.findViewById(R.id.img_close_base);
        final View savePictureLayout = view.findViewById(R.id.lyt_save_pic);
        final View tipPictureLayout = view.findViewById(R.id.tv_bottom_tip);

        // Title text is set only when the title will be shown. An empty shareBoardTitle falls back
        // to the share_to string.
        if (!shareContentBean.hideBoardTitle) {
            tvTitle.setText(TextUtils.isEmpty(shareContentBean.shareBoardTitle) ?
                    activity.getString(R.string.share_to) : shareContentBean.shareBoardTitle);
        }

        // The bottom tip is hidden unless isOnlyAndroid is set. When it is set, the view keeps
        // whatever visibility the layout gives it.
        if (!shareContentBean.isOnlyAndroid) {
            tipPictureLayout.setVisibility(View.GONE);
        }

        tvTitle.setVisibility(shareContentBean.hideBoardTitle ? View.GONE : View.VISIBLE);
        // hideBoardBottom hides the close button, leaving back press as a way to cancel, since the
        // board is cancelable.
        closeBaseLayout.setVisibility(shareContentBean.hideBoardBottom ? View.GONE : View.VISIBLE);
        wechatFriendsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dialogs are closed before the share starts, so neither stays on screen
                // behind the share UI or a permission prompt.
                shareBord.dismiss();
                if (newShareDialog != null && newShareDialog.isShowing()) {
                    newShareDialog.dismiss();
                }
                // The platform is written into the caller's bean, so the bean keeps the last
                // picked platform after this click. Dispatch order: picture-only content goes
                // through the storage-permission step, an empty shareUrl sends plain text, and
                // anything else shares a link.
                shareContentBean.platform = SHARE_MEDIA.WEIXIN;
                if (shareContentBean.isOnlyPicture) {
                    // 只分享图片
                    onSharePicPermission(activity, shareContentBean);
                } else if (StringUtil.isEmpty(shareContentBean.shareUrl)) {
                    UMShareHelper.shareText(activity, shareContentBean);
                } else {
                    UMShareHelper.shareSingle(activity, shareContentBean);
                }
                // The tracking event fires as soon as the share is dispatched, even if the
                // permission is later denied or the share fails.
                BuriedPointUtils.wechat_share_invitation();
            }
        });

        wechatGroupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareBord.dismiss();
                if (newShareDialog != null && newShareDialog.isShowing()) {
                    newShareDialog.dismiss();
                }
                // Same flow as the friends entry, but targeting WEIXIN_CIRCLE and logging a
                // different tracking event.
                shareContentBean.platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                if (shareContentBean.isOnlyPicture) {
                    // 只分享图片
                    onSharePicPermission(activity, shareContentBean);
                } else if (StringUtil.isEmpty(shareContentBean.shareUrl)) {
                    UMShareHelper.shareText(activity, shareContentBean);
                } else {
                    UMShareHelper.shareSingle(activity, shareContentBean);
                }
                BuriedPointUtils.wechatcircle_share_invitation();
            }
        });

        // Saving acts only when a bitmap is present and isOnlyPicture is set. Otherwise the click
        // does nothing and the board stays open.
        savePictureLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if(null != shareContentBean && null != shareContentBean.shareBitmap){
                    if (shareContentBean.isOnlyPicture) {
                        shareBord.dismiss();
                        onSavePicPermission(activity, shareContentBean);
                    }
                }
            }
        });

        closeBaseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the board is closed here; a companion dialog passed by the caller stays
                // visible.
                shareBord.dismiss();
                BuriedPointUtils.cancel_share_invitation();
            }
        });

        // The window is set up before show(): gravity is bottom, decor padding is zero, width
        // matches the parent and height wraps the content. Together these make the board span the
        // full screen width at the bottom edge.
        Window window = shareBord.getWindow();
        window.setGravity(Gravity.BOTTOM);// 设置显示在底部
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.animation_bottom_in_out);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        shareBord.setContentView(view);
        shareBord.setCancelable(true);
        // Outside touches cancel the board only when a companion dialog was supplied.
        shareBord.setCanceledOnTouchOutside(newShareDialog != null);  // 与其他的 newShareDialog 一起分享的时候，设置为 true

        // show() is skipped for a finishing activity, and any exception it throws is swallowed.
        // The dialog is still returned in both cases, possibly never shown.
        if (ActivityUtils.checkNoFinish(activity)) {
            try {
                shareBord.show();
            } catch (Exception ignored) {

            }
        }
        return shareBord;
    }

    /** 分享图片，需要 SD 卡权限 */
    @SuppressLint("CheckResult")
    private static void onSharePicPermission(final Activity activity,final ShareContentBean shareContentBean) {
        // Sharing proceeds at once only if both read and write storage are already granted. If
        // either is missing, the explanation dialog is shown first.
        boolean hasReadSDCardP = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean hasWriteSDCardP = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (hasReadSDCardP && hasWriteSDCardP) {
            UMShareHelper.shareImagePlatform(activity, shareContentBean);
        } else {
            // The permission request starts only after the user taps the positive button. If the
            // request is denied, nothing further happens and no message is shown.
            new CommonDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.permission_sdcard_title))
                    .setMessage(activity.getString(R.string.permission_sdcard_content))
                    .setPositiveButton(activity.getString(R.string.common_know), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            RxPermissions.getInstance(activity)
                                    .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            UMShareHelper.shareImagePlatform(activity, shareContentBean);
                                        }
                                    });
                        }
                    }).create().show();
        }
    }

    /** 保存 图片，需要 SD 卡权限 */
    @SuppressLint("CheckResult")
    private static void onSavePicPermission(final Activity activity,final ShareContentBean shareContentBean) {
        // Same permission flow as picture sharing, except that it ends by writing shareBitmap into
        // the gallery.
        boolean hasReadSDCardP = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean hasWriteSDCardP = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (hasReadSDCardP && hasWriteSDCardP) {
            BitmapUtil.saveImageToGallery(activity, shareContentBean.shareBitmap);
        } else {
            new CommonDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.permission_sdcard_title))
                    .setMessage(activity.getString(R.string.permission_sdcard_content))
                    .setPositiveButton(activity.getString(R.string.common_know), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            RxPermissions.getInstance(activity)
                                    .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            BitmapUtil.saveImageToGallery(activity, shareContentBean.shareBitmap);
                                        }
                                    });
                        }
                    }).create().show();
        }
    }

}
