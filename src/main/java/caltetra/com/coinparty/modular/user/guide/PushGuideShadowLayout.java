/*
 * Draws a full-screen shade with rounded-rectangle holes cut out of it, so parts of the screen
 * behind it stay uncovered. The view measures itself to the screen size read at construction. Each
 * setter clears the shared hole path, rebuilds it and invalidates, so the last setter called
 * decides which holes appear. onDraw clips the holes out of the canvas and fills the rest with the
 * shade colour; until a setter has run there is no path and nothing is drawn.
 */
package caltetra.com.coinparty.modular.user.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.ScreenUtils;

public class PushGuideShadowLayout extends View {

    // 阴影绘制的范围
    private Path mPathShadow;
    // 挖空绘制的路径
    private Path mPathHighLight;
    // 画笔的颜色
    private int mColor;
    /**
     * Stored so the setters can convert dp corner radii to pixels.
     */
    private Context mContext;

    // 宽高
    private int mWidth, mHeight;

    public PushGuideShadowLayout(Context context) {
        this(context, null);
    }

    public PushGuideShadowLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PushGuideShadowLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and forces exactly the screen size, so the shade covers the
        // whole screen whatever layout params it gets.
        super.onMeasure(MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY));
    }

    private void init(Context context) {
        this.mContext = context;
        mWidth = ScreenUtils.getScreenWidth(context);
        mHeight = ScreenUtils.getScreenHeight(mContext);

        mPathShadow = new Path();
        // 构建绘制区域
        mPathShadow.addRect(new RectF(0, 0, mWidth, mHeight), Path.Direction.CCW);

        // 阴影的颜色
        mColor = ContextCompat.getColor(context, R.color.user_video_guide_shadow);

    }

    /**
     * 设置引导图高亮区域
     * @param classify 引导图类型（1-4），按屏幕宽高比例计算高亮区域
     */
    public void setPushGuideMargin(int classify){

        // One Path is reused across calls; reset drops any holes left by an earlier setter call.
        if (mPathHighLight == null) {
            mPathHighLight = new Path();
        }else {
            mPathHighLight.reset();
        }

        // Holes are placed as fractions of the screen size, truncated to int. For example, on a
        // 1080-wide screen left = (int)(1080 × 0.20794393) = 224. A classify outside 1-4 leaves
        // the path empty after the reset, so the whole screen is shaded with no hole.
        if(classify==1){
            int radius = DensityUtils.dp2px(mContext,20);

            //设置矩形坐标（左、上、右、下）
            int left = (int) (mWidth*0.20794393f);
            int top = (int) (mHeight*0.104986876f);
            int right = (int)(mWidth*0.34579438f);
            int bottom = (int)(mHeight*0.16141732f);

            mPathHighLight.addRoundRect(new RectF(left,top,right,bottom), radius, radius, Path.Direction.CCW);

        }else if(classify==2){
            int radius = DensityUtils.dp2px(mContext,50);

            //设置矩形坐标（左、上、右、下）
            int left = (int) (mWidth*0.093457945f);
            int top = (int) (mHeight*0.40419948f);
            int right = (int)(mWidth*0.90654206f);
            int bottom = (int)(mHeight*0.5249344f);

            mPathHighLight.addRoundRect(new RectF(left,top,right,bottom), radius, radius, Path.Direction.CCW);

        }else if(classify==3){
            int radius = DensityUtils.dp2px(mContext,20);

            //设置矩形坐标（左、上、右、下）
            int left = (int) (mWidth*0.15887850f);
            int top = (int) (mHeight*0.112860896f);
            int right = (int)(mWidth*0.817757f);
            int bottom = (int)(mHeight*0.40419948f);

            mPathHighLight.addRoundRect(new RectF(left,top,right,bottom), radius, radius, Path.Direction.CCW);

        }else if(classify==4){
            int radius = DensityUtils.dp2px(mContext,10);

            //设置矩形坐标（左、上、右、下）
            int left = (int) (mWidth*0.35747662f);
            // This hole starts at the top edge rather than at a fraction of the height.
            int top = 0;
            int right = (int)(mWidth*0.6962617f);
            int bottom = (int)(mHeight*0.07874016f);

            mPathHighLight.addRoundRect(new RectF(left,top,right,bottom), radius, radius, Path.Direction.CCW);

        }

        invalidate();
    }

    /*
    设置引导图margin值
     */
    public void setPushRewardShadow(int left, int top, int fWidth, int fHeight){

        if (mPathHighLight == null) {
            mPathHighLight = new Path();
        }else {
            mPathHighLight.reset();
        }

        int radius = DensityUtils.dp2px(mContext,20);

        // Widens the target box by 12dp on each side and by 8dp above and below, so the hole
        // frames the target with a margin. A target at left 100 with width 200 gets a hole from
        // 100 − 12dp to 300 + 12dp.
        int viewLeft = left-DensityUtils.dp2px(12f);
        int viewRight = left+fWidth+DensityUtils.dp2px(12f);
        int viewTop = top-DensityUtils.dp2px(8f);
        int viewBottom = top+fHeight+DensityUtils.dp2px(8f);

        mPathHighLight.addRoundRect(new RectF(viewLeft,viewTop,viewRight,viewBottom), radius, radius, Path.Direction.CCW);

        // Uses the laid-out height when there is one. Before layout getHeight() returns 0, so the
        // screen height is used instead. The second hole runs along the bottom, from about 92% of
        // that height down to the bottom edge, across the middle 86% of the width.
        int newViewHeight = getHeight();

        int viewLeft1 = (int) (mWidth*0.07009346f);
        int viewRight1 = (int) (mWidth*0.92990655f);
        int viewBottom1 = newViewHeight>0 ? newViewHeight :mHeight;
        int viewTop1 = (int) (viewBottom1*0.9212598f);

        mPathHighLight.addRoundRect(new RectF(viewLeft1, viewTop1, viewRight1, viewBottom1), radius, radius, Path.Direction.CCW);

        invalidate();
    }

    /*
    设置引导图margin值
     */
    public void setPushGuideMargin(int left, int top, int fWidth, int fHeight){

        if (mPathHighLight == null) {
            mPathHighLight = new Path();
        }else {
            mPathHighLight.reset();
        }

        int radius = DensityUtils.dp2px(mContext,20);

        // Same 12dp/8dp padding as setPushRewardShadow, but only this one hole is added.
        int viewLeft = left-DensityUtils.dp2px(12f);
        int viewRight = left+fWidth+DensityUtils.dp2px(12f);
        int viewTop = top-DensityUtils.dp2px(8f);
        int viewBottom = top+fHeight+DensityUtils.dp2px(8f);

        mPathHighLight.addRoundRect(new RectF(viewLeft,viewTop,viewRight,viewBottom), radius, radius, Path.Direction.CCW);

        invalidate();
    }

    /*
    设置引导图margin值
     */
    public void setGuideMargin(int left, int top, int fWidth, int fHeight){

        if (mPathHighLight == null) {
            mPathHighLight = new Path();
        }else {
            mPathHighLight.reset();
        }

        int radius = DensityUtils.dp2px(mContext,20);

        // Unlike the two padded setters, this hole matches the given box exactly.
        mPathHighLight.addRoundRect(new RectF(left,top,left+fWidth,top+fHeight), radius, radius, Path.Direction.CCW);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPathHighLight != null){
            // clipOutPath exists from API 26. Older versions get the same result from clipPath
            // with DIFFERENCE, which removes the hole area from the clip.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipOutPath(mPathHighLight);
            } else {
                canvas.clipPath(mPathHighLight, Region.Op.DIFFERENCE);
            }
            // 最后将画布绘制上阴影
            canvas.drawColor(mColor);
        }
    }

    /**
     * 设置背景色
     */
    public void setColor(@ColorInt int color) {
        // Replaces the shade colour loaded in init; onDraw uses it from the next draw on.
        mColor = color;
    }
}
