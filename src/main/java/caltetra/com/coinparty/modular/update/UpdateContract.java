/*
 * Contract pairing the update screen's view type with the checkUpdate operation its presenter
 * implements.
 */
package caltetra.com.coinparty.modular.update;

import caltetra.com.coinparty.common.mvp.IBaseView;

public interface UpdateContract {

    interface UpdateView extends IBaseView {

    }

    interface IUpdate {
        void checkUpdate();
    }
}
