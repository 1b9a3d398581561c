/*
 * A full overlay for room loading that consumes taps so they do not reach the views below. Its
 * close button calls the host activity's onBackPressed. videoComplete hides the inner root, and
 * nothing shown here makes it visible again.
 */
package caltetra.com.coinparty.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;

public class ComRoomLoadingLayout extends FrameLayout {
    private View mRlLoadingRoot;
    private View iv_close;
    private BaseActivity baseActivity;

    /**
     * Only the two-argument constructor exists, which is the one XML inflation uses.
     */
    public ComRoomLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        init(context);
    }

    private void init(Context context) {
        // The cast requires the context to be a BaseActivity; any other context throws
        // ClassCastException here.
        baseActivity = (BaseActivity) context;
        LayoutInflater.from(context).inflate(R.layout.view_room_loading, this);
        mRlLoadingRoot = findViewById(R.id.rl_loading_root);
        iv_close = findViewById(R.id.iv_loading_close);
        // 拦截点击，防止穿透到下层
        mRlLoadingRoot.setOnClickListener(view -> {

        });
        iv_close.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (baseActivity != null){
                    baseActivity.onBackPressed();
                }
            }
        });
    }

    public void onVideoLoading() {

    }

    /**
     * Only the inflated root is hidden; this FrameLayout itself stays attached and visible.
     */
    public void videoComplete() {
        mRlLoadingRoot.setVisibility(View.GONE);
    }
}
