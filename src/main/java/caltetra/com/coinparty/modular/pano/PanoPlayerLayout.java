/*
 * A player view that joins a real-time channel as a viewer and shows one remote user's video in a
 * single RtcView, switching between two camera streams. initView must run first: it creates the
 * hidden view and registers this object with the shared PanoInitHelper to obtain the engine, so
 * startPlayStream can then join the channel named by its path. Engine callbacks record the remote
 * stream ids; the first frame of stream 1 sets isVideoComplete and notifies liveCallBack.
 * showFirstAngel and showSecondAngel swap which stream feeds the view, and onLevelRoom or
 * onDestroy leave the channel, with onDestroy also releasing the view and unregistering the
 * callbacks.
 */
package caltetra.com.coinparty.modular.pano;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.pano.rtc.api.Constants;
import com.pano.rtc.api.RtcChannelConfig;
import com.pano.rtc.api.RtcEngine;
import com.pano.rtc.api.RtcView;

import java.io.File;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.screenRecord.PanoRecordUtils;
import caltetra.com.coinparty.common.screenRecord.RecordUtils;
import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.grabdoll.view.BasePlayerLayout;
import caltetra.com.coinparty.modular.pano.bean.UserViewInfo;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PanoPlayerLayout extends BasePlayerLayout implements PanoEventHandler, PanoStreamHandler{

    private static final String TAG = "PanoPlayerLayout";

    /**
     * Stream id bound to the view as the first camera in onUserVideoStart; any other stream id is
     * remembered as the second camera.
     */
    private static final int PANO_FIRST_STREAM_ID = 1;

    /**
     * Receives every network-quality report that onNetworkQuality forwards, tagged with the
     * reporting user id.
     */
    public interface PanoNetListener{

        void onNetworkQuality(long uid, Constants.QualityRating quality);
    }

    /**
     * Applied to the engine once in initPanoView; false leaves the loudspeaker off.
     */
    private boolean mLoudspeaker = false;

    /**
     * Join parameters, filled in by startPlayStream just before joinChannel reads them.
     */
    private String mAppToken = "";
    private String mChannelId = "";
    private long mUserId = 0;
    private String mUserName = "";

    private boolean mMode1v1 = false;
    /**
     * Holds the result of the last join attempt; while true, startPlayStream returns without
     * joining again, and after a failed join it stays false so a later call can retry.
     */
    private boolean joinChannel = false;

    private RtcEngine mRtcEngine = null;

    private PanoNetListener netListener;
    /**
     * Display slot for the single RtcView; isFree goes false when stream 1 is bound and back to
     * true on leave or release, so only one stream is bound at a time.
     */
    private UserViewInfo viewInfoOne;

    /**
     * Profiles reported in onUserVideoStart, reused when switching angles so each stream is
     * subscribed at its own maximum profile.
     */
    private Constants.VideoProfileType firstProfile;
    private Constants.VideoProfileType secondProfile;
    /**
     * Created lazily when the first stream is bound; until then the record and snapshot methods do
     * nothing.
     */
    private PanoRecordUtils recordUtils;
    /**
     * Id of the remote user whose streams are shown, taken from the callback's cid; separate from
     * mUserId, the local user's id used to join.
     */
    private long userId;

    /**
     * Set by onLevelRoom so that a later onDestroy does not leave the channel a second time.
     */
    private boolean hasLevelRoom = false;

    public PanoPlayerLayout(@NonNull Context context) {
        super(context);
    }

    @Override
    public void videoComplete() {
        // The view stays GONE from initView until the first frame of stream 1 has set
        // isVideoComplete.
        if(isVideoComplete){
            if (mFirstSurfaceView != null) mFirstSurfaceView.setVisibility(VISIBLE);
        }
    }



    @Override
    public void initView() {
        viewInfoOne = new UserViewInfo();

        // initPanoView must run after the view exists, because it hands this view to viewInfoOne.
        mFirstSurfaceView = new RtcView(mContext);

        mFirstSurfaceView.setBackground(null);
        showParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(mFirstSurfaceView, showParams);

        mFirstSurfaceView.setVisibility(GONE);
        initPanoView();
    }

    @Override
    public void startPlayStream(String path, boolean change) {

        if(mRtcEngine == null){
            Toaster.toast(mContext.getString(R.string.parser_error));
            return;
        }
        // Returns silently when already joined, or when the channel path or the token is empty.
        if(joinChannel || StringUtil.isEmpty(path) || StringUtil.isEmpty(mContext.panoToken)){
            return;
        }

        // The stored user id is converted to a long because the engine joins with a numeric id.
        mUserId = NumberUtils.getLongValue(UserUtils.getUserId(mContext));
        mChannelId = path;
        mAppToken = mContext.panoToken;
        mUserName = UserUtils.getNickName(mContext);
        mMode1v1 = false;

        // On a false result the flag stays false, so a later call may try again.
        joinChannel = joinChannel();

        if(!joinChannel){
            Toaster.toast(mContext.getString(R.string.server_in_room_fail));
        }

    }

    @Override
    public void showFirstAngel() {
        // The record stream id is updated before the guard below, so it changes even when the
        // engine is missing or the id is empty.
        if(recordUtils != null){
            recordUtils.setCurrentStreamId(mFirstStreamId);
        }
        if(mRtcEngine == null || StringUtil.isEmpty(mFirstStreamId)) return;

        // The view is pointed at the first stream and detached from the second, then the first is
        // subscribed and the second unsubscribed, so only one stream feeds the view at a time.
        mRtcEngine.getVideoStreamManager().setRemoteVideoRender(userId, NumberUtils.getIntValue(mFirstStreamId), ((RtcView)mFirstSurfaceView));
        mRtcEngine.getVideoStreamManager().setRemoteVideoRender(userId, NumberUtils.getIntValue(mSecondStreamId), null);

        Constants.QResult result1 = mRtcEngine.getVideoStreamManager().subscribeVideo(userId, NumberUtils.getIntValue(mFirstStreamId), firstProfile);
        Constants.QResult result2 = mRtcEngine.getVideoStreamManager().unsubscribeVideo(userId, NumberUtils.getIntValue(mSecondStreamId));

        Log.v(TAG,"showFirstAngel====" + result1 + "===" +  result2);
    }

    @Override
    public void showSecondAngel() {

        if(recordUtils != null){
            recordUtils.setCurrentStreamId(mSecondStreamId);
        }

        if(mRtcEngine == null ||StringUtil.isEmpty(mSecondStreamId)) return;

        // Mirror of showFirstAngel with the roles reversed, subscribing at the profile captured
        // for the second stream.
        mRtcEngine.getVideoStreamManager().setRemoteVideoRender(userId, NumberUtils.getIntValue(mSecondStreamId), ((RtcView)mFirstSurfaceView));
        mRtcEngine.getVideoStreamManager().setRemoteVideoRender(userId, NumberUtils.getIntValue(mFirstStreamId), null);

        Constants.QResult result1 = mRtcEngine.getVideoStreamManager().subscribeVideo(userId, NumberUtils.getIntValue(mSecondStreamId), secondProfile);
        Constants.QResult result2 = mRtcEngine.getVideoStreamManager().unsubscribeVideo(userId, NumberUtils.getIntValue(mFirstStreamId));

        Log.v(TAG,"showSecondAngel====" + result1 + "===" +  result2);
    }

    @Override
    public void startScreenRecord(String path) {
        if(recordUtils != null){
            recordUtils.startRecord(path);
        }
    }

    @Override
    public void stopRecord(String path) {
        if(recordUtils != null){
            recordUtils.stopAnUpLoadGIF();
        }
    }

    @Override
    public void onDestroy() {
        try{
            // Leaves the channel only if onLevelRoom has not already done so.
            if(!hasLevelRoom){
                hasLevelRoom = true;
                leaveChannel();
            }

            Log.v(TAG,"onDestroy=====");
            // Runs after leaving: it releases the view, unregisters both handlers and clears the
            // engine, after which every engine-guarded method returns early.
            onPanoDestroy();
            mContext = null;

            removeAllViews();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onLevelRoom() {
        try{
            Log.v(TAG,"onLevelRoom=====");
            hasLevelRoom = true;
            leaveChannel();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setNetListener(PanoNetListener netListener) {
        this.netListener = netListener;
    }


    /**
     * Handlers are registered with the singleton helper before the engine is initialised. The
     * engine may still be null afterwards, which every later engine call checks.
     */
    private void initPanoView(){
        PanoInitHelper helper = PanoInitHelper.getInstance();

        helper.registerEventHandler(this);
        helper.registerStreamHandler(this);

        helper.initPanoEngine();

        mRtcEngine = helper.getPanoEngine();

        if(mRtcEngine != null){
            mRtcEngine.setLoudspeakerStatus(mLoudspeaker);
        }

        viewInfoOne.initView(0, (RtcView)mFirstSurfaceView);

    }

    /**
     * Joins with 1v1 mode set by the caller and audio from every user subscribed. Any result other
     * than OK is reported to the server with the room id and makes the method return false.
     */
    private boolean joinChannel()
    {
        if (mRtcEngine == null) {
            return false;
        }
        RtcChannelConfig config = new RtcChannelConfig();
        config.userName = mUserName;
        config.mode_1v1 = mMode1v1;
        config.serviceFlags = 1;
        config.subscribeAudioAll = true;

        Constants.QResult result = mRtcEngine.joinChannel(mAppToken, mChannelId, mUserId, config);
        Log.v(TAG,"joinChannel=====" + result);
        if(result != Constants.QResult.OK){
            UserServerAPI.pusherWarnUpload(mContext, String.valueOf(mContext.mRoomId), result.toString());
            return false;
        }

       return true;
    }

    /**
     * Stops local preview, video and audio before leaving, then frees the slot so a later
     * onUserVideoStart can bind stream 1 again.
     */
    private void leaveChannel(){
        if (null != mRtcEngine) {
            mRtcEngine.stopPreview(); // 如果不需要显示自己，则可以不调用
            mRtcEngine.stopVideo(); // 如果不需要传送数据，则可以不调用
            mRtcEngine.stopAudio(); // 如果不需要传送数据，则可以不调用
            mRtcEngine.leaveChannel();
        }

        viewInfoOne.isFree = true;
    }

    /**
     * Releases the RtcView and drops the reference to it, marking the slot free.
     */
    private void releaseView(){
        viewInfoOne.view.release();
        viewInfoOne.view = null;
        viewInfoOne.isFree = true;
    }

    private void onPanoDestroy(){

        releaseView();

        PanoInitHelper helper = PanoInitHelper.getInstance();
        helper.removeEventHandler(this);
        helper.removeStreamHandler(this);

        mRtcEngine = null;
    }

    /**
     * Asynchronous confirmation of the join; a failure here is reported the same way as a failed
     * joinChannel call.
     */
    @Override
    public void onChannelJoinConfirm(Constants.QResult result) {
        Log.i(TAG, "onChannelJoinConfirm, result=" + result);
        if (result != Constants.QResult.OK) {
            UserServerAPI.pusherWarnUpload(mContext, String.valueOf(mContext.mRoomId), result.toString());
        }
    }

    /**
     * A leave with a result other than OK is reported to the server with the room id.
     */
    @Override
    public void onChannelLeaveIndication(Constants.QResult result) {
        Log.i(TAG, "onChannelLeaveIndication, result=" + result);
        if (result != Constants.QResult.OK) {
            UserServerAPI.pusherWarnUpload(mContext, String.valueOf(mContext.mRoomId), result.toString());
        }
    }

    @Override
    public void onChannelCountDown(long remain) {
        Log.i(TAG, "onChannelCountDown, remain=" + remain);
    }

    @Override
    public void onUserJoinIndication(long uid, String userName)
    {
        Log.i(TAG, "onUserJoinIndication, userId=" + uid + ", userName=" + userName);
    }

    @Override
    public void onUserLeaveIndication(long uid, Constants.UserLeaveReason reason)
    {
        Log.i(TAG, "onUserLeaveIndication, userId=" + uid);
    }

    /**
     * Before the first frame, stream 1 is bound and subscribed only while the slot is free, and
     * any other stream id is just remembered without subscribing. After the first frame, only a
     * second stream id is recorded, and only if none is held yet. Example: streams 1 and 2 start;
     * stream 1 becomes mFirstStreamId "1" and is rendered, and stream 2 is stored as "2" for
     * showSecondAngel.
     */
    @Override
    public void onUserVideoStart(long cid, int sid, Constants.VideoProfileType maxProfile) {

        if(!isVideoComplete){
            if(viewInfoOne.isFree && sid == PANO_FIRST_STREAM_ID){
                this.userId = cid;
                mFirstStreamId = String.valueOf(sid);
                viewInfoOne.setUser(cid, sid);
                viewInfoOne.isFree = false;
                viewInfoOne.isScreen = false;

                firstProfile = maxProfile;
                subscribeUserVideo(cid, sid, viewInfoOne, maxProfile);

                // The recorder is created once, for the first bound stream and its user.
                if(recordUtils == null){
                    recordUtils = new PanoRecordUtils(mContext,mFirstStreamId,cid);
                }
            }else if(sid != PANO_FIRST_STREAM_ID){
                mSecondStreamId = String.valueOf(sid);
                secondProfile = maxProfile;
            }
        }else{
            if(StringUtil.isEmpty(mSecondStreamId)){

                if(sid != PANO_FIRST_STREAM_ID){
                    mSecondStreamId = String.valueOf(sid);
                    secondProfile = maxProfile;
                }

            }
        }
        Log.v(TAG,"onUserVideoStart===userId====" + cid + "==streamId====" + sid);
    }

    @Override
    public void onUserVideoStop(long cid, int sid) {

        // Only unsubscribes the stopped stream; the stored stream ids and the slot state are left
        // as they are.
        doUserVideoStop(cid, sid);
    }

    @Override
    public void onFirstVideoFrameRendered(long cid, int sid) {
        // Acts once: the first rendered frame of stream 1 marks the video complete and calls
        // liveCallBack, and later frames or frames from other streams are ignored.
        if(!isVideoComplete){
            Log.v(TAG,"onFirstVideoFrameRendered===" + sid);
            if(sid == 1){
                isVideoComplete = true;
                liveCallBack.completed();
            }
        }
    }

    @Override
    public void onNetworkQuality(long uid, Constants.QualityRating rating) {

        // Reports are dropped when no listener is set.
        if(netListener != null){
            netListener.onNetworkQuality(uid,rating);
        }
    }

    /**
     * Turns mirroring off, marks the slot busy, attaches the view as the render target, then
     * subscribes; returns true only when the subscribe result is OK.
     */
    private boolean subscribeUserVideo(long uid, int sid, UserViewInfo viewInfo, Constants.VideoProfileType maxProfile)
    {
        if (mRtcEngine == null) {
            return false;
        }
        viewInfo.view.setMirror(false);

        viewInfo.setUser(uid, sid);
        viewInfo.isFree = false;
        viewInfo.isScreen = false;

        mRtcEngine.getVideoStreamManager().setRemoteVideoRender(uid, sid, viewInfo.view);
        Constants.QResult result = mRtcEngine.getVideoStreamManager().subscribeVideo(uid, sid, maxProfile);
        if (result == Constants.QResult.OK) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Subscribes at the given profile without attaching a render view; does nothing without an
     * engine.
     */
    private void doUserVideoStart(long cid, int sid, Constants.VideoProfileType maxProfile)
    {
        if (mRtcEngine == null) {
            return;
        }
        mRtcEngine.getVideoStreamManager().subscribeVideo(cid, sid, maxProfile);
    }

    void doUserVideoStop(long cid, int sid)
    {
        if (mRtcEngine == null) {
            return;
        }
        mRtcEngine.getVideoStreamManager().unsubscribeVideo(cid, sid);
    }

    /**
     * 截取当前画面并保存回放
     */
    @Override
    public void savePushRecord(long userId, GetCurrentSnapShotCallBack getCurrentSnapShotCallBack) {

        // On an io thread, it counts the files in the save folder, requests a snapshot, and polls
        // until the count changes. For a non-negative userId it then tries to delete an old record
        // and polls again. Then it calls the callback on the main thread. If recordUtils is null,
        // or the chain throws (onError is empty), the callback never runs.
        if(recordUtils != null){
            Observable.just("")
            .subscribeOn(Schedulers.io())
            .map(onNext -> {

                File mFile = new File(RecordUtils.getSavePath(userId));
                int picNum = RecordUtils.getFileChildSize(mFile);

                recordUtils.pathGetCurrentPic(true, userId);
                // Waits at most 5 × 100 ms = 500 ms for the file count to change, continuing
                // anyway after that.
                for (int i = 0; i < 5 && RecordUtils.getFileChildSize(mFile) == picNum; i++) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }


                if (userId >= 0) {
                    picNum = RecordUtils.getFileChildSize(mFile);
                    //尝试删除旧的回放
                    if (RecordUtils.checkDeleteOldRecord(mFile, false)) {
                        for (int i = 0; i < 5 && RecordUtils.getFileChildSize(mFile) == picNum; i++) {
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }


                return "";
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(String s) {
                    getCurrentSnapShotCallBack.getCurrentSnapShot();
                }
            });

        }



    }

    @Override
    public void getCurrentBitmap(Handler.Callback handler) {

    }


    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

}
