/*
 * Welcome-back dialog page showing the user's nickname and the returning bonus passed to
 * newInstance. Pressing accept logs an event, sets a shared flag and refreshes the balance from
 * the server. Once that succeeds it animates coins from this page's integral icon to the host
 * activity's integral view. Only when that animation calls back does the page report done through
 * the listener.
 */
package caltetra.com.coinparty.main.home.dialog.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.ComDlgCallBack;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.modular.recharge.utils.CoinAnimUtils;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public class UserBackFragment extends BaseActivityDialogFragment {
    private ViewGroup contentView;
    private TextView tv_gift_integral;
    private TextView tv_name;
    private View iv_integral;
    private String userName;
    /**
     * Bonus amount read from the arguments under "bundle_all", shown as plain digits.
     */
    private int returnBonus;
    private View iv_accept;

    public static UserBackFragment newInstance(int gift) {
        Bundle args = new Bundle();
        args.putInt("bundle_all", gift);
        UserBackFragment fragment = new UserBackFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int onCreateViewResId() {
        return R.layout.dialog_home_user_back;
    }

    @Override
    public void initView(View rootView) {
        {
            returnBonus = getArguments().getInt("bundle_all");

            contentView = rootView.findViewById(R.id.contentView);
            iv_integral = rootView.findViewById(R.id.iv_integral);
            tv_name = rootView.findViewById(R.id.tv_name);
            tv_gift_integral = rootView.findViewById(R.id.tv_gift_integral);

            userName = UserUtils.getNickName(mContext);
            // The nickname is shortened via NumberUtils.getStartStr with a limit of 9 and an
            // ellipsis before being placed into the string resource.
            final String string = mContext.getString(R.string.home_user_back_name, NumberUtils.getStartStr(userName, 9, "…"));
            tv_name.setText(string);
            tv_gift_integral.setText(String.valueOf(returnBonus));

            iv_accept = rootView.findViewById(R.id.iv_accept);
            // All event wiring happens here, which is why initEvent stays empty.
            iv_accept.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    UMStatisticsHelper.onEvent(mContext,"welcomeback_pop_go");
                    // Written under the plain key, unlike the read marks that go through
                    // UserUtils.getKeyAppendUserID.
                    SPUtil.setBoolean(mContext, "shouldShowCenterTicketDot", true);
                    UserServerAPI.updateUserInfoBalance(mContext, true, () -> {
                        //更新余额成功
                        if (ActivityUtils.checkNoFinish(mContext)) {
                            View tv_user_integral = mContext.findViewById(R.id.view_integral);
                            // If the host has no view_integral, no animation runs and the done
                            // listener is not called.
                            if (tv_user_integral != null) {
                                View civ_header_dot = mContext.findViewById(R.id.civ_header_dot);
                                if (civ_header_dot != null) {
                                    civ_header_dot.setVisibility(View.VISIBLE);
                                }
                                // Zero delay starts the coin animation at once.
                                int delaySecond = 0;
                                CoinAnimUtils.startCoinAnim(mContext, iv_integral, tv_user_integral, contentView, delaySecond, new ComDlgCallBack() {
                                    @Override
                                    public void onDialogBtnBack(Dialog dialog, View v, int flag) {
                                        if (mActivityDialogDoneListener != null)
                                            mActivityDialogDoneListener.onActivityDialogDone();
                                    }
                                });
                            }
                        }
                    });
                }
            });
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

}
