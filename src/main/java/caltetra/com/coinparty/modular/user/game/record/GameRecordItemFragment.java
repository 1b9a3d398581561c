/*
 * Shows one tab of game records for a single game type read from the fragment arguments. Paging
 * and refresh go through RcvLoadManager, whose load callback asks the presenter for a page. The
 * presenter answers through fillGameRecordSuccess or fillGameRecordFailed, which hand the rows or
 * the error back to the same manager. Depending on the tab type, tapping a row may open the appeal
 * screen. An EventBus subscription marks a loaded record as appealed when an appeal state event
 * arrives.
 */
package caltetra.com.coinparty.modular.user.game.record;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.game.record.GameRecordListEntity;
import caltetra.com.coinparty.common.base.BaseMvpFragment;
import caltetra.com.coinparty.common.base.BaseRecycleViewHolderAdapter;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.RcvLoadManager;
import caltetra.com.coinparty.common.widget.recyclerview.LoadStatusLayout;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.user.game.appeal.AppealActivity;
import caltetra.com.coinparty.modular.user.game.record.event.UserAppealStateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameRecordItemFragment extends BaseMvpFragment<GameRecordContract.GameRecordView, GameRecordPresenter> implements GameRecordContract.GameRecordView {

    private SmartRefreshLayout                                mSmartRefreshLayout;
    private RecyclerView                                      mRecyclerView;
    private LoadStatusLayout                                  mLoadStatusLayout;
    private GameRecordAdapter                                 mGameRecordAdapter;
    private RcvLoadManager<GameRecordListEntity.DataBean>     mLoadManager;
    /**
     * Tab type read from the "bundle_all" argument. The presenter receives this value before its
     * own remapping, and the click rules compare against it.
     */
    private int                                               mGameType;
    /**
     * Stores the type under "bundle_all", the key initView reads back. Keeping it in the arguments
     * Bundle lets it survive fragment recreation.
     */
    public static GameRecordItemFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_all", type);
        GameRecordItemFragment mGameRecordItemFragment = new GameRecordItemFragment();
        mGameRecordItemFragment.setArguments(bundle);

        return mGameRecordItemFragment;
    }

    @Override
    protected int onCreateViewResId() {
        return R.layout.fragment_game_record_item;
    }

    @Override
    public void initView(View view) {
        // Registered here and unregistered in onDestroyView, so the subscription lasts as long as
        // the view. onEvent uses the adapter that is created just below.
        EventBus.getDefault().register(this);

        mSmartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rcv);
        mLoadStatusLayout = (LoadStatusLayout) view.findViewById(R.id.load_status_layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mGameRecordAdapter = new GameRecordAdapter();
        mRecyclerView.setAdapter(mGameRecordAdapter);
        mGameType = getArguments().getInt("bundle_all");

    }

    @Override
    public void initEvent() {

        // fillGameRecordSuccess and fillGameRecordFailed call into mLoadManager, so it must exist
        // before any presenter response arrives. The callback passes the manager's page number
        // straight to the presenter.
        mLoadManager = new RcvLoadManager<>(mSmartRefreshLayout, mGameRecordAdapter, mLoadStatusLayout,
                new RcvLoadManager.RcvLoadCallBack<GameRecordListEntity.DataBean>() {
                    @Override
                    public void onLoadData(RcvLoadManager<GameRecordListEntity.DataBean> rcvLoadManager, int pagarNum) {
                        presenter.getGameRecord(mGameType, pagarNum);

                    }
                }
        );

        mGameRecordAdapter.setBaseOnItemClickListener(new BaseRecycleViewHolderAdapter.BaseOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                GameRecordListEntity.DataBean entity = mGameRecordAdapter.getItem(position);
                if (entity == null) {
                    return;
                }
                // For tab type 3, an entry with appealStatus 1 whose isAppeal is not 1 only gets a
                // toast. Otherwise, status 0, 1 or 3 opens the appeal screen, logging a point
                // first for 1 and 3. Other statuses do nothing.
                if (mGameType == GameRecordAdapter.RECORD_ROOM_TYPE_PUSH) {
                    if (entity.appealStatus == 1 && entity.isAppeal != 1) {
                        Toaster.toast(R.string.appeal_time_out_list);
                        return;
                    }
                    if (entity.status == 0 || entity.status == 1 || entity.status == 3) {

                        if (entity.status == 1) {
                            BuriedPointUtils.user_record_claw_fa();
                        } else if (entity.status == 3) {
                            BuriedPointUtils.user_record_claw_break();
                        }
                        AppealActivity.start(mContext, entity);
                    }

                } else if (mGameType == GameRecordAdapter.RECORD_ROOM_TYPE_RUN || mGameType == 9 || mGameType == 10) {


                    // Tab types 5, 9 and 10 open the appeal screen for any entry without checking
                    // its status. Tab type 6 has no click action.
                    AppealActivity.start(mContext, entity);


                }
            }
        });

    }

    @Override
    public void initData() {
        // The first page is requested directly from the presenter, but its result still reaches
        // mLoadManager through fillGameRecordSuccess.
        presenter.getGameRecord(mGameType, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserAppealStateEvent event) {
        // Finds the row by grabId and updates it in place, so only that row rebinds. Events for
        // records that are not in the loaded pages are ignored.
        int index = mGameRecordAdapter.getIndex(event.grabId);
        if (index != -1) {
            GameRecordListEntity.DataBean entity = mGameRecordAdapter.getItem(index);
            if (entity == null) {
                return;
            }
            entity.isAppeal = 1;
            entity.appealInfo = event.remarkTxt;
            entity.appealType = event.appealType;
            mGameRecordAdapter.notifyItemChanged(index);
        }

    }

    @NonNull
    @Override
    public GameRecordPresenter createPresenter() {
        return new GameRecordPresenter();
    }

    @Override
    public void fillGameRecordSuccess(GameRecordListEntity entity) {
        mLoadManager.fillData(entity.data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void fillGameRecordFailed() {
        mLoadManager.fillDataError();
    }



}
