/*
 * Binds a layout rooted in a LinearLayout, holding horizontal and vertical containers and three
 * text views, to final typed fields. Callers either inflate through one of two overloads or pass
 * an already inflated root to bind. On every path bind resolves all five children before the
 * constructor runs, and any missing child stops construction with an exception that names it.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

public final class WeightSignDailyBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Each field below is set only from a non-null lookup in bind, so it stays non-null for the
     * life of the binding.
     */
    @NonNull
    public final LinearLayout lytHorizontal;
    @NonNull
    public final LinearLayout lytVertical;
    @NonNull
    public final TextView txtHorizontal;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final TextView txtVertical;

    private WeightSignDailyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lytHorizontal,
                                   @NonNull LinearLayout lytVertical, @NonNull TextView txtHorizontal, @NonNull TextView txtTitle,
                                   @NonNull TextView txtVertical) {
        this.rootView = rootView;
        this.lytHorizontal = lytHorizontal;
        this.lytVertical = lytVertical;
        this.txtHorizontal = txtHorizontal;
        this.txtTitle = txtTitle;
        this.txtVertical = txtVertical;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeightSignDailyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating detached and adding afterwards lets parent supply layout params without attaching
     * twice. If attachToParent is true and parent is null, addView throws.
     */
    @NonNull
    public static WeightSignDailyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.weight_sign_daily, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order horizontal container, vertical container, then the three text
     * views. The instance is built only when all five are found, and the root must be a
     * LinearLayout for the cast at the return.
     */
    @NonNull
    public static WeightSignDailyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.lyt_horizontal;
            LinearLayout lytHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (lytHorizontal == null) {
                break missingId;
            }

            id = R.id.lyt_vertical;
            LinearLayout lytVertical = ViewBindings.findChildViewById(rootView, id);
            if (lytVertical == null) {
                break missingId;
            }

            id = R.id.txt_horizontal;
            TextView txtHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (txtHorizontal == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txt_vertical;
            TextView txtVertical = ViewBindings.findChildViewById(rootView, id);
            if (txtVertical == null) {
                break missingId;
            }

            return new WeightSignDailyBinding((LinearLayout) rootView, lytHorizontal, lytVertical,
                    txtHorizontal, txtTitle, txtVertical);
        }
        // getResourceName turns the integer id into its readable resource name. With lyt_vertical
        // missing, the message is the prefix followed by a name ending in id/lyt_vertical.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
