/*
 * Shows a task's progress as a filled bar plus a current/max label split across two text views: a
 * rolling start text and a bold end text. Each setValue form sets the bar to current/max, capped
 * at 1, and writes both labels. The form that takes a reward type wraps the numbers as
 * name(current/max) and never animates. getProgress reads the value back from the bar view.
 */
package caltetra.com.coinparty.common.widget.progress;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yy.mobile.rollingtextview.RollingTextView;
import com.yy.mobile.rollingtextview.strategy.Direction;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.utils.CoinUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;

public class PushRoomTaskProgressView extends FrameLayout {

    private TextView mTxtEnd;
    private PushRoomTaskProgressRoundProgressView mProgressView;
    private RollingTextView mTxtStart;

    public PushRoomTaskProgressView(Context context) {
        this(context, null);
    }

    public PushRoomTaskProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PushRoomTaskProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.weight_push_room_task_progress, this);
        mProgressView = findViewById(R.id.task_progress_round_view);
        mTxtStart = findViewById(R.id.txt_start);
        mTxtEnd = findViewById(R.id.txt_end);
        FontsUtils.setTextViewTypefaceBold(context, mTxtEnd);

        // 设置动画配置
        mTxtStart.setAnimationDuration(500L);
        mTxtStart.setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_UP));
        mTxtStart.setAnimationInterpolator(new AccelerateDecelerateInterpolator());

        Typeface typeface = FontsUtils.getInstance(context).getTypefaceByType(0);
        mTxtStart.setTypeface(typeface);


    }

    public void setValue(int currentValue, int maxValue){
        setValue(currentValue, maxValue, false);
    }

    public void setValue(int currentValue, int maxValue, boolean withAnimation){
        mProgressView.setProgress(Math.min((currentValue * 1f)/(float)maxValue, 1f));

        // Captured before setText replaces it, because the roll only runs when there is earlier
        // text to roll from.
        String startTxt = mTxtStart.getText().toString();

        // The shown current value is capped at max, so 15 of 10 reads 10/10 while the bar is full.
        // The roll runs only when there was earlier text, the current value is non-zero and
        // withAnimation is true.
        mTxtStart.setText(CoinUtils.getMaxShowCoinStr(String.valueOf(Math.min(currentValue, maxValue))), !TextUtils.isEmpty(startTxt) && currentValue != 0 && withAnimation);
        mTxtEnd.setText("/" + CoinUtils.getMaxShowCoinStr(String.valueOf(maxValue)));
    }

    /**
     * 修改外层的数据显示模式
     * @param type 奖励类型
     * @param currentValue
     * @param maxValue
     */
    public void setValue(String type, int currentValue, int maxValue){

        mProgressView.setProgress(Math.min((currentValue * 1f)/(float)maxValue, 1f));

        // The opening parenthesis goes into the start text and the closing one into the end text,
        // for example "Name(3" and "/10)".
        String s1 = getRewardName(type) + "(";

        mTxtStart.setText(s1 + CoinUtils.getMaxShowCoinStr(String.valueOf(Math.min(currentValue, maxValue))), false);
        mTxtEnd.setText("/" + CoinUtils.getMaxShowCoinStr(String.valueOf(maxValue)) + ")");
    }

    private String getRewardName(String type) {
        Context context = ApplicationEntrance.getInstance();
        if (!TextUtils.isEmpty(type)) {
            // A type with no comma is parsed as one integer, and values of 9 or more index the
            // reward-name array at type minus 9, so "11" picks entry 2. A comma-separated list, or
            // a single value below 9, gets a fixed string instead. A null or empty type gives an
            // empty name.
            if (!type.contains(",") && Integer.parseInt(type) - 9 >= 0) {
                return context.getResources().getStringArray(R.array.room_push_task_reward_type)[Integer.parseInt(type) - 9];
            } else {
                return context.getString(R.string.task_push_room_daily_reward_any_one);
            }
        }
        return "";
    }

    public float getProgress() {
        return mProgressView.getProgress();
    }
}
