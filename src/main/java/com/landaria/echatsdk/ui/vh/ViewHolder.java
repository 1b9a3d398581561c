/*
 * A RecyclerView row that only holds its item view, with no bound data or click handling; create()
 * is a static shorthand for the constructor.
 */
package com.landaria.echatsdk.ui.vh;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the SDK's lists.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static ViewHolder create(View itemView) {
        return new ViewHolder(itemView);
    }
}
