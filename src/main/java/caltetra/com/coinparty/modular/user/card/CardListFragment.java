/*
 * Shows one page of the voucher list. The tab position travels from newInstance through the
 * arguments bundle into the adapter and every presenter query. initData requests page 1, and later
 * pages come through the RcvLoadManager page callback. Results from the presenter return through
 * fillCardListSuccess or fillCardListFailed into that same load manager. A card's go button leads
 * either into a room or to the recharge screen, depending on the card type.
 */
package caltetra.com.coinparty.modular.user.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseLazyMVPFragment;
import caltetra.com.coinparty.common.utils.RcvLoadManager;
import caltetra.com.coinparty.common.widget.recyclerview.LoadStatusLayout;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.grabdoll.api.GrabDollApi;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomDetailEntity;
import caltetra.com.coinparty.modular.grabdoll.utils.CommUtils;
import caltetra.com.coinparty.modular.recharge.RechargeActivity;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.bean.MyTicketEntity;
import caltetra.com.coinparty.modular.user.bean.RechargeSourceBean;

public class CardListFragment extends BaseLazyMVPFragment<CardListContract.CardListView, CardListPresenter> implements CardListContract.CardListView {

    private SmartRefreshLayout                        mSmartRefreshLayout;
    private RecyclerView                              mRecyclerView;
    private LoadStatusLayout                          mLoadStatusLayout;
    private CardListAdapter                           mAdapter;
    private RcvLoadManager<MyTicketEntity.DataBean> mLoadManager;
    private int                                       mPos;

    /**
     * The position is stored in the fragment arguments so it is still there when the pager's state
     * adapter recreates the fragment. initView reads it back with the same key.
     */
    public static CardListFragment newInstance(int pos) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_all", pos);
        CardListFragment cardListFragment = new CardListFragment();
        cardListFragment.setArguments(bundle);
        return cardListFragment;
    }

    @Override
    protected int onCreateViewResId() {
        return R.layout.fragment_card_list_item;
    }

    @Override
    public void initView(View view) {
        mSmartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        mRecyclerView = view.findViewById(R.id.rcv);
        mLoadStatusLayout = view.findViewById(R.id.load_status_layout);
        // Precondition: the fragment was built by newInstance, the only place here that puts this
        // key into the arguments.
        mPos = getArguments().getInt("bundle_all");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // initEvent hands this adapter to the load manager and registers the go listener on it, so
        // initView has to run first.
        mAdapter = new CardListAdapter(mPos);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        // The callback receives the page number the load manager asks for and sends it to the
        // presenter together with this tab's position.
        mLoadManager = new RcvLoadManager<>(mSmartRefreshLayout, mAdapter, mLoadStatusLayout, (manager, page) -> {
            presenter.queryCardList(page, mPos);
        });
        mLoadStatusLayout.setEmptyTipText(R.string.card_list_empty);
        mAdapter.setOnClickGoFoldRoomListener(new CardListAdapter.OnClickGoFoldRoomListener() {
            @Override
            public void onClickGoFoldRoom(MyTicketEntity.DataBean dataBean) {
                // Type 4 sets the room entry value and asks CommUtils for a room. Type 5 opens the
                // recharge screen. Any other type, or a null bean, does nothing.
                if (dataBean != null) {
                    if (dataBean.cardConfigType == 4) {//推币包多少分钟 券
                        UserServerAPI.intoRoomWay = 8;
                        CommUtils.pushRoomJump(mContext, CommUtils.comPushJumpLevel, new GrabDollApi.GrabDollCallback2() {
                            @Override
                            public void onFailed(String errorMsg) {
                                Toaster.toast(mContext.getString(R.string.net_server_query_error));
                            }

                            @Override
                            public void onSuccess(String successMsg) {
                                // The success payload is parsed as a RoomDetailEntity and its data
                                // turned into an intent. When that intent is null nothing starts;
                                // otherwise the jumpTip extra is added before starting.
                                RoomDetailEntity servRoomBean = new Gson().fromJson(successMsg, RoomDetailEntity.class);
                                Intent intent = CommUtils.grabDollDetailIntent(mContext, servRoomBean.data);
                                if (intent != null) {
                                    intent.putExtra("jumpTip", true);
                                    startActivity(intent);
                                }
                            }
                        });
                    } else if (dataBean.cardConfigType == CardListPresenter.TYPE_TICKET_DISCOUNT_YUANQI) {
                        skipAct(RechargeActivity.class);
                        RechargeSourceBean.getInstance().onStateStart(20);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // Only the first page is requested here. Further pages come from the load manager callback
        // set in initEvent.
        presenter.queryCardList(1, mPos);
    }

    @NonNull
    @Override
    public CardListPresenter createPresenter() {
        return new CardListPresenter();
    }

    @Override
    public void fillCardListSuccess(List<MyTicketEntity.DataBean> dataBeans) {
        // Both result callbacks use the load manager created in initEvent, so initEvent must have
        // run before the first query returns.
        mLoadManager.fillData(dataBeans);
    }

    @Override
    public void fillCardListFailed() {
        mLoadManager.fillDataError();
    }
}
