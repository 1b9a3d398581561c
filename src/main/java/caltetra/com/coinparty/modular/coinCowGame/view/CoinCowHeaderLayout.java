/*
 * Header bar of the coin cow room, built on the common room header. The close button asks for
 * confirmation when the player's own game is running, and exits directly otherwise. The deplane
 * button asks for confirmation, then sends option 10 through CoreOptionUtil and calls
 * onUserUploadPic(false); a timeout path does the same without asking. Three dialogs are cached in
 * fields: each is created on first use and shown again afterwards. The settling dialog is shown
 * and hidden by setDeplanePressDlg, and its countdown text is refreshed by setTimeDeplanePressDlg.
 * The host activity must be a CoinCowGameAct.
 */
package caltetra.com.coinparty.modular.coinCowGame.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.dialog.CommonDialog;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.widget.CommRoomHeaderLayout;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.coinCowGame.act.CoinCowGameAct;
import caltetra.com.coinparty.modular.coinCowGame.utils.CoinCowDlgUtils;
import caltetra.com.coinparty.modular.mpush.coreoption.CoreOptionUtil;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;

/**
 * 说明：金牛房间头部View
 */
public class CoinCowHeaderLayout extends CommRoomHeaderLayout {

    private CoinCowGameAct mContext;
    private View iv_close, iv_deplane;

    private Dialog userDeplanePressDlg, userExitDlg, userDeplaneDlg;

    public CoinCowHeaderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void initView(){
        BaseActivity activity = baseActivity;
        // baseActivity comes from the parent header; the cast fails for any other activity type.
        mContext = (CoinCowGameAct) activity;
        LayoutInflater.from(activity).inflate(R.layout.view_header_coin_cow_layout, this);
        iv_close = findViewById(R.id.iv_close);
        iv_deplane = findViewById(R.id.iv_deplane);
        initHeadView();
        initListener();
    }

    private void initListener() {
        iv_close.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // isSelfGaming decides whether leaving needs confirmation; spectators exit at
                // once.
                if (mContext.isSelfGaming) {
                    onUserExit();
                } else {
                    mContext.exitRoom();
                }


            }
        });

        // deplane 点击事件
        iv_deplane.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                UMStatisticsHelper.onEvent(mContext, "legend_account");
                onUserDeplane();// 出局处理
            }
        });

    }


    /**
     * videoComplete重载，同时记录 mac 与 roomType
     */
    public void videoComplete(int resultState, String mac , int roomType) {
        // mac and roomType are stored in inherited fields before the base completion logic runs.
        this.mac = mac;
        this.roomType = roomType;
        videoComplete(resultState);
    }

    @Override
    public void videoComplete(int resultState) {
        super.videoComplete(resultState);
    }

    public void gameStart() {
        iv_deplane.setVisibility(VISIBLE);
    }
    @Override
    public void gameOver() {
        super.gameOver();
        // The deplane button is visible only between gameStart and gameOver.
        iv_deplane.setVisibility(GONE);
    }
    @Override
    public boolean getSelfGaming() {
        return mContext.isSelfGaming;
    }

    public void resetNetTipCount() {
        // Resetting the low-network counter and re-checking the current state lets the
        // weak-network tip be shown again.
        mNetLowTipCount = 0;
        checkNetStateShowTip(mCurrentNetState, true);
    }

    public void onUserExit() {
        // The dialog is built once and reused; later calls only reshow it if it is hidden, so
        // repeated clicks never stack duplicate dialogs.
        if (userExitDlg == null) {
            String title = mContext.getString(R.string.magic_ball_sure_exit_title);
            String content = mContext.getString(R.string.magic_ball_sure_exit_message);
            userExitDlg = new CommonDialog.Builder(mContext)
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton(mContext.getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // When a machine id is set, confirming hands off to
                            // onUserUploadPic(true) and returns without calling exitRoom here.
                            if(mContext.macId!=null) {
                                mContext.onUserUploadPic(true);
                                return;
                            }
                            mContext.exitRoom();
                        }
                    })
                    .setNegativeButton(mContext.getString(R.string.continue_play), null)
                    .create();
            userExitDlg.show();
        } else if (!userExitDlg.isShowing()) {
            userExitDlg.show();
        }
    }

    /**
     * 用户出局 弹出是否确认出局
     */
    public void onUserDeplane() {
        if (userDeplaneDlg == null) {
            String title = mContext.getString(R.string.magic_ball_sure_deplane_title);
            userDeplaneDlg = new CommonDialog.Builder(mContext)
                    .setTitle(title)
                    .setPositiveButton(mContext.getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The deplane message is sent before the upload call; if the client is
                            // disabled, the message is not sent, but the upload call still runs.
                            coinCowOptionMessage((byte) 10, "1@#");
                            mContext.onUserUploadPic(false);
                        }
                    })
                    .setNegativeButton(mContext.getString(R.string.continue_play), null)
                    .create();
            userDeplaneDlg.show();
        } else if (!userDeplaneDlg.isShowing()) {
            userDeplaneDlg.show();
        }
    }



    public void setDeplanePressDlg(boolean show) {
        // A still-open deplane confirmation is always dismissed first, whether the settling dialog
        // is being shown or hidden.
        if (userDeplaneDlg != null && userDeplaneDlg.isShowing()) {
            userDeplaneDlg.dismiss();
        }
        if (show) {
            if (userDeplanePressDlg == null) {
                // isOverTimeDeplane is read only when the dialog is first created, so a reshown
                // dialog keeps its first text until the countdown update replaces it.
                userDeplanePressDlg = CoinCowDlgUtils.showDeplanePressDlg(mContext, mContext.isOverTimeDeplane);
            } else if (!userDeplanePressDlg.isShowing()) {
                userDeplanePressDlg.show();
            }
        } else {
            if (userDeplanePressDlg != null && userDeplanePressDlg.isShowing()) {
                userDeplanePressDlg.dismiss();
            }
        }
    }

    public void setTimeDeplanePressDlg(int time) {
        // The text is updated only while the settling dialog is showing; the view is looked up
        // through the dialog's content.
        if (userDeplanePressDlg != null && userDeplanePressDlg.isShowing()) {
            TextView stv = (TextView) userDeplanePressDlg.findViewById(R.id.stv_deplane);
            if (stv != null) {
                // A positive time is formatted into the HTML string, for example 5 seconds left;
                // zero or a negative time uses the plain string without a count.
                if (time > 0) {
                    stv.setText(Html.fromHtml(mContext.getString(mContext.isOverTimeDeplane ? R.string.coin_cow_settlement_pressing_time_out : R.string.coin_cow_settlement_pressing, time)));
                } else {
                    stv.setText(mContext.getString(mContext.isOverTimeDeplane ? R.string.coin_cow_settlement_pressing_time_out_nor : R.string.coin_cow_settlement_pressing_nor));
                }
            }
        }
    }

    // 超时后自动执行deplane
    public void onUserOverTimeDeplane() {
        // The automatic path skips confirmation: it closes any open confirmation, shows the
        // settling dialog, then sends the same message as a manual deplane.
        if (userDeplaneDlg != null && userDeplaneDlg.isShowing()) {
            userDeplaneDlg.dismiss();
        }
        setDeplanePressDlg(true);
        coinCowOptionMessage((byte) 10, "1@#");
        mContext.onUserUploadPic(false);
    }

    private void coinCowOptionMessage(byte option) {
        // An empty content string is sent when no content is given.
        coinCowOptionMessage(option, "");
    }

    private void coinCowOptionMessage(byte option, String content) {
        // When the core client is not enabled, only a server-broken toast is shown and nothing is
        // sent.
        if (CoreOptionUtil.getInstance(mContext).isClientEnable()) {
            CoreOptionUtil.getInstance(mContext).coinCowOptionMessage(option, mContext.macId, mContext.roomId, content);
        } else {
            Toaster.toast(mContext.getString(R.string.net_server_broken));
        }
    }



}
