/*
 * Builds a home-screen game card from weight_home_content. Its background, content, name and GIF
 * images can be set from optional XML attributes, and it also holds an online count, a row of
 * online player avatars and a push-task reward marker. setOnlineAvatar fills the row's existing
 * image children in order and hides the unused ones. The pause and start calls hand the content
 * and GIF animation to ViewHelper.
 */
package caltetra.com.coinparty.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.ListUtils;
import caltetra.com.coinparty.common.utils.ViewHelper;

import pl.droidsonroids.gif.GifImageView;

public class HomeGameContentView extends ConstraintLayout {

    private ImageView mImgBG;
    private GifImageView mImgContent;
    private ImageView mImgName;

    private ViewGroup mViewGroupGame;
    private TextView mTxtCount;
    private GifImageView mViewGif;

    public HomeGameContentView(@NonNull Context context) {
        this(context, null);
    }

    public HomeGameContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeGameContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.weight_home_content, this);
        mImgBG = findViewById(R.id.img_bg);
        mImgName = findViewById(R.id.img_name);
        mImgContent = findViewById(R.id.img_content);
        mViewGroupGame = findViewById(R.id.lyt_online_avatar);
        mTxtCount = findViewById(R.id.txt_count);
        mViewGif = findViewById(R.id.img_gif);
        // The reward marker's field is declared further down, but it is found here with the rest,
        // so setPushTaskRewardVisible works right after construction.
        mViewPushTaskReward = findViewById(R.id.iv_push_task_reward);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeGameContentView);
            // A value of -1 keeps the image set in the layout.
            int resourceId = typedArray.getResourceId(R.styleable.HomeGameContentView_gameBackground, -1);
            if (resourceId != -1) {
                mImgBG.setImageResource(resourceId);
            }
            resourceId = typedArray.getResourceId(R.styleable.HomeGameContentView_gameContent, -1);
            if (resourceId != -1) {
                mImgContent.setImageResource(resourceId);
            }
            resourceId = typedArray.getResourceId(R.styleable.HomeGameContentView_gameName, -1);
            if (resourceId != -1) {
                mImgName.setImageResource(resourceId);
            }
            resourceId = typedArray.getResourceId(R.styleable.HomeGameContentView_gameGif, -1);
            if (resourceId != -1) {
                mViewGif.setImageResource(resourceId);
            }
            typedArray.recycle();
        }
        // The count text gets the typeface that FontsUtils picks for index 0.
        FontsUtils.getInstance(context).setTextViewTypeface(mTxtCount, 0);
    }

    public void setOnlineCount(int countOnline) {
        mTxtCount.setText(String.valueOf(countOnline));
    }

    public void setOnlineAvatar(List<String> avatars) {
        // An empty avatar list hides the row and the GIF together.
        if (ListUtils.isEmpty(avatars)) {
            mViewGroupGame.setVisibility(GONE);
            mViewGif.setVisibility(GONE);
        } else {
            mViewGroupGame.setVisibility(VISIBLE);
            mViewGif.setVisibility(VISIBLE);
            int size = avatars.size();
            // The row's own child count caps how many avatars show. With 3 children and 5 URLs
            // only the first 3 load; with 3 children and 2 URLs the third child is hidden. Every
            // child must be an ImageView, or the cast throws.
            int childCount = mViewGroupGame.getChildCount();
            for (int i = 0; i < childCount; i++) {
                ImageView child = (ImageView) mViewGroupGame.getChildAt(i);
                if (i < size) {
                    child.setVisibility(VISIBLE);
                    ViewHelper.display(avatars.get(i), child, R.drawable.holder_avatar);
                } else {
                    child.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * The content image and the GIF are paused together; startGameGif resumes the same pair.
     */
    public void pauseGameGif() {
        ViewHelper.pauseGif(mImgContent, mViewGif);
    }

    public void startGameGif() {
        ViewHelper.startGif(mImgContent, mViewGif);
    }

    private View mViewPushTaskReward;

    public void setPushTaskRewardVisible(boolean visible) {
        mViewPushTaskReward.setVisibility(visible ? VISIBLE : GONE);
    }
}
