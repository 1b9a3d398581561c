/*
 * Binds a row of daily sign-in rewards, one item per day, each drawn as a round text cell with
 * connecting lines on either side and marked as signed, claimable today, plain, or the final gift
 * day. The constructor sizes cells and lines from the screen width once, and every ViewHolder
 * applies the line width to its item. The sign-in summary in mSignInfoEntity and the reward list
 * in mList are read together. getFirstCanSignIndex finds the first unsigned day, and getTipText,
 * getTipMargin and bindViewHolder use it to pick the tip's amount, the tip's horizontal position
 * and the highlighted cell.
 */
package caltetra.com.coinparty.main.task.center;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.home.SignInfoEntity;
import caltetra.com.coinparty.common.base.BaseRecycleViewHolderAdapter;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.ScreenUtils;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;

public class TaskSignAdapter extends BaseRecycleViewHolderAdapter<SignInfoEntity.DataBean.RewardListBean, TaskSignAdapter.ViewHolder> {

    /**
     * Sign-in summary read by the tip and bind logic; setSignInfoEntity replaces it but does not
     * rebind any items by itself.
     */
    private SignInfoEntity.DataBean mSignInfoEntity;

    private int mScreenWidth;

    private int mRcvWidth;

    private int mSizeText;

    private int mSizeLine;
    private int mSizeLineVisible;

    public TaskSignAdapter(SignInfoEntity.DataBean signInfoEntity) {
        this.mSignInfoEntity = signInfoEntity;

        mScreenWidth = ScreenUtils.getScreenWidth(ApplicationEntrance.getInstance());

        // The list width is the screen width minus 40dp on each side.
        mRcvWidth = mScreenWidth - DensityUtils.dp2px(40f) * 2;

        mSizeText = DensityUtils.dp2px(25f);

        // Space left for lines after seven text cells, so the layout assumes seven days. With a
        // 1080px screen where dp2px(40f) is 120 and dp2px(25f) is 75, mRcvWidth is 840 and this is
        // 840 - 525 = 315.
        int mSizeForReal = mRcvWidth - mSizeText * 7;

        // Divided by 12 because the first day has no start line and the last has no end line,
        // leaving 7 * 2 - 2 lines. In the example, 315 / 12 = 26 after integer division.
        mSizeLineVisible = mSizeForReal / 12;

        // Line views are drawn 2dp wider than the share used for tip positioning.
        mSizeLine = mSizeLineVisible + DensityUtils.dp2px(2f);

    }

    public void setSignInfoEntity(SignInfoEntity.DataBean signInfoEntity) {
        this.mSignInfoEntity = signInfoEntity;
    }

    public int getSizeText() {
        return mSizeText;
    }

    public int getRcvWidth() {
        return mRcvWidth;
    }

    public int getFirstCanSignIndex() {
        return getFirstCanSignIndex(true);
    }

    /**
     * Returns the index of the first day whose status is 0, or 0 when no day has status 0, so the
     * result is never negative. When landR is true the same scan runs a second time and gives the
     * same outcome.
     */
    public int getFirstCanSignIndex(boolean landR) {

        for (int i = 0; i < mList.size(); i++) {
            SignInfoEntity.DataBean.RewardListBean r = mList.get(i);

            if (r.status == 0) {
                return i;
            }
        }

        if (landR) {

            for (int i = 0; i < mList.size(); i++) {
                SignInfoEntity.DataBean.RewardListBean r = mList.get(i);

                if (r.status == 0) {
                    return i;
                }
            }
        }

        return 0;

    }

    public int getSignDays() {
        return mSignInfoEntity.signNum;
    }

    /**
     * Chooses the tip from isSignStatus. A value of 0 offers the first unsigned day's amount
     * today. A value of 1 with isSignStatusV2 of 0 offers that amount tomorrow, starting over at
     * day 0 when allSigned() is true. Every other combination gives the unable text. Both amount
     * branches call mList.get, so they need a non-empty list.
     */
    public String getTipText() {
        Context mContext = ApplicationEntrance.getInstance();
        int getIndex = getFirstCanSignIndex(false);

        String text;
        if (mSignInfoEntity.isSignStatus == 0) {
            int amt = mList.get(getIndex).amount;

            text = mContext.getString(R.string.task_coin_get_today, amt);
        } else if (mSignInfoEntity.isSignStatus == 1) {
            if (mSignInfoEntity.isSignStatusV2 == 0) {
                if (mSignInfoEntity.allSigned()) {
                    getIndex = 0;
                }

                int amt = mList.get(getIndex).amount;

                text = mContext.getString(R.string.task_coin_get_tomorrow, amt);
            } else {
                text = mContext.getString(R.string.task_coin_get_unable);
            }
        } else {
            text = mContext.getString(R.string.task_coin_get_unable);
        }
        return text;

    }

    /**
     * Returns the x offset of the tip over the first claimable day, or -1 when isSignStatus is not
     * 0, 1 or 2.
     */
    public int getTipMargin() {
        int index = getFirstCanSignIndex();

        int pos = -1;

        if (mSignInfoEntity.isSignStatus == 0 || mSignInfoEntity.isSignStatus == 2) {
            pos = index;
        } else if (mSignInfoEntity.isSignStatus == 1) {
            if (index == -1) {
                pos = -1;
            } else {
                pos = index;
            }
        } else {
            pos = -1;
        }

        if (pos == -1) {
            return -1;
        }

        // Equals pos * (2 * mSizeLineVisible + mSizeText) + mSizeText - mSizeText / 2, the centre
        // of that day's cell when each earlier day spans its text plus two visible lines. With 26
        // and 75 and pos 2: 3*52 + 3*75 - 26 - 26 - 37 = 292.
        return (pos + 1) * mSizeLineVisible * 2 + (pos + 1) * mSizeText - mSizeLineVisible - mSizeLineVisible - mSizeText / 2;
    }

    public SignInfoEntity.DataBean getSignInfoEntity() {
        return mSignInfoEntity;
    }

    @Override
    protected TaskSignAdapter.ViewHolder createViewHolder(View v) {
        return new TaskSignAdapter.ViewHolder(v);
    }

    /**
     * The gift icon is hidden first, and the branches below decide which icon and label each day
     * finally shows.
     */
    @Override
    protected void bindViewHolder(int position, TaskSignAdapter.ViewHolder viewHolder,
                                  SignInfoEntity.DataBean.RewardListBean item) {

        //隐藏宝箱
        viewHolder.mViewGift.setVisibility(View.GONE);

        // Signed days, and the first claimable day while today is still unsigned, get the
        // color_FEE202 fill; all others get color_6664d5.
        if (item.status == 1) {
            viewHolder.mTxt.setFillColor(ContextCompat.getColor(mContext, R.color.color_FEE202));
        } else if (item.status != 1 && mSignInfoEntity.isSignStatus == 0 && position == getFirstCanSignIndex()){
            viewHolder.mTxt.setFillColor(ContextCompat.getColor(mContext, R.color.color_FEE202));
        } else {
            viewHolder.mTxt.setFillColor(ContextCompat.getColor(mContext, R.color.color_6664d5));
        }

        if (item.status == 1) {
            {
                viewHolder.mViewGot.setVisibility(View.VISIBLE);
                viewHolder.mViewGift.setVisibility(View.GONE);
                viewHolder.mTxt.setText("");
            }
        } else {
            viewHolder.mViewGot.setVisibility(View.GONE);

            // An unsigned last day shows the gift icon in place of its number; other unsigned days
            // show their 1-based day number.
            if (position == getItemCount() - 1) {
                viewHolder.mViewGift.setVisibility(View.VISIBLE);
                viewHolder.mTxt.setText("");
            } else {
                viewHolder.mViewGift.setVisibility(View.GONE);
                viewHolder.mTxt.setText(String.valueOf(position + 1));
            }

        }

        // The first cell drops its leading line and the last cell drops its trailing line. A
        // single-item list takes the first branch.
        if (position == 0) {
            viewHolder.mViewLineStart.setVisibility(View.GONE);
            viewHolder.mViewLineEnd.setVisibility(View.VISIBLE);
        } else if (position == getItemCount() - 1) {
            viewHolder.mViewLineStart.setVisibility(View.VISIBLE);
            viewHolder.mViewLineEnd.setVisibility(View.GONE);
        } else {
            viewHolder.mViewLineStart.setVisibility(View.VISIBLE);
            viewHolder.mViewLineEnd.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.item_task_sign;
    }

    /**
     * Non-static so it can read the adapter's mSizeLine when each item is created.
     */
    public class ViewHolder extends BaseRecycleViewHolderAdapter.BaseViewHolder {

        private View mViewLineStart;

        private View mViewLineEnd;

        private CommonShapeTextView mTxt;

        private View mViewGift;
        private View mViewGot;

        public ViewHolder(View itemView) {
            super(itemView);
            mTxt = itemView.findViewById(R.id.txt);
            mViewLineStart = itemView.findViewById(R.id.line_start);
            mViewLineEnd = itemView.findViewById(R.id.line_end);
            mViewGift = itemView.findViewById(R.id.img_gift);
            mViewGot = itemView.findViewById(R.id.img_got);

            FontsUtils.setTextViewTypefaceBold(mTxt);

            // Both line widths are set once per inflated item; bindViewHolder only toggles their
            // visibility.
            mViewLineStart.getLayoutParams().width = mSizeLine;
            mViewLineEnd.getLayoutParams().width = mSizeLine;
        }
    }
}
