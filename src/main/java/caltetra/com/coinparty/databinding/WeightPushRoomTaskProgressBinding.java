/*
 * Wraps one inflated progress layout whose root is a FrameLayout and exposes its round progress
 * view and two text views as typed fields. Both inflate overloads funnel into bind, which resolves
 * every child by id before the private constructor runs, so a caller never gets a partly filled
 * instance.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.mobile.rollingtextview.RollingTextView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.progress.PushRoomTaskProgressRoundProgressView;

public final class WeightPushRoomTaskProgressBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PushRoomTaskProgressRoundProgressView taskProgressRoundView;
    @NonNull
    public final TextView txtEnd;
    @NonNull
    public final RollingTextView txtStart;

    private WeightPushRoomTaskProgressBinding(@NonNull FrameLayout rootView,
                                              @NonNull PushRoomTaskProgressRoundProgressView taskProgressRoundView, @NonNull TextView txtEnd,
                                              @NonNull RollingTextView txtStart) {
        this.rootView = rootView;
        this.taskProgressRoundView = taskProgressRoundView;
        this.txtEnd = txtEnd;
        this.txtStart = txtStart;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflater has no container to build the root's layout params
     * from, and the root stays detached.
     */
    @NonNull
    public static WeightPushRoomTaskProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so parent only supplies layout params. The root
     * is then added by hand when attachToParent is true, and in that case parent must be non-null
     * or addView throws.
     */
    @NonNull
    public static WeightPushRoomTaskProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.weight_push_room_task_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a FrameLayout, otherwise the cast at the return throws ClassCastException,
     * even after all three lookups have succeeded.
     */
    @NonNull
    public static WeightPushRoomTaskProgressBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.task_progress_round_view;
            PushRoomTaskProgressRoundProgressView taskProgressRoundView = ViewBindings.findChildViewById(rootView, id);
            if (taskProgressRoundView == null) {
                break missingId;
            }

            id = R.id.txt_end;
            TextView txtEnd = ViewBindings.findChildViewById(rootView, id);
            if (txtEnd == null) {
                break missingId;
            }

            id = R.id.txt_start;
            RollingTextView txtStart = ViewBindings.findChildViewById(rootView, id);
            if (txtStart == null) {
                break missingId;
            }

            return new WeightPushRoomTaskProgressBinding((FrameLayout) rootView, taskProgressRoundView,
                    txtEnd, txtStart);
        }
        // If txt_end is missing while the round view is present, id still holds R.id.txt_end here,
        // so the message ends with a name of the form package:id/txt_end. The lookup order decides
        // which id is reported when several are missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
