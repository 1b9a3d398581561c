/*
 * Loading overlay for a room in the grab-doll detail screen. It inflates its layout when
 * constructed, and its close button asks the activity to exit the room. videoComplete hides the
 * overlay. onCreate changes the views only for push-coin rooms: it shows the push loading image,
 * hides the doll loading frame and shows either the given message or a default tip.
 */
package caltetra.com.coinparty.modular.grabdoll.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.modular.grabdoll.ui.GrabDollDetailActivity;

public class LoadingRoomLayout extends FrameLayout {
    private GrabDollDetailActivity mContext;

    private TextView tv_room_des;

    private View fl_doll_loading;
    private View iv_push_loading;

    public LoadingRoomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The cast throws ClassCastException for any other context, so this layout can only be
        // inflated inside that activity.
        this.mContext = (GrabDollDetailActivity) context;
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated children, which is why the findViewById
        // lookups below must come after it.
        LayoutInflater.from(mContext).inflate(R.layout.room_loading_layout, this);
        View iv_close = findViewById(R.id.iv_close);
        tv_room_des = (TextView) findViewById(R.id.tv_room_des);
        iv_push_loading = findViewById(R.id.iv_push_loading);
        fl_doll_loading = findViewById(R.id.fl_doll_loading);

        iv_close.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                mContext.exitRoom(false);
            }
        });
    }

    public void videoComplete() {
        // GONE also gives up the overlay's space in the parent layout, not just its drawing.
        setVisibility(GONE);
    }

    public void onCreate(String msg) {
        // For any other room type, the call leaves the views exactly as they were inflated.
        if (mContext.mRoomType == GrabDollDetailActivity.ROOM_PUSH_COIN) {
            iv_push_loading.setVisibility(VISIBLE); //未初始化加载中界面
            fl_doll_loading.setVisibility(GONE);

            FontsUtils.getInstance(mContext).setTextViewTypeface(tv_room_des, 1);

            // A null or empty msg, as StringUtil.isEmpty judges it, falls back to the
            // room_loading_tip string.
            if (!StringUtil.isEmpty(msg)) {
                tv_room_des.setText(msg);
            } else {
                tv_room_des.setText(R.string.room_loading_tip);
            }
        }
    }
}
