/*
 * Pairs an index with a selected flag, both set by the constructor but public and mutable.
 */
package caltetra.com.coinparty.modular.grabdoll.bean;

public class GrabTaskProgressBean {
    public int index;
    public boolean selected;

    public GrabTaskProgressBean(int index, boolean selected){
        this.index = index;
        this.selected = selected;
    }
}
