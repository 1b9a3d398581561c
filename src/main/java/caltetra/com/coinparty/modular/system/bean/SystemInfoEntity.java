package caltetra.com.coinparty.modular.system.bean;

import caltetra.com.coinparty.bean.home.UpdateBean;
import caltetra.com.coinparty.common.baseBean.CommonResponseBase;

/**
 * The answer of app/system/info: switches, the addresses of the app's web pages and word lists,
 * and the latest version.
 */
public class SystemInfoEntity extends CommonResponseBase {

    public DataBean data;

    public static class DataBean {
        /**
         * 1 while the app is under market review.
         */
        public int marketShowSwitch;
        public String urlProductProblemEchat;
        public String urlProductAgreement;
        public String urlProductChildAgreement;
        public String urlPrivacyPolicy;
        public String urlWxShare;
        public String urlPersonalSetIntroduce;
        public String urlAliyunOssEndpoint;
        public String urlPushRule;
        public String urlCertification;
        public String urlCertificationPhone;
        public String urlCertificationSet;
        public String urlCertificationAgain;
        public String urlInvitation;
        public String urlSensitiveWords;
        public String urlSensitiveWordsAd;
        public String urlSensitiveWordsNickname;
        public String urlSensitiveWordsPolitical;
        public String urlSensitiveWordsSafe;
        public UpdateBean versionModel;
    }
}
