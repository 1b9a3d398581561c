/*
 * Supplies the pages of the banner carousel, choosing one of five layouts from each item's
 * filterType. mOnCreateViewHolder maps the type to a holder class, and mOnBindViewHolder
 * dispatches on that class. Plain image banners load bannerPic, weekly-star cards show the ranked
 * user, and the pool entry page hooks its counter onto one looping ValueAnimator. That animator is
 * adapter state shared by all pool pages and kept between binds until resetPoolAnim cancels it.
 */
package caltetra.com.coinparty.main.game.levelroom;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.MBaseRecyclerAdapter;
import caltetra.com.coinparty.common.bean.BannerBean;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import org.jetbrains.annotations.NotNull;

public class BannerItemAdapter extends MBaseRecyclerAdapter<RecyclerView.ViewHolder, BannerBean> {

    public static final int BANNER_AUTO_TIME = 3000;

    //banner类型
    public static final int TYPE_BANNER_NORMAL = 0;
    public static final int TYPE_BANNER_POOL_WEEK = 1;
    //每周之星小样式
    public static final int TYPE_BANNER_POOL_WEEK_SMALL = 2;
    //每周之星大样式
    public static final int TYPE_BANNER_POOL_WEEK_BIG = 3;
    //入口样式
    public static final int TYPE_BANNER_POOL = 4;

    /**
     * Created lazily by the first pool bind and shared by every later one; null means no animation
     * is running.
     */
    private ValueAnimator animator;


    @Override
    public int getChildViewType(int position) {
        BannerBean item = getPositionData(position);
        // The raw filterType is used as the view type, so a BannerBean needs a filterType matching
        // one of the TYPE_ constants to get a special layout.
        return item.filterType;
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        // The three weekly-star types share BannerWeekHolder because their layouts expose the same
        // view ids; only the inflated layout differs.
        if (viewType == TYPE_BANNER_POOL_WEEK) {
            return new BannerWeekHolder(mInflater.inflate(R.layout.view_push_prize_pool_banner_week, parent, false));
        } else if (viewType == TYPE_BANNER_POOL_WEEK_SMALL) {
            return new BannerWeekHolder(mInflater.inflate(R.layout.view_push_prize_pool_banner_week_small, parent, false));
        } else if(viewType == TYPE_BANNER_POOL_WEEK_BIG){
            return new BannerWeekHolder(mInflater.inflate(R.layout.view_push_prize_pool_banner_week_big, parent, false));
        } else if (viewType == TYPE_BANNER_POOL) {
            return new BannerPoolHolder(mInflater.inflate(R.layout.view_push_prize_pool_banner, parent, false));
        }else {
            return new BannerImgHolder(mInflater.inflate(R.layout.view_home_banner_item, parent, false));
        }
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BannerBean bannerBean = getPositionData(position);
        if (holder instanceof BannerImgHolder) {
            BannerImgHolder bannerImgHolder = (BannerImgHolder) holder;
            ViewHelper.display(bannerBean.bannerPic, bannerImgHolder.iv_banner, R.drawable.iv_banner_holder);
        } else if (holder instanceof BannerPoolHolder) {
            BannerPoolHolder bannerPoolHolder = (BannerPoolHolder) holder;
            FontsUtils.setTextViewTypefaceBold(bannerPoolHolder.tv_pool_num);
            startPoolAnim(bannerPoolHolder.tv_pool_num);
        } else if (holder instanceof BannerWeekHolder) {
            BannerWeekHolder bannerWeekHolder = (BannerWeekHolder) holder;
            // Week holders are only created for week filterTypes, and those items must be
            // PushPoolBannerBean instances with a non-null rankModel, or the cast or the field
            // reads throw.
            PushPoolBannerBean pushPoolBannerBean = (PushPoolBannerBean) bannerBean;
            PushPoolBannerBean.RankModelBean rankModel = pushPoolBannerBean.rankModel;

            ViewHelper.display(rankModel.portrait, bannerWeekHolder.civ_user_header, R.drawable.holder_avatar);
            // The nickname goes through getStartStr with a limit of 12 and an ellipsis marker.
            bannerWeekHolder.tv_name.setText(NumberUtils.getStartStr(rankModel.nickName, 12, "…"));
            bannerWeekHolder.tv_pool_num.setText(StringUtil.forNumber(rankModel.number));
            int level = rankModel.level;
            // Levels above 5 get a level-specific background frame, with padding so the frame
            // shows around the avatar: 1dp on the small card and 2dp on the others. For example,
            // level 7 on a small card gets 1dp.
            if (level > 5) {
                //贵族框
                int padding = DensityUtils.dp2px(bannerBean.filterType == TYPE_BANNER_POOL_WEEK_SMALL ? 1 : 2);
                bannerWeekHolder.civ_user_header.setPadding(padding, padding, padding, padding);
                bannerWeekHolder.civ_user_header.setBackground(ContextCompat.getDrawable(mContext, UserUtils.getUserHeaderBg(level)));
            } else {
                bannerWeekHolder.civ_user_header.setPadding(0, 0, 0, 0);
                bannerWeekHolder.civ_user_header.setBackground(null);
            }

            // A level of 0 or below falls back to the generic user_level_v badge; any positive
            // level asks UserUtils for its logo.
            if (level > 0) {
                //设置等级
                bannerWeekHolder.iv_level.setImageDrawable(ContextCompat.getDrawable(mContext, UserUtils.getUserLogo(level)));
            } else {
                bannerWeekHolder.iv_level.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.user_level_v));
            }
            FontsUtils.setTextViewTypefaceBold(bannerWeekHolder.tv_pool_num);
        }

    }


    class BannerImgHolder extends RecyclerView.ViewHolder {
        ImageView iv_banner;

        public BannerImgHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            iv_banner = itemView.findViewById(R.id.iv_banner);
        }
    }

    class BannerWeekHolder extends RecyclerView.ViewHolder {

        ImageView civ_user_header;
        TextView tv_pool_num;
        TextView tv_name;
        ImageView iv_level;

        public BannerWeekHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            civ_user_header = itemView.findViewById(R.id.civ_user_header);
            tv_pool_num = itemView.findViewById(R.id.tv_pool_num);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_level = itemView.findViewById(R.id.iv_level);
        }
    }

    class BannerPoolHolder extends RecyclerView.ViewHolder {

        TextView tv_pool_num;

        public BannerPoolHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            tv_pool_num = itemView.findViewById(R.id.tv_pool_num);
        }
    }

    /**
     * The adapter keeps a single animator, running 0 to 1000 over 1000ms with linear timing and
     * infinite repeat. Later binds replace their TextView's previous listener on the running
     * animator. All listeners are dropped in resetPoolAnim.
     */
    private void startPoolAnim(TextView tvPoolNum) {
        // The previous listener is read before the tag is overwritten, so it can still be removed
        // from the running animator below.
        Object oldListener = tvPoolNum.getTag(R.id.tv_pool_num);
        PushPoolNumUpdateListener listener = new PushPoolNumUpdateListener(tvPoolNum);
        tvPoolNum.setTag(R.id.tv_pool_num, listener);
        // On the first call the new listener is attached before start, so the first frame already
        // reaches it; no old listener is looked at in this case.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1000.0f);
            animator.setDuration(1000);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(listener);
            animator.start();
        } else {
            if (oldListener instanceof ValueAnimator.AnimatorUpdateListener) {
                animator.removeUpdateListener((ValueAnimator.AnimatorUpdateListener) oldListener);
            }
            animator.addUpdateListener(listener);
        }
    }

    /**
     * Calling this stops updates to every pool counter and nulls the field, so the next pool bind
     * builds and starts a fresh animator.
     */
    public void resetPoolAnim() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }
}
