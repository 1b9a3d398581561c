/*
 * Response envelope for banner data. Besides the error code, error info and success flag, data
 * carries banner models, two guide-config lists that share one element type, and floating-window
 * entries.
 */
package caltetra.com.coinparty.bean.banner;

import java.util.List;

import caltetra.com.coinparty.common.bean.BannerBean;

public class BannerEntity {

    /**
     * errorCode : 0
     * errorInfo :
     * success : true
     */

    public String errorCode;
    public String errorInfo;
    public boolean success;
    public DataBean data;

    public static class DataBean {
        public List<BannerBean> bannerRedisModels;
        public List<GuideConfigModelsBean> guideConfigModels;
        /**
         * Same element type as guideConfigModels; only the key it arrives under tells the two
         * lists apart.
         */
        public List<GuideConfigModelsBean> guideRoomConfigModels;

        public List<FloatingWindowBean> floatingWindow;

        /**
         * In the sample, bannerLinkUrl holds a JSON object string rather than a plain URL, so a
         * reader must parse it according to bannerLinkType.
         */
        public static class FloatingWindowBean {
            /**
             * bannerId : 3179
             * bannerLinkType : 4
             * bannerLinkUrl : {"roomId":"118"}
             * bannerTitle : 购买月卡/游戏币
             * filterType : 3
             */

            public int bannerId;
            public int bannerLinkType;
            public String bannerLinkUrl;
            public String bannerPic;
            public String bannerTitle;
            public int filterType;

        }

        /**
         * One guide entry with a picture, link type, link URL, name and configSort; both guide
         * lists use it.
         */
        public static class GuideConfigModelsBean {

            public int configId;
            public int configLinkType;
            public String configPic;
            public String configLinkUrl;
            public String configName;
            public int configSort;

        }
    }
}
