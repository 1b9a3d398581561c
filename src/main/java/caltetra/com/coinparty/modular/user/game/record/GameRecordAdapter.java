/*
 * Binds game record rows. Each row shows a thumbnail, a shortened gift name, a formatted creation
 * time and a result text whose wording and color depend on the row's roomType and status. The
 * static bindItem holds all of that logic, so other views with the same four widgets can reuse it,
 * and bindViewHolder just feeds it the holder's views. getIndex finds a row by grabId, so callers
 * can update a single row in place after an outside change.
 */
package caltetra.com.coinparty.modular.user.game.record;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.game.record.GameRecordListEntity;
import caltetra.com.coinparty.common.base.BaseRecycleViewHolderAdapter;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.InputUtils;
import caltetra.com.coinparty.common.utils.ViewHelper;

public class GameRecordAdapter extends BaseRecycleViewHolderAdapter<GameRecordListEntity.DataBean, GameRecordAdapter.ViewHolder> {

    /**
     * Room type codes that bindItem's switch compares against each row's roomType. Types 2, 9 and
     * 10 are matched there as bare numbers alongside these.
     */
    public static final int RECORD_ROOM_TYPE_WAWA        = 0;
    public static final int RECORD_ROOM_TYPE_LIPSTICK    = 1;
    public static final int RECORD_ROOM_TYPE_PUSH        = 3;
    public static final int RECORD_ROOM_TYPE_EGG         = 4;
    public static final int RECORD_ROOM_TYPE_RUN         = 5;
    public static final int RECORD_ROOM_TYPE_DEVIL       = 6;
    public static final int RECORD_ROOM_TYPE_MAGIC_BALL  = 8;

    /**
     * Status values for egg rooms. bindItem compares them only when roomType is
     * RECORD_ROOM_TYPE_EGG.
     */
    public static final int TYPE_EGG_BLACK = 1;
    public static final int TYPE_EGG_GOLD  = 2;
    public static final int TYPE_EGG_WHITE = 3;

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_game_record;
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder holder, GameRecordListEntity.DataBean dataBean) {
        bindItem(dataBean, holder.mImgRoom, holder.mTxtDate, holder.mTxtResult, holder.mTxtName);
    }

    /**
     * Linear scan that returns the position of the first row whose grabId matches, or -1 when no
     * row matches or the list is empty. With grabIds [7, 12, 12], getIndex(12) gives 1 and
     * getIndex(5) gives -1.
     */
    public int getIndex(int grabId) {
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            int status = mList.get(i).grabId;
            if (status == grabId) {
                return i;
            }
        }
        return -1;
    }


    public static void bindItem(GameRecordListEntity.DataBean dataBean, ImageView imgRoom, TextView txtDate, TextView txtResult, TextView txtName) {
        ViewHelper.display(dataBean.thumb, imgRoom, R.drawable.iv_room_holder);
        // The gift name is shortened through InputUtils.getMaxEmxLengthText with a limit of 28.
        // createTime is formatted as a four-digit year, month and day separated by slashes,
        // followed by 24-hour time with seconds.
        txtName.setText(InputUtils.getMaxEmxLengthText(dataBean.giftName, 28, true));
        txtDate.setText(DateUtils.getDateToString(dataBean.createTime, "yyyy/MM/dd HH:mm:ss"));
        // The result is chosen by roomType first and then by status. #37cf77 is used for the
        // positive outcomes and #ff3636 for the rest, except egg rooms, which always use #37cf77.
        switch (dataBean.roomType) {
            case RECORD_ROOM_TYPE_WAWA:
            case 2:
                // Status values 0 to 3 each have their own string. Any other status sets neither
                // text nor color in this branch.
                if (dataBean.status == 0) {
                    txtResult.setText(ApplicationEntrance.getInstance().getString(R.string.doll_catch_error));
                    txtResult.setTextColor(Color.parseColor("#ff3636"));
                } else if (dataBean.status == 1) {
                    txtResult.setText(ApplicationEntrance.getInstance().getString(R.string.doll_catch_fail));
                    txtResult.setTextColor(Color.parseColor("#ff3636"));
                } else if (dataBean.status == 2) {
                    txtResult.setText(ApplicationEntrance.getInstance().getString(R.string.doll_catched));
                    txtResult.setTextColor(Color.parseColor("#37cf77"));
                } else if (dataBean.status == 3) {
                    txtResult.setText(ApplicationEntrance.getInstance().getString(R.string.doll_machine_error));
                    txtResult.setTextColor(Color.parseColor("#ff3636"));
                }
                break;
            case RECORD_ROOM_TYPE_LIPSTICK:
                // Only status 1 counts as success here. Status 0 has its own text, and every other
                // value gets the failure text.
                if (dataBean.status == 0) {
                    txtResult.setText(ApplicationEntrance.getInstance().getString(R.string.doll_machine_init));
                    txtResult.setTextColor(Color.parseColor("#ff3636"));
                } else if (dataBean.status == 1) {
                    txtResult.setText(ApplicationEntrance.getInstance().getString(R.string.lipstick_machine_suc));
                    txtResult.setTextColor(Color.parseColor("#37cf77"));
                } else {
                    txtResult.setText(ApplicationEntrance.getInstance().getString(R.string.lipstick_machine_fail));
                    txtResult.setTextColor(Color.parseColor("#ff3636"));
                }

                break;
            // These rows get a success text when status is 1 and "--" otherwise.
            case RECORD_ROOM_TYPE_PUSH:
            case RECORD_ROOM_TYPE_MAGIC_BALL:
            case 9:
            case 10:
                if (dataBean.status == 1) {
                    txtResult.setText(ApplicationEntrance.getInstance().getString(R.string.doll_up_machine_suc));
                    txtResult.setTextColor(Color.parseColor("#37cf77"));
                } else {
                    txtResult.setText("--");
                    txtResult.setTextColor(Color.parseColor("#ff3636"));
                }
                break;
            case RECORD_ROOM_TYPE_EGG:
                // The color is set once before the branch, so all three egg results share it. Any
                // status other than 1 or 2 shows the white egg text.
                txtResult.setTextColor(Color.parseColor("#37cf77"));
                if (dataBean.status == TYPE_EGG_BLACK) {
                    txtResult.setText(ApplicationEntrance.getInstance().getString(R.string.egg_black));
                } else if (dataBean.status == TYPE_EGG_GOLD) {
                    txtResult.setText(ApplicationEntrance.getInstance().getString(R.string.egg_gold));
                } else
                    txtResult.setText(ApplicationEntrance.getInstance().getString(R.string.egg_white));

                break;
            case RECORD_ROOM_TYPE_DEVIL:
                // Status 0 shows R.string.gaming, 1 shows the success text, and any other value
                // shows R.string.game_error.
                if (dataBean.status == 0) {
                    txtResult.setTextColor(Color.parseColor("#ff3636"));
                    txtResult.setText(ApplicationEntrance.getInstance().getString(R.string.gaming));
                } else if (dataBean.status == 1) {
                    txtResult.setTextColor(Color.parseColor("#37cf77"));
                    txtResult.setText(ApplicationEntrance.getInstance().getString(R.string.doll_up_machine_suc));

                } else {
                    txtResult.setText(ApplicationEntrance.getInstance().getString(R.string.game_error));
                    txtResult.setTextColor(Color.parseColor("#ff3636"));

                }

                break;

            // Room types with no case, including RECORD_ROOM_TYPE_RUN (5) and 7, show "--" and
            // keep the view's current text color.
            default:
                txtResult.setText("--");
                break;
        }
    }


    /**
     * Looks up the four row views once per created view and sets the date and name typefaces
     * through FontsUtils, so binding only has to fill in content.
     */
    public class ViewHolder extends BaseRecycleViewHolderAdapter.BaseViewHolder {

        private ImageView mImgRoom;
        private TextView  mTxtDate;
        private TextView  mTxtResult;
        private TextView  mTxtName;
        private FontsUtils mFontsUtils;

        public ViewHolder(View itemView) {
            super(itemView);
            mImgRoom = itemView.findViewById(R.id.img_room);
            mTxtDate = itemView.findViewById(R.id.txt_date);
            mTxtResult = itemView.findViewById(R.id.txt_result);
            mTxtName = itemView.findViewById(R.id.txt_name);

            mFontsUtils = FontsUtils.getInstance(ApplicationEntrance.getInstance());
            mFontsUtils.setTextViewTypeface(mTxtDate, 2);
            mFontsUtils.setTextViewTypeface(mTxtName, 1);

        }
    }
}
