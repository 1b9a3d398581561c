/*
 * Serializable holder for one advertising banner: its id, link type, link URL, picture, title and
 * extra params, with a toString that prints every field.
 */
package caltetra.com.coinparty.bean;

import java.io.Serializable;

public class ADBannerBean implements Serializable{
    public int bannerId;
    public int bannerLinkType;
    public String bannerLinkUrl;
    public String bannerPic;
    public String bannerTitle;
    public String params;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while the int fields print bare, so a null
        // string shows as 'null'.
        return "ADBannerBean{" +
                "bannerId=" + bannerId +
                ", bannerLinkType=" + bannerLinkType +
                ", bannerLinkUrl='" + bannerLinkUrl + '\'' +
                ", bannerPic='" + bannerPic + '\'' +
                ", bannerTitle='" + bannerTitle + '\'' +
                ", params='" + params + '\'' +
                '}';
    }
}
