/*
 * Serializable pairing of a banner list with app-update information. Only updateBean has a getter
 * and setter; the banner list has neither.
 */
package caltetra.com.coinparty.bean;

import java.io.Serializable;
import java.util.List;

import caltetra.com.coinparty.bean.home.UpdateBean;

/**
 * @description : 检查更新和banner
 */
public class SystemInfoBean implements Serializable{

    private List<ADBannerBean> ADBannerBeanList;
    private UpdateBean updateBean;

    public UpdateBean getUpdateBean() {
        return updateBean;
    }

    public void setUpdateBean(UpdateBean updateBean) {
        this.updateBean = updateBean;
    }
}
