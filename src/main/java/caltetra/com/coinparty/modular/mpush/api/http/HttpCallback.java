/*
 * Declares completion callbacks: one receives an HttpResponse, the other signals cancellation.
 */
package caltetra.com.coinparty.modular.mpush.api.http;

public interface HttpCallback {
	public void onResponse(HttpResponse response);
	public void onCancelled();
}
