/*
 * Groups banner and activity lists for several home-page slots, all using the shared BannerBean
 * type. It also holds one corner-activity model whose targeting and link fields are stored as
 * strings.
 */
package caltetra.com.coinparty.bean.room;

import java.io.Serializable;
import java.util.List;

import caltetra.com.coinparty.common.bean.BannerBean;

public class BannerConfigBean implements Serializable {

    /**
     * Its type is an inner, non-static class, so each instance is tied to an enclosing
     * BannerConfigBean.
     */
    public HomeActivityModelBean contentModel;


    /**
     * 角落活动模块
     */
    public class HomeActivityModelBean {

        public String level;//等级限制
        public String device;//IPHONE/ANDROID	发送平台限制
        public String gameType;//SXDZ/DDZ/DXDW	发送游戏类型
        public String content;
        /**
         * Stored as text, so the 0 and 1 in its note must be compared as strings, for example with
         * equals, not as ints.
         */
        public String activityLinkType;//link=0，非link=1
        public String activityLinkUrl;
    }

    public List<BannerBean> pushOtherBannerModels;//			对-公告
    public List<BannerBean> mainPageFirstRechargeModels;
    public List<BannerBean> bannerRedisModels;//			对-banner
    public List<BannerBean> mainPageSignInModels;
    public List<BannerBean> mainPageDailyGiftPkgModels;//"本次登录只触发一次，优先级:1.mainPageFirstRechargeModels;2.newUserPacksModels;3.mainPageRechargeModels;4.mainPageDailyGiftPkgModels"
    public List<BannerBean> newUserPacksModels;//"本次登录只触发一次，优先级:1.mainPageFirstRechargeModels;2.newUserPacksModels;3.mainPageRechargeModels;4.mainPageDailyGiftPkgModels"
    public List<BannerBean> mainPageRechargeModels;
    public List<BannerBean> mainPageActivityModels;
    public List<BannerBean> activityDialogModels;
}
