/*
 * Frame layout that overlays a loading, error or empty state view on a SmartRefreshLayout child.
 * The constructor inflates the state view and adds it as child 0, before any children declared in
 * XML are added. The first declared child therefore sits at index 1 and is picked up lazily as the
 * refresh layout. showStateView then switches the two views' visibility and sets the tip text and
 * image for the requested state.
 */
package caltetra.com.coinparty.common.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.utils.ConvertUtil;

import pl.droidsonroids.gif.GifImageView;

public class BaseLoadingRefreshLayout extends FrameLayout {
    public static final int STATE_LOADING = 1;
    public static final int STATE_CONTENT = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_EMPTY = 4;
    private View stateView;
    private TextView tipView;
    private GifImageView gifImageView;
    private Drawable loadingDrawable;
    private SmartRefreshLayout refreshLayout;
    private Context mContext;

    public BaseLoadingRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        stateView = LayoutInflater.from(mContext).inflate(R.layout.layout_com_loading, null);
        tipView = stateView.findViewById(R.id.tv_room_tip);
        gifImageView = stateView.findViewById(R.id.gif_loading);
        // The original loading drawable is kept so that the loading state can restore it after the
        // empty state has swapped in another image.
        loadingDrawable = gifImageView.getDrawable();
        addView(stateView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        checkContentView();
    }

    private void checkContentView() {
        // Only child 1 is checked, and only a SmartRefreshLayout is accepted. Once found, the
        // reference is kept and never looked up again.
        if (refreshLayout == null && getChildCount() > 1) {
            View content = getChildAt(1);
            if (content instanceof SmartRefreshLayout) {
                refreshLayout = (SmartRefreshLayout) content;
            }
        }
    }

    public void showStateView(int current, String tip) {
        checkContentView();
        if (refreshLayout == null) {
            // State changes requested before the refresh layout is found are ignored. Values other
            // than the four constants also change nothing.
            return;
        }
        if (current == STATE_CONTENT) {
            stateView.setVisibility(GONE);
            refreshLayout.setVisibility(VISIBLE);
        } else if (current == STATE_ERROR) {
            // In the error state both views stay visible. The text is the given tip, or the
            // default error text passed to ConvertUtil.NVL, and the image is left as the previous
            // state set it.
            stateView.setVisibility(VISIBLE);
            refreshLayout.setVisibility(VISIBLE);
            tipView.setText(ConvertUtil.NVL(tip, mContext.getString(R.string.common_load_error_tip)));
        } else if (current == STATE_LOADING) {
            stateView.setVisibility(VISIBLE);
            refreshLayout.setVisibility(GONE);
            // Restores the stored loading drawable in case the empty state replaced it. The
            // loading state is the only one that hides the refresh layout.
            gifImageView.setImageDrawable(loadingDrawable);
            tipView.setText(mContext.getString(R.string.common_loading));
        } else if (current == STATE_EMPTY) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.load_empty);
            gifImageView.setImageDrawable(drawable);
            stateView.setVisibility(VISIBLE);
            refreshLayout.setVisibility(VISIBLE);
            tipView.setText(mContext.getString(R.string.load_empty));
        }
    }

    public void showStateView(int current) {
        // Passes a null tip, so the error state falls back to the default error text.
        showStateView(current, null);
    }

}
