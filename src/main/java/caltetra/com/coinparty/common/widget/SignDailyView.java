/*
 * Shows one day of a sign-in reward strip from a RewardListBean. setDailyData builds the day title
 * from a string array of numerals and writes the reward amount into both a vertical and a
 * horizontal layout. It marks the whole view selected when the bean's status is 1, so the layout's
 * drawable selectors can style that state.
 */
package caltetra.com.coinparty.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.home.SignInfoEntity;
import caltetra.com.coinparty.common.utils.FontsUtils;

public class SignDailyView extends LinearLayout {
    private TextView mTxtReward0;
    private TextView mTxtReward1;
    private TextView mTxtTitle;
    private View mView0;
    private View mView1;
    private Context mContext;
    private SignInfoEntity.DataBean.RewardListBean mBean;
    /**
     * Loaded from R.array.number_han and indexed by day - 1, so day 1 reads element 0.
     */
    private String[] mDayArrays;

    public SignDailyView(Context context) {
        this(context, null);
    }

    public SignDailyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignDailyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.weight_sign_daily, this);
        mTxtReward0 = findViewById(R.id.txt_vertical);
        mTxtReward1 = findViewById(R.id.txt_horizontal);
        mTxtTitle = findViewById(R.id.txt_title);
        mView0 = findViewById(R.id.lyt_vertical);
        mView1 = findViewById(R.id.lyt_horizontal);
        mDayArrays = context.getResources().getStringArray(R.array.number_han);
        mContext = context;
        FontsUtils.setTextViewTypefaceMedium(mTxtReward0, mTxtReward1);

    }

    public void setDailyData(SignInfoEntity.DataBean.RewardListBean bean) {
        mBean = bean;
        int index = bean.day;
        // Day 7 switches to the horizontal layout; other days keep the layout as inflated, and
        // nothing here switches it back.
        if (index == 7) {
            mView0.setVisibility(INVISIBLE);
            mView1.setVisibility(VISIBLE);
        }
        // The day must lie between 1 and the array length, or the array lookup throws.
        mTxtTitle.setText(mContext.getString(R.string.sign_day_input, mDayArrays[bean.day - 1]));

        // Both text views get the same "+amount" text, so whichever layout is visible shows the
        // reward.
        String amount = "+" + bean.amount;
        mTxtReward0.setText(amount);
        mTxtReward1.setText(amount);
        // The selected state passes down to the child views, so selectors inside the layout can
        // draw status 1 differently.
        setSelected(bean.status == 1);
    }

    public SignInfoEntity.DataBean.RewardListBean getBean() {
        return mBean;
    }
}
