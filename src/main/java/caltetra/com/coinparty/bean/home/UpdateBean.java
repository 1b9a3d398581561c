/*
 * Serializable app-update information: whether an update exists, its version, url, content,
 * whether it is forced, and a market value.
 */
package caltetra.com.coinparty.bean.home;

import java.io.Serializable;

/**
 * @description : 版本
 */
public class UpdateBean implements Serializable{
    public boolean update;
    public String version;
    public String url;
    public String content;
    public boolean force;
    public String market;
}
