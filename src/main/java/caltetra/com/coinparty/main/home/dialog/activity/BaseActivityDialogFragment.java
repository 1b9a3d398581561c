/*
 * Common base for the pages shown in the activity dialog: it supplies a plain presenter and holds
 * the done listener that each subclass calls when the user acts on its page.
 */
package caltetra.com.coinparty.main.home.dialog.activity;

import androidx.annotation.NonNull;

import caltetra.com.coinparty.common.base.BaseMvpFragment;
import caltetra.com.coinparty.common.mvp.IBaseView;
import caltetra.com.coinparty.common.mvp.WrapMvpBasePresenter;

public abstract class BaseActivityDialogFragment extends BaseMvpFragment<IBaseView, WrapMvpBasePresenter<IBaseView>> {
    protected ActivityDialogDoneListener mActivityDialogDoneListener;

    @NonNull
    @Override
    public WrapMvpBasePresenter<IBaseView> createPresenter() {
        return new WrapMvpBasePresenter<IBaseView>();
    }

    public void setActivityDialogDoneListener(ActivityDialogDoneListener done) {
        this.mActivityDialogDoneListener = done;
    }

}
