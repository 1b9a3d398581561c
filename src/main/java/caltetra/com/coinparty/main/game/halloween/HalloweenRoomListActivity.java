/*
 * Opens the Halloween room list and sets up its RecyclerView for the shared room-list base
 * activity. start sends "bundle_all" and uses request code 118, as ArcadeRoomListActivity does.
 * initAdapter installs a vertical linear layout, a HalloweenRoomListAdapter in mRoomListAdapter,
 * and a top-only spacing decoration.
 */
package caltetra.com.coinparty.main.game.halloween;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.main.game.BaseRoomListActivity;
import caltetra.com.coinparty.main.game.HalloweenRoomListAdapter;

public class HalloweenRoomListActivity extends BaseRoomListActivity {


    public static void start(Activity activity, int all) {
        Intent intent = new Intent(activity, HalloweenRoomListActivity.class);
        intent.putExtra("bundle_all", all);
        activity.startActivityForResult(intent, 118);
    }

    @Override
    public void initAdapter() {
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        mRoomListAdapter = new HalloweenRoomListAdapter();
        mRcv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int offset = DensityUtils.dp2px(20);
                // Only the row at adapter position 0 gets the 20dp top gap; every other row,
                // including views with no adapter position, is reset to 0.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = offset;
                } else {
                    outRect.top = 0;
                }
            }
        });
    }
}
