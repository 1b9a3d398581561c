/*
 * Runs the overlay of a claw or coin-pusher game room: chat and operation danmaku go through
 * DanmuControl, prize banners are queued and slid across the screen, and the coin-pusher fix
 * button is managed here. The view stays hidden until videoComplete, which sets up controls for
 * the room type and room level. A fix call takes a snapshot, compresses the recorded images and
 * uploads them through OSSUploadUtils in retry rounds, and checkUploadComplete then sends either
 * the call-fix request or a first-picture or game-over report. fixTag, mSelfCallFix, mAutoInError
 * and mRepairStatus together decide what the fix button shows and what a click on it does. While a
 * coin-pusher game runs, startRecordPushGame takes a snapshot every ten seconds until gameOver, a
 * fix call or a machine error stops it.
 */
package caltetra.com.coinparty.modular.grabdoll.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.ui.widget.DanmakuView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.danmu.Danmu;
import caltetra.com.coinparty.common.danmu.DanmuControl;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.screenRecord.RecordUtils;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.BitmapUtil;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.GifUtils;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.OSSUploadUtils;
import caltetra.com.coinparty.common.utils.PushFixToastUtils;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.collectcoin.CollectCoinDialogUtils;
import caltetra.com.coinparty.modular.collectcoin.CollectionCoinParamsBean;
import caltetra.com.coinparty.modular.grabdoll.bean.WaitUpLoadBean;
import caltetra.com.coinparty.modular.grabdoll.dialog.ComDlgUtils;
import caltetra.com.coinparty.modular.grabdoll.event.PushPrizePoolEvent;
import caltetra.com.coinparty.modular.grabdoll.ui.GrabDollDetailActivity;
import caltetra.com.coinparty.modular.grabdoll.utils.CommDollViewUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.CountdownDlgUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.DialogUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.DollDialogUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.PushCoinDlgUtils;
import caltetra.com.coinparty.modular.mpush.coreoption.CoreOptionUtil;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;



public class DanmuLayout extends BaseDanmuLayout {
    public DanmuControl mDanmuControl;
    /**
     * Every room query and callback goes through this activity, so the layout can only be inflated
     * inside GrabDollDetailActivity; the constructor cast throws ClassCastException in any other
     * context.
     */
    GrabDollDetailActivity mContext;
    /**
     * Ten-second snapshot timer; startRecordPushGame replaces it and stopRecordPushGame cancels
     * it.
     */
    private Subscription mSubscriptionRecordPush;
    public static final String SP_FIRST_PUSH_FIX = "sp_first_push_fix";
    private PushFixToastUtils mPushFixToastUtils;

    private ImageView iv_record, iv_push_des;
    private GifImageView iv_fun_playing;
    public RelativeLayout mRlCatchAnim;
    private DanmakuView mDanMuKuView;
    private TextView tv_speak_num;
    private ImageView iv_auto_coin;
    private GifImageView mViewCollectCoin;

    /**
     * FIFO queue of banner messages, each with a prefix naming its kind; the head is the banner on
     * screen, or the next one to show, and it is removed only when its animation ends or it yields
     * no view.
     */
    public List<String> mCatchUserNames = new ArrayList<>();

    /**
     * Created only in videoComplete for a coin-pusher room, so every upload in the fix flow needs
     * videoComplete to have run first.
     */
    private OSSUploadUtils mOSSUploadUtils;
    /**
     * Set only when the timeout toast is shown automatically; a click on the waiting fix button
     * then shows the timeout toast. A successful call-fix request and gameOver clear it.
     */
    private boolean isPushFixTimeOut;
    /**
     * Repair status from outside: 1 counts as in fix, 2 hides the fix button and blocks
     * canShowFix, and 0 clears mSelfCallFix and mAutoInError in setRepairStatus.
     */
    public int mRepairStatus;
    /**
     * Set by a successful call-fix request or by showMachineInError, and cleared by
     * showInFix(false) or by status 0; it makes inFix true even while mRepairStatus is still 0.
     */
    public boolean mSelfCallFix = false;
    /**
     * Marks that the waiting state came from showMachineInError, so a click on the fix button
     * shows the error toast rather than the wait toast.
     */
    public boolean mAutoInError = false;
    /**
     * Its tag is "unshow" from initView; gameOver shows the view again only if some other code has
     * set the tag to "show".
     */
    private View img_daily_recharge_floating;

    public DanmuLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        mContext = (GrabDollDetailActivity) context;
        mPushFixToastUtils = new PushFixToastUtils(mContext);
        initView();
    }

    private void initView() {
        // The layout is attached to this view, which is why the findViewById calls below find the
        // children without a root reference.
        LayoutInflater.from(mContext).inflate(R.layout.room_danmu_layout, this, true);

        iv_record = findViewById(R.id.iv_record);
        iv_push_des = findViewById(R.id.iv_push_des);

        iv_push_fix = findViewById(R.id.iv_push_fix);
        iv_fun_playing = findViewById(R.id.iv_fun_playing);
        mRlCatchAnim = findViewById(R.id.rl_catch_anim);

        mDanMuKuView = findViewById(R.id.danmaku_view);
        mViewCollectCoin = findViewById(R.id.img_collect_coin);
        GifUtils.processCollectionCoinGif(mViewCollectCoin);

        mDanmuControl = new DanmuControl(mContext);
        mDanmuControl.setDanmakuView(mDanMuKuView);

        img_daily_recharge_floating = findViewById(R.id.img_daily_recharge_floating);
        // Gives gameOver a non-null tag to call toString on.
        img_daily_recharge_floating.setTag("unshow");

        tv_speak_num = findViewById(R.id.tv_speak_num);
        iv_auto_coin = findViewById(R.id.iv_auto_coin);

        iv_record.setOnClickListener(singleClickListener);
        // fixTag 0 means a click on the fix button opens the call-fix dialog.
        fixTag = 0;
        iv_push_fix.setOnClickListener(singleClickListener);
        iv_push_des.setOnClickListener(singleClickListener);
        iv_fun_playing.setOnClickListener(singleClickListener);
        mViewCollectCoin.setOnClickListener(singleClickListener);
        iv_auto_coin.setOnClickListener(singleClickListener);
        GifUtils.checkShowCollectionCoin(mViewCollectCoin);

        initListener();

        // Hidden until videoComplete makes it visible.
        setVisibility(GONE);
    }

    /**
     * Called once the room video starts. A coin-pusher room gets the rules button instead of the
     * record button, the uploader and, at room level 2, the level-2 icons plus a clickable
     * hidden-message counter; other rooms show the record button and move the danmaku toggle and
     * the recharge float. Both then load recent danmaku.
     */
    public void videoComplete() {
        setVisibility(VISIBLE);
        isVideoComplete = true;
        if (mContext.mRoomType == GrabDollDetailActivity.ROOM_PUSH_COIN) {
            mOSSUploadUtils = new OSSUploadUtils(mContext, Constans.REPAIR_DIR);
            iv_push_des.setVisibility(VISIBLE);
            iv_record.setVisibility(GONE);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) iv_push_des.getLayoutParams();
            marginLayoutParams.bottomMargin = DensityUtils.dp2px(149);
            if (mContext.isWholeScreen) {
                ((ViewGroup.MarginLayoutParams) mRlCatchAnim.getLayoutParams()).topMargin = DensityUtils.dp2px(110) + SystemUtil.getStatusBarHeight(mContext);
            }
            if (mContext.roomLevel == 2) {
                iv_push_des.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.push_play_des_mid));
                iv_push_fix.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.push_fix_mid));
                iv_auto_coin.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.iv_auto_coin_mid));
                iv_fun_playing.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.fun_playing_mid));
                tv_speak_num.setOnClickListener(singleClickListener);
                FontsUtils.setTextViewTypefaceBold(tv_speak_num);
            }
        } else {

            iv_record.setVisibility(VISIBLE);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) tv_hide_danmu.getLayoutParams();
            marginLayoutParams.bottomMargin = DensityUtils.dp2px(40);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) img_daily_recharge_floating.getLayoutParams();
            layoutParams.verticalBias = 0.2f;
        }
        setCommentViewState();
        getLastDanmu(mContext.mRoomId, mContext.mRoomType);
    }

    public void startGame() {
        // At level 2 a game start calls setShowInRoomMsg(true) unless the danmaku is already
        // hidden.
        if (mContext.roomLevel == 2 && !isHideDanmu) {
            setShowInRoomMsg(true);
        }
        // The auto-push button appears only when setShowAutoCoin(true) came first; gameOver hides
        // it again.
        if (showAutoCoin) {
            iv_auto_coin.setVisibility(VISIBLE);
        }
        // The fun-playing icon becomes an animated GIF and the recharge float is hidden; gameOver
        // restores both.
        if (mContext.isFunPlaying) {
            iv_fun_playing.setImageResource(mContext.roomLevel == 2 ? R.drawable.fun_playing_gif_mid : R.drawable.fun_playing_gif_primary);
            img_daily_recharge_floating.setVisibility(GONE);
        }
    }

    /**
     * fixTag values are 0 (idle: a click opens the call dialog), TYPE_FIX_REPAIRING (repairer
     * coming) and 2 (request accepted, waiting).
     */
    public static final int TYPE_FIX_REPAIRING = 1;
    private int fixTag;


    public boolean isFixComing() {
        return fixTag == TYPE_FIX_REPAIRING;
    }

    /**
     * A user-started fix call: no game id and not a first picture.
     */
    private void pushFix(boolean isPositive) {
        pushFix(isPositive, null, false);
    }

    /**
     * Three modes. A user call (no id, firstStart false) stops the snapshot timer and shows
     * progress; firstStart reports the first picture after a fix; a non-null game id reports a
     * game-over picture. Only the user call uploads all recorded images, while the other two use
     * the fix image paths.
     */
    private void pushFix(boolean isPositive, final Long _gameID, final boolean firstStart) {
        if (_gameID == null && !firstStart) {
            stopRecordPushGame();
            mContext.showProgressDialog();
        }

        // Takes one more snapshot outside the timer, passing -1 in place of a tick count; the work
        // goes on in the callback once the snapshot is stored.
        mContext.recordPushGame(-1l, new BasePlayerLayout.GetCurrentSnapShotCallBack() {
            @Override
            public void getCurrentSnapShot() {

                List<String> paths = _gameID == null ? RecordUtils.getAllImagePath() : RecordUtils.getFixImagePath();
                BitmapUtil compressUtils = new BitmapUtil();
                compressUtils.compressImage(paths, new BitmapUtil.CompressCallBack() {
                    @Override
                    public void success(List<String> pictures) {

                        // Each bean keeps its position, so picture 0 stays first whatever order
                        // the uploads finish in.
                        final List<WaitUpLoadBean> mUpLoadBeans = new ArrayList<>();
                        int mUpLoadSize = pictures.size();
                        for (int i = 0; i < mUpLoadSize; i++) {
                            String path = pictures.get(i);
                            mUpLoadBeans.add(new WaitUpLoadBean(path, i));
                        }

                        // Starts round 0 of the upload retry rounds.
                        uploadPushRecord(mUpLoadBeans, _gameID, firstStart, isPositive, 0);
                    }
                });
            }
        });
    }

    /** Upload rounds that follow a round with failed pictures before the batch is given up. */
    private static final int UPLOAD_RETRY_TIMES = 2;

    /**
     * Reports the game-over picture for the given game, without progress or a stop of the timer.
     */
    public void addPushFixRecord(long gameId) {
        pushFix(false, gameId, false);
    }

    /**
     * Starts an upload for each bean whose upload flag is false. The flag means "has called back",
     * not "succeeded", so a retry round sends only the beans reset for failing; every callback
     * reaches checkUploadComplete.
     */
    private void uploadPushRecord(final List<WaitUpLoadBean> urls, final Long _gameID, final boolean firstStart, final boolean isPositive, final int retryCount) {
        for (final WaitUpLoadBean item : urls) {
            if (!item.upload) {
                mOSSUploadUtils.uploadVideo(item.urlLocal, String.valueOf(item.index), new OSSUploadUtils.UploadCallBack() {
                    @Override
                    public void uploadSuccess(String urlHttp) {
                        item.urlHttp = urlHttp;
                        item.upload = true;
                        checkUploadComplete(urls, _gameID, firstStart, isPositive, retryCount);
                    }

                    @Override
                    public void uploadFailed() {
                        // A failure still marks the bean as called back but leaves urlHttp empty,
                        // which is how checkUploadComplete tells failures apart.
                        item.upload = true;
                        checkUploadComplete(urls, _gameID, firstStart, isPositive, retryCount);
                    }
                });
            }
        }
    }

    /**
     * Acts only once every item has called back. Failed items are reset and uploaded again, up to
     * UPLOAD_RETRY_TIMES more rounds, and nothing is sent to the server until every item has a URL.
     * When the rounds run out, a fix call closes its progress and a user call gets the callable
     * button back, as when the fix request fails.
     */
    private void checkUploadComplete(List<WaitUpLoadBean> urls, Long _gameID, boolean firstStart, boolean isPositive, int retryCount) {
        // uploadSuccess counts beans that have called back; uploadImageCount counts those that got
        // a URL.
        int uploadSuccess = 0;
        int uploadImageCount = 0;
        for (WaitUpLoadBean item : urls) {
            if (item.upload) uploadSuccess++;
            if (!TextUtils.isEmpty(item.urlHttp)) uploadImageCount++;
        }

        // Callbacks that arrive before the last one do nothing.
        if (uploadSuccess == urls.size()) {
            // Example with 4 pictures of which 1 fails: round 0 has 4 called back and 3 URLs, so
            // since 0 < 2 the failed bean is reset and round 1 starts; if it fails in rounds 1 and
            // 2 too, the else branch runs on retryCount 2.
            if (uploadImageCount != uploadSuccess && retryCount < UPLOAD_RETRY_TIMES) {
                for (WaitUpLoadBean item : urls) {
                    if (TextUtils.isEmpty(item.urlHttp)) {
                        item.upload = false;
                    }
                }
                uploadPushRecord(urls, _gameID, firstStart, isPositive, retryCount + 1);
            } else if (uploadImageCount != uploadSuccess) {
                if (_gameID == null && !firstStart) {
                    // Posted to this view's thread because the callback may come from the upload
                    // thread.
                    post(() -> {
                        mContext.hideProgressDialog();
                        if (isPositive) {
                            showMachineCallFix();
                        }
                    });
                }
            } else {
                if (firstStart) {
                    // The first picture after a fix goes alone; the game id stays null here, so
                    // the report uses the activity's current game id.
                    sendFixGameOverOrFirstPic(urls.get(0).urlHttp, false, _gameID);
                } else {
                    if (_gameID == null) {
                        mContext.hideProgressDialog();
                        // The call-fix request gets every picture: picture 0 as the repair picture
                        // and the rest joined as game pictures.
                        sendCallFixMessage(urls, isPositive);
                    } else {
                        sendFixGameOverOrFirstPic(urls.get(0).urlHttp, true, _gameID);
                    }
                }
            }
        }
    }

    /**
     * Joins the URLs from index 1 on with the barrage separator, because index 0 is sent apart as
     * the repair picture: a, b, c gives "b" + separator + "c", and a single URL gives an empty
     * string.
     */
    private String getFixGamePic(List<WaitUpLoadBean> urls) {
        StringBuilder pic = new StringBuilder();
        int size = urls.size();
        for (int i = 1; i < size; i++) {
            pic.append(urls.get(i).urlHttp);
            if (i != size - 1) {
                pic.append(Constans.BARRAGE_SPLITE_REGEX);
            }
        }
        return pic.toString();
    }

    private String getFixRepairPic(List<WaitUpLoadBean> urls) {
        return urls.get(0).urlHttp;
    }

    /**
     * pushCoinId is the given game id, or the activity's current game id when null. A game-over
     * report sends gameOverPic; a first-picture report sends firstGameId and firstGamePic. The
     * response is not used.
     */
    private void sendFixGameOverOrFirstPic(String pic, boolean isGameOver, Long pushRepairSubmit) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userId", UserUtils.getUserId(mContext));
        map.put("pushCoinId", String.valueOf(pushRepairSubmit == null ? mContext.mGameId : pushRepairSubmit));
        map.put("type", String.valueOf(mContext.mRoomType));
        map.put("roomId", String.valueOf(mContext.mRoomId));
        if (isGameOver) {
            map.put("gameOverPic", pic);
        } else {
            map.put("firstGameId", String.valueOf(mContext.mGameId));
            map.put("firstGamePic", pic);
        }
        Map<String, String> paramMap = ApiConfig.getParamMap(mContext, map);
        HttpFactory.getHttpApi().pushCoinRepairUpdate(paramMap).compose(SchedulersCompat.applyIoSchedulers()).subscribe(new BaseSubscriber<ResponseBody>() {
            @Override
            protected void onDone(String s) {
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
            }
        });
    }


    private void setInFix() {
        mSelfCallFix = true;
    }

    /**
     * Sends the call-fix request. Success always moves into the waiting state (fixTag 2, self
     * call, timeout flag cleared); only a user call also toasts, starts the countdown from the
     * response and locks the push controls. The automatic call from showMachineInError has already
     * shown its own visuals.
     */
    private void sendCallFixMessage(List<WaitUpLoadBean> urls, boolean isPositive) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userId", UserUtils.getUserId(mContext));
        params.put("pushCoinId", String.valueOf(mContext.mGameId));
        params.put("type", String.valueOf(mContext.mRoomType));
        params.put("gamePic", getFixGamePic(urls));
        params.put("pic", getFixRepairPic(urls));
        Map<String, String> paramMap = ApiConfig.getParamMap(mContext, params);
        HttpFactory.getHttpApi().pushCoinRepair(paramMap).compose(SchedulersCompat.applyIoSchedulers()).subscribe(new BaseSubscriber<ResponseBody>() {
            @Override
            protected void onDone(String s) {
                mContext.hideProgressDialog();
                isPushFixTimeOut = false;
                setInFix();
                fixTag = 2;
                if (isPositive) {
                    toastPushFixAndWait(false);
                    mAutoInError = false;
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // The "data" field is read as the countdown length for setTimeCount; if it
                        // is missing, the JSONException skips the countdown and the lock-out of
                        // the push controls.
                        int mExpireTime = jsonObject.getInt("data");
                        showMachineInfixAnim(mExpireTime);
                        mContext.getOperationPushLayout().setPushFix(true);
                        mContext.isPushFix = true;
                        // Auto push is turned off while the machine waits for a fix.
                        mContext.getOperationPushLayout().setAutoPushState(false, 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                mContext.hideProgressDialog();
                if (isPositive) {
                    // A user call that fails gets the idle call button back so it can be tried
                    // again.
                    showMachineCallFix();
                }
            }
        });
    }

    /**
     * Needs at least five fields after the split: fields 0, 1 and 3 are passed as text and fields
     * 2 and 4 as numbers. At room level 2 with the danmaku hidden, the hidden messages are counted
     * on the badge, capped for display: 120 hidden messages show "99".
     */
    @Override
    public void chatBarrage(String msg) {
        String[] strings = spliteChatDanmu(msg);
        if (strings != null && strings.length > 4) {
            chatDanmu(strings[0], strings[1], strings[3], 0, NumberUtils.getIntValue(strings[2]), NumberUtils.getIntValue(strings[4]));
            if (mContext.roomLevel == 2) {
                if (isHideDanmu) {
                    hideDanmuCount++;
                    tv_speak_num.setVisibility(VISIBLE);
                    tv_speak_num.setText(String.valueOf(Math.min(99, hideDanmuCount)));
                }
            }
        }
    }

    /**
     * Starts the activity's countdown with the given time (showInFix passes -1) and shows the
     * waiting GIF, making the fix button visible if needed.
     */
    private void showMachineInfixAnim(int mExpireTime) {
        mContext.setTimeCount(true, mExpireTime);
        if (iv_push_fix.getVisibility() != VISIBLE) iv_push_fix.setVisibility(VISIBLE);
        iv_push_fix.setImageResource(mContext.roomLevel == 2 ? R.drawable.push_fix_gif_call_fixed_mid : R.drawable.push_fix_gif_call_fixed);
    }

    public void setRepairStatus() {
        setRepairStatus(mRepairStatus);
    }

    /**
     * Status 2 always hides the button. Otherwise status 1 or a self call shows the in-fix
     * visuals, and status 0 resets to the call button, both only when canShowFix holds.
     */
    public void setRepairStatus(int status) {
        mRepairStatus = status;
        if (mRepairStatus == 0) {
            mSelfCallFix = false;
            mAutoInError = false;
        }

        if (mRepairStatus == 2) {
            iv_push_fix.setVisibility(GONE);
        } else if (inFix() && canShowFix()) {
            showInFix(true);
        } else if (mRepairStatus == 0 && canShowFix()) {
            showInFix(false);
        }
    }


    /**
     * Messages that arrived while the danmaku was hidden; reset when it is shown again.
     */
    private int hideDanmuCount;
    /**
     * True while a banner is sliding, so new queue entries wait for the current one to finish.
     */
    boolean isCatchAnim;

    private GifImageView iv_push_fix;

    public void showInFix(boolean isCallFix) {
        showInFix(isCallFix, false);
    }

    /**
     * true restores the in-fix visuals (repairer-coming GIF if fixTag is 1, else the waiting GIF).
     * false ends a fix: it stops a pending wait countdown on a self call, clears the flags, resets
     * the button to idle and, with isGoPush, hides the button and turns on first-picture upload.
     */
    public void showInFix(boolean isCallFix, boolean isGoPush) {
        if (isCallFix) {

            if (canShowFix()) {
                if (isFixComing()) {
                    showFixerComing();
                } else {
                    showMachineInfixAnim(-1);
                }
            }
        } else {
            if (mSelfCallFix) {
                // The activity countdown is stopped only for the player's own game, before the
                // repairer is coming, and only while a wait message is still pending.
                if (GrabDollDetailActivity.isSelfGaming && !isFixComing() && mContext.hasWhatPushFixWaitMessage()) {
                    mContext.setTimeCount(false, -1);
                }

                mSelfCallFix = false;

                // After one second, if the activity is still alive, the next timer snapshot
                // uploads a first picture, and the timer restarts only if the player is still in a
                // game.
                if (isGoPush) {
                    postDelayed(() -> {
                        if (ActivityUtils.checkNoFinish(mContext)) {
                            mContext.mShouldUploadFirstPic = true;
                            if (GrabDollDetailActivity.isSelfGaming) {
                                startRecordPushGame();
                            }
                        }
                    }, 1000);
                }
            }

            mAutoInError = false;
            checkShowCallFix(isGoPush);
            showMachineCallFix();
        }

    }

    private boolean checkShowCallFix() {
        return checkShowCallFix(false);
    }

    /**
     * Visible only when canShowFix holds and the player is not going back to pushing; returns that
     * result.
     */
    private boolean checkShowCallFix(boolean isGoPush) {
        boolean _showCallFix = canShowFix() && !isGoPush;
        iv_push_fix.setVisibility(_showCallFix ? VISIBLE : GONE);
        return _showCallFix;
    }

    /**
     * True only for the player's own game in a coin-pusher room whose status is not 2.
     */
    private boolean canShowFix() {
        return mRepairStatus != 2 && GrabDollDetailActivity.isSelfGaming && mContext.mRoomType == GrabDollDetailActivity.ROOM_PUSH_COIN;
    }


    /**
     * Acts only while the button is visible, the player is in a game and the activity is in push
     * fix; otherwise fixTag stays as it was.
     */
    public void showFixerComing() {
        if (iv_push_fix.getVisibility() == VISIBLE
                && GrabDollDetailActivity.isSelfGaming && mContext.isPushFix) {

            iv_push_fix.setTag(TYPE_FIX_REPAIRING);
            fixTag = TYPE_FIX_REPAIRING;
            toastPushFixFixerComing(false);

            iv_push_fix.setImageResource(mContext.roomLevel == 2 ? R.drawable.push_fix_gif_in_fix_mid : R.drawable.push_fix_gif_in_fix);
        }
    }

    /**
     * Back to idle: fixTag 0 makes the next click open the call dialog, and a playing GIF is
     * paused before the static image replaces it.
     */
    private void showMachineCallFix() {
        iv_push_fix.setTag(null);
        fixTag = 0;
        Drawable drawable = iv_push_fix.getDrawable();
        if (drawable != null) {
            if (drawable instanceof GifDrawable) {
                ((GifDrawable) drawable).pause();
            }
        }
        iv_push_fix.setImageResource(mContext.roomLevel == 2 ? R.drawable.push_fix_mid : R.drawable.push_fix);
    }

    /**
     * Skipped when someone else is playing or a fix is already under way. Otherwise an error
     * dialog is shown (toast on dismiss), the waiting state is entered as if the fix were called,
     * and after one second the recording stops and the pictures are uploaded as a non-user call.
     */
    public void showMachineInError(int expireTime) {
        if (!GrabDollDetailActivity.isSelfGaming || inFix()) {
            return;
        }

        Dialog dialog = CountdownDlgUtils.showMachineErrorDialog(mContext, 5);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                toastMachineInError(false);
            }
        });
        if (canShowFix()) {
            fixTag = 2;
            mAutoInError = true;
            setInFix();
            showMachineInfixAnim(expireTime);
        }

        // The one-second delay lets the error dialog and waiting state show first; the activity
        // check keeps a finished activity from recording and uploading.
        postDelayed(() -> {
            if (ActivityUtils.checkNoFinish(mContext)) {
                stopRecordPushGame();
                pushFix(false);
            }
        }, 1000);
    }

    /**
     * All four toast helpers pass 3 when shown from a click on the button and 10 when shown
     * automatically.
     */
    private void toastMachineInError(boolean showAfterDismiss) {
        mPushFixToastUtils.toast(showAfterDismiss ? 3 : 10, mContext.getString(R.string.push_fix_in_error_toast_main), mContext.getString(R.string.push_fix_in_fix_toast_sub), mContext.getString(R.string.push_fix_in_fix_toast_tip));
    }

    private void toastPushFixAndWait(boolean showAfterDismiss) {
        mPushFixToastUtils.toast(showAfterDismiss ? 3 : 10, mContext.getString(R.string.push_fix_in_fix_toast_main), mContext.getString(R.string.push_fix_in_fix_toast_sub), mContext.getString(R.string.push_fix_in_fix_toast_tip));
    }

    private void toastPushFixFixerComing(boolean showAfterDismiss) {
        mPushFixToastUtils.toast(showAfterDismiss ? 3 : 10, mContext.getString(R.string.push_fix_in_fix_click_fix), mContext.getString(R.string.push_fix_in_fix_toast_sub), mContext.getString(R.string.push_fix_in_fix_toast_tip));
    }

    /**
     * Only the automatic display sets the timeout flag, so later clicks show this toast again; in
     * fun-playing mode the main text differs and no tip text is shown.
     */
    public void toastPushFixTimeOut(boolean showAfterDismiss) {
        if (!showAfterDismiss) {
            isPushFixTimeOut = true;
        }
        mPushFixToastUtils.toast(showAfterDismiss ? 3 : 10, mContext.getString(mContext.isFunPlaying ? R.string.push_fix_time_out_fun_playing : R.string.push_fix_time_out_main), mContext.getString(R.string.push_fix_in_fix_toast_sub), "");
    }

    private boolean showAutoCoin;

    /**
     * Only hides the button; the button is shown later by startGame if this flag is true.
     */
    public void setShowAutoCoin(boolean showAutoCoin) {
        this.showAutoCoin = showAutoCoin;
        if (!showAutoCoin) {
            iv_auto_coin.setVisibility(GONE);
        }
    }


    public void setShowFunPlaying(boolean isShowFunPlaying) {
        iv_fun_playing.setVisibility(isShowFunPlaying ? VISIBLE : GONE);
    }

    @Override
    public void setShowInRoomMsg(boolean isHideDanmu) {
        super.setShowInRoomMsg(isHideDanmu);
        // Showing the danmaku again clears the hidden-message badge and counter; the new state is
        // posted on EventBus in both cases.
        if (!this.isHideDanmu) {
            tv_speak_num.setVisibility(GONE);
            hideDanmuCount = 0;
        }
        EventBus.getDefault().post(new PushPrizePoolEvent(this.isHideDanmu));
    }

    @Override
    public void onHideSpeakClick() {
        // At level 2 a spectator with hidden danmaku calls setShowInRoomMsg(true) before the chat
        // dialog opens.
        if (mContext.roomLevel == 2 && isHideDanmu && !GrabDollDetailActivity.isSelfGaming) {
            setShowInRoomMsg(true);
        }
        showChatContentDialog(mContext.mRoomId, mContext.mRoomType, mContext.mMac);
    }

    public void catchSuccessBarrage(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        // Only messages that contain the barrage separator are queued.
        if (msg.contains(Constans.BARRAGE_SPLITE_REGEX)) {
            mCatchUserNames.add("TAG_CATCH_DOLL" + msg);
            catchDollAnim(mCatchUserNames.get(0));
        }
    }

    public void pushRewardBarrage(String msg) {
        if (!CommDollViewUtils.isPushJpReward(msg)) return;
        mCatchUserNames.add("TAG_PUSH_JP_PRIZE" + msg);
        // The head of the queue is passed, so if a banner is already playing this call does
        // nothing and the new entry waits its turn.
        catchDollAnim(mCatchUserNames.get(0));
    }

    public void pushPoolRewardMsg(String msg) {
        mCatchUserNames.add("TAG_PUSH_POOL_PRIZE" + msg);
        catchDollAnim(mCatchUserNames.get(0));
    }

    /**
     * Needs isVideoComplete and no banner on screen. The banner slides in from the right over 1000
     * ms, stays 3000 ms, slides out left over 3000 ms and is removed; then the head is dropped and
     * the next entry starts.
     */
    public void catchDollAnim(String catchUserName) {
        if (mContext.isVideoComplete && !isCatchAnim) {
            View catchDollAnim = CommDollViewUtils.getCatchDollAnim(mContext, catchUserName);

            // An entry that yields no view is dropped, but the next entry is not started here; it
            // waits for a later arrival to start the queue again.
            if (catchDollAnim == null) {
                if (!mCatchUserNames.isEmpty()) {
                    mCatchUserNames.remove(0);
                }
                return;
            }
            isCatchAnim = true;
            mRlCatchAnim.addView(catchDollAnim);
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(catchDollAnim, View.TRANSLATION_X, SystemUtil.getScreenWidth(mContext), 0);
            objectAnimator1.setDuration(1000);
            objectAnimator1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    mRlCatchAnim.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(catchDollAnim, View.TRANSLATION_X, 0, -SystemUtil.getScreenWidth(mContext));
                            objectAnimator2.setDuration(3000);
                            objectAnimator2.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    ActivityUtils.safeRemoveViewInAnim(catchDollAnim, mRlCatchAnim);
                                    isCatchAnim = false;
                                    // The finished head is removed before the next head is read,
                                    // so each entry plays once.
                                    if (!mCatchUserNames.isEmpty()) {
                                        mCatchUserNames.remove(0);
                                    }
                                    if (!mCatchUserNames.isEmpty()) {
                                        catchDollAnim(mCatchUserNames.get(0));
                                    }
                                }
                            });
                            objectAnimator2.start();

                        }
                    }, 3000);

                }
            });
            objectAnimator1.start();
        }
    }

    public void operationBarrage(String name) {
        // Room type 5 gets the "start push" text and every other type the "start grab" text; both
        // use action "0".
        if (5 == mContext.mRoomType) {
            optionDanmu(mContext.getString(R.string.danmu_start_push, name), "0");
        } else {
            optionDanmu(mContext.getString(R.string.danmu_start_grab, name), "0");
        }
    }

    public void catchFailedBarrage(String name) {
        optionDanmu(mContext.getString(R.string.danmu_start_grab_failed, name), "2");
    }

    public void optionDanmu(String msg, String action) {
        // Action "12" messages are dropped while the danmaku is hidden; every other action is
        // always added.
        if (TextUtils.equals("12", action)) {
            if (!isHideDanmu) {
                mDanmuControl.addDanmu(new Danmu(action, msg));
            }
        } else {
            mDanmuControl.addDanmu(new Danmu(action, msg));
        }
    }

    /**
     * On game start the fix button visibility is recomputed and the in-fix visuals restored if a
     * fix is pending; the collect-coin icon hides and a coin-pusher room starts the snapshot
     * timer.
     */
    public void startPlayingStatus() {
        if (checkShowCallFix() && inFix()) {
            showInFix(true);
        }
        mViewCollectCoin.setVisibility(GONE);
        GifUtils.processGameStartCollectionCoin(mViewCollectCoin);

        if (mContext.mRoomType == GrabDollDetailActivity.ROOM_PUSH_COIN) {
            startRecordPushGame();
        }
    }

    /**
     * Passes the remaining seconds to the auto-push dialog, if one was opened.
     */
    public void setTimeCount(int second) {
        DialogUtils.updateDlgTime(autoCoinDlg, second);
    }


    private Dialog pushFixDlg;
    private Dialog autoCoinDlg;

    /**
     * Only coin-pusher rooms do anything here: the button is recomputed, the timeout flag and
     * snapshot timer stop, open fix and auto-push dialogs close, the fun-playing icon goes back to
     * static and the recharge float reappears if its tag is "show".
     */
    public void gameOver() {
        if (mContext.mRoomType == GrabDollDetailActivity.ROOM_PUSH_COIN) {
            checkShowCallFix();
            isPushFixTimeOut = false;

            stopRecordPushGame();

            if (pushFixDlg != null && pushFixDlg.isShowing()) {
                pushFixDlg.dismiss();
            }

            if (autoCoinDlg != null && autoCoinDlg.isShowing()) {
                autoCoinDlg.dismiss();
            }

            iv_auto_coin.setVisibility(GONE);
            iv_fun_playing.setImageDrawable(ContextCompat.getDrawable(mContext, mContext.roomLevel == 2 ? R.drawable.fun_playing_mid : R.drawable.fun_playing_primary));
            if ("show".equals(img_daily_recharge_floating.getTag().toString())) {
                img_daily_recharge_floating.setVisibility(VISIBLE);
            }
        }
    }

    private void stopRecordPushGame() {
        if (mSubscriptionRecordPush != null)
            mSubscriptionRecordPush.unsubscribe();
    }

    /**
     * Cancels any running timer first so two timers never run, and clears the stored images so
     * that uploads only see this game's snapshots.
     */
    private void startRecordPushGame() {
        if (mSubscriptionRecordPush != null)
            mSubscriptionRecordPush.unsubscribe();
        RecordUtils.deleteAllRecordPushImgs();
        // The first tick fires at once, then one every 10 seconds, on the computation scheduler.
        mSubscriptionRecordPush = Observable.interval(0, 10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        mContext.recordPushGame(aLong, new BasePlayerLayout.GetCurrentSnapShotCallBack() {
                            @Override
                            public void getCurrentSnapShot() {
                                // The flag set by showInFix(false, true) is consumed on the first
                                // snapshot after it, so the first picture is uploaded once.
                                if (mContext.mShouldUploadFirstPic) {
                                    mContext.mShouldUploadFirstPic = false;
                                    pushFix(false, null, true);
                                }
                            }
                        });
                    }
                });
    }

    public void processGameOverCollectionCoin() {
        GifUtils.processGameOverCollectionCoin(mViewCollectCoin);
    }

    /**
     * Releases the danmaku view through DanmuControl.
     */
    public void onDestroy() {
        mDanmuControl.destroy();
    }

    /**
     * True for server status 1 or a call this client started.
     */
    public boolean inFix() {
        return mRepairStatus == 1 || mSelfCallFix;
    }

    public boolean isPushFixTimeOut() {
        return isPushFixTimeOut;
    }

    public void onVIPLevelChangeEvent() {
        GifUtils.checkShowCollectionCoin(mViewCollectCoin);
    }

    OnSingleClickListener singleClickListener = new OnSingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_record) {
                boolean isPushRoom = mContext.mRoomType == GrabDollDetailActivity.ROOM_PUSH_COIN;
                DollDialogUtils.showGameRecordDlg(mContext, mContext.getString(isPushRoom ? R.string.room_game_record_push : R.string.room_game_record_grab), mContext.mRoomId, isPushRoom);
                if (isPushRoom) {
                    BuriedPointUtils.dozer_record();
                } else {
                    BuriedPointUtils.claw_record();
                }
            }
            else if (id == R.id.iv_push_des) {
                DollDialogUtils.showPushCoinRuleDialog(mContext, mContext.roomLevel);
                BuriedPointUtils.dozer_mathod();
            } else if (id == R.id.iv_push_fix) {
                UMStatisticsHelper.onEvent(mContext, "pushcoins_feedback");
                // The button state decides the click: repairer coming shows that toast; waiting
                // shows the timeout, error or wait toast; idle opens the confirm dialog, whose
                // confirm starts a user fix call.
                if (fixTag == TYPE_FIX_REPAIRING) {
                    toastPushFixFixerComing(true);
                } else if (fixTag == 2) {
                    if (isPushFixTimeOut()) {
                        toastPushFixTimeOut(true);
                    } else {
                        if (mAutoInError) {
                            toastMachineInError(true);
                        } else {
                            toastPushFixAndWait(true);
                        }
                    }
                } else {
                    pushFixDlg = ComDlgUtils.showPushFixDlg(mContext, new Runnable() {
                        @Override
                        public void run() {
                            pushFix(true);
                        }
                    });
                }
            } else if (id == R.id.img_collect_coin) {
                // The collect-coin dialog gets 2 in a coin-pusher room and 3 otherwise; its go
                // button opens the recharge dialog with a source page chosen by room type 5.
                CollectionCoinParamsBean bean = new CollectionCoinParamsBean(mContext.mRoomType == GrabDollDetailActivity.ROOM_PUSH_COIN ? 2 : 3);
                bean.showInCenter = true;
                bean.showDialog = true;
                bean.showLoading = true;
                bean.iBaseView = mContext;
                bean.viewGif = mViewCollectCoin;
                bean.clickGoCallBack = new Runnable() {
                    @Override
                    public void run() {
                        mContext.showRoomRechargeDlg(false, mContext.getString(R.string.room_recharge_exchange), 5 == mContext.mRoomType ? "recharge_sourcePage_dozerbalance" : "recharge_sourcePage_clawbalance", false);
                    }
                };
                CollectCoinDialogUtils.getShowCollectCoinDialogInfo(mContext, bean);
            } else if (id == R.id.tv_speak_num) {
                setShowInRoomMsg(true);
            } else if (id == R.id.iv_auto_coin) {
                // Ignored for spectators and while a push fix is active.
                if (!GrabDollDetailActivity.isSelfGaming || mContext.isPushFix) return;

                UMStatisticsHelper.onEvent(mContext, "auto_push");

                // A running auto push is cancelled before the dialog opens, so the dialog always
                // starts from a stopped state.
                if (mContext.isAutoCoin) {
                    mContext.isAutoCoin = false;
                    mContext.setAutoPushCount(0, 0);
                }

                // Fun-playing games show the fun-playing coin balance instead of the account
                // balance.
                int balance = mContext.isFunPlaying ? mContext.funPlayingCoin : UserUtils.getUserAmount(mContext);
                autoCoinDlg = PushCoinDlgUtils.showAutoCoinDlg(mContext, mContext.mRoomAmount, balance, mContext.mCountDown, new DialogUtils.DialogNoticeCallbackWithView() {
                    @Override
                    public void negative(Dialog dlg, View view) {
                    }

                    @Override
                    public void positive(Dialog dlg, View view) {
                        // Confirm is refused while a push reward is running (unless fun playing),
                        // after the deplane message was sent, or while the client connection is
                        // down.
                        if (mContext.isPushRewarding && !mContext.isFunPlaying) {
                            Toaster.toast(R.string.push_auto_reward_tip);
                            return;
                        }

                        if (mContext.hasSendDeplaneMsg)
                            return;

                        if (!CoreOptionUtil.getInstance(mContext).isClientEnable()) {
                            Toaster.toast(mContext.getString(R.string.net_server_broken));
                            return;
                        }

                        if (view != null && view.getTag() != null) {
                            String tag = view.getTag().toString();
                            if (!TextUtils.isEmpty(tag)) {
                                // The chosen view's tag is read as "mode,count": a tag of "1,20"
                                // starts auto push with mode 1 and count 20.
                                String items[] = tag.split(",");
                                int mode = NumberUtils.getIntValue(items[0]);
                                int count = NumberUtils.getIntValue(items[1]);
                                mContext.isAutoCoin = true;
                                mContext.setAutoPushCount(mode, count);
                            }
                        }
                    }
                });
            } else if (id == R.id.iv_fun_playing) {
                // The fun-playing recharge is blocked while the activity reports a fix; otherwise
                // the dialog opens and the event name shows whether fun playing was already on.
                if (mContext.inFix()) {
                    Toaster.toast(R.string.push_fix_in_fix_fun_playing_tip);
                } else {
                    mContext.mOperationPushLayout.showFunRechargeDlg();
                    UMStatisticsHelper.onEvent(mContext, mContext.isFunPlaying ? "dozer_allplay_icon1" : "dozer_allplay_icon0");
                }
            }
        }
    };
}
