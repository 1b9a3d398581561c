/*
 * Abstract base for a view that plays live video from two angles inside the grab-doll detail
 * screen, with subclasses supplying playback, snapshots, recording and lifecycle handling through
 * the abstract methods. It holds one surface view and stream id per angle, a single completion
 * callback, and a pair of layout params fields for subclasses. The constructor casts its context
 * to GrabDollDetailActivity, so the view can only be built with that activity as its context.
 */
package caltetra.com.coinparty.modular.grabdoll.view;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import caltetra.com.coinparty.modular.grabdoll.ui.GrabDollDetailActivity;

public abstract class BasePlayerLayout extends FrameLayout{

    private static final String TAG = "BasePlayerLayout";
    public GrabDollDetailActivity mContext;
    protected SurfaceView mFirstSurfaceView;
    protected SurfaceView mSecondSurfaceView;
    protected String mFirstStreamId;
    protected String mSecondStreamId;
    protected LiveCallBack liveCallBack;


    public BasePlayerLayout(@NonNull Context context) {
        super(context);
        // The cast throws ClassCastException for any other context, such as the application
        // context or a context wrapper.
        mContext = (GrabDollDetailActivity) context;
    }

    public static final String PATH_SNAP_SHOT = "snapshots";
    /**
     * The derived names are "snapshots_start" here and "snapshots_fix" below.
     */
    public static final String PATH_SNAP_SHOT_START = PATH_SNAP_SHOT + "_start";
    public static final String PATH_SNAP_SHOT_FIX = PATH_SNAP_SHOT + "_fix";

    protected boolean isVideoComplete;

    protected FrameLayout.LayoutParams showParams, unShowParams;

    public enum Angle {
        FIRST,
        SECOND
    }

    //getter
    public String getFirstStreamId() {
        return mFirstStreamId;
    }

    public String getSecondStreamId() {
        return mSecondStreamId;
    }

    public abstract void videoComplete();

    public abstract void showFirstAngel();

    /**
     * Only one listener is kept, so a later call replaces the earlier one and null removes it.
     */
    public void setLiveCallBack(LiveCallBack liveCallBack) {
        this.liveCallBack = liveCallBack;
    }

    public abstract void showSecondAngel();

    public abstract void getCurrentBitmap(Handler.Callback callback);

    public abstract void initView();

    public abstract void savePushRecord(long ms, GetCurrentSnapShotCallBack callBack);

    public abstract void startPlayStream(String streamId, boolean isPlay);

    public abstract void startScreenRecord(String room_id);

    public abstract void stopRecord(String room_id);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onLevelRoom();

    public abstract void onDestroy();

    public interface GetCurrentSnapShotCallBack{
        void getCurrentSnapShot();
    }

    public interface LiveCallBack{
        void completed();
    }
}
