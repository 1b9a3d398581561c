/*
 * Shows one place in a list row. bind fills in the name and address, ticks the row when its
 * adapter position equals selectedIndex, and reports clicks with the row's position.
 */
package com.landaria.echatsdk.ui.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.R;

/**
 * A place in the map's list: its name and address, ticked when it is the one selected.
 */
public class MapStringViewHolder extends ViewHolder {

    private final TextView titleView;
    private final TextView addressView;
    private final ImageView selectedView;

    public MapStringViewHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        addressView = itemView.findViewById(R.id.tv_address);
        selectedView = itemView.findViewById(R.id.iv_selected);
    }

    public void bind(String title, String address, int selectedIndex, final OnListItemClickListener listener) {
        titleView.setText(title);
        addressView.setText(address);
        // INVISIBLE keeps the tick's space so the text does not shift: with selectedIndex 2, only
        // the row at position 2 is ticked.
        selectedView.setVisibility(getAdapterPosition() == selectedIndex ? View.VISIBLE : View.INVISIBLE);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at bind time, so it follows moved rows;
                // it is NO_POSITION (-1) while the row is being removed.
                listener.onItemClick(getAdapterPosition());
            }
        });
    }
}
