/*
 * Tracks one local file at a position index; urlHttp stays null and upload false until assigned.
 */
package caltetra.com.coinparty.modular.grabdoll.bean;

public class WaitUpLoadBean {
    public String urlLocal;
    public String urlHttp;
    public int index;
    public boolean upload;

    public WaitUpLoadBean(String urlLocal,int index){
        this.urlLocal = urlLocal;
        this.index = index;
    }
}
