package caltetra.com.coinparty.main.game;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import caltetra.com.coinparty.main.game.list.RoomListAdapter;

/**
 * The room list of the grab (3) and push (5) games, two cards a row. Like its arcade and Halloween
 * siblings it opens for a result with request code 118, so home keeps the list type it came from.
 */
public class RoomListActivity extends BaseRoomListActivity {

    public static void start(Activity activity, int all) {
        start(activity, all, 0);
    }

    /**
     * roomLevel picks the push level (0 new, 1 primary, 2 mid); the grab list ignores it.
     */
    public static void start(Activity activity, int all, int roomLevel) {
        Intent intent = new Intent(activity, RoomListActivity.class);
        intent.putExtra("bundle_all", all);
        intent.putExtra("roomLevel", roomLevel);
        activity.startActivityForResult(intent, 118);
    }

    @Override
    public void initAdapter() {
        mRcv.setLayoutManager(new GridLayoutManager(this, 2));
        mRoomListAdapter = new RoomListAdapter(mGameType, levelRoomType);
    }
}
