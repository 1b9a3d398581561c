// Stand-in for the chat SDK's jzvd player library (com.echat.jzvd, unpublished): the player with
// the standard controls on a black picture: a close button, a start/pause button and a loading
// spinner, kept in step with the playing state.
package com.echat.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Builds its controls once in init, then maps each state to them in onStateChanged: the spinner
 * shows only while preparing, the start button otherwise, with the pause icon only while playing.
 */
public class JZVideoPlayerStandard extends JZVideoPlayer {

    protected ImageView startButton;
    protected ImageView backButton;
    protected ProgressBar loadingProgressBar;

    public JZVideoPlayerStandard(Context context) {
        super(context);
        init(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        setClickable(true);
        startButton = new ImageView(context);
        startButton.setOnClickListener(v -> togglePlay());
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingProgressBar = new ProgressBar(context);
        addView(loadingProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        backButton.setOnClickListener(v -> backPress());
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        onStateChanged(STATE_NORMAL);
    }

    @Override
    protected void onStateChanged(int state) {
        super.onStateChanged(state);
        if (startButton == null) {
            return;
        }
        loadingProgressBar.setVisibility(state == STATE_PREPARING ? View.VISIBLE : View.GONE);
        startButton.setVisibility(state == STATE_PREPARING ? View.GONE : View.VISIBLE);
        startButton.setImageResource(state == STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
