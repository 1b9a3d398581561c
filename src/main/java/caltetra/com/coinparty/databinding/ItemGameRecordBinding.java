/*
 * Inflates the item_game_record layout, or binds an existing copy, and exposes its root
 * ConstraintLayout, a RoundImageView and three text views as final fields. Both inflate overloads
 * delegate to bind. Bind searches the root for img_room, txt_date, txt_name and txt_result in that
 * order and creates the holder through the private constructor only if all four are present.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.image.RoundImageView;

public final class ItemGameRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundImageView imgRoom;

    @NonNull
    public final TextView txtDate;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtResult;

    private ItemGameRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundImageView imgRoom, @NonNull TextView txtDate, @NonNull TextView txtName,
            @NonNull TextView txtResult) {
        this.rootView = rootView;
        this.imgRoom = imgRoom;
        this.txtDate = txtDate;
        this.txtName = txtName;
        this.txtResult = txtResult;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent supply layout params while attachment
        // stays under the control of the flag below.
        View root = inflater.inflate(R.layout.item_game_record, parent, false);
        if (attachToParent) {
            // Fails with a NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameRecordBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.img_room;
            // img_room must be the project's RoundImageView. A view of a different type under this
            // id fails with a ClassCastException at this assignment.
            RoundImageView imgRoom = ViewBindings.findChildViewById(rootView, id);
            if (imgRoom == null) {
                break missingId;
            }

            // Checked second, so if img_room is also absent this lookup never runs and the error
            // names img_room instead.
            id = R.id.txt_date;
            TextView txtDate = ViewBindings.findChildViewById(rootView, id);
            if (txtDate == null) {
                break missingId;
            }

            id = R.id.txt_name;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txt_result;
            TextView txtResult = ViewBindings.findChildViewById(rootView, id);
            if (txtResult == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root, or it throws a ClassCastException.
            return new ItemGameRecordBinding((ConstraintLayout) rootView, imgRoom, txtDate, txtName,
                    txtResult);
        }
        // getResourceName turns the failing id into text such as id/txt_result for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
