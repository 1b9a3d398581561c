package caltetra.com.coinparty.modular.update;

import caltetra.com.coinparty.common.mvp.WrapMvpBasePresenter;

/**
 * Presenter typed to UpdateView that supplies the contract's checkUpdate entry point.
 */
public class UpdatePresenter extends WrapMvpBasePresenter<UpdateContract.UpdateView> implements UpdateContract.IUpdate {

    @Override
    public void checkUpdate() {

    }
}
