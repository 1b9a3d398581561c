/*
 * Bullet-chat layer of the coin cow room. It inflates its own layout, links a how-to-play button
 * to the rules dialog, and moves the hide-danmu toggle up while a game is running and back down
 * when it ends. The host context must be a CoinCowGameAct; the room and machine ids and the rule
 * URL are read from it each time they are needed.
 */
package caltetra.com.coinparty.modular.coinCowGame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.modular.coinCowGame.act.CoinCowGameAct;
import caltetra.com.coinparty.modular.coinCowGame.utils.CoinCowDlgUtils;
import caltetra.com.coinparty.modular.grabdoll.view.BaseDanmuLayout;

public class CoinCowDanmuLayout extends BaseDanmuLayout {

    private CoinCowGameAct mContext;
    private View iv_how_play;

    public CoinCowDanmuLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The cast throws ClassCastException if this view is inflated in any activity other than
        // CoinCowGameAct.
        this.mContext = (CoinCowGameAct) context;
        initView();
    }

    @Override
    public void onHideSpeakClick() {
        // roomId and macId are read from the activity at click time, so this always uses the
        // current room.
        showChatContentDialog(mContext.roomId, 10, mContext.macId);
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.danmu_coin_cow_layout, this);
        iv_how_play = findViewById(R.id.iv_how_play);
        iv_how_play.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // ruleUrl is read at click time; if it is empty, the rules dialog only logs the
                // event and shows nothing.
                CoinCowDlgUtils.showRuleDlg(mContext, mContext.ruleUrl);
            }
        });
        // The base listeners are wired only after the layout has been inflated into this view.
        super.initListener();
    }

    public void startPlayingStatus() {
        // tv_hide_danmu belongs to the base class and may be null, so the margin change is skipped
        // in that case.
        if (tv_hide_danmu != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tv_hide_danmu.getLayoutParams();
            // 200 dp while playing, against 96 dp after game over, lifts the toggle further from
            // the bottom during play.
            params.bottomMargin = DensityUtils.dp2px(200);
            tv_hide_danmu.setLayoutParams(params);
        }
    }

    public void gameOver() {
        if (tv_hide_danmu != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tv_hide_danmu.getLayoutParams();
            params.bottomMargin = DensityUtils.dp2px(96);
            tv_hide_danmu.setLayoutParams(params);
        }
    }

    public void videoComplete() {
        // The flag is set before the last bullet messages are requested.
        isVideoComplete = true;
        getLastDanmu(mContext.roomId, 10);
    }


}
