/*
 * Builds and shows the two badge dialogs. showUnlockBadgeDialog presents a full-screen,
 * non-cancelable celebration for one unlocked badge, with a spinning splash behind it and a star
 * that scales in, and returns the dialog. showBadgeDialog opens a full-height pager over a list of
 * badges. On every page change, selectPos rewrites the shared panel (background, progress, date,
 * go button, avatar decoration) for that badge, and the same call fills the panel for the first
 * page before the dialog shows.
 */
package caltetra.com.coinparty.modular.user.badge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.badge.BadgeItemBean;
import caltetra.com.coinparty.common.bean.BannerBean;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.BadgeIndicatorView;
import caltetra.com.coinparty.common.widget.BadgeProgressView;
import caltetra.com.coinparty.common.widget.DecorationAvatarImageView;
import caltetra.com.coinparty.modular.grabdoll.dialog.ComDlgUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.DialogUtils;
import caltetra.com.coinparty.modular.user.utils.IntentUtil;

public class BadgeUtils {

    // 获得勋章解锁成功
    public static Dialog showUnlockBadgeDialog(Context context, BadgeItemBean bean) {
        Dialog dialog = new Dialog(context, R.style.dialog_base_style);
        // The layout is inflated with a null parent, so its root layout params are not applied;
        // the window size set below governs instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_unlock_badge, null);
        ImageView iv = view.findViewById(R.id.iv);
        ImageView ivSplash = view.findViewById(R.id.img_splash);
        DecorationAvatarImageView img_avatar = view.findViewById(R.id.img_avatar);
        Group group_decoration = view.findViewById(R.id.group_decoration);
        TextView tv_name = view.findViewById(R.id.txt_name);
        View view_go = view.findViewById(R.id.view_go);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The window fills the screen with no decor padding, and on API 28 and up it also extends
        // into short-edge display cutouts. Content behind it is dimmed to 0.6.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        attributes.dimAmount = 0.6f;
        window.setWindowAnimations(R.style.anim_badge_center);
        window.setAttributes(attributes);
        // Neither back nor an outside touch closes this dialog. The view_go click, which dismisses
        // it, is the only way out set here.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

        tv_name.setText(bean.getBadgeName(context));
        view_go.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dialog.dismiss();
            }
        });
        ViewHelper.display(bean.pic, iv, Integer.valueOf(R.drawable.iv_room_holder));
        //头像挂件
        if (!TextUtils.isEmpty(bean.photo)) {
            // The avatar decoration group appears only when the badge has a non-empty photo. The
            // avatar gets an empty first argument and the photo as the second.
            group_decoration.setVisibility(View.VISIBLE);
            img_avatar.setUrl("", bean.photo);
        } else {
            group_decoration.setVisibility(View.GONE);
        }
        //前景图片背景动画
        RotateAnimation animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //设置动画的插补器
        animation.setInterpolator(new LinearInterpolator());
        // One full turn every 3000 ms, repeated forever at constant speed because of the linear
        // interpolator. The rotation pivots on the splash image's own centre and begins 10 ms
        // after it is started.
        animation.setDuration(3000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(true);
        animation.setStartOffset(10);
        ivSplash.startAnimation(animation);
        //星星动画
        ImageView imgStar = view.findViewById(R.id.img_star);
        // The dialog is shown before the star animation is started, so the star's 300 ms delay
        // counts from about when the dialog appears.
        DialogUtils.showDialog(dialog, context);
        AnimatorSet as = new AnimatorSet();
        ObjectAnimator animX = ObjectAnimator.ofFloat(imgStar, View.SCALE_X, 0f, 1f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(imgStar, View.SCALE_Y, 0f, 1f);
        as.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The star becomes visible only when the set actually starts, after the 300 ms
                // delay, when both of its scales begin from 0.
                imgStar.setVisibility(View.VISIBLE);
            }
        });
        // Both axes scale from 0 to 1 together over 500 ms, so the star grows evenly about its
        // pivot.
        as.playTogether(animX, animY);

        as.setDuration(500);
        as.setStartDelay(300);
        as.start();
        // The dialog is returned already showing; the caller holds it and can dismiss it.
        return dialog;
    }

    /**
     * selectPos is the index of the badge opened first and must be a valid position in itemList,
     * because adapter.getItem(selectPos) is read directly. posType is only passed on to selectPos,
     * where it picks the event name for the go button.
     */
    public static void showBadgeDialog(Context context, List<BadgeItemBean> itemList, int selectPos, int posType) {
        Dialog dialog = new Dialog(context, R.style.dialog_base_style);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_badge_details, null);
        // Bottom-dialog attributes come from ComDlgUtils, and then the height is widened to fill
        // the screen.
        ComDlgUtils.setBottomDlgAttributes(dialog, true, true);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(attributes);
        dialog.setContentView(view);

        ViewPager2 vp = view.findViewById(R.id.view_pager);
        ImageView img_bg = view.findViewById(R.id.img_bg);
        ImageView img_bg_no_get = view.findViewById(R.id.img_bg_no_get);
        View img_close = view.findViewById(R.id.img_close);
        BadgeProgressView badge_progress = view.findViewById(R.id.badge_progress);
        BadgeIndicatorView badge_indicator = view.findViewById(R.id.badge_indicator);
        TextView tv_decoration = view.findViewById(R.id.tv_decoration);
        DecorationAvatarImageView img_avatar = view.findViewById(R.id.img_avatar);
        TextView txt_date = view.findViewById(R.id.txt_date);
        View view_go = view.findViewById(R.id.view_go);
        View lyt_go_and_date = view.findViewById(R.id.lyt_go_and_date);

        img_close.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dialog.dismiss();
            }
        });
        BadgeDetailAdapter adapter = new BadgeDetailAdapter();
        adapter.setData(itemList);
        vp.setAdapter(adapter);
        // On each page change the indicator is redrawn with the new position, and the panel is
        // rewritten for the badge now shown.
        ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                badge_indicator.setCount(adapter.getItemCount(), position);
                BadgeItemBean badgeDetailAdapter = adapter.getItem(position);
                selectPos(context, dialog, badgeDetailAdapter, img_bg, img_bg_no_get, badge_progress, tv_decoration, img_avatar, txt_date, view_go, lyt_go_and_date, posType);
            }
        };
        vp.registerOnPageChangeCallback(pageChangeCallback);
        // With one badge or none the indicator is hidden. Otherwise it is set at once with the
        // starting position, before being set again after layout.
        if (adapter.getItemCount() > 1) {
            // 布局完成后再设置一次指示器
            badge_indicator.setCount(adapter.getItemCount(), selectPos);
            badge_indicator.post(() -> {
                badge_indicator.setCount(adapter.getItemCount(), selectPos);
            });
        } else {
            badge_indicator.setVisibility(View.GONE);
        }
        // The pager jumps to the starting page without a scroll animation. The panel is then
        // filled for that badge directly, so it is right when the dialog first shows without
        // depending on the page callback.
        vp.setCurrentItem(selectPos, false);
        BadgeItemBean badgeDetailAdapter = adapter.getItem(selectPos);
        selectPos(context, dialog, badgeDetailAdapter, img_bg, img_bg_no_get, badge_progress, tv_decoration, img_avatar, txt_date, view_go, lyt_go_and_date, posType);
        dialog.show();
    }

    /**
     * Rewrites the shared detail panel for one badge. An obtained badge (flag 1) gets the normal
     * background, the got-date and an invisible go button. Any other flag shows the not-got
     * background and a progress bar of have against rule, and shows the go button only when
     * jumpUrl is non-empty. INVISIBLE keeps the go button's space, while the date uses GONE.
     */
    private static void selectPos(Context context, Dialog dialog, BadgeItemBean badgeDetailAdapter, ImageView img_bg, ImageView img_bg_no_get, BadgeProgressView badge_progress, TextView tv_decoration, DecorationAvatarImageView img_avatar, TextView txt_date, View view_go, View lyt_go_and_date, int posType) {
        if (badgeDetailAdapter.flag == 1) {
            img_bg.setVisibility(View.VISIBLE);
            img_bg_no_get.setVisibility(View.GONE);
            badge_progress.setVisibility(View.GONE);
            txt_date.setVisibility(View.VISIBLE);
            txt_date.setText(context.getString(R.string.badge_got_date, DateUtils.getDateToString(badgeDetailAdapter.receiveTime, "yyyy.MM.dd")));
            view_go.setVisibility(View.INVISIBLE);
        } else {
            img_bg.setVisibility(View.INVISIBLE);
            img_bg_no_get.setVisibility(View.VISIBLE);
            badge_progress.setVisibility(View.VISIBLE);
            badge_progress.setValues(badgeDetailAdapter.have, badgeDetailAdapter.rule);
            txt_date.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(badgeDetailAdapter.jumpUrl)) {
                view_go.setVisibility(View.VISIBLE);
                // Each call installs a new listener bound to this badge, replacing the previous
                // page's listener. A click first dismisses the dialog. It then counts an event
                // named after posType 0, 1 or 2 (any other value counts nothing) and opens jumpUrl
                // through IntentUtil.skipAction wrapped in a BannerBean.
                view_go.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        dialog.dismiss();
                        switch (posType) {
                            case 0:
                                BuriedPointUtils.addBuriedPointCount("badge0_go");
                                break;
                            case 1:
                                BuriedPointUtils.addBuriedPointCount("badge1_go");
                                break;
                            case 2:
                                BuriedPointUtils.addBuriedPointCount("badge2_go");
                                break;
                        }
                        IntentUtil.skipAction(context, new BannerBean(badgeDetailAdapter.jumpUrl), false);
                    }
                });
            } else {
                view_go.setVisibility(View.INVISIBLE);
            }
        }
        //已获得时取photo，未获得时取bfPhoto
        if (TextUtils.isEmpty(badgeDetailAdapter.photo)) {
            // This branch depends on photo alone, even for a badge not yet obtained. Such a badge
            // is hidden here when photo is empty, even if bfPhoto is set, and otherwise shows
            // bfPhoto.
            tv_decoration.setVisibility(View.INVISIBLE);
            img_avatar.setVisibility(View.INVISIBLE);
        } else {
            tv_decoration.setVisibility(View.VISIBLE);
            img_avatar.setVisibility(View.VISIBLE);
            img_avatar.setUrl("", badgeDetailAdapter.flag == 1 ? badgeDetailAdapter.photo : badgeDetailAdapter.bfPhoto);
        }
    }
}
