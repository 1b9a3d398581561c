/*
 * Shows the header strip of a room screen: the current player's avatar, name and level, a playing
 * or no-player label, a net-quality badge, a viewer count with up to three viewer avatars, and a
 * game countdown bar. videoComplete starts the live parts: it creates the HeaderHandler, starts a
 * background thread that pings every 3 seconds, and starts polling the room's viewers every 5
 * seconds. Both feed results back through the handler, so view changes happen on the handler's
 * thread. The playing-status, time-count and gameOver calls switch the header between a 40dp idle
 * height and a 58dp height that shows the time bar.
 */
package caltetra.com.coinparty.common.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.grabdoll.api.GrabDollApi;
import caltetra.com.coinparty.modular.grabdoll.entity.PlayingUserInfoEntity;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomHumensAndPortraitEntity;
import caltetra.com.coinparty.modular.system.utils.TrafficUtil;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public abstract class CommRoomHeaderLayout extends FrameLayout {
    /**
     * Null until videoComplete creates it. The ping thread and the viewer-poll callback both post
     * to it, so neither can start earlier.
     */
    protected HeaderHandler headerHandler;
    protected BaseActivity baseActivity;
    protected int roomId;
    protected int roomType;
    public static final int WHAT_ROOM_HUMAN = 2;
    public static final int WHAT_CHECK_NET = 3;
    private ImageView iv_user_level, civ_user1, civ_user2, civ_user3;
    private TextView tv_name, tv_play_state, tv_look_user, tv_time, tv_count_down_tip;
    private DecorationAvatarImageView civ_user_header;
    private CommonShapeTextView stv_net_state;
    private View rl_header, fl_play_time, iv_close;
    /**
     * Counts weak-network toasts. checkNetStateShowTip stops showing them once this reaches 3, and
     * this class never resets it.
     */
    protected int mNetLowTipCount;
    /**
     * Passed along with roomId and roomType to both GrabDollApi requests.
     */
    protected String mac = "0";
    /**
     * 当前网络状态 0 良好 1 一般 2 弱
     */
    protected int mCurrentNetState;
    /**
     * 游戏时间限制
     */
    private int mGameTimeLimit;
    private ProgressBar progress_time;

    /**
     * The context must be a BaseActivity, or the cast throws ClassCastException. initView runs
     * here, before any subclass field initializers have run, so an override can rely only on state
     * this class has already set.
     */
    public CommRoomHeaderLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        baseActivity = (BaseActivity) context;
        initView();
    }

    public abstract void initView();

    /**
     * Finds the header views among this view's children, so the layout that holds them must
     * already be added. An ID that is absent leaves its field null, and the later setters that use
     * that field will throw. The timer and countdown texts get the typeface that FontsUtils picks
     * for index 0.
     */
    protected void initHeadView() {
        iv_close = findViewById(R.id.iv_close);
        rl_header = findViewById(R.id.rl_header);
        civ_user_header = findViewById(R.id.civ_user_header);
        tv_name = findViewById(R.id.tv_name);
        iv_user_level = findViewById(R.id.iv_user_level);
        tv_play_state = findViewById(R.id.tv_play_state);
        stv_net_state = findViewById(R.id.stv_net_state);
        civ_user1 = findViewById(R.id.civ_user1);
        civ_user2 = findViewById(R.id.civ_user2);
        civ_user3 = findViewById(R.id.civ_user3);
        tv_look_user = findViewById(R.id.tv_look_user);
        fl_play_time = findViewById(R.id.fl_play_time);
        progress_time = findViewById(R.id.progress_time);
        tv_time = findViewById(R.id.tv_time);
        tv_count_down_tip = findViewById(R.id.tv_count_down_tip);
        FontsUtils.getInstance(baseActivity).setTextViewTypeface(tv_time, 0);
        FontsUtils.getInstance(baseActivity).setTextViewTypeface(tv_count_down_tip, 0);
    }

    /**
     * 视频加载完成
     */
    public void videoComplete(int roomId) {
        this.roomId = roomId;
        // Created before the viewer request and the ping thread start, because both post messages
        // to it. The no-argument Handler binds to the calling thread's Looper, so this method must
        // be called on a Looper thread such as the main thread, and all message-driven view
        // updates run there. Each call replaces the handler and starts one more ping thread.
        headerHandler = new HeaderHandler();
        getRoomHumans();
        startPingThread();
        setTopMargin();
    }

    /**
     * 开始游戏
     *
     * @param gameTimeLimit（倒计时时间）
     * @param currentTime（当前剩余时间）
     */
    public void startPlayingStatus(int gameTimeLimit, int currentTime) {
        // Grows the header to 58dp to make room for the time bar. gameOver and an out-of-range
        // setTimeCount set it back to 40dp.
        rl_header.getLayoutParams().height = DensityUtils.dp2px(58);
        fl_play_time.setVisibility(VISIBLE);
        mGameTimeLimit = gameTimeLimit;
        // A non-positive limit leaves the bar's previous max in place. The limit is still stored,
        // and setTimeCount compares against it.
        if (gameTimeLimit > 0) {
            progress_time.setMax(gameTimeLimit);
        }
        // Progress changes only for a time within 0..limit, but the text always shows currentTime,
        // unpadded. For example, limit 30 and time 35 shows "35" and leaves the bar untouched.
        if (currentTime >= 0 && currentTime <= gameTimeLimit) {
            progress_time.setProgress(currentTime);
        }
        tv_time.setText(String.valueOf(currentTime));
        getPlayingUserInfo();
    }

    /**
     * 开始游戏
     */
    public void startPlayingStatus() {
        getPlayingUserInfo();
    }

    /**
     * 展示时间计数
     *
     * @param timeCount
     */
    public void setTimeCount(int timeCount) {
        // For a value within 0..mGameTimeLimit, the bar and the two-digit text update, so with
        // limit 30 a count of 7 shows "07". Any other value, such as -1, is treated as the end and
        // collapses the header to 40dp. mGameTimeLimit stays 0 until startPlayingStatus(int, int)
        // is called, so before that only 0 counts as in range.
        if (timeCount >= 0 && timeCount <= mGameTimeLimit) {//更新
            progress_time.setProgress(timeCount);
            tv_time.setText(String.format(Locale.getDefault(), "%02d", timeCount));
            // The large countdown figure appears only for the last values, 5 down to 0.
            if (timeCount <= 5) {
                tv_count_down_tip.setVisibility(VISIBLE);
                tv_count_down_tip.setText(String.valueOf(timeCount));
            } else {
                tv_count_down_tip.setVisibility(GONE);
            }
        } else {//结束
            tv_count_down_tip.setVisibility(GONE);
            rl_header.getLayoutParams().height = DensityUtils.dp2px(40);
            fl_play_time.setVisibility(GONE);
        }
    }

    /**
     * 游戏结束
     */
    public void gameOver() {
        // Unlike the end branch of setTimeCount, this also clears the player: it hides the level
        // icon, drops the high-level avatar background and switches to the no-player texts.
        tv_count_down_tip.setVisibility(GONE);
        rl_header.getLayoutParams().height = DensityUtils.dp2px(40);
        fl_play_time.setVisibility(GONE);
        iv_user_level.setVisibility(GONE);
        civ_user_header.resetHighLevelBG();
        tvPlayingUserStatus(false);
    }

    /**
     * 设置玩家信息
     *
     * @param userId
     * @param userLevel
     * @param effectClosed
     * @param nickName
     * @param portrait
     */
    public void setPlayingUserInfo(int userId, int userLevel, int effectClosed, String nickName, String portrait) {
        // An empty nickname becomes an empty string, so the name setters below always get a value.
        if (StringUtil.isEmpty(nickName)) {
            nickName = "";
        }
        // A positive level shows its icon and passes the name through UserUtils.getShowUserName
        // with 6. A level of 0 or below shows the name as given.
        if (userLevel > 0) {
            iv_user_level.setVisibility(VISIBLE);
            iv_user_level.setImageDrawable(ContextCompat.getDrawable(baseActivity, UserUtils.getUserLogo(userLevel)));
            tv_name.setText(UserUtils.getShowUserName(nickName, 6));
        } else {
            iv_user_level.setVisibility(GONE);
            tv_name.setText(nickName);
        }
        // Levels above 5 get the padded background ring on the avatar. Lower levels have it
        // removed, so a previous high-level player's ring does not remain.
        if (userLevel > 5) {
            civ_user_header.setHighLevelBG(userLevel);
        } else {
            civ_user_header.resetHighLevelBG();
        }
        // The empty decoration URL hides any decoration overlay.
        civ_user_header.setUrl(portrait, "");
        UserUtils.setUserHeadClick(civ_user_header, String.valueOf(userId));
        tvPlayingUserStatus(true);
    }

    /**
     * 显示游戏状态
     *
     * @param showPlaying true游戏中 false已结束
     */
    public void tvPlayingUserStatus(boolean showPlaying) {
        if (showPlaying) {
            tv_play_state.setText(R.string.room_playing_point);
            tv_play_state.setTextColor(Color.parseColor("#fffee202"));
        } else {
            // Besides changing the label, this replaces the name with the waiting text, resets the
            // avatar to its placeholder and hides the level icon.
            tv_play_state.setText(R.string.room_no_player_point);
            tv_name.setText(R.string.room_no_player_wait_point);
            tv_play_state.setTextColor(Color.parseColor("#ffffff"));
            civ_user_header.reset();
            iv_user_level.setVisibility(GONE);
        }
    }

    /**
     * 设置游戏中人员头像
     */
    private void fillPlayingUserData(String result) {
        // Parses the JSON reply. A userId of 0 or less leaves the header as it was, so this path
        // never clears the current display.
        PlayingUserInfoEntity playingUserInfoEntity = new Gson().fromJson(result, PlayingUserInfoEntity.class);
        PlayingUserInfoEntity.DataBean dataBean = playingUserInfoEntity.data;
        int userId = dataBean.userId;
        if (userId > 0) {
            setPlayingUserInfo(userId, dataBean.userLevel, dataBean.effectClosed, dataBean.nickName, dataBean.portrait);
        }
    }

    /**
     * 开启 ping 网络检测线程
     */
    private void startPingThread() {
        Thread pingThread = new Thread() {
            @Override
            public void run() {
                // Runs until ActivityUtils.checkNoFinish reports the activity finished. Each pass
                // posts a result and then sleeps 3000 ms, so the badge refreshes about every 3
                // seconds plus the time the ping takes. An interrupt only cuts one sleep short;
                // the loop goes on.
                while (ActivityUtils.checkNoFinish(baseActivity)) {
                    String[] infos = TrafficUtil.startPing();//ping 结果
                    Message message = new Message();
                    message.what = WHAT_CHECK_NET;
                    // Only the second element of the ping result is sent; setNestState reads the
                    // round-trip time from it.
                    message.obj = infos[1];
                    headerHandler.sendMessage(message);
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        pingThread.start();
    }

    /**
     * Re-runs the tip check with the last stored state and the current getSelfGaming value.
     */
    protected void checkNetStateShowTip() {
        checkNetStateShowTip(mCurrentNetState, getSelfGaming());
    }

    /**
     * 弹出网络弱时候的提示
     */
    protected void checkNetStateShowTip(int state, boolean selfGaming) {
        // A toast appears only for the weak state (2) while getSelfGaming is true, and at most 3
        // times in this view's life.
        if (state == 2) {
            if (selfGaming) {
                if (mNetLowTipCount < 3) {
                    mNetLowTipCount++;
                    Toaster.toast(R.string.room_net_low_tip);
                }
            }
        }
    }

    /**
     * Returns false here, so the weak-network toast can show only through an override that returns
     * true.
     */
    protected boolean getSelfGaming() {
        return false;
    }

    /**
     * 设置 net state
     *
     * @param os
     */
    private int setNestState(String os) {
        // The delay stays 0 when no ping text arrived, so in that case only the frame rate decides
        // the state.
        double delay = 0;
        if (!StringUtil.isEmpty(os)) {
            // Takes the text after the last slash and parses its first space-separated word. For
            // example, "a/b/42.5 ms" gives "42.5 ms" and a delay of 42.5.
            int rtt_sub_index = os.lastIndexOf("/");
            String rtt_index_sub = os.substring(rtt_sub_index + 1);
            String rtt = rtt_index_sub.split(" ")[0];
            delay = NumberUtils.getDouble(rtt);// rtt
        }
        int nestState = 0;
        // State 0 needs currentFps above 15 and a delay of at least 0 and below 50. State 1 needs
        // currentFps of 11..15 and a delay below 100. Everything else is 2. Traced: fps 30 with
        // delay 20 gives 0, fps 12 with delay 80 gives 1, and fps 30 with delay 80 gives 2,
        // because a high frame rate never reaches the middle state.
        if (currentFps <= 15 || !(delay >= 0 && delay < 50)) {
            if (currentFps <= 15 && currentFps > 10 && delay >= 0 && delay < 100) {//normal room_net_status_normal
                nestState = 1;
            } else {//worse room_net_status_weak
                nestState = 2;
            }
        }
        // The tip check runs only when the state changes, so staying weak does not repeat the
        // toast every 3 seconds. The badge itself is redrawn on every result.
        if (mCurrentNetState != nestState) {
            mCurrentNetState = nestState;
            checkNetStateShowTip(nestState, getSelfGaming());
        }
        setNetState(nestState);
        return nestState;
    }

    /**
     * Values other than 0, 1 and 2 leave the badge unchanged.
     */
    public void setNetState(int nestState) {
        switch (nestState) {
            case 0:
                stv_net_state.setText(R.string.room_net_status_good);
                stv_net_state.setTextColor(Color.parseColor("#89FF11"));
                stv_net_state.setDrawable(0, R.drawable.ic_room_net_state_good);
                break;
            case 1:
                stv_net_state.setText(R.string.room_net_status_normal);
                stv_net_state.setTextColor(Color.parseColor("#FFC249"));
                stv_net_state.setDrawable(0, R.drawable.ic_room_net_state_normal);
                break;
            case 2:
                stv_net_state.setText(R.string.room_net_status_weak);
                stv_net_state.setTextColor(Color.parseColor("#FC5552"));
                stv_net_state.setDrawable(0, R.drawable.ic_room_net_state_bad);
                break;
        }
    }

    /**
     * 设置 roomMan data
     *
     * @param result
     */
    private void fillRoomManData(String result) {
        // Sets the viewer count, then fills up to three viewer avatars from the first portraits. A
        // shorter list leaves the remaining slots showing what they had before. An empty or null
        // list leaves all three as they were.
        RoomHumensAndPortraitEntity roomHumensAndPortraitEntity = new Gson().fromJson(result, RoomHumensAndPortraitEntity.class);
        tv_look_user.setText(baseActivity.getString(R.string.room_people_look_count_input, roomHumensAndPortraitEntity.data.count));
        List<String> portraitList = roomHumensAndPortraitEntity.data.portrait;
        if (portraitList == null || portraitList.isEmpty()) {
            return;
        }
        ViewHelper.display(portraitList.get(0), civ_user1, R.drawable.holder_avatar);
        if (portraitList.size() > 1) {
            ViewHelper.display(portraitList.get(1), civ_user2, R.drawable.holder_avatar);
        }
        if (portraitList.size() > 2) {
            ViewHelper.display(portraitList.get(2), civ_user3, R.drawable.holder_avatar);
        }
    }

    /**
     * Polls the room's viewers. Each successful, non-empty reply while the activity is alive
     * schedules WHAT_ROOM_HUMAN 5000 ms later, and the handler then calls this method again. An
     * empty reply stops the cycle, since nothing is rescheduled. A roomId of 0 or less sends no
     * request.
     */
    public void getRoomHumans() {
        if (roomId > 0) {
            GrabDollApi.getRoomHumens(baseActivity, roomId, roomType, mac, new GrabDollApi.GrabDollCallback() {
                @Override
                public void onSuccess(String result) {
                    if (StringUtil.isEmpty(result)) return;
                    if (ActivityUtils.checkNoFinish(baseActivity)) {
                        fillRoomManData(result);
                        headerHandler.sendEmptyMessageDelayed(WHAT_ROOM_HUMAN, 5000);
                    }
                }
            });
        }
    }

    private void getPlayingUserInfo() {
        if (roomId > 0) {
            // Sent once per startPlayingStatus call; no repeat is scheduled.
            GrabDollApi.getPlayingUserInfo(baseActivity, roomId, roomType, mac, new GrabDollApi.GrabDollCallback() {
                @Override
                public void onSuccess(String result) {
                    if (StringUtil.isEmpty(result)) return;
                    if (ActivityUtils.checkNoFinish(baseActivity)) {
                        fillPlayingUserData(result);
                    }
                }
            });
        }
    }

    /**
     * 更新当前fps
     */
    private int currentFps = 100;

    /**
     * Read by setNestState on the next ping result. Until this is first called the stored rate is
     * 100, which passes every frame-rate test, so only the delay decides and only states 0 and 2
     * can result.
     */
    public void setCurrentFps(int currentFps) {
        this.currentFps = currentFps;
    }

    /**
     * Runs on the Looper it was created on and turns the two message types into work there.
     * WHAT_ROOM_HUMAN repeats the viewer request, and WHAT_CHECK_NET feeds the ping text to
     * setNestState.
     */
    @SuppressLint("HandlerLeak")
    private class HeaderHandler extends Handler {

        @Override
        public void handleMessage(@NonNull Message msg) {
            Activity activity = baseActivity;
            // Drops every message once the activity is gone or finishing, so late pings and polls
            // stop touching views. This also ends the viewer poll, because nothing reschedules it.
            if (activity == null || activity.isFinishing()) return;
            switch (msg.what) {
                case WHAT_ROOM_HUMAN:
                    getRoomHumans();
                    break;
                case WHAT_CHECK_NET:
                    String info = null;
                    if (msg.obj != null) {
                        info = msg.obj.toString();
                    }
                    setNestState(info);
                    break;
                default:
                    break;
            }

        }
    }

    private void setTopMargin() {
    }
}
