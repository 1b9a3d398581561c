/*
 * Response envelope with a success flag, error code and error text, plus a nested data object
 * whose only field is an integer status.
 */
package caltetra.com.coinparty.modular.user.bean;

public class CommonStatusEntity {

    /**
     * data : {"status":0}
     * errorCode :
     * errorInfo :
     * success : true
     */

    public DataBean data;
    public String errorCode;
    public String errorInfo;
    public boolean success;

    public static class DataBean {
        /**
         * status : 0
         */

        public int status;
    }
}
