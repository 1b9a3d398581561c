/*
 * Builds an avatar from child views at run time. setUserLevel removes any earlier children and
 * adds a circular image of side userImgWidth. For levels 4 and 5 it also adds a frame ImageView
 * sized as a fixed fraction of that width, and it resizes this layout through its own layout
 * params. With isChatDetail set, setBottomLogo adds a badge at the bottom right and enlarges the
 * layout further. The disPlayUserImage methods load into the circle image and do nothing before
 * setUserLevel has created it.
 */
package caltetra.com.coinparty.common.widget.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.ViewHelper;

public class UserHeadView extends RelativeLayout {
    private CircleImageView imgHeader;
    private int userImgWidth = 0;
    private int levelUser = 0;

    public UserHeadView(Context context) {
        super(context);
    }

    public UserHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUserLevel(int userLevel,int userImgWidth,int borderWidth,int borderColor,boolean isChatDetail,boolean imgBgUserLevelMyIsgold) {

        // Clearing first lets setUserLevel be called again on the same view without stacking
        // children.
        removeAllViews();

        levelUser = userLevel;
        this.userImgWidth = userImgWidth;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.userImgWidth, this.userImgWidth);
        // The gold flag centres the avatar vertically inside a taller frame; otherwise the avatar
        // sits on the bottom edge, and the extra height stays above it.
        if (imgBgUserLevelMyIsgold) {
            layoutParams.addRule(CENTER_VERTICAL);
        } else {
            layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        }
        layoutParams.addRule(CENTER_HORIZONTAL);

        imgHeader = new CircleImageView(getContext());
        imgHeader.setLayoutParams(layoutParams);
        // Level 5 gets no border on the circle image.
        if(levelUser != 5){
            imgHeader.setBorderWidth(borderWidth);
            imgHeader.setBorderColor(borderColor);
        }

        addView(imgHeader);

        if(levelUser == 4){
            // getLayoutParams returns this view's own params from its parent, so the view needs
            // layout params before this method runs, and the sizes written here change how the
            // parent lays it out. With width 72, gold gives 99x99 (72/0.722 truncated); otherwise
            // the result is 72 wide by 92 tall.
            ViewGroup.LayoutParams layoutParamsGold = getLayoutParams();

            layoutParamsGold.height = (int)(imgBgUserLevelMyIsgold ? this.userImgWidth/0.722 : this.userImgWidth/0.781);
            layoutParamsGold.width = imgBgUserLevelMyIsgold ? (int)(this.userImgWidth/0.722) : this.userImgWidth;

            ImageView imgLevelGold = new ImageView(getContext());

            if(imgBgUserLevelMyIsgold){
                imgLevelGold.setLayoutParams(new RelativeLayout.LayoutParams(layoutParamsGold.width,layoutParamsGold.height));
                imgLevelGold.setScaleType(ImageView.ScaleType.FIT_XY);
            }else {
                // For width 72, the non-gold level 4 frame is a 40x30 image at the top right,
                // moved in by 12px in chat detail or 7px otherwise.
                RelativeLayout.LayoutParams layoutParamsGoldImg = new RelativeLayout.LayoutParams((int)(this.userImgWidth * 0.56), (int)(this.userImgWidth * 0.420));
                layoutParamsGoldImg.rightMargin = (int) (this.userImgWidth * (isChatDetail ? 0.18 : 0.1));
                layoutParamsGoldImg.addRule(ALIGN_PARENT_RIGHT);
                imgLevelGold.setLayoutParams(layoutParamsGoldImg);
            }

            addView(imgLevelGold);
        }else if( levelUser == 5){
            ViewGroup.LayoutParams layoutParamsStar = getLayoutParams();

            // With width 72, the non-gold layout is 90 wide by 87 tall, and the gold one is 99 by
            // 99.
            layoutParamsStar.height = (int)(imgBgUserLevelMyIsgold ? this.userImgWidth/0.722 : this.userImgWidth/0.820);
            layoutParamsStar.width = (int)(this.userImgWidth/(imgBgUserLevelMyIsgold ? 0.722 : 0.794));

            ImageView imgLevelStar = new ImageView(getContext());

            if(imgBgUserLevelMyIsgold) {
                imgLevelStar.setLayoutParams(new RelativeLayout.LayoutParams(layoutParamsStar.width, layoutParamsStar.height));
                imgLevelStar.setScaleType(ImageView.ScaleType.FIT_XY);
            }else {
                // This margin goes on the avatar's params and lifts it 1dp off the bottom while
                // the frame stays centred.
                layoutParams.bottomMargin = DensityUtils.dp2px(getContext(),1);
                RelativeLayout.LayoutParams layoutParamsStarImg = new RelativeLayout.LayoutParams(layoutParamsStar.width, layoutParamsStar.height);
                layoutParamsStarImg.addRule(CENTER_IN_PARENT);
                imgLevelStar.setLayoutParams(layoutParamsStarImg);
                imgLevelStar.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            addView(imgLevelStar);
        }
        else {
            // All other levels size the layout exactly to the avatar.
            ViewGroup.LayoutParams layoutParamsLevel = getLayoutParams();
            layoutParamsLevel.width = this.userImgWidth;
            layoutParamsLevel.height = this.userImgWidth;
        }

        if (isChatDetail) {
            setBottomLogo(userLevel);
        }
    }

    // 在头像右下角设置图标
    private void setBottomLogo(int levelUser) {
        if(levelUser < 0) return;

        // For width 72 the layout widens to 87, unless level 5 keeps the width set in
        // setUserLevel; the badge is 59x39 at the bottom-right corner.
        ViewGroup.LayoutParams layoutParamsGoldLevel = getLayoutParams();
        if(levelUser != 5){
            layoutParamsGoldLevel.width = (int) (this.userImgWidth / 0.820);
        }

        RelativeLayout.LayoutParams layoutParamsGolds = new RelativeLayout.LayoutParams((int) (this.userImgWidth * 0.83), (int) (this.userImgWidth * 0.555));
        layoutParamsGolds.addRule(ALIGN_PARENT_RIGHT);
        layoutParamsGolds.addRule(ALIGN_PARENT_BOTTOM);

        //用户等级小于4时调整头像与图标的位置
        if (levelUser < 4) {
            // Below level 4 the layout grows by 2dp, the avatar rises 2dp and the badge overhangs
            // the right edge by 2dp through a negative margin; from level 4 on, the badge
            // overhangs the bottom edge instead.
            layoutParamsGoldLevel.height += DensityUtils.dp2px(getContext(), 2);
            ((LayoutParams) imgHeader.getLayoutParams()).bottomMargin = DensityUtils.dp2px(getContext(), 2);
            layoutParamsGolds.rightMargin = -DensityUtils.dp2px(getContext(), 2);
        } else {
            layoutParamsGolds.bottomMargin = -DensityUtils.dp2px(getContext(), 2);
            layoutParamsGolds.rightMargin = 0;
        }

        ImageView imgLevelLogo = new ImageView(getContext());
        imgLevelLogo.setLayoutParams(layoutParamsGolds);
        addView(imgLevelLogo);
    }



    /**
     * Nothing happens until setUserLevel has created imgHeader.
     */
    public void disPlayUserImage(String imgUrl, int defaultImage) {
        if (imgHeader != null)
            ViewHelper.display(imgUrl, imgHeader, defaultImage);
    }

    public void disPlayUserImage(Object object) {
        // Same as the overload above, but it passes R.drawable.default_image as the image id.
        if (imgHeader != null)
            ViewHelper.display(object, imgHeader, R.drawable.default_image);
    }
}
