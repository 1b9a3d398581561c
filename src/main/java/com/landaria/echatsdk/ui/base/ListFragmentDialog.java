package com.landaria.echatsdk.ui.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.landaria.echatsdk.utils.privacy.I18nUtils;

/**
 * The choice offered for a video in the chat: item 0 cancels, item 1 downloads it. The listener
 * hears the position picked.
 */
public class ListFragmentDialog extends DialogFragment {

    public interface OnItemClickListener {
        void onClick(int position);
    }

    private final OnItemClickListener listener;

    /** For the system to re-create the dialog; the re-created one has no listener. */
    public ListFragmentDialog() {
        this(null);
    }

    public ListFragmentDialog(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = {I18nUtils.getInstance(requireContext()).getString("cancel"),
                I18nUtils.getInstance(requireContext()).getString("download")};
        return new AlertDialog.Builder(requireContext())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onClick(which);
                        }
                    }
                })
                .create();
    }
}
