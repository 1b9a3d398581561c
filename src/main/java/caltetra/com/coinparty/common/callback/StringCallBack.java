/*
 * Callback that receives a response body as a String on success.
 */
package caltetra.com.coinparty.common.callback;

public interface StringCallBack {
    void onSuccess(String response);

}
