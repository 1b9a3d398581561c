/*
 * Shows one VIP level's privileges as a two-column grid; the level is the pager position passed in
 * through newInstance. The list is built lazily in onFragmentFirstVisible rather than in initData.
 * That step loads names and descriptions, rewrites some descriptions with numbers from the
 * per-level tables, and marks each entry enabled by comparing it with the user's own level. It
 * then puts disabled entries before enabled ones and hands the result to VipPrivilegeAdapter. mPos
 * indexes every table, so it must stay within 0 to 10.
 */
package caltetra.com.coinparty.modular.user.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseLazyMVPFragment;
import caltetra.com.coinparty.common.base.BaseRecycleViewHolderAdapter;
import caltetra.com.coinparty.common.mvp.IBaseView;
import caltetra.com.coinparty.common.mvp.WrapMvpBasePresenter;
import caltetra.com.coinparty.modular.user.bean.VipPrivilegeBean;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public class VipPrivilegeFragment extends BaseLazyMVPFragment<IBaseView, WrapMvpBasePresenter<IBaseView>> {

    private RecyclerView mRcv;
    private String[] mNames;
    private String[] mDescs;
    private int[] mIcons;
    private int[] mIconUnable;
    private TextView mTxtTitle;
    private int mPos;

    /**
     * Sign-in days for levels 0 to 3. From LEVEL_SIGN_EVERY_DAY on, a fixed text is used instead,
     * so only indices below 4 are read.
     */
    private static final int[] SIGN_DAY_LEVEL = {7, 14, 14, 30};

    /**
     * Charter card count shown for each level 0 to 10; for example, level 5 shows 6.
     */
    private static final int[] CHARGE_CARD_LEVEL = {0, 0, 0, 0 + 1, 2 + 1, 5 + 1, 8 + 1, 8 + 1, 14 + 1, 14 + 1, 20};

    /**
     * Recharge reward percentage per level; for example, level 4 shows 3%.
     */
    private static final int[] RECHARGE_REWARD = {0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 10};

    /**
     * Stores the pager position under bundle_all; initView reads it back into mPos.
     */
    public static VipPrivilegeFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("bundle_all", position);
        VipPrivilegeFragment fragment = new VipPrivilegeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 在线领金币效果开放
     */
    public static final int LEVEL_ONLINE_TIP = 3;

    @Override
    public void initView(View v) {
        mRcv = v.findViewById(R.id.rcv);
        mTxtTitle = v.findViewById(R.id.txt_title);
        mRcv.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Expects arguments to be present, which holds when the fragment is created through
        // newInstance.
        mPos = getArguments().getInt("bundle_all");
    }

    @Override
    public void initData() {

    }

    @Override
    protected int onCreateViewResId() {
        return R.layout.fragment_vip_privilege;
    }

    @NonNull
    @Override
    public WrapMvpBasePresenter<IBaseView> createPresenter() {
        return new WrapMvpBasePresenter<>();
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        mNames = getResources().getStringArray(R.array.vip_privilege_name);
        mDescs = getResources().getStringArray(R.array.vip_privilege_desc);
        mIcons = new int[]{R.drawable.vip_privilege_sign, R.drawable.vip_privilege_online_reward, R.drawable.vip_privilege_collect_coin, R.drawable.vip_privilege_logo, R.drawable.vip_privilege_recharge_gift, R.drawable.vip_privilege_charter, R.drawable.vip_privilege_splash_in, R.drawable.vip_privilege_in_room, R.drawable.vip_privilege_recharge_pakeage, R.drawable.vip_privilege_avatar_pendant};
        mIconUnable = new int[]{R.drawable.vip_privilege_sign_unable, R.drawable.vip_privilege_online_reward_unable, R.drawable.vip_privilege_collect_coin_unable, R.drawable.vip_privilege_logo_unable, R.drawable.vip_privilege_recharge_gift_uabale, R.drawable.vip_privilege_charter_unable, R.drawable.vip_privilege_splash_in_unable, R.drawable.vip_privilege_in_room_unable, R.drawable.vip_privilege_recharge_pakeage_unable, R.drawable.vip_privilege_avatar_pendant_unable};
        // Overwrites template entries with level-specific text: index 0 is sign-in, 1 is online
        // reward, 4 is recharge reward, 5 is charter card and 8 is recharge package. The last of
        // these shows mPos itself. These indices match the order of mIcons.
        mDescs[0] = (mPos >= LEVEL_SIGN_EVERY_DAY ? getString(R.string.vip_privilege_sign_all) : getString(R.string.vip_privilege_sign_input, String.valueOf(SIGN_DAY_LEVEL[mPos])));
        // From level 9 on, the text leaves out the day limit. Example: mPos 3 gives a duration of
        // 15, 300 coins and 14 days, while mPos 9 gives 5 and 1600 with no days, where the day
        // table holds -1.
        mDescs[1] = mPos >= LEVEL_COLLECTION_COIN_ONLINE_EVERYDAY ? getString(R.string.vip_privilege_online_input_high, LEVEL_COLLECTION_COIN_ONLINE_DURATION[mPos], String.valueOf(LEVEL_COLLECTION_COIN_ONLINE_COIN[mPos])) : getString(R.string.vip_privilege_online_input, LEVEL_COLLECTION_COIN_ONLINE_DURATION[mPos], String.valueOf(LEVEL_COLLECTION_COIN_ONLINE_COIN[mPos]), String.valueOf(LEVEL_COLLECTION_COIN_ONLINE_DAY[mPos]));
        mDescs[8] = (getString(R.string.vip_privilege_recharge_package, String.valueOf(mPos)));
        mDescs[4] = (getString(R.string.vip_privilege_recharge_reward, RECHARGE_REWARD[mPos] + "%"));
        mDescs[5] = (getString(R.string.vip_privilege_charter_card_input, String.valueOf(CHARGE_CARD_LEVEL[mPos])));

        // The user's level at first visibility decides which entries are enabled.
        int level = UserUtils.getUserLevel(mContext);
        // Page 0 gets an empty level number in the title.
        mTxtTitle.setText(getString(R.string.vip_privilege_title, mPos == 0 ? "" : String.valueOf(mPos)));

        List<VipPrivilegeBean> list = new ArrayList<VipPrivilegeBean>();
        // the top level has no table entry; every privilege is enabled for it below
        int count = level < VipPrivilegeAdapter.VIP_Privilege.length ? VipPrivilegeAdapter.VIP_Privilege[level] : 0;
        // How many privileges this page lists; for example, page 4 lists 9.
        int currentCount = VipPrivilegeAdapter.VIP_Privilege[mPos];
        for (int i = 0; i < currentCount; i++) {
            boolean enable;
            // At level 11 every entry is enabled; otherwise only the first count entries are.
            // Example: user level 2 (count 5) on page 4 enables entries 0 to 4 and disables 5 to
            // 8.
            enable = level == 11 || count > i;
            list.add(new VipPrivilegeBean(mNames[i], mDescs[i], mIcons[i], mIconUnable[i], enable));
        }

        // Reversed so that higher-indexed privileges come first within each group.
        Collections.reverse(list);

        List<VipPrivilegeBean> vipPrivilegeBeanListEnable = new ArrayList<VipPrivilegeBean>();
        List<VipPrivilegeBean> vipPrivilegeBeanListDisable = new ArrayList<VipPrivilegeBean>();
        for (VipPrivilegeBean vipPrivilegeBean : list) {
            if (vipPrivilegeBean.enable) {
                vipPrivilegeBeanListEnable.add(vipPrivilegeBean);
            } else {
                vipPrivilegeBeanListDisable.add(vipPrivilegeBean);
            }
        }
        List<VipPrivilegeBean> vipPrivilegeBeanList = new ArrayList<VipPrivilegeBean>();

        // Disabled entries go first, then enabled ones, each group keeping the reversed order.
        // Continuing the example, the grid shows 8, 7, 6, 5 and then 4, 3, 2, 1, 0.
        vipPrivilegeBeanList.addAll(vipPrivilegeBeanListDisable);
        vipPrivilegeBeanList.addAll(vipPrivilegeBeanListEnable);

        BaseRecycleViewHolderAdapter<VipPrivilegeBean, VipPrivilegeAdapter.ViewHolder> adapter = new VipPrivilegeAdapter();
        adapter.setData(vipPrivilegeBeanList);
        mRcv.setAdapter(adapter);
    }

    /**
     * Pages from this level on use the fixed sign-in text, which keeps reads of SIGN_DAY_LEVEL
     * within its four entries.
     */
    public static final int LEVEL_SIGN_EVERY_DAY = 4;

    public static final int LEVEL_CHARGE_CARD = 3;

    /**
     * Duration, coin and day values for the online reward description, indexed by page level. A
     * day value of -1 appears only at levels 9 and 10, where the day count is not shown.
     */
    public static int[] LEVEL_COLLECTION_COIN_ONLINE_DURATION = {0, 30, 30, 15, 15, 15, 10, 10, 10, 5, 5};
    public static int[] LEVEL_COLLECTION_COIN_ONLINE_COIN = {0, 100, 200, 300, 400, 600, 800, 1000, 1200, 1600, 2000};
    public static int[] LEVEL_COLLECTION_COIN_ONLINE_DAY = {0, 7, 7, 14, 14, 30, 30, 60, 60, -1, -1};
    /**
     * Level from which the online reward description omits the day count.
     */
    public static int LEVEL_COLLECTION_COIN_ONLINE_EVERYDAY = 9;

}
