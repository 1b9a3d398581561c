/*
 * Opens the arcade room list and sets up its RecyclerView for the shared room-list base activity.
 * start launches it for a result with the "bundle_all" extra and request code 118. initAdapter
 * installs a vertical linear layout, an ArcadeRoomListAdapter in the base's mRoomListAdapter
 * field, and a decoration that pads only the top of the list.
 */
package caltetra.com.coinparty.main.game.arcade;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.main.game.BaseRoomListActivity;

public class ArcadeRoomListActivity extends BaseRoomListActivity {

    public static void start(Activity activity, int all) {
        Intent intent = new Intent(activity, ArcadeRoomListActivity.class);
        intent.putExtra("bundle_all", all);
        activity.startActivityForResult(intent, 118);
    }


    @Override
    public void initAdapter() {
            mRcv.setLayoutManager(new LinearLayoutManager(this));
            mRoomListAdapter = new ArcadeRoomListAdapter();
            mRcv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int offset = DensityUtils.dp2px(20);
                    // Only the row at adapter position 0 gets the 20dp gap; rows 1, 2 and onward,
                    // and views with no adapter position (-1), get a top of 0.
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.top = offset;
                    } else {
                        outRect.top = 0;
                    }
                }
            });

    }


}
