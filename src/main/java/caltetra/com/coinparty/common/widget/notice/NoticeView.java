/*
 * Shows one notice line in a horizontally scrolling text view, with a tip image beside it,
 * inflated from a layout into this LinearLayout. Callers set the text with fillText and control
 * the scroll with stop, pause and resume, which all forward to the same text view. An integer type
 * is stored so callers can tag the notice and read the tag back.
 */
package caltetra.com.coinparty.common.widget.notice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.HorMarqueeTextView;

public class NoticeView extends LinearLayout {

    private Context mContext;
    private HorMarqueeTextView mTextView;
    private boolean mMust;
    /**
     * Only set and read by callers; nothing in this class branches on it.
     */
    private int mType;
    private ImageView mImg;

    public NoticeView(@NonNull Context context) {
        this(context, null);
    }


    public int getType() {
        return mType;
    }

    public NoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoticeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.weight_notice, this);
        mTextView = findViewById(R.id.tv_hor_marquee);
        mImg = this.findViewById(R.id.img_tip);
        initEvent();

    }

    /**
     * 填充文字
     *
     * @param notice
     */
    public void fillText(String notice) {
        // The text is reset and startScroll called only when the new text differs from what is
        // shown, so sending the same notice again leaves the scroll running. TextUtils.equals also
        // treats a null notice as different.
        if (!TextUtils.equals(notice, mTextView.getText().toString())) {
            mTextView.setText(notice);
            mTextView.startScroll();
        }
    }

    public void stop() {
        mTextView.stopScroll();
    }

    public void pause() {
        mTextView.pauseScroll();
    }

    public void resume() {
        mTextView.resumeScroll();
    }

    public void setType(int type) {
        mType = type;
    }

    private void initEvent() {
    }


    public interface OnSystemNoticeVisibleChangeListener {
        void onVisibleChange(boolean shouldShow);
    }

}
