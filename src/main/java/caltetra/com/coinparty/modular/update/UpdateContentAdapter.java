/*
 * Shows a list of strings in a RecyclerView. Each row is inflated from item_update_content, and
 * the string at that row's position goes into its txt_content view.
 */
package caltetra.com.coinparty.modular.update;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import caltetra.com.coinparty.R;

/**
 * The lines of the update dialog's "what is new" list, one row each.
 */
public class UpdateContentAdapter extends RecyclerView.Adapter<UpdateContentAdapter.ViewHolder> {

    /**
     * Keeps the caller's list itself, not a copy. Later changes to it appear only after the
     * adapter is notified.
     */
    private final List<String> mList;

    public UpdateContentAdapter(List<String> list) {
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false leaves adding the row to the RecyclerView, while the parent still supplies
        // the row's layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_update_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mTxtContent.setText(mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called with it.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTxtContent;

        ViewHolder(View itemView) {
            super(itemView);
            // The lookup runs once per holder, and each later bind reuses the view it found.
            mTxtContent = itemView.findViewById(R.id.txt_content);
        }
    }
}
