/*
 * Turns a barrage tag string into a banner view for three events: a caught doll, a pusher JP prize
 * and a pool prize. The tag is split on Constans.BARRAGE_SPLITE_REGEX and read at fixed field
 * positions. Those positions differ between the pool format and the catch/JP format. Clicking the
 * banner either calls GrabDollDetailActivity.jumpToRoom or loads room detail through GrabDollApi
 * and starts the returned intent. The reward helpers at the end parse the same tag format to check
 * whether a push reward belongs to the current user's game.
 */
package caltetra.com.coinparty.modular.grabdoll.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.CoinUtils;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.modular.grabdoll.api.GrabDollApi;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomDetailEntity;
import caltetra.com.coinparty.modular.grabdoll.ui.GrabDollDetailActivity;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class CommDollViewUtils {

    public static final String FROM_HOME = "from_home";
    public final static int TIME_DANMU_IN = 1000;
    public final static int TIME_DANMU_OUT = 3000;
    public final static int TIME_DANMU_KEEP = 3000;
    // 抓取入房保存值
    public static String saveGrabId;
    public static long saveStartTime;
    public static int saveGameTime;
    public static int twoGrabState;

    public static final String TAG_CATCH_DOLL="TAG_CATCH_DOLL"; // 抓中公仔
    public static final String TAG_SHAKE_BLACK="TAG_SHAKE_BLACK"; // 中摇黑
    public static final String TAG_PUSH_JP_PRIZE="TAG_PUSH_JP_PRIZE"; // 中JP奖池
    public static final String TAG_PUSH_POOL_PRIZE="TAG_PUSH_POOL_PRIZE"; // 中奖池

    /**
     * Passes an empty mFrom, so clicking this banner never reports the home-barrage event.
     */
    public static View getCatchDollAnim(Context mContext, String mTag) {
        return getCatchDollAnim(mContext, mTag, "");
    }

    /**
     * Returns the JP type 1 to 4 only when the tag has at least 11 fields, field 1 equals the
     * current user id and field 6 equals mGrabId; every other case gives -1. For example, field 5
     * "3" gives 3, while "0" or "7" gives -1.
     */
    public static int getPushCoinJPRewardType(String mTag, String mGrabId){
        String[] fields = mTag.split(Constans.BARRAGE_SPLITE_REGEX);
        if(fields.length >= 11){
            if(TextUtils.equals(UserUtils.getUserId(ApplicationEntrance.getInstance()), fields[1]) && TextUtils.equals(mGrabId, fields[6])){
                int type = NumberUtils.getIntValue(fields[5]);
                if(type >= 1 && type <= 4){
                    return type;
                }else{
                    return -1;
                }
            }else{
                return -1;
            }
        }
        return -1;
    }

    /**
     * Returns null when the tag is empty, the user is in apply state, push is dismissed for a JP
     * or pool tag, the field count is too small or the JP type is rejected; otherwise returns an
     * unattached, clickable banner view.
     */
    public static View getCatchDollAnim(Context mContext, String mTag, String mFrom) {
        if(StringUtil.isEmpty(mTag) || UserUtils.isInApply(mContext)){
            return null;
        }
        // A jpCount of 0 or 1 selects the standard JP layout; only values above 1 switch to the
        // mid layout.
        int userLevel, userType = -1, jpCount = 0;

        String[] fields = mTag.split(Constans.BARRAGE_SPLITE_REGEX);
        // Seven fields is the minimum for the pool format, which reads up to index 6.
        if(fields.length < 7){
            return null;
        }
        String limitTag = fields[0];
        // contains is used rather than equals because field 0 can carry text after the tag; the
        // pool format appends the door id, which is recovered further down.
        boolean isPushJpTag = limitTag.contains(TAG_PUSH_JP_PRIZE);
        boolean isShakeTag = limitTag.contains(TAG_SHAKE_BLACK);
        boolean isPushPoolTag = limitTag.contains(TAG_PUSH_POOL_PRIZE);

        // The catch format reads the name at index 9 and the JP format reads it at index 10, so
        // both need at least 11 fields.
        if(!isPushPoolTag){
            if(fields.length < 11){
                return null;
            }
        }
        String userNameJpType, userHead, coinStr, door_id;
        // These positions belong to the catch/JP format; the pool branch overrides all of them.
        userHead = fields[2];
        userLevel = NumberUtils.getIntValue(fields[3]);
        userNameJpType = fields[5];
        door_id = fields[6];
        String userName;
        if(isPushJpTag){
            if(UserUtils.isInApply(mContext)){
                return null;
            }
            if(UserUtils.isDismissPush(mContext)){
                return null;
            }
            // Only 0 and values above 4 are rejected here; the label switch below maps 1 to 3 to
            // JP1 to JP3 and 4 to ALL.
            userType = NumberUtils.getIntValue(userNameJpType);
            if(userType == 0 || userType > 4) {
                return null;
            }
            coinStr = fields[7];
            userName = fields[10];
            // Field 12 is optional; without it jpCount stays 0 and the standard JP layout is used.
            if (fields.length >= 13) {
                jpCount = NumberUtils.getIntValue(fields[12]);
            }
        }else {
            if(isPushPoolTag){
                if(UserUtils.isInApply(mContext)){
                    return null;
                }
                if(UserUtils.isDismissPush(mContext)){
                    return null;
                }
                // In the pool format, field 0 is the tag followed by the door id, field 1 the
                // count, 3 the name, 4 the avatar, 5 the level and 6 the coins. For example,
                // "TAG_PUSH_POOL_PRIZE12" yields door id "12".
                userName = fields[3];
                userHead = fields[4];
                userLevel = NumberUtils.getIntValue(fields[5]);
                door_id = fields[0].replace(TAG_PUSH_POOL_PRIZE,"");
                coinStr = fields[6];// 盈利金币
                jpCount = NumberUtils.getIntValue(fields[1]);;
            }else{
                // For a caught doll, field 5 is shown as the doll text in the end line, and
                // coinStr is not used.
                userName = fields[9];
                coinStr = null;
            }
        }


        // Inflated without a parent so the caller decides where the banner is attached.
        View pushDanmuView = LayoutInflater.from(mContext).inflate(R.layout.catched_doll_anima, null);

        TextView stvDanmu = (TextView) pushDanmuView.findViewById(R.id.stv_content);
        TextView stvDanmuEnd = (TextView) pushDanmuView.findViewById(R.id.stv_content_end);
        ImageView ivUserAvatar = (ImageView) pushDanmuView.findViewById(R.id.civ_user);
        ImageView ivUserLevel = (ImageView) pushDanmuView.findViewById(R.id.iv_user_level);
        GifImageView gif_bg = (GifImageView) pushDanmuView.findViewById(R.id.gif_bg);
        GifImageView gif_title = (GifImageView) pushDanmuView.findViewById(R.id.gif_title);
        View mLlContent = pushDanmuView.findViewById(R.id.ll_content);
        // Recycling both GIF drawables on detach frees their native frame buffers once the banner
        // leaves the window.
        pushDanmuView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }
            @Override
            public void onViewDetachedFromWindow(View v) {
                if (gif_bg !=null && gif_title != null){
                    recycleGifDrawable(gif_bg.getDrawable());
                    recycleGifDrawable(gif_title.getDrawable());
                }

            }
        });

        // With no level icon, names may be 4 characters longer. For a catch, the limit is 10 + 4 =
        // 14 at level 0 and 10 otherwise.
        int userCountLength = 0;
        if(userLevel == 0){
            userCountLength = 4;
        }
        if(isPushPoolTag){
            gif_bg.setImageResource(R.drawable.gif_danmu_anim_mid);
            mLlContent.setBackgroundResource(R.drawable.round_push_danmu_bg);
            stvDanmu.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            stvDanmuEnd.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            gif_title.setImageResource(R.drawable.gif_danmu_anim_integral);
            stvDanmu.setText(Html.fromHtml(mContext.getString(R.string.danmu_push_pool_name_start, UserUtils.getShowUserName(userName, 4 + userCountLength))));
            stvDanmuEnd.setText(Html.fromHtml(mContext.getString(R.string.danmu_push_pool_input, CoinUtils.getMaxShowCoinW(coinStr))));
        }
        else if(isPushJpTag){
            // Any type outside 1 to 4 keeps the JP1 label.
            String jp ="JP1";
            switch (NumberUtils.getIntValue(userNameJpType)){
                case 1:
                    jp = "JP1";
                    break;
                case 2:
                    jp = "JP2";
                    break;
                case 3:
                    jp = "JP3";
                    break;
                case 4:
                    jp = "ALL";
                    break;
            }
            // More than one JP hit uses the same mid background and white text as the pool banner.
            if(jpCount > 1){
                gif_bg.setImageResource(R.drawable.gif_danmu_anim_mid);
                mLlContent.setBackgroundResource(R.drawable.round_push_danmu_bg);
                stvDanmu.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                stvDanmuEnd.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                stvDanmu.setText(Html.fromHtml(mContext.getString(R.string.danmu_push_name_start_mid, UserUtils.getShowUserName(userName.replace(TAG_PUSH_JP_PRIZE,""), 6 + userCountLength))));
                stvDanmuEnd.setText(Html.fromHtml(mContext.getString(R.string.danmu_push_jp_input_mid, jp ,  coinStr)));
            }else {
                gif_bg.setImageResource(R.drawable.gif_danmu_anim_com);
                stvDanmu.setText(Html.fromHtml(mContext.getString(R.string.danmu_name_start, UserUtils.getShowUserName(userName.replace(TAG_PUSH_JP_PRIZE,""), 6 + userCountLength))));
                stvDanmuEnd.setText(Html.fromHtml(mContext.getString(R.string.danmu_push_jp_input, jp , coinStr)));
            }

        } else {
            gif_bg.setImageResource(R.drawable.gif_danmu_anim_com);
            stvDanmu.setText(Html.fromHtml(mContext.getString(R.string.danmu_name_start, UserUtils.getShowUserName(userName.replace(TAG_CATCH_DOLL,""), 10 + userCountLength))));
            stvDanmuEnd.setText(Html.fromHtml(mContext.getString(R.string.danmu_grab_catched_input, UserUtils.getShowUserName(userNameJpType, 8 + userCountLength))));
        }

        // At level 0 or below, the level icon keeps its layout default visibility.
        if (userLevel > 0) {
            ivUserLevel.setVisibility(View.VISIBLE);
            ivUserLevel.setImageDrawable(ContextCompat.getDrawable(mContext, UserUtils.getUserLogo(userLevel)));
        }
        ViewHelper.display(userHead, ivUserAvatar, R.drawable.default_image);

        // A local copy is needed because the anonymous listener can only capture an effectively
        // final variable.
        String finalDoor_id = door_id;
        pushDanmuView.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (TextUtils.equals(mFrom, FROM_HOME)){
                    BuriedPointUtils.index_barrage();
                }
                // 在详情页且非本人游戏时，普通抓中弹幕若 checkJumpDollRoom 已处理则不再跳转
                if(isShakeTag || isPushJpTag || isPushPoolTag ||  !(mContext instanceof GrabDollDetailActivity) || GrabDollDetailActivity.isSelfGaming || !CommUtils.checkJumpDollRoom(mContext)){
                    // Inside the detail screen the room switch happens directly; the third
                    // argument is 5 for push prizes and 3 for a caught doll.
                    if(mContext instanceof GrabDollDetailActivity){
                        UserServerAPI.intoRoomWay = 5;
                        ((GrabDollDetailActivity)mContext).jumpToRoom(NumberUtils.getIntValue(finalDoor_id), isShakeTag, (isPushJpTag || isPushPoolTag)?5:3);
                    }else if(isShakeTag){
                        UserServerAPI.intoRoomWay = 4;
                    }else {
                        UserServerAPI.intoRoomWay = 4;
                        // 其余跳去详情页
                        GrabDollApi.roomDetail(mContext, finalDoor_id, (isPushJpTag || isPushPoolTag)?5:3, new GrabDollApi.GrabDollCallback(){
                            @Override
                            public void onSuccess(String result) {
                                RoomDetailEntity detail = new Gson().fromJson(result, RoomDetailEntity.class);
                                Intent goToRoomDetail = CommUtils.grabDollDetailIntent(mContext, detail.data);
                                if(goToRoomDetail != null){
                                    mContext.startActivity(goToRoomDetail);
                                }
                            }
                        });
                    }
                }
            }
        });
        return pushDanmuView;
    }
    /**
     * Only GifDrawable instances are recycled; null and other drawables fail the instanceof test
     * and are ignored.
     */
    public static void recycleGifDrawable(Drawable d){
        if(d instanceof GifDrawable){
            ((GifDrawable) d).recycle();
        }
    }

    /**
     * True when the tag has more than 7 fields and field 5 is a JP type from 1 to 4; the user and
     * grab id are not checked here.
     */
    public static boolean isPushJpReward(String mTag){
        if(!StringUtil.isEmpty(mTag)){
            String[] fields = mTag.split(Constans.BARRAGE_SPLITE_REGEX);
            if(fields.length > 7){
                int type = NumberUtils.getIntValue(fields[5]);
                if(type >= 1 && type <= 4){
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * True only while GrabDollDetailActivity.isSelfGaming is set. With isCoin, the tag needs 2
     * fields and the user id is at field 1; otherwise it needs 9 fields and the user id is at
     * field 0.
     */
    public static boolean isMyPushReward(String mTag, boolean isCoin){
        if(!StringUtil.isEmpty(mTag)){
            String[] fields = mTag.split(Constans.BARRAGE_SPLITE_REGEX);
            if(isCoin){
                if(fields.length >= 2){
                    return GrabDollDetailActivity.isSelfGaming && UserUtils.getUserId(ApplicationEntrance.getInstance()).equals(fields[1]);
                }
            }else {
                if(fields.length >= 9){
                    return GrabDollDetailActivity.isSelfGaming && UserUtils.getUserId(ApplicationEntrance.getInstance()).equals(fields[0]);
                }
            }

        }
        return false;
    }
}
