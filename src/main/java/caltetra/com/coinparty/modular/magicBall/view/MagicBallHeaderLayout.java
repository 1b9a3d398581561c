/*
 * Top bar of the magic ball room, built on the shared room header. Its close button either leaves
 * at once or asks first, judged from the host MagicBallAct's isSelfGaming and tipDeplane.
 * Confirming the exit uploads an image keyed "mb-" plus the room id and leaves the room when that
 * upload's callback fires, while checkUserDeplane runs straight away. All game state it reads
 * lives on that activity.
 */
package caltetra.com.coinparty.modular.magicBall.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.dialog.CommonDialog;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.OSSUploadPicUtils;
import caltetra.com.coinparty.common.widget.CommRoomHeaderLayout;
import caltetra.com.coinparty.modular.magicBall.act.MagicBallAct;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;

public class MagicBallHeaderLayout extends CommRoomHeaderLayout {
    private View iv_close;
    private MagicBallAct mContext;
    private Dialog userExitDlg;

    public MagicBallHeaderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * mContext is only assigned here, not in the constructor, so the click listener and
     * getSelfGaming need initView to have run first.
     */
    @Override
    public void initView() {
        BaseActivity activity = baseActivity;
        mContext = (MagicBallAct) activity;

        LayoutInflater.from(activity).inflate(R.layout.view_header_magic_ball_layout, this);

        iv_close = findViewById(R.id.iv_close);

        initHeadView();
        initListener();
    }

    private void initListener() {
        iv_close.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                UMStatisticsHelper.onEvent(mContext, "magic_button_tc");
                // Asks first only while this user is playing and tipDeplane is false; in every
                // other case, including mid-game with tipDeplane set, the room is left at once.
                if(mContext.isSelfGaming && !mContext.tipDeplane){
                    onUserExit();
                }else{
                    mContext.exitRoom();
                }
            }
        });
    }

    @Override
    public boolean getSelfGaming() {
        return mContext.isSelfGaming;
    }

    /**
     * Clears the count of low-network tips, then checks the current network state again with the
     * flag true, so the tip logic starts over from zero.
     */
    public void resetNetTipCount(){
        mNetLowTipCount=0;

        checkNetStateShowTip(mCurrentNetState,true);
    }

    /**
     * The dialog is built once and kept; later calls only reshow it when it is hidden, so repeated
     * taps never stack two dialogs.
     */
    public void onUserExit() {
        if (userExitDlg == null) {
            String title = mContext.getString(R.string.magic_ball_sure_exit_title);
            String content = mContext.getString(R.string.magic_ball_sure_exit_message);

            userExitDlg = new CommonDialog.Builder(mContext).setTitle(title)
                    .setMessage(content)
                    .setPositiveButton(mContext.getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // exitRoom runs from the upload callback, so leaving waits for the
                            // upload to report back, while checkUserDeplane below is called
                            // without waiting.
                            OSSUploadPicUtils.getInstance(mContext).upLoadDevilImg("mb-" + mContext.mRoomId, new Handler.Callback() {
                                @Override
                                public boolean handleMessage(@NonNull Message msg) {
                                    mContext.exitRoom();

                                    return false;
                                }
                            });
                            mContext.checkUserDeplane();
                        }
                    })
                    .setNegativeButton(mContext.getString(R.string.continue_play), null)
                    .create();
            userExitDlg.show();
        } else if (!userExitDlg.isShowing()) {
            userExitDlg.show();
        }
    }
}
