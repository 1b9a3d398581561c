/*
 * Data for the home activity dialogs: new-user and returning-user gift values, sign-in state
 * reused from SignInfoEntity, a big new-user gift package and a list of activity banners.
 */
package caltetra.com.coinparty.bean.home;

import java.util.List;

import caltetra.com.coinparty.common.bean.BannerBean;
import caltetra.com.coinparty.modular.recharge.bean.HomeBigGiftBean;

public class ActivityDialogResultBean {
    public int newUserGift;
    public int newUserGiftAmount;
    public int returnUser;
    public int returnBonus;
    public int newUserGiftPacksSwitch;
    public String newUserGiftPic;
    public int currentStep;
    public boolean newUserFlow;
    public SignInfoEntity.DataBean userSignModel;
    public HomeBigGiftBean newUserGiftPacks;
    public List<BannerBean> activityModels;
}
