/*
 * Builds and shows a dialog anchored to the bottom of the window at full width and height, listing
 * appeal reasons in a RecyclerView. Tapping a row logs the position, closes the dialog and passes
 * that row's data to the caller's AppealReasonCallBack. The close icon only closes the dialog and
 * logs an analytics event. The callback is the only way the chosen reason leaves the dialog.
 */
package caltetra.com.coinparty.modular.user.game.appeal.feedback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.appeal.AppealListEntity;
import caltetra.com.coinparty.common.base.BaseRecycleViewHolderAdapter;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.game.appeal.AppealReasonAdapter;

public class FeedbackDialogUtils {

    /**
     * 申诉原因弹窗
     */
    public static void showAppealReasonDialog(final Context context, final List<AppealListEntity.DataBean> list, final AppealReasonCallBack callBack) {
        // The dialog is created before the listeners below because both of them capture it to
        // dismiss it.
        final Dialog dialog = new Dialog(context, R.style.dialog_base_style);
        View mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_appeal_reason, null);

        RecyclerView rcv   = mDialogView.findViewById(R.id.rcv);
        View         close = mDialogView.findViewById(R.id.img_close);
        final AppealReasonAdapter mAdapter = new AppealReasonAdapter();

        rcv.setLayoutManager(new LinearLayoutManager(context));
        rcv.setAdapter(mAdapter);
        mAdapter.setData(list);

        mAdapter.setBaseOnItemClickListener(new BaseRecycleViewHolderAdapter.BaseOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                BuriedPointUtils.user_record_appeal_reason_n(position);
                // The dialog is dismissed before the callback runs. The reason passed on is read
                // back from the adapter at the tapped position, not from the list argument.
                dialog.dismiss();
                if (callBack != null) {
                    callBack.onReasonCallBack(mAdapter.getItem(position));
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only the close icon records this event. Closing by back press or by an outside
                // touch, both enabled below, dismisses the dialog without it.
                UMStatisticsHelper.onEvent(context, "back_reason_appeal");

            }
        });

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Zeroing the decor padding, together with MATCH_PARENT width and height, lets the layout
        // fill the window from edge to edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.setContentView(mDialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        try {
            // A finishing Activity skips show(). If context is not an Activity, the cast throws,
            // the exception is only printed, and execution still reaches show().
            if (((Activity) context).isFinishing()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialog.show();
    }


    /**
     * Receives the reason row the user tapped. The dialog checks for a null callback before
     * calling it, so callers may pass null.
     */
    public  interface AppealReasonCallBack {
        public void onReasonCallBack(AppealListEntity.DataBean entity);
    }


}
