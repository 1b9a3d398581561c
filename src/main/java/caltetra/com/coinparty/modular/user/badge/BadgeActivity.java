/*
 * Shows the user's badges in grouped rows, a count of achieved badges against all badges, and a
 * hidden share card that can be captured as a bitmap. Every onResume asks the presenter for badges
 * and tells it whether data is already loaded. queryBadgeSuccessful stores the groups in mDatas,
 * feeds BadgeAdapter, recounts the badges and rebuilds the share card. Tapping a badge cell
 * records a click count for groups 0 to 2 and opens a badge dialog at that cell's show index. The
 * share button renders the share scroll view to a bitmap and opens a share board for a picture
 * only, with QQ enabled.
 */
package caltetra.com.coinparty.modular.user.badge;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.badge.BadgeItemBean;
import caltetra.com.coinparty.bean.badge.BadgeSubItemBean;
import caltetra.com.coinparty.bean.badge.BadgeWrapBean;
import caltetra.com.coinparty.common.base.BaseMvpActivity;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.InputUtils;
import caltetra.com.coinparty.common.utils.ListUtils;
import caltetra.com.coinparty.common.utils.RecyclerViewUtils;
import caltetra.com.coinparty.common.utils.ScreenUtils;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.modular.user.bean.ShareContentBean;
import caltetra.com.coinparty.modular.user.utils.ShareDialogUtils;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public class BadgeActivity extends BaseMvpActivity<BadgeContract.BadgeView, BadgePresenter> implements BadgeContract.BadgeView {

    private TextView mTxtCount;
    private RecyclerView mRecyclerView;
    private BadgeAdapter mBadgeAdapter;
    /**
     * Stays null until the first successful query; onResume reports whether it is null as
     * hasContent, and the share button treats null or empty as nothing to share.
     */
    private List<BadgeWrapBean> mDatas;
    private ImageView mImgShare;
    private ConstraintLayout mViewShare;
    private ScrollView mSlShare;
    private RecyclerView mRcvShare;
    private TextView mTxtNickname;
    private TextView mTxtBadgeCount;
    private ImageView mImgAvatar;
    private View mViewBgBottom;
    private View mTxtTipGo;
    private BadgeShareAdapter mBadgeShareAdapter;
    private View mViewBack;

    @Override
    protected int getContentView() {
        return R.layout.activity_badge;
    }

    @Override
    protected void initView() {
        mTxtCount = findViewById(R.id.tv_count);
        mRecyclerView = findViewById(R.id.rcv);

        mImgShare = findViewById(R.id.img_share);
        mViewShare = findViewById(R.id.cyt_share);
        mSlShare = findViewById(R.id.sl_share);
        mRcvShare = findViewById(R.id.rcv_share);
        mTxtNickname = findViewById(R.id.txt_nickname);
        mTxtBadgeCount = findViewById(R.id.txt_badge_count);
        mImgAvatar = findViewById(R.id.img_avatar);
        mViewBgBottom = findViewById(R.id.bg_bottom);
        mTxtTipGo = findViewById(R.id.txt_tip_go);
        mViewBack = findViewById(R.id.img_back);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewUtils.setNoSupportsChangeAnimations(mRecyclerView);
        mBadgeAdapter = new BadgeAdapter();
        mRecyclerView.setAdapter(mBadgeAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, so the badges refresh after leaving; the first call
        // passes false because mDatas is still null.
        presenter.queryBadge(mDatas != null);
    }
    /**
     * Walks all three nesting levels and counts every BadgeItemBean toward the total, and only
     * those with flag 1 toward the selected count; e.g. two groups holding 3 and 6 items, 4 of
     * them flagged 1, give badge_count formatted with 4 and 9.
     */
    private void fillSelectCount(List<BadgeWrapBean> itemListBeans) {
        int selectCount = 0;
        int allCount = 0;
        for (int i = 0; i < itemListBeans.size(); i++) {
            BadgeWrapBean outer = itemListBeans.get(i);
            for (int j = 0; j < outer.subItemBeans.size(); j++) {
                BadgeSubItemBean inner = outer.subItemBeans.get(j);
                for (int k = 0; k < inner.itemLists.size(); k++) {
                    allCount++;
                    if (inner.itemLists.get(k).flag == 1) {
                        //选中
                        selectCount++;
                    }
                }
            }
        }
        mTxtCount.setText(getString(R.string.badge_count, selectCount, allCount));
    }

    @Override
    protected void initEvent() {
        mBadgeAdapter.setOnClickBadgeListener(new BadgeAdapter.OnClickBadgeListener() {
            @Override
            public void onClick(int groupPos, int childPos) {

                //方便统计点击次数
                switch (groupPos) {
                    case 0: {
                        BuriedPointUtils.addBuriedPointCount("badge0");
                    }
                    break;

                    case 1: {
                        BuriedPointUtils.addBuriedPointCount("badge1");
                    }
                    break;
                    case 2: {
                        BuriedPointUtils.addBuriedPointCount("badge2");
                    }
                    break;
                }
                // The clicked cell's item list is looked up through the adapter's group and child
                // positions, so these positions must match mBadgeAdapter's current data.
                BadgeUtils.showBadgeDialog(mContext, mBadgeAdapter.getItem(groupPos).subItemBeans.get(childPos).itemLists, mBadgeAdapter.getItem(groupPos).subItemBeans.get(childPos).getShowIndex(), groupPos);
            }
        });

        mImgShare.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {

                // Nothing is shared before the first successful query or when that query returned
                // no groups.
                if (ListUtils.isEmpty(mDatas)) {
                    return;
                }
                BuriedPointUtils.addBuriedPointCount("badge_share");

                ShareContentBean shareBean = new ShareContentBean();
                // Height and width come from the scroll view's first child, so the whole card is
                // captured, including the part beyond the visible area; the scroll view is
                // INVISIBLE rather than GONE, so it is still laid out and has a size.
                shareBean.shareBitmap = ViewHelper.getBitmapFromView(mSlShare, mSlShare.getChildAt(0).getHeight(), mSlShare.getChildAt(0).getWidth());
                shareBean.isShareQQ = true;
                shareBean.isOnlyPicture = true;
                ShareDialogUtils.showShareBoardDialog(mContext, shareBean);

            }
        });

        mViewBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                onBackPressed();
            }
        });
    }
    /**
     * Fills the share card with the achieved badges. Avatar, nickname and adapter are set only on
     * the first call; the grid, the count text and the layout adjustments are redone on every
     * call.
     */
    private void fillShareUI() {
        int imgMarginAll = ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(70);
        // Cell width is three columns of the screen width minus 70dp; e.g. a 1080px screen at
        // density 3 gives (1080 - 210) / 3 = 290px.
        int imgWidth = imgMarginAll / 3;
        int shows = 3;
        mSlShare.setVisibility(View.INVISIBLE);//手动隐藏掉用于截图的区域,这样不用多次切换
        // Posting to mRcvShare defers the work to a later pass of the main loop, once the view has
        // a place on screen for getLocationOnScreen below.
        mRcvShare.post(() -> {
            // A new list is built from BadgeWrapBean.getGotList, so the share adapter holds its
            // own copy of the achieved badges.
            List<BadgeItemBean> itemLists = new ArrayList<>(BadgeWrapBean.getGotList(mDatas));
            if (mBadgeShareAdapter == null) {
                ViewHelper.display(UserUtils.getPortrait(BadgeActivity.this), mImgAvatar, R.drawable.holder_avatar);// 设置用户头像
                mTxtNickname.setText(InputUtils.getMaxEmxLengthText(UserUtils.getNickName(BadgeActivity.this),  16,true));// 设置用户昵称
                mBadgeShareAdapter = new BadgeShareAdapter(imgWidth);
                mRcvShare.setAdapter(mBadgeShareAdapter);

            }
            // Span count is the number of badges capped at three and never below one, because
            // GridLayoutManager rejects a span count under one; e.g. 2 badges give 2 columns and 7
            // give 3.
            mRcvShare.setLayoutManager(new GridLayoutManager(this, Math.max(1, Math.min(itemLists.size(), shows))));
            mBadgeShareAdapter.setData(itemLists);
            mTxtBadgeCount.setText(getString(R.string.badge_unlock_number, itemLists.size()));
            // Rows are rounded up over three columns; e.g. 7 badges give ceil(7 / 3f) = 3 rows and
            // 0 badges give 0.
            int itemRowNumber = (int) Math.ceil(itemLists.size() / 3f);//计算行数
            int[] loc = {0, 0};
            mRcvShare.getLocationOnScreen(loc);
            // Estimates the grid's bottom in screen pixels as its top plus one cell width per row,
            // treating each cell as square.
            int rcvBottom = imgWidth * itemRowNumber + loc[1];
            // If more than 180dp of screen remains below the grid, the card is left as is;
            // otherwise the bottom background is stretched down to the tip text, which gets 60dp
            // of bottom padding.
            boolean needFillEmptyView = ScreenUtils.getScreenHeight(this) - rcvBottom > DensityUtils.dp2px(180);
            if (needFillEmptyView) {
                // With no badges, the empty grid gets a fixed height of two 110dp rows so the card
                // keeps its body.
                if (itemRowNumber == 0) {
                    mRcvShare.getLayoutParams().height = DensityUtils.dp2px(110) * 2;
                }
            } else {
                mTxtTipGo.setPadding(0, 0, 0, DensityUtils.dp2px(60));
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewBgBottom.getLayoutParams();
                params.bottomToBottom = mTxtTipGo.getId();
            }


        });
    }
    @NonNull
    @Override
    public BadgePresenter createPresenter() {
        return new BadgePresenter();
    }

    /**
     * One mDatas list is reused, cleared and refilled, so the adapter and later share taps see the
     * same instance; creating it on the first success also makes later onResume calls pass true.
     */
    @Override
    public void queryBadgeSuccessful(List<BadgeWrapBean> beans) {

        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas.clear();
        mDatas.addAll(beans);
        mBadgeAdapter.setData(mDatas);
        fillSelectCount(mDatas);
        fillShareUI();
    }

    /**
     * A failed query leaves whatever was shown before unchanged.
     */
    @Override
    public void queryBadgeFailed() {

    }
}
