/*
 * Callback receiving a clicked item's data, view and position.
 */
package caltetra.com.coinparty.common.listener;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(T data,View view, int position);
}
