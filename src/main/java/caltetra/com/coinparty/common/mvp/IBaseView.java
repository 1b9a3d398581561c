/*
 * View contract for showing and hiding a progress dialog and toasts.
 */
package caltetra.com.coinparty.common.mvp;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface IBaseView extends MvpView {
    void showProgressDialog();

    void hideProgressDialog();

    void showToast(String msg);
}
