/*
 * Barrage panel of the magic ball room, built on the shared barrage view. It inflates its own
 * layout, then lets the base class set up its listeners. Every request it makes uses the host
 * MagicBallAct's room id and macId with room type 8.
 */
package caltetra.com.coinparty.modular.magicBall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.grabdoll.view.BaseDanmuLayout;
import caltetra.com.coinparty.modular.magicBall.act.MagicBallAct;

public class MagicBallDanmuLayout extends BaseDanmuLayout {
    private MagicBallAct mContext;
    private View iv_how_play;

    public MagicBallDanmuLayout(Context context, AttributeSet attrs) {
        super(context, attrs,0);
        // The cast throws ClassCastException if this view is inflated in any other context.
        mContext = (MagicBallAct) context;
        initView();
    }

    /**
     * The operation layout's speak button also lands here, through the activity's danmuLayout.
     */
    @Override
    public void onHideSpeakClick() {
        // 8: magic ball room type
        showChatContentDialog(mContext.mRoomId,
                8, mContext.macId);
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.danmu_magic_ball_layout, this);

        iv_how_play = findViewById(R.id.iv_how_play);

        iv_how_play.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                Toaster.toast("iv_how_play");
            }
        });

        super.initListener();
    }

    public void videoComplete() {
        // The flag is set before asking for this room's latest barrage lines, again as room type
        // 8.
        isVideoComplete = true;
        getLastDanmu(mContext.mRoomId, 8);
    }
}
