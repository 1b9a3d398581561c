/*
 * Pairs the banner-config request with its view callbacks. queryBannerConfig starts the load, and
 * the view then gets either fillBannerSuccess with the config or fillBannerFailed.
 */
package caltetra.com.coinparty.bean.banner;

import caltetra.com.coinparty.bean.room.BannerConfigBean;
import caltetra.com.coinparty.common.mvp.IBaseView;

public class BannerContract {
    public interface IBanner  {


        void queryBannerConfig(int gameType,int locationType);

    }

    public interface BannerView extends IBaseView {

        void fillBannerSuccess(BannerConfigBean configBean);

        void fillBannerFailed();

    }
}
