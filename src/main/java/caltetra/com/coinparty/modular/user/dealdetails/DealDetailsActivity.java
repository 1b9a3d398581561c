/*
 * Shows a paged list of transaction detail records of one of two kinds, chosen by an int extra,
 * and hands paging to an RcvLoadManager. initView builds the views and picks the title from the
 * type. initData creates the loader and asks for page 1. The presenter's replies come back through
 * fillDealDetailsSuccess or fillDealDetailsFailed, and both forward to that same loader. The type
 * also decides which request the presenter sends.
 */
package caltetra.com.coinparty.modular.user.dealdetails;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.deal.DollCoinDetailListEntity;
import caltetra.com.coinparty.common.base.BaseMvpActivity;
import caltetra.com.coinparty.common.utils.RcvLoadManager;
import caltetra.com.coinparty.common.widget.recyclerview.LoadStatusLayout;

public class DealDetailsActivity extends BaseMvpActivity<DealDetailsContract.DealDetailsView, DealDetailsPresenter> implements DealDetailsContract.DealDetailsView {

    /**
     * Type values passed to start; the checks in this class treat any value other than TYPE_COIN
     * as the integral type.
     */
    public static final int TYPE_COIN = 0;
    public static final int TYPE_INTEGRAL = 1;

    private SmartRefreshLayout mSmartRefreshLayout;

    private RecyclerView mRcv;

    private LoadStatusLayout mLoadStatusLayout;

    private int mType;

    private DealDetailsAdapter mDealDetailsAdapter;

    private RcvLoadManager<DollCoinDetailListEntity.DataBean> mRcvLoadManager;

    public DealDetailsActivity() {

    }

    /**
     * Stores the type under "bundle_all", the same key initView reads back.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, DealDetailsActivity.class);
        intent.putExtra("bundle_all", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_deal_details;
    }

    @Override
    protected void initView() {
        mSmartRefreshLayout = findViewById(R.id.smart_refresh_layout);

        mRcv = findViewById(R.id.rcv);

        mLoadStatusLayout = findViewById(R.id.load_status_layout);

        // Falls back to TYPE_COIN when the extra is absent.
        mType = getIntent().getIntExtra("bundle_all", TYPE_COIN);

        mCommonTitle.setMiddleTitle(getString(mType == TYPE_COIN ? R.string.deal_details_coin : R.string.deal_details_integral));

        mDealDetailsAdapter = new DealDetailsAdapter();

        mRcv.setAdapter(mDealDetailsAdapter);

        mRcv.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void initData() {
        // The loader calls back with the page it wants next, and the lambda forwards it with the
        // same coin or integral flag as the first request.
        mRcvLoadManager = new RcvLoadManager<>(mSmartRefreshLayout, mDealDetailsAdapter, mLoadStatusLayout, (loadManager, nextPage) -> presenter.queryDealDetails(mType == TYPE_COIN, nextPage));

        // Page 1 is requested directly; later pages come through the loader callback above. The
        // loader must exist before this call, because the replies are forwarded to it.
        presenter.queryDealDetails(mType == TYPE_COIN, 1);
    }

    @Override
    protected void initEvent() {

    }

    @NonNull
    @Override
    public DealDetailsPresenter createPresenter() {
        return new DealDetailsPresenter();
    }

    @Override
    public void fillDealDetailsSuccess(List<DollCoinDetailListEntity.DataBean> dataList) {
        mRcvLoadManager.fillData(dataList);
    }

    @Override
    public void fillDealDetailsFailed() {
        mRcvLoadManager.fillDataError();
    }
}
