package com.landaria.echatsdk.ui.vh;

/**
 * Hears a tap on a row of the SDK's lists.
 */
public interface OnListItemClickListener {
    void onItemClick(int position);
}
