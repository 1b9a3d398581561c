/*
 * One VIP privilege entry holding a name, a description, an enabled flag and two resource ids, one
 * for the enabled look and one for the disabled look.
 */
package caltetra.com.coinparty.modular.user.bean;

public class VipPrivilegeBean {
    public String name;
    public String desc;
    public int res;
    public int resUnable;
    public boolean enable;

    public VipPrivilegeBean(String name, String desc, int res, int resUnable,boolean enable){
        this.name = name;
        this.desc = desc;
        this.res = res;
        this.resUnable = resUnable;
        this.enable = enable;
    }

}
