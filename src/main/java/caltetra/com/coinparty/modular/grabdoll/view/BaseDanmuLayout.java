/*
 * A FrameLayout base for a room's comment panel. It shows a scrolling list of chat entries, sends
 * the user's own messages through CoreOptionUtil after permission and word checks, loads recent
 * messages over HTTP, and plays banners when users enter the room. Subclasses implement
 * onHideSpeakClick and must call initListener once the child views exist, since every view field
 * is looked up there. Entry notices wait in highLevelNames and bigLevelNames: the head of each
 * list is the one on screen, and the end callback of each banner removes it and starts the next.
 * Incoming chat lines and recent-history messages are both parsed by spliteChatDanmu.
 */
package caltetra.com.coinparty.modular.grabdoll.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.InputUtils;
import caltetra.com.coinparty.common.utils.KeyboardUtil;
import caltetra.com.coinparty.common.utils.ListUtils;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.utils.ValidatorUtil;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.download.AppStartDownloadUtils;
import caltetra.com.coinparty.modular.grabdoll.adapter.RoomMessageAdapter;
import caltetra.com.coinparty.modular.grabdoll.bean.DanmuContentBean;
import caltetra.com.coinparty.modular.grabdoll.dialog.ComDlgUtils;
import caltetra.com.coinparty.modular.grabdoll.entity.LastDanmuEntity;
import caltetra.com.coinparty.modular.grabdoll.utils.CommUtils;
import caltetra.com.coinparty.modular.mpush.coreoption.CoreOptionUtil;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.ui.ForbidemActivity;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import okhttp3.ResponseBody;

public abstract class BaseDanmuLayout extends FrameLayout {
    protected BaseActivity baseActivity;
    public BaseDanmuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast means this view can only be built with a BaseActivity context; any other
        // Context throws ClassCastException here.
        baseActivity = (BaseActivity) context;
    }

    protected RecyclerView mDanmuRecyclerView;
    protected RoomMessageAdapter mDanmuAdapter = new RoomMessageAdapter();
    /**
     * Backing list for the adapter; every append is followed by setData with the whole list and a
     * scroll to the last item.
     */
    protected List<DanmuContentBean> mDanmuContentList = new ArrayList<>();
    protected Dialog mEditDanmuContentDialog;
    protected CommonShapeTextView tv_hide_danmu, tv_game_comment;

    private TextView stv_high_level_tip, stv_big_level_tip;
    public List<String> highLevelNames = new ArrayList<>();
    public List<String> bigLevelNames = new ArrayList<>();
    /**
     * While true, a normal entry tip is on screen and showHighLevelInRoom returns at once; the
     * queued name is picked up when the running tip ends.
     */
    private boolean isHighLevelAnim;
    /**
     * Set by startBigLevelAnim and cleared by whichever banner it started (its own or
     * initHighUserAnim's) once the exit slide ends.
     */
    private boolean isBigLevelAnim;
    private View fl_big_level_in,iv_anim_user_lv7;
    private ViewStub stub_high_anim;
    private int screenW;
    private ObjectAnimator lv7Animator;
    public boolean isHideDanmu; //隐藏评论信息
    /**
     * Every findViewById here must succeed, because later methods use these fields without null
     * checks.
     */
    public void initListener() {
        mDanmuRecyclerView = (RecyclerView) findViewById(R.id.danmu_recyclerview);
        tv_hide_danmu = (CommonShapeTextView) findViewById(R.id.tv_hide_danmu);
        tv_game_comment = (CommonShapeTextView) findViewById(R.id.tv_game_comment);
        stv_high_level_tip = (TextView) findViewById(R.id.stv_high_level_tip);
        stv_big_level_tip = (TextView) findViewById(R.id.stv_big_level_tip);
        fl_big_level_in = findViewById(R.id.fl_big_level_in);
        iv_anim_user_lv7 = findViewById(R.id.iv_anim_user_lv7);
        stub_high_anim = (ViewStub) findViewById(R.id.stub_high_anim);
        // screenW must be read before exitAnim, which slides views by -screenW.
        screenW = SystemUtil.getScreenWidth(baseActivity);
        // A zero-length exit slide parks the big-level banner one screen width to the left, so its
        // later slide-in starts off screen.
        exitAnim(fl_big_level_in, 0, null);

        mDanmuRecyclerView.setLayoutManager(new LinearLayoutManager(baseActivity));
        mDanmuRecyclerView.setAdapter(mDanmuAdapter);
        //下载房间敏感词库
        if (StringUtil.isEmpty(UserUtils.getSenstiveMsg(baseActivity))) {
            AppStartDownloadUtils.startDownloadRoomWord(baseActivity, SPUtil.getString(baseActivity, "SP_USER_ROOM_SENSITIVE_URL"),
                    "senstive_url", "senstive_msg");
        }
        tv_hide_danmu.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                UMStatisticsHelper.onEvent(baseActivity, "comments_close");
                // Passing true keeps the hide button visible and leaves the comment button
                // untouched, unlike the false path of setShowInRoomMsg.
                setShowInRoomMsg(true);
            }
        });
        tv_game_comment.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                UMStatisticsHelper.onEvent(baseActivity, "comments_go");
                // A commentSwitch of 1 blocks speaking here; setCommentViewState uses the same
                // flag to hide this button.
                if (CommUtils.commentSwitch == 1) {
                    Toaster.toast(R.string.room_message_cant_speak_tip);
                    return;
                }
                onHideSpeakClick();
            }
        });
    }

    public abstract void onHideSpeakClick();

    protected boolean isVideoComplete;
//    管理员打开禁言页面
    public  static void forbidUser(BaseActivity baseActivity, String userId){
        if(UserUtils.isAdmin(baseActivity)||UserUtils.isDepot(baseActivity)){
            Bundle bundle = new Bundle();
            bundle.putString("userId", userId);
            baseActivity.skipAct(ForbidemActivity.class, bundle);
        }
    }

    /**
     * System messages send a fixed payload, and only when roomType is 3 or isPlayAni is set;
     * otherwise nothing happens. User messages from a forbidden user are only added to the local
     * list and are never sent. Admins send without checks. Other users send only when the text has
     * no sensitive words, the word list is stored and no disallowed characters appear; otherwise
     * the text is shown locally only.
     */
    public void sendBarrage(int roomId, String barrage, boolean sysMsg, int roomType, String mac, boolean isPlayAni){
        if(sysMsg){
//            系统弹幕
            if(roomType == 3 || isPlayAni){
                CoreOptionUtil.getInstance(baseActivity).sendBarrage(roomId, "typeCode:12");
            }
        }else{
//            用户弹幕
            if(UserUtils.isForbidemMsg(baseActivity)){
                chatDanmu(UserUtils.getNickName(baseActivity), barrage, UserUtils.getUserId(baseActivity), 0, UserUtils.getUserLevel(baseActivity), 0);
            }else{
                if(UserUtils.isAdmin(baseActivity)){
                    // "：" is the same character spliteChatDanmu uses to split nick from content.
                    sendBarrageMsg(roomId, InputUtils.replaceIllegalWords(barrage, "：", ""), roomType, mac, isPlayAni);
                }else{
                    boolean hasNotAllowCharWithRecharge = ValidatorUtil.checkHasNotAllowCharWithRecharge(barrage);
                    boolean alarmContainWords = InputUtils.checkSensitiveWords(baseActivity, barrage, "senstive_msg");
                    String senstiveMsg = UserUtils.getSenstiveMsg(baseActivity);
                    if(!alarmContainWords&&!StringUtil.isEmpty(senstiveMsg)&&!hasNotAllowCharWithRecharge){
                        sendBarrageMsg(roomId, InputUtils.replaceIllegalWords(barrage, "：", ""), roomType, mac, isPlayAni);
                    }else{
                        chatDanmu(UserUtils.getNickName(baseActivity), barrage, UserUtils.getUserId(baseActivity), 0, UserUtils.getUserLevel(baseActivity), 0);
                    }
                }
            }
        }
    }

    /**
     * Every payload gets the "typeCode:20" suffix. isPlayAni picks the egg channel before roomType
     * is looked at. For a roomType other than 3, 5, 8 or 10, nothing is sent.
     */
    private void sendBarrageMsg(int roomId, String barrage, int roomType, String mac, boolean isPlayAni) {
        if(isPlayAni) {
//            彩蛋(普通)
            CoreOptionUtil.getInstance(baseActivity).sendEggBarrage(roomId, barrage + "typeCode:20");
        }else{
            if(roomType == 3){
                CoreOptionUtil.getInstance(baseActivity).sendBarrage(roomId,barrage+"typeCode:20");
            }else if(roomType == 5){
                CoreOptionUtil.getInstance(baseActivity).pushCoinSendBarrage(roomId, barrage+"typeCode:20", "");
            }else if(roomType == 8){
                CoreOptionUtil.getInstance(baseActivity).sendMagicBallBarrage(roomId, barrage+"typeCode:20");
            }else if(roomType == 10){
                CoreOptionUtil.getInstance(baseActivity).sendCoinCowBarrage(roomId, barrage+"typeCode:20");
            }
        }
    }

    public void chatBarrage(String msgContent) {
        String[] danmuMsg = spliteChatDanmu(msgContent);
        // A non-null result always has five slots, so this check in practice tests only for null.
        if(danmuMsg != null && danmuMsg.length > 4){
            // Slot order is nick, content, level, userId, effect flag, so level comes from slot 2
            // and userId from slot 3.
            chatDanmu(danmuMsg[0], danmuMsg[1], danmuMsg[3], 0, NumberUtils.getIntValue(danmuMsg[2]), NumberUtils.getIntValue(danmuMsg[4]));
        }
    }

    /**
     * Appends one entry, rebinds the adapter with the full list and scrolls to the bottom; both
     * the local echo and the remote lines pass through here.
     */
    public void chatDanmu(String nickName, String content, String userId,int type, int userLevel,int isClosedEf){
        DanmuContentBean danmuContentBean = new DanmuContentBean();
        danmuContentBean.nickName = nickName;
        danmuContentBean.content = content;
        danmuContentBean.userId = userId;
        danmuContentBean.type = type;
        danmuContentBean.level = userLevel;
        danmuContentBean.effectClosed = isClosedEf;
        mDanmuContentList.add(danmuContentBean);
        mDanmuAdapter.setData(mDanmuContentList, true);
        scrollBottomDanmuList();
    }

    public void sendSystemMessageDanmu(String content) {
        DanmuContentBean danmuContentBean = new DanmuContentBean();
        danmuContentBean.content = content;
        // Type 7 marks a system line; nickName, userId and level stay unset.
        danmuContentBean.type = 7;
        mDanmuContentList.add(danmuContentBean);
        mDanmuAdapter.setData(mDanmuContentList, true);
        scrollBottomDanmuList();
    }

    /**
     * Parses a chat line into [nick, content, level, userId, effect flag]. The line needs at least
     * four parts split by BARRAGE_SPLITE_REGEX (split treats it as a regex), and the first part
     * splits on the full-width "：" into nick and content. For example, "Tom：hi", "3", "u1", "0"
     * joined by that separator gives {"Tom", "hi", "3", "u1", "0"}. Returns null when either
     * separator is missing, there are fewer than four parts or the first part has no text after
     * its "：".
     */
    public String[] spliteChatDanmu(String  danmu){
        String[] strs = new String[5];
        if(danmu.contains(Constans.BARRAGE_SPLITE_REGEX)&&danmu.contains("：")){
            String[] spliteDanmuMsg = danmu.split(Constans.BARRAGE_SPLITE_REGEX);
            // Parts past the fourth are ignored.
            if(spliteDanmuMsg.length<4) return null;
            String[] nickNameLevel = spliteDanmuMsg[0].split("：");
            // Only the first two pieces are kept, so a second "：" cuts the content. For example,
            // "Tom：a：b" yields content "a".
            if(nickNameLevel.length<2) return null;
            strs[0] = nickNameLevel[0];
            strs[1] = nickNameLevel[1];
            strs[2] = spliteDanmuMsg[1];
            strs[3] = spliteDanmuMsg[2];
            strs[4] = spliteDanmuMsg[3];
            return strs;//4为特效标识符
        }
        return null;
    }

    /**
     * The three preset phrases are passed to the dialog for quick sending.
     */
    public void showChatContentDialog(final int roomId, final int roomType, final String mac) {

        List<String> barrages = new ArrayList<>();
        barrages.add("加油！");
        barrages.add("666666");
        barrages.add("放开它让我来");

        // The callback dismisses through this field, so it must hold the dialog that
        // showSendDanmuDialog returns.
        mEditDanmuContentDialog = ComDlgUtils.showSendDanmuDialog(baseActivity, barrages, new ComDlgUtils.SendCallback() {
            @Override
            public void sendDanmu(String barrage, EditText etDanmu) {
                // Non-empty text is sent as a user message with no egg animation. Empty text shows
                // a toast and leaves the dialog open.
                if (barrage.length() > 0) {
                    //发送弹幕
                    sendBarrage(roomId, barrage, false, roomType, mac, false);
                    //kill 输入法
                    KeyboardUtil.hideKeyboard(baseActivity, etDanmu);
                    mEditDanmuContentDialog.dismiss();
                } else {
                    Toaster.toast("发送内容不能为空");
                }
            }
        });
    }

    /**
     * 获取最近的弹幕消息
     * @param mRoomId
     */
    public void getLastDanmu(int mRoomId, int mRoomType) {
        // LinkedHashMap keeps roomId ahead of roomType when ApiConfig.getParamMap builds the final
        // request map.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("roomId", mRoomId + "");
        params.put("roomType", mRoomType+"");
        Map<String, String> finalParams = ApiConfig.getParamMap(baseActivity, params);
        // Room types 10 and 8 use getRoomLastDanmu; every other type uses getLastDanmu. Both
        // responses go to resultDanmuList.
        if(mRoomType == 10 || mRoomType == 8){
            HttpFactory.getHttpApi().getRoomLastDanmu(finalParams)
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .subscribe(new BaseSubscriber<ResponseBody>() {
                        @Override
                        protected void onDone(String o) {
                            resultDanmuList(o);
                        }
                    });
        }else{
            HttpFactory.getHttpApi().getLastDanmu(finalParams)
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .subscribe(new BaseSubscriber<ResponseBody>() {
                        @Override
                        protected void onDone(String o) {
                            resultDanmuList(o);
                        }
                    });
        }
    }

    public void resultDanmuList(String result){
        // The response can arrive after the screen is closing, so results are dropped once the
        // activity is finished.
        if (!ActivityUtils.checkNoFinish(baseActivity)) return;
        if(StringUtil.isEmpty(result)) return;
        LastDanmuEntity lastDanmuEntity = new Gson().fromJson(result, LastDanmuEntity.class);
        // Items are appended from the last one to the first, so data[0] ends up at the bottom,
        // where the list scrolls to. Messages that spliteChatDanmu cannot parse are skipped.
        for (int i = lastDanmuEntity.data.size() - 1; i >= 0; i--) {
            String[] danmuMsg =spliteChatDanmu(lastDanmuEntity.data.get(i).message);
            if(danmuMsg != null && danmuMsg.length > 4){
                DanmuContentBean danmuContentBean = new DanmuContentBean();
                danmuContentBean.nickName = danmuMsg[0];
                danmuContentBean.content = danmuMsg[1];
                danmuContentBean.userId = danmuMsg[3];
                // Fields are mapped as in chatBarrage, with type 0 for a normal chat entry.
                danmuContentBean.type = 0;
                danmuContentBean.level = NumberUtils.getIntValue(danmuMsg[2]);
                danmuContentBean.effectClosed = NumberUtils.getIntValue(danmuMsg[4]);
                mDanmuContentList.add(danmuContentBean);
            }
        }
        // The adapter is rebound once after the loop rather than once per item.
        mDanmuAdapter.setData(mDanmuContentList, true);
        scrollBottomDanmuList();
    }

    /**
     * 滑动到弹幕列表底部
     */
    protected void scrollBottomDanmuList() {
        if (ListUtils.isEmpty(mDanmuContentList)) return;
        // Posting lets the adapter's new items lay out before the scroll. The activity is checked
        // again because the runnable runs later.
        mDanmuRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (!ActivityUtils.checkNoFinish(baseActivity)) return;
                try {
                    if (mDanmuAdapter.getItemCount() > 0) {
                        mDanmuRecyclerView.smoothScrollToPosition(mDanmuAdapter.getItemCount() - 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 显示或隐藏房间评论
     */
    public void setShowInRoomMsg(boolean needHideViewBtn) {
        // Each call flips the state. Hiding also clears pending normal entry tips and hides any
        // tip on screen; the big-level queue is kept.
        isHideDanmu = !isHideDanmu;
        if (isHideDanmu) {
            highLevelNames.clear();
            stv_high_level_tip.setVisibility(GONE);
        }
        tv_hide_danmu.setDrawable(0, isHideDanmu ? R.drawable.ic_up : R.drawable.ic_down);
        // With false, the hide button becomes invisible while comments are hidden and the comment
        // button is refreshed. For example, hiding via tv_hide_danmu (true) leaves that button
        // visible with ic_up and the list GONE.
        if (!needHideViewBtn) {
            tv_hide_danmu.setVisibility(isHideDanmu?INVISIBLE:VISIBLE);
            setCommentViewState();
        }
        mDanmuRecyclerView.setVisibility(isHideDanmu ? GONE : VISIBLE);
    }

    public void setCommentViewState() {
        // The comment button shows only when speaking is allowed and comments are not hidden.
        tv_game_comment.setVisibility(CommUtils.commentSwitch == 1 ||isHideDanmu? GONE : VISIBLE);
    }

    /* 获取房间内提示,加入queen**/
    public void onUserInRoomAnim(String userInfoStr) {
        // The string is split into parts: 0 is the nick, 1 is the level and, for levels above 7, 4
        // is the avatar. Level 6 or more goes to the big queue even when comments are hidden.
        // Levels 0 to 5 go to the normal queue unless comments are hidden, and negative levels are
        // ignored. Until isVideoComplete is set, entries only queue.
        if (StringUtil.isEmpty(userInfoStr)) return;
        String[] spliteStr = userInfoStr.split(Constans.BARRAGE_SPLITE_REGEX);
        if (spliteStr.length < 2) return;
        int userLevel = NumberUtils.getIntValue(spliteStr[1]);
        if (userLevel > 5) {
            // The entry is queued before the start call and stays at the head while it plays; the
            // end callback removes it.
            bigLevelNames.add(userInfoStr);
            if (isVideoComplete) {
                startBigLevelAnim(userInfoStr);
            }
        } else {
            if (userLevel >= 0) {
                if (isHideDanmu) return;
                highLevelNames.add(userInfoStr);
                if (isVideoComplete) {
                    showHighLevelInRoom(userInfoStr);
                }
            }
        }
    }

    //    xx:vIp等级进入房间
    protected void startBigLevelAnim(String userInfoStr) {
        // Levels above 7 that carry an avatar part are handed to initHighUserAnim. Other levels, 6
        // and up, get the banner: 1 s slide in from the left, 2 s hold, 1 s slide out, so about 4
        // s per entry.
        if (isBigLevelAnim) return;
        String[] spliteStr = userInfoStr.split(Constans.BARRAGE_SPLITE_REGEX);
        String nickName = spliteStr[0];
        int userLevel = NumberUtils.getIntValue(spliteStr[1]);
        // Set before the hand-off so initHighUserAnim's banner also blocks new starts until its
        // own end callback clears it.
        isBigLevelAnim = true;
        if (userLevel > 7 && spliteStr.length > 4) {
            initHighUserAnim(nickName, userLevel, spliteStr[4]);
            return;
        }
        stv_big_level_tip.setText(baseActivity.getString(R.string.room_high_user, UserUtils.getShowUserName(nickName, 16)));
        stv_big_level_tip.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(baseActivity, UserUtils.getUserLogo(userLevel)), null, null, null);
        stv_big_level_tip.setBackground(ContextCompat.getDrawable(baseActivity,
                UserUtils.getUserHighLevelDrawable(userLevel)));
        // Slides in from -screenW, the spot exitAnim left it at, to its layout position.
        ObjectAnimator animator = ObjectAnimator.ofFloat(fl_big_level_in, "translationX", -screenW, 0);
        animator.setDuration(1000);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                stv_big_level_tip.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitAnim(fl_big_level_in, 1000, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // The level-7 sweep loops forever, so it must be cancelled here or
                                // it would keep running after the banner leaves.
                                if (lv7Animator != null) {
                                    lv7Animator.cancel();
                                    lv7Animator = null;
                                }
                                iv_anim_user_lv7.setVisibility(GONE);
                                isBigLevelAnim = false;
                                //说明bigLevelNames有值，再次播放vip动画
                                if (!ListUtils.isEmpty(bigLevelNames)) {
                                    // Removes the entry that just played, then starts the new head
                                    // if one is waiting.
                                    bigLevelNames.remove(0);
                                    if (!ListUtils.isEmpty(bigLevelNames)) {
                                        startBigLevelAnim(bigLevelNames.get(0));
                                    }
                                }
                            }
                        });
                    }
                }, 2000);
                // Level 7 also gets a looping 200 dp sweep over the banner. It repeats until the
                // banner has left, then it is cancelled and hidden.
                if (userLevel == 7) {
                    iv_anim_user_lv7.setVisibility(View.VISIBLE);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(iv_anim_user_lv7,
                            "translationX", 0, DensityUtils.dp2px(200));
                    animator.setRepeatMode(ValueAnimator.RESTART);
                    animator.setRepeatCount(ValueAnimator.INFINITE);
                    animator.setDuration(1000);
                    animator.start();
                    lv7Animator = animator;
                }
            }
        });
    }

    protected void exitAnim(View view, int duration, AnimatorListenerAdapter listenerAdapter) {
        // Slides the view from its layout position to one screen width left. A duration of 0 moves
        // it there at once, which initListener and initHighUserAnim use to hide banners. The
        // listener is optional.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, -screenW);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator);
        animatorSet.setDuration(duration);
        if (listenerAdapter != null) {
            animatorSet.addListener(listenerAdapter);
        }
        animatorSet.start();
    }

    //显示高等级用户进入房间提示
    protected void showHighLevelInRoom(String userInfoStr) {
        // Shows the tip for 2 s, then hides it, removes the shown head of highLevelNames and
        // starts the next one. Level 0 shows no badge icon.
        if (isHighLevelAnim) return;
        String[] spliteStr = userInfoStr.split(Constans.BARRAGE_SPLITE_REGEX);
        String nickName = spliteStr[0];
        int userLevel = NumberUtils.getIntValue(spliteStr[1]);
        isHighLevelAnim = true;
        stv_high_level_tip.setText(baseActivity.getString(R.string.room_high_user, UserUtils.getShowUserName(nickName, 16)));
        stv_high_level_tip.setCompoundDrawablesWithIntrinsicBounds(
                userLevel == 0 ? null : ContextCompat.getDrawable(baseActivity, UserUtils.getUserLogo(userLevel)), null, null, null);
        stv_high_level_tip.setBackground(ContextCompat.getDrawable(baseActivity,
                UserUtils.getUserHighLevelDrawable(userLevel)));
        stv_high_level_tip.setVisibility(VISIBLE);
        // Keeps the list scrolled to its last item when the tip appears.
        scrollBottomDanmuList();
        stv_high_level_tip.postDelayed(new Runnable() {
            @Override
            public void run() {
                isHighLevelAnim = false;
                stv_high_level_tip.setVisibility(GONE);
                //说明highlevelNames有值，再次显示等级
                if (!ListUtils.isEmpty(highLevelNames)) {
                    highLevelNames.remove(0);
                    if (!ListUtils.isEmpty(highLevelNames)) {
                        showHighLevelInRoom(highLevelNames.get(0));
                    }
                }
            }
        }, 2000);
    }

    /**
     * Views inside stub_high_anim; they stay null until the first initHighUserAnim call inflates
     * it.
     */
    private View user_room_high_anim, gif_lv10, gif_lv9, gif_lv8;
    private ImageView civ_user_header, iv_level_bg, iv_user_level;
    private TextView tv_name;

    //    xx:Pai等级进入房间,等级有８、９、１０
    protected void initHighUserAnim(String nickName, int userLevel, String headerImage) {
        // A ViewStub has a parent only until inflate replaces it, so the lookup and the off-screen
        // parking happen once, and later calls reuse the found views.
        if (stub_high_anim.getParent() != null) {
            stub_high_anim.inflate();
            user_room_high_anim = findViewById(R.id.user_room_high_anim);
            civ_user_header = (ImageView) findViewById(R.id.civ_user_header);
            iv_level_bg = (ImageView) findViewById(R.id.iv_level_bg);
            iv_user_level = (ImageView) findViewById(R.id.iv_user_level);
            tv_name = (TextView) findViewById(R.id.tv_name);
            gif_lv10 = findViewById(R.id.gif_lv10);
            gif_lv9 = findViewById(R.id.gif_lv9);
            gif_lv8 = findViewById(R.id.gif_lv8);
            exitAnim(user_room_high_anim, 0, null);
        }
        // All three effects are reset first so a previous entry's effect cannot linger. Only
        // levels 8, 9 and 10 show one; other levels show none.
        gif_lv8.setVisibility(View.GONE);
        gif_lv9.setVisibility(View.GONE);
        gif_lv10.setVisibility(View.GONE);
        tv_name.setText(baseActivity.getString(R.string.room_high_user, UserUtils.getShowUserName(nickName, 16)));
        iv_user_level.setImageDrawable(ContextCompat.getDrawable(baseActivity, UserUtils.getUserLogo(userLevel)));
        iv_level_bg.setImageDrawable(ContextCompat.getDrawable(baseActivity, UserUtils.getUserHighLevelDrawable(userLevel)));
        ViewHelper.display(headerImage, civ_user_header, R.drawable.holder_avatar);
        civ_user_header.setBackground(ContextCompat.getDrawable(baseActivity, UserUtils.getUserHeaderBg(userLevel)));
        if (userLevel == 8) {
            gif_lv8.setVisibility(View.VISIBLE);
        } else if (userLevel == 9) {
            gif_lv9.setVisibility(View.VISIBLE);
        } else if (userLevel == 10) {
            gif_lv10.setVisibility(View.VISIBLE);
        }

        // Uses the same 1 s in, 2 s hold, 1 s out timing as startBigLevelAnim, on the avatar
        // banner.
        ObjectAnimator animator = ObjectAnimator.ofFloat(user_room_high_anim, "translationX", -screenW, 0);
        animator.setDuration(1000);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                user_room_high_anim.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitAnim(user_room_high_anim, 1000, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // Clears the flag startBigLevelAnim set before delegating, then
                                // moves on through the shared bigLevelNames queue just as the
                                // normal big banner does.
                                isBigLevelAnim = false;
                                //说明bigLevelNames有值，再次播放vip动画
                                if (!ListUtils.isEmpty(bigLevelNames)) {
                                    bigLevelNames.remove(0);
                                    if (!ListUtils.isEmpty(bigLevelNames)) {
                                        startBigLevelAnim(bigLevelNames.get(0));
                                    }
                                }
                            }
                        });
                    }
                }, 2000);
            }
        });
    }
}
