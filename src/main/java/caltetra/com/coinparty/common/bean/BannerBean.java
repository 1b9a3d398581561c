/*
 * Serializable banner record with a link, picture, title, recharge source page, filter type and
 * params string, all held in public fields.
 */
package caltetra.com.coinparty.common.bean;

import java.io.Serializable;

/**
 * Banner bean
 */
public class BannerBean implements Serializable {

    public int bannerId;
    /**
     * Stays -1 unless the six-argument constructor sets it, so -1 marks a banner built without a
     * position.
     */
    public int bannerPosition = -1;
    public String bannerLinkUrl;
    public String bannerPic;//banner的Pic
    public String bannerTitle;//banner的Title
    public String rechargeSourcePage;//充值来源页面
    public int filterType;
    public String params;

    public BannerBean(){}

    public BannerBean(String link){
        this.bannerLinkUrl = link;
    }
    /**
     * Leaves rechargeSourcePage null and filterType 0; callers set those fields directly.
     */
    public BannerBean(int id, int position, String url, String pic, String title, String params) {
        this.bannerId = id;
        this.bannerPosition = position;
        this.bannerLinkUrl = url;
        this.bannerPic = pic;
        this.bannerTitle = title;
        this.params = params;
    }
}
