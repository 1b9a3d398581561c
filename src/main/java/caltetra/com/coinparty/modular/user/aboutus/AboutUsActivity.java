/*
 * Shows the about-us screen with four rows. Three of them open a WebActivity: common questions,
 * the registration agreement and the minors' agreement. The fourth checks for an app update.
 * initView binds the rows, initData fills their end texts and prepares the AppUpdateManager, and
 * initEvent gives all four rows one shared single-click listener that dispatches on view id. An
 * update found by SystemAPI.checkUpdate is copied into an UpdateBean and shown as a dialog kept in
 * mUpdateDialog; onDestroy dismisses that dialog if it is still showing.
 */
package caltetra.com.coinparty.modular.user.aboutus;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.home.UpdateBean;
import caltetra.com.coinparty.common.base.BaseMvpActivity;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.H5AddressUtils;
import caltetra.com.coinparty.common.widget.UserCenterCommonLayout;
import caltetra.com.coinparty.main.WebActivity;
import caltetra.com.coinparty.modular.system.api.SystemAPI;
import caltetra.com.coinparty.modular.update.AppUpdateManager;
import caltetra.com.coinparty.modular.update.UpdateContract;
import caltetra.com.coinparty.modular.update.UpdateDialogUtils;
import caltetra.com.coinparty.modular.update.UpdateEntity;
import caltetra.com.coinparty.modular.update.UpdatePresenter;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public class AboutUsActivity extends BaseMvpActivity<UpdateContract.UpdateView, UpdatePresenter> implements UpdateContract.UpdateView {

    private UserCenterCommonLayout mCommonQuestion;
    private UserCenterCommonLayout mCommonContract;
    private UserCenterCommonLayout mCommonContractMinor;
    private UserCenterCommonLayout mCommonVersion;

    private AppUpdateManager mUpdateManager;
    private Dialog mUpdateDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        mCommonQuestion = findViewById(R.id.common_question);
        mCommonContract  = findViewById(R.id.common_contract);
        mCommonContractMinor = findViewById(R.id.common_contract_minor);
        mCommonVersion = findViewById(R.id.common_version);
    }

    @Override
    protected void initData() {

        // The version label is a fixed literal, so it must be changed here by hand whenever the
        // shown version should change.
        mCommonVersion.setTextEnd("V2.0.0");
        mCommonContractMinor.setTextEnd(getString(R.string.about_us_contract_ed));
        mCommonContractMinor.setTextEndVisible(true);

        //AppUpdateManager 初始化
        mUpdateManager = AppUpdateManager.getInstance(mContext.getApplicationContext());
        // mUpdateManager must be ready before any version click, because the update dialog built
        // in the click callback is given this instance.
        mUpdateManager.updateManagerInit();
    }

    @Override
    protected void initEvent() {

        mCommonQuestion.setOnClickListener(mOnSingleClickListener);
        mCommonContract.setOnClickListener(mOnSingleClickListener);
        mCommonContractMinor.setOnClickListener(mOnSingleClickListener);
        mCommonVersion.setOnClickListener(mOnSingleClickListener);

    }

    /**
     * Held as a field so all four rows share one listener; field initializers run during
     * construction, so it is already set when initEvent attaches it.
     */
    private OnSingleClickListener mOnSingleClickListener = new OnSingleClickListener() {
        @Override
        protected void onSingleClick(View v) {

            switch (v.getId()) {
                case R.id.common_question: // 常见问题

                    WebActivity.start(mContext, getString(R.string.about_us_question), UserUtils.getCommonProblemUrl(mContext));

                    break;

                case R.id.common_contract: // 注册协议

                    WebActivity.start(mContext, getString(R.string.about_us_contract), H5AddressUtils.getProtocolAddressUrl(mContext));

                    break;

                case R.id.common_contract_minor: // 未成年人

                    WebActivity.start(mContext, getString(R.string.new_user_reward_contract_end), H5AddressUtils.getUserMinorUrl(mContext));

                    break;

                case R.id.common_version: // 版本更新

                    // onSuccess is the only branch that reacts, so only a successful check shows a
                    // dialog.
                    SystemAPI.checkUpdate(mContext, true, new SystemAPI.checkUpdateCallback() {
                        @Override
                        public void onSuccess(UpdateEntity updateEntity) {

                            // 更新弹框
                            UpdateBean bean = new UpdateBean();
                            // Each field of updateEntity.data is copied one by one into the
                            // UpdateBean that UpdateDialogUtils.showUpdateDialog takes.
                            bean.content = updateEntity.data.content;
                            bean.market = updateEntity.data.market;
                            bean.url = updateEntity.data.url;
                            bean.version = updateEntity.data.version;
                            bean.force = updateEntity.data.force;
                            // The returned dialog is kept so onDestroy can dismiss it; a later
                            // successful check overwrites the reference with the newer dialog.
                            mUpdateDialog = UpdateDialogUtils.showUpdateDialog(mContext, mUpdateManager, bean);

                        }

                        // Errors and failed checks are ignored, so the user sees no message or
                        // dialog in those cases.
                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onFailed() {

                        }
                    });

                    break;

            }
        }
    };

    @NonNull
    @Override
    public UpdatePresenter createPresenter() {
        return new UpdatePresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers the case where no update dialog was ever shown; dismissing a
        // dialog that is still showing keeps it from outliving the destroyed activity's window.
        if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
            mUpdateDialog.dismiss();
        }
    }
}
