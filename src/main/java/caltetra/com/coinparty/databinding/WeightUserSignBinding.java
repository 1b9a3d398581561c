/*
 * Binds a LinearLayout root and three nested LinearLayout containers to public final fields.
 * inflate creates the tree and passes it to bind, which is the single place that checks the
 * children and calls the constructor.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

public final class WeightUserSignBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Each container field is assigned only after a non-null lookup, so none is ever null once the
     * binding exists.
     */
    @NonNull
    public final LinearLayout lytSignDailyBottom;
    @NonNull
    public final LinearLayout lytSignDailyBottomStart;
    @NonNull
    public final LinearLayout lytSignDailyTop;

    private WeightUserSignBinding(@NonNull LinearLayout rootView,
                                  @NonNull LinearLayout lytSignDailyBottom, @NonNull LinearLayout lytSignDailyBottomStart,
                                  @NonNull LinearLayout lytSignDailyTop) {
        this.rootView = rootView;
        this.lytSignDailyBottom = lytSignDailyBottom;
        this.lytSignDailyBottomStart = lytSignDailyBottomStart;
        this.lytSignDailyTop = lytSignDailyTop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeightUserSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so parent only lends layout params, then attaches with addView when
     * requested. parent must be non-null in that case.
     */
    @NonNull
    public static WeightUserSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.weight_user_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the bottom, bottom-start and top containers in that order and constructs only when
     * all three are found. The root itself must be a LinearLayout, or the cast at the return
     * throws.
     */
    @NonNull
    public static WeightUserSignBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.lyt_sign_daily_bottom;
            LinearLayout lytSignDailyBottom = ViewBindings.findChildViewById(rootView, id);
            if (lytSignDailyBottom == null) {
                break missingId;
            }

            id = R.id.lyt_sign_daily_bottom_start;
            LinearLayout lytSignDailyBottomStart = ViewBindings.findChildViewById(rootView, id);
            if (lytSignDailyBottomStart == null) {
                break missingId;
            }

            id = R.id.lyt_sign_daily_top;
            LinearLayout lytSignDailyTop = ViewBindings.findChildViewById(rootView, id);
            if (lytSignDailyTop == null) {
                break missingId;
            }

            return new WeightUserSignBinding((LinearLayout) rootView, lytSignDailyBottom,
                    lytSignDailyBottomStart, lytSignDailyTop);
        }
        // If only lyt_sign_daily_top is absent, the first two lookups pass and id holds
        // R.id.lyt_sign_daily_top here, so that name is the one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
