/*
 * Shows an avatar image with an optional decoration image layered over it, both inflated from
 * weight_decoration_avatar. setUrl loads the avatar with a placeholder and shows the decoration
 * only when its URL is non-empty, recording that in hasDecorationAvatar. reset returns the view to
 * the bare placeholder. A separate high-level background is applied by padding the avatar 2dp and
 * setting a level-specific drawable behind it.
 */
package caltetra.com.coinparty.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

/**
 * des:带装饰的头像
 */
public class DecorationAvatarImageView extends FrameLayout {

    private Context mContext;
    private ImageView mImgAvatar;
    private ImageView mImgDecoration;

    private int mAvatarSize =  -1;

    private boolean hasDecorationAvatar = false;

    /**
     * All three constructors end here, so init runs for creation from code and from a layout
     * alike.
     */
    public DecorationAvatarImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public DecorationAvatarImageView(@NonNull Context context) {
        this(context, null);
    }

    public DecorationAvatarImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.weight_decoration_avatar, this);
        mImgAvatar = findViewById(R.id.base_img_avatar);
        mImgDecoration = findViewById(R.id.base_img_decoration);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DecorationAvatarImageView);
            // -1 means it is unset, and the size from the layout file is kept.
            mAvatarSize = typedArray.getDimensionPixelSize(R.styleable.DecorationAvatarImageView_avatarSize, -1);
            typedArray.recycle();
        }
        // When avatarSize is given, both the avatar's width and height take that value, keeping it
        // square.
        if (mAvatarSize != -1) {
            ViewGroup.LayoutParams params = mImgAvatar.getLayoutParams();
            params.width = params.height = mAvatarSize;
        }
    }

    public boolean isHasDecorationAvatar() {
        return hasDecorationAvatar;
    }

    public void setUrl(String avatarUrl, String decorationUrl) {
        ViewHelper.display(avatarUrl, mImgAvatar, R.drawable.holder_avatar);
        if (!TextUtils.isEmpty(decorationUrl)) {
            hasDecorationAvatar = true;
            mImgDecoration.setVisibility(VISIBLE);
            ViewHelper.display(decorationUrl, mImgDecoration, -1);
        } else {
            hasDecorationAvatar = false;
            mImgDecoration.setVisibility(GONE);
        }
    }

    /**
     * Also clears the high-level background, so afterwards the view matches a fresh one, apart
     * from any avatarSize.
     */
    public void reset() {
        hasDecorationAvatar = false;
        mImgAvatar.setImageResource(R.drawable.holder_avatar);
        mImgDecoration.setVisibility(GONE);
        resetHighLevelBG();
    }

    public void resetHighLevelBG() {
        mImgAvatar.setPadding(0,0,0,0);
        mImgAvatar.setBackground(null);
    }

    /**
     * 设置高等级robe背景
     *
     * @param userLevel
     */
    public void setHighLevelBG(int userLevel) {
        // The 2dp padding shrinks the image inside its bounds, so the background drawable shows as
        // a 2dp border around it. resetHighLevelBG removes both the padding and the background.
        int dp2px = DensityUtils.dp2px(2);
        mImgAvatar.setPadding(dp2px, dp2px, dp2px, dp2px);
        mImgAvatar.setBackground(ContextCompat.getDrawable(mContext, UserUtils.getUserHeaderBg(userLevel)));
    }
}
