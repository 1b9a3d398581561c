/*
 * Shows a pull-to-refresh header for SmartRefreshLayout. While the user drags, it picks a still
 * cat frame from the pull percent, and once refreshing starts it switches to a frame animation.
 * The view tree is built in code. The kernel stored in onInitialized lets setPrimaryColors send
 * the background color to the refresh layout, and onMoving also forwards every offset to an
 * optional listener. The animation drawable owns the image while it runs: onStartAnimator installs
 * and starts it, onFinish stops it, and only after that does onMoving go back to decoding a bitmap
 * for each percent.
 */
package caltetra.com.coinparty.common.widget.smartrf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.utils.DensityUtils;

public class TransparentCatHeader extends RelativeLayout implements RefreshHeader {
    private static final String TAG = "TransparentCatHeader";
    /**
     * Returned unchanged by getSpinnerStyle; nothing in this class reassigns it.
     */
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    /**
     * Starts with alpha 0, so the header has no background color of its own until setPrimaryColors
     * runs.
     */
    protected int mPullColor = 0x00000000;
    /**
     * Null until onInitialized; setPrimaryColors checks it, and onInitialized re-sends mPullColor,
     * so a color chosen before initialization is still applied.
     */
    protected RefreshKernel mRefreshKernel;
    protected AnimationDrawable mAnimationDrawable;//进行动画资源
    private Context mContext;

    private ImageView mIvForeground;//动画图

    /**
     * Optional; it receives each onMoving offset, and whether it is set decides the header's
     * visibility.
     */
    private OnOffsetChangeListener mOnOffsetChangeListener;

    public TransparentCatHeader(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    /**
     * Called once from the constructor; mIvForeground must be assigned here because onMoving and
     * onStartAnimator use it without a null check.
     */
    private void initView(Context context) {
        //关系树
        // TransparentCatHeader
        // |---frameLayout
        //     |-mIvForeground

        //容器布局
        RelativeLayout frameLayout = new RelativeLayout(context);
        frameLayout.setId(android.R.id.widget_frame);
        frameLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        //动画控件
          mIvForeground = new ImageView(context);
        // The 120dp square image is centered in a 138x110dp container, which is itself centered in
        // the header.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                DensityUtils.dp2px(120), DensityUtils.dp2px(120));
         // The resource must inflate as an AnimationDrawable or this cast throws
         // ClassCastException; a null result is handled by the null checks in onMoving,
         // onStartAnimator and onFinish.
         mAnimationDrawable = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.trans_cat_frame_anim_drawable);
        layoutParams.addRule(CENTER_IN_PARENT);//设置居于父布局的中间
        //将动画控件放入@id/widget_frame容器
        frameLayout.addView(mIvForeground, layoutParams);
        //容器布局的大小
        RelativeLayout.LayoutParams frameLayoutParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(138),DensityUtils.dp2px(110));
        frameLayoutParams.addRule(CENTER_IN_PARENT);
        addView(frameLayout, frameLayoutParams);
    }

    @Override
    @NonNull
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    /**
     * 设置偏移监听器，为null时隐藏头部
     * @param onOffsetChangeListener
     */

    public void setOnOffsetChangeListener(OnOffsetChangeListener onOffsetChangeListener) {
        this.mOnOffsetChangeListener = onOffsetChangeListener;
        // INVISIBLE rather than GONE hides the header while keeping its layout space.
        setVisibility(onOffsetChangeListener == null? INVISIBLE:VISIBLE);
    }

    public interface OnOffsetChangeListener {
        void onOffsetChange(boolean isDragging, int offset, float percent);
    }

    //region 核心方法

    @Override
    public void setPrimaryColors(int... colors) {
        // At least one color is required; with an empty array, colors[0] throws
        // ArrayIndexOutOfBoundsException. Colors after the first are ignored.
        mPullColor = colors[0];//将颜色传给自己
        setBackgroundColor(mPullColor);
        if (mRefreshKernel != null) {
            mRefreshKernel.requestDrawBackgroundFor(this, mPullColor);//设置头部的背景色
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        mRefreshKernel = kernel;
        kernel.requestDrawBackgroundFor(this, mPullColor);//请求绘制头部背景色
    }


    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height,
                         int maxDragHeight) {
        // Forwarded before the frame check, so the listener sees every move, even while the
        // refresh animation is running.
        if (mOnOffsetChangeListener != null) {
            mOnOffsetChangeListener.onOffsetChange(isDragging, offset, percent);
        }
        // A bitmap is decoded on every move event while the refresh animation is not running, and
        // the frame depends only on percent. With the frame step of 1/15, percent 0.6 lies in
        // (0.567, 0.633] and shows frame 3.
        if (mAnimationDrawable == null || !mAnimationDrawable.isRunning()) {
            mIvForeground.setImageBitmap(getFrameBitmap(mContext,1, percent));
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        // If mAnimationDrawable is null, the image is left empty and no animation starts.
        mIvForeground.setImageBitmap(null);
        mIvForeground.setImageDrawable(mAnimationDrawable);
        if (mAnimationDrawable != null) {
            mAnimationDrawable.start();
        }

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Stopping here lets onMoving show percent frames again on the next drag.
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
        // Returning 0 reports that no extra time is needed for a finish animation.
        return 0;
    }


    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
    }


    /**
     * Maps a pull percent to one of the frame drawables and decodes a new Bitmap on each call. Up
     * to 0.5 it returns frame 1, and each later band of mFrameCount/15 moves one frame forward.
     * With mFrameCount 1, percent 1.0 lies in (0.967, 1.033] and shows frame 9. Frame 12 begins
     * above 0.5 + 10/15 ≈ 1.167, so it appears only for percents above 1.
     */
    private static Bitmap getFrameBitmap(Context context , int mFrameCount, float percent) {

        // Band width scales with mFrameCount; a count of 2 would make each band 2/15 wide.
        float a_count = mFrameCount / 15f;

        // The first half of the pull keeps the initial frame.
        if (percent <= 0.5) {
            //初始状态
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.trans_cat_frame_1);
        } else if (percent > 0.5 && percent <= 0.5 + a_count) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.trans_cat_frame_2);
        } else if (percent > 0.5 + a_count && percent <= 0.5 + a_count * 2) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.trans_cat_frame_3);
        } else if (percent > 0.5 + a_count * 2 && percent <= 0.5 + a_count * 3) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.trans_cat_frame_4);
        } else if (percent > 0.5 + a_count * 3 && percent <= 0.5 + a_count * 4) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.trans_cat_frame_5);
        } else if (percent > 0.5 + a_count * 4 && percent <= 0.5 + a_count * 5) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.trans_cat_frame_6);
        } else if (percent > 0.5 + a_count * 5 && percent <= 0.5 + a_count * 6) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.trans_cat_frame_7);
        } else if (percent > 0.5 + a_count * 6 && percent <= 0.5 + a_count * 7) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.trans_cat_frame_8);
        } else if (percent > 0.5 + a_count * 7 && percent <= 0.5 + a_count * 8) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.trans_cat_frame_9);
        } else if (percent > 0.5 + a_count * 8 && percent <= 0.5 + a_count * 9) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.trans_cat_frame_10);
        } else if (percent > 0.5 + a_count * 9 && percent <= 0.5 + a_count * 10) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.trans_cat_frame_11);
        } else if (percent > 0.5 + a_count * 10 && percent <= 0.5 + a_count * 11) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.trans_cat_frame_12);
        } else {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.trans_cat_frame_12);
        }

    }


    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    //endregion
}
