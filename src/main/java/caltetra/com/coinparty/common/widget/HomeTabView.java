/*
 * Displays a home tab icon inflated from weight_home_tab. The icon can be set by the tabIcon
 * attribute, and an unread badge is shown or hidden through setShowUnread.
 */
package caltetra.com.coinparty.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import caltetra.com.coinparty.R;

import pl.droidsonroids.gif.GifImageView;

public class HomeTabView extends FrameLayout {
    private GifImageView mImg;
    private View mViewUnread;

    public HomeTabView(@NonNull Context context) {
        this(context, null);
    }

    public HomeTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors pass through here, so the layout is inflated once whichever
     * constructor is used.
     */
    public HomeTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private View mViewTab;

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.weight_home_tab, this);
        mImg = findViewById(R.id.img);
        mViewUnread = findViewById(R.id.img_unread);
        mViewTab = findViewById(R.id.fyt_tab);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeTabView);
            // -1 keeps the image from the layout.
            int resourceId = typedArray.getResourceId(R.styleable.HomeTabView_tabIcon, -1);
            if (resourceId != -1) {
                mImg.setImageResource(resourceId);
            }
            typedArray.recycle();
        }
    }

    /**
     * A hidden badge is GONE rather than INVISIBLE, so it takes no space in the layout.
     */
    public void setShowUnread(boolean showUnread) {
        mViewUnread.setVisibility(showUnread ? VISIBLE : GONE);
    }
}
