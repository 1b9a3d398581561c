/*
 * Parameters for one share action: the target platform from the Umeng social SDK, text, title,
 * link, an image as a Bitmap or a picture string, and flags that control the content type and how
 * the share board looks.
 */
package caltetra.com.coinparty.modular.user.bean;

import android.graphics.Bitmap;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;

public class ShareContentBean implements Serializable {

    public SHARE_MEDIA platform;

    public String shareContent;

    public String shareTitle;

    public String shareUrl;

    public Bitmap shareBitmap;

    public String sharePicture;

    public String shareBoardTitle;

    public boolean isOnlyPicture;

    public boolean isOnlyAndroid;

    public boolean isShareQQ;

    public boolean hideBoardTitle;

    public boolean hideBoardBottom;

    public boolean isBackgroungTranceparent;
}
