/*
 * Response envelope for an update check: a success flag, error fields and a data payload with the
 * version, release notes, force flag, market and download URL.
 */
package caltetra.com.coinparty.modular.update;

import java.io.Serializable;

public class UpdateEntity implements Serializable{

    public boolean success;
    public String errorCode;
    public String errorInfo;

    public DataBean data;

    public static class DataBean {

        public String version;
        public String content;
        public boolean force;
        public String market;
        public String url;
    }
}
