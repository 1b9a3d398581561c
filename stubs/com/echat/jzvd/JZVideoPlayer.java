// Stand-in for the chat SDK's jzvd player library (com.echat.jzvd, unpublished): the base of a
// video player view and the static entry points. startFullscreen puts a player of the given class
// over the activity's content and plays the source through the media interface set last;
// backPress and releaseAllVideos take it away again, releasing the media and restoring
// NORMAL_ORIENTATION. The view shows its controls; video pictures are not drawn.
package com.echat.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class JZVideoPlayer extends FrameLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_COMPLETE = 4;
    public static final int STATE_ERROR = 5;

    /** The orientation the activity returns to when the fullscreen player goes. */
    public static int NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    private static JZMediaInterface sMediaInterface;
    private static JZVideoPlayer sFullscreenPlayer;

    protected JZDataSource dataSource;
    protected int currentState = STATE_NORMAL;

    public JZVideoPlayer(Context context) {
        super(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setMediaInterface(JZMediaInterface mediaInterface) {
        sMediaInterface = mediaInterface;
    }

    public static void startFullscreen(Context context, Class<? extends JZVideoPlayer> playerClass, JZDataSource dataSource) {
        Activity activity = findActivity(context);
        if (activity == null) {
            throw new IllegalArgumentException("no activity behind " + context);
        }
        releaseAllVideos();
        JZVideoPlayer player;
        try {
            player = playerClass.getConstructor(Context.class).newInstance(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + playerClass.getName(), e);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        sFullscreenPlayer = player;
        player.setUp(dataSource);
        player.startVideo();
    }

    /** Closes the fullscreen player if one shows; true when it did. */
    public static boolean backPress() {
        if (sFullscreenPlayer == null) {
            return false;
        }
        releaseAllVideos();
        return true;
    }

    public static void releaseAllVideos() {
        if (sMediaInterface != null) {
            sMediaInterface.release();
            sMediaInterface.player = null;
        }
        JZVideoPlayer player = sFullscreenPlayer;
        sFullscreenPlayer = null;
        if (player != null) {
            if (player.getParent() instanceof ViewGroup) {
                ((ViewGroup) player.getParent()).removeView(player);
            }
            Activity activity = findActivity(player.getContext());
            if (activity != null) {
                activity.setRequestedOrientation(NORMAL_ORIENTATION);
            }
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setUp(JZDataSource dataSource) {
        this.dataSource = dataSource;
        onStateChanged(STATE_NORMAL);
    }

    /** Plays dataSource from the start through the media interface set last. */
    public void startVideo() {
        if (sMediaInterface == null || dataSource == null) {
            onStateChanged(STATE_ERROR);
            return;
        }
        sMediaInterface.player = this;
        sMediaInterface.dataSource = dataSource;
        onStateChanged(STATE_PREPARING);
        sMediaInterface.prepare();
    }

    /** Starts, pauses or resumes, as the start button does. */
    public void togglePlay() {
        if (currentState == STATE_PLAYING) {
            sMediaInterface.pause();
            onStateChanged(STATE_PAUSE);
        } else if (currentState == STATE_PAUSE) {
            sMediaInterface.start();
            onStateChanged(STATE_PLAYING);
        } else if (currentState != STATE_PREPARING) {
            startVideo();
        }
    }

    void onPrepared() {
        sMediaInterface.start();
        onStateChanged(STATE_PLAYING);
    }

    /** Records the new state; subclasses also show it. */
    protected void onStateChanged(int state) {
        currentState = state;
    }
}
