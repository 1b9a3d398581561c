/*
 * Shows the account-deletion introduction and gates the move to AccountLogoutVerifyActivity behind
 * an agreement checkbox and a countdown. Ticking the agree view starts a ten-second countdown on
 * the confirm button. When it completes, the button is selected and relabelled; unticking cancels
 * it and resets the button. A confirm tap without agreement opens a dialog that either closes or
 * leaves the page. With agreement, the tap moves on only while no countdown is marked as running.
 * Two contract views open the user agreement and the privacy policy, and one phrase of the first
 * paragraph is set in bold.
 */
package caltetra.com.coinparty.modular.account;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.base.BaseMvpActivity;
import caltetra.com.coinparty.common.bean.BannerBean;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.dialog.CommonDialog;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.mvp.IBaseView;
import caltetra.com.coinparty.common.mvp.WrapMvpBasePresenter;
import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.main.WebActivity;
import caltetra.com.coinparty.modular.user.utils.IntentUtil;

import rx.Observable;
import rx.Subscription;

/*------------------------------------------------------------
 * 注销 介绍页面
 *
 * -----------------------------------------------------------
 */
public class AccountLogoutActivity extends BaseMvpActivity<IBaseView, WrapMvpBasePresenter<IBaseView>> {
    /**
     * Countdown length in seconds; the timer takes COUNT_DWON + 1 ticks so the label runs from
     * this value down to 0.
     */
    private static final int COUNT_DWON = 10;
    /**
     * 是否开始倒计时，并还在倒计时状态
     */
    private boolean mInCountDown = false;
    /**
     * 是否 勾选同意
     */
    private View mViewAgree;
    /**
     * 用户协议
     */
    private View mViewContractUser;
    /**
     * 用户隐私协议
     */
    private View mViewContractUserPrivate;
    /**
     * 文章内容
     */
    private TextView mTxtContent0;
    /**
     *  确认按钮   勾选后 可用
     */
    private TextView mTxtConfirm;
    /**
     * 定时器
     */
    private Subscription mSubscription;
    /**
     * 点击监听
     */
    private OnSingleClickListener mOnSingleClickListener = new OnSingleClickListener() {
        @Override
        protected void onSingleClick(View view) {
            switch (view.getId()) {
                case R.id.view_agree:

                    fillAgreeStatus();

                    break;
                case R.id.txt_confirm:

                    // The check reads the agree view's selection; the confirm button's selected
                    // state is not consulted here.
                    if (!mViewAgree.isSelected()) { // 提示未同意协议
                        new CommonDialog.Builder(mContext).setTitle(getString(R.string.common_tip))
                                .setMessage(getString(R.string.set_account_logout_verify_must_agree_contract))
                                .setPositiveButton(getString(R.string.set_account_logout_verify_must_agree_contract_pos), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .setNegativeButton(getString(R.string.set_account_logout_verify_must_agree_contract_neg), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // The negative choice leaves the page rather than only
                                        // closing the dialog.
                                        onBackPressed();
                                    }
                                })
                                .create().show();

                    } else {
                        // While a countdown is marked as running, the tap does nothing.
                        if (!mInCountDown)
                            skipAct(AccountLogoutVerifyActivity.class);
                    }

                    break;
                case R.id.view_contract_user: // 用户协议

                    // The user agreement opens through IntentUtil.skipAction with a BannerBean
                    // carrying its URL and title. The privacy policy below goes straight to
                    // WebActivity.
                    BannerBean b = new BannerBean();

                    b.bannerLinkUrl = Constans.PROTOCOL_ADDRESS_URL;
                    b.bannerTitle = getString(R.string.about_us_contract);
                    IntentUtil.skipAction(mContext, b, false);
                    break;
                case R.id.view_contract_user_private: // 用户隐私协议

                    WebActivity.start(mContext, mContext.getString(R.string.login_contract_private), Constans.HTML_USER_PRIVACY_POLICY);

                    break;
            }
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_account_logout;
    }

    @Override
    protected void initView() {

        mViewAgree = findViewById(R.id.view_agree);
        mViewContractUser = findViewById(R.id.view_contract_user);
        mViewContractUserPrivate = findViewById(R.id.view_contract_user_private);
        mTxtContent0 = findViewById(R.id.txt_content_0);
        mTxtConfirm = findViewById(R.id.txt_confirm);

        // The confirm button starts unselected and becomes selected only when a countdown
        // completes.
        mTxtConfirm.setSelected(false); // 默认不可选

    }

    @Override
    protected void initData() {

        mViewAgree.setOnClickListener(mOnSingleClickListener);
        mViewContractUser.setOnClickListener(mOnSingleClickListener);
        mViewContractUserPrivate.setOnClickListener(mOnSingleClickListener);
        mTxtConfirm.setOnClickListener(mOnSingleClickListener);

        // 对文章中特殊字段 进行添加粗体
        String allContent = getString(R.string.set_account_logout_content_tip_content_0);

        String boldTxt = getString(R.string.set_account_logout_content_tip_content_0_bold);

        // Only the first occurrence of the bold phrase is styled. If the phrase is not found, the
        // paragraph is shown with no bold part.
        int boldStart = allContent.indexOf(boldTxt);


        SpannableString span = new SpannableString(allContent);

        if (boldStart != -1) {
            // INCLUSIVE_EXCLUSIVE extends the bold to text inserted at its start but not at its
            // end.
            span.setSpan(new StyleSpan(Typeface.BOLD),
                    boldStart, boldStart + boldTxt.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        mTxtContent0.setText(span);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public @NonNull
    WrapMvpBasePresenter<IBaseView> createPresenter() {
        return new WrapMvpBasePresenter<>();
    }

    /**
     * 填充 是否勾选状体
     */
    private void fillAgreeStatus() {

        // Unticking deselects the button, restores its plain label, and cancels any running
        // countdown before it can select the button. Each tick starts a fresh countdown.
        if (mViewAgree.isSelected()) {
            mTxtConfirm.setSelected(false);
            mViewAgree.setSelected(false);
            mTxtConfirm.setText(R.string.set_account_logout_confirm);

            if (mSubscription != null) {
                mSubscription.unsubscribe();
            }

        } else {
            mViewAgree.setSelected(true);
            startCountDown();
        }


    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {

        // This flag is cleared only on completion or error. Unticking unsubscribes without
        // clearing it, so it stays true until a later countdown ends.
        mInCountDown = true;

        // interval(0, 1s) emits 0 at once and then once per second. take(11) keeps ticks 0 through
        // 10, so the label counts 10 down to 0, and completion runs once the last tick is taken,
        // about ten seconds after ticking. Example: tick 3 shows 10 - 3 = 7.
        mSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(COUNT_DWON + 1)//设置总循环次数
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(
                        aLong -> {
                            long l = COUNT_DWON - aLong;

                            mTxtConfirm.setText(getString(R.string.set_account_logout_confirm_input, String.valueOf(l)));

                        },
                        throwable -> {
                            // On error the flag is cleared, but the button stays unselected and
                            // keeps its last countdown label.
                            mInCountDown = false;
                            Log.e("error", throwable.toString());

                        },
                        () -> {
                            // Completion selects the confirm button and restores its plain label.
                            mTxtConfirm.setSelected(true);
                            mTxtConfirm.setText(R.string.set_account_logout_confirm);
                            mInCountDown = false;
                        }
                );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so no callback updates the button after the activity is destroyed.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
