/*
 * Shows a one-button gift dialog with an image. The image URL and coin amount come from the
 * fragment arguments, so they survive recreation. initView displays the image. initEvent wires the
 * button to claim the new-user gift from the server with type "0". The dialog-done listener is
 * notified only from the coin animation's callback, so the animation has to run for the dialog to
 * report completion.
 */
package caltetra.com.coinparty.main.home.dialog.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.ComDlgCallBack;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.modular.recharge.utils.CoinAnimUtils;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;

public class UserGiftEggFragment extends BaseActivityDialogFragment {

    private ImageView riv_pic;
    private View tv_get;
    private ViewGroup  contentView;

    public static UserGiftEggFragment newInstance(String picStr, int newUserGiftAmount) {

        Bundle args = new Bundle();
        // Both values live in the arguments, so they survive recreation.
        args.putInt("newUserGiftAmount", newUserGiftAmount);
        args.putString("picStr", picStr);

        UserGiftEggFragment fragment = new UserGiftEggFragment();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // contentView is looked up by id here, unlike the big-gift dialog, which uses the root
        // view. It becomes the container for the coin animation.
        contentView = (ViewGroup) view.findViewById(R.id.contentView);
        riv_pic = view.findViewById(R.id.riv_pic);
        tv_get = view.findViewById(R.id.tv_get);
        String picStr = getArguments().getString("picStr");
        // A null or empty picStr leaves riv_pic as the layout defines it. Otherwise
        // R.drawable.iv_room_holder is passed as the placeholder.
        if(!TextUtils.isEmpty(picStr)) ViewHelper.display(picStr, riv_pic, R.drawable.iv_room_holder);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        // Read once when the event is wired and captured by the listener. It defaults to 0 when
        // the argument is absent.
        final int newUserGiftAmount = getArguments().getInt("newUserGiftAmount", 0);
        tv_get.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(final View v) {
                UMStatisticsHelper.onEvent(mContext, "beginnerbenefit_pop_go");
                BaseActivity baseActivity = mContext;
                baseActivity.showProgressDialog();
                // The type argument "0" selects this gift, whereas the big-gift dialog sends "1"
                // and "2" to the same endpoint.
                UserServerAPI.getUserGiftIntegral(mContext, "0", "0", new BaseSubscriber() {
                    @Override
                    protected void onDone(String data) {
                        if (ActivityUtils.checkNoFinish(baseActivity)) {
                            baseActivity.hideProgressDialog();
                            // An amount of 0 or less skips both the animation and the done
                            // notification. The same happens when the activity has no
                            // view_integral view.
                            if(newUserGiftAmount > 0) {
                                View view = baseActivity.findViewById(R.id.view_integral);
                                if(view != null) {
                                    CoinAnimUtils.startCoinAnim(baseActivity, v, view, contentView, newUserGiftAmount, new ComDlgCallBack() {
                                        @Override
                                        public void onDialogBtnBack(Dialog dig, View dlgV, int position) {
                                            if (mActivityDialogDoneListener != null)
                                                mActivityDialogDoneListener.onActivityDialogDone();
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after a refused or failed claim too, so the progress dialog never
                        // stays up.
                        if (ActivityUtils.checkNoFinish(baseActivity)) {
                            baseActivity.hideProgressDialog();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected int onCreateViewResId() {
        return R.layout.dialog_user_gift_egg;
    }
}
