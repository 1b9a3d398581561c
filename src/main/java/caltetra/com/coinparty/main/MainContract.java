package caltetra.com.coinparty.main;

import java.util.List;

import caltetra.com.coinparty.bean.banner.BannerContract;
import caltetra.com.coinparty.bean.home.MainGameBean;

/**
 * The home screen: its banners (through BannerContract), the game tiles under them and the
 * online-time coins saved into the collection pot.
 */
public interface MainContract {

    interface MainView extends BannerContract.BannerView {

        void queryMainGameListSuccess(List<MainGameBean> list);

        void savePortOnlineSuccess();

        /**
         * The coins were saved and the pot takes no more online coins.
         */
        void savePortOnlineOverLimit();
    }

    interface IMain extends BannerContract.IBanner {

        void queryMainGameList();

        void savePortOnline(String onlineReturnCoin);
    }
}
