/*
 * Builds and shows one shared update dialog that reports a download's progress. On first show it
 * wires the dialog's buttons to the AppUpdateManager and registers a progress listener that moves
 * the cell bar and percentage text; when the download finishes it starts the install. The static
 * field stores the dialog only until it is dismissed. Repeated calls while the dialog is showing
 * return it without building a new one.
 */
package caltetra.com.coinparty.modular.update;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.home.UpdateBean;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.grabdoll.dialog.ComDlgUtils;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;

public class UpdateDialogUtils {

    /**
     * One shared dialog. It holds the context it was built with until dismissed or replaced.
     */
    private static Dialog mUpdateDialog;

    public static Dialog showUpdateDialog(Context context, final AppUpdateManager mUpdateManager, UpdateBean updateBean){
        // The call returns early only while the stored dialog is showing. A stored dialog that is
        // not showing is replaced by a freshly built one.
        if (mUpdateDialog != null && mUpdateDialog.isShowing()){
            return mUpdateDialog;
        }
        mUpdateDialog = new Dialog(context, R.style.dialog_app);
        View view = View.inflate(context, R.layout.dialog_update, null);
        TextView mTvTitle = view.findViewById(R.id.tv_title);
        MoreLayerTextView tvUpdate = view.findViewById(R.id.tv_update);
        RecyclerView recyclerView = view.findViewById(R.id.rcv);
        final View mViewPreUpdate = view.findViewById(R.id.lyt_update_pre);
        final View mViewProgress = view.findViewById(R.id.lyt_progress);
        final TextView txtProgress = view.findViewById(R.id.txt_progress);
        FontsUtils.setTextViewTypefaceMedium(txtProgress);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.update_content));
        UpdateContentAdapter adapter = new UpdateContentAdapter(list);
        recyclerView.setAdapter(adapter);

        final ImageView ivCancel = view.findViewById(R.id.iv_cancel);
        final DownloadProgressBarCC progressBar = view.findViewById(R.id.progress);
        // A forced update makes the cancel icon INVISIBLE rather than GONE, so the icon keeps its
        // space in the layout.
        ivCancel.setVisibility(updateBean.force ? View.INVISIBLE : View.VISIBLE);
        mUpdateManager.setUpdateListener(new AppUpdateManager.OnUpdateListener() {
            @Override
            public void update(int readCount,int totalCount) {
                if (totalCount != 0){
                    // Example: readCount 512 of totalCount 2048 gives 0.25, so the text reads
                    // "25%" and the bar draws 12 cells.
                    float get = readCount / 1f / totalCount;

                    progressBar.setProgress(get);
                    txtProgress.setText((int)(get * 100) + "%");
                }

                // This check runs even when totalCount is 0, so reports with both counts at zero
                // also reach installApk.
                if(readCount==totalCount){
                    // 安装文件
                    mUpdateManager.installApk(context);
                }
            }

            @Override
            public void onFailure() {
                // The update button comes back, so the download can be tried again.
                mViewProgress.setVisibility(View.GONE);
                mViewPreUpdate.setVisibility(View.VISIBLE);
                mTvTitle.setText(R.string.update_title);
                Toaster.toast(context.getString(R.string.net_server_connect_error));
            }
        });

        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty URLs and the literal string "null" are rejected; only a usable URL
                // switches the dialog into its progress state.
                if (!TextUtils.isEmpty(updateBean.url) && !TextUtils.equals("null", updateBean.url)){
                    mViewPreUpdate.setVisibility(View.GONE);
                    mViewProgress.setVisibility(View.VISIBLE);

                    mTvTitle.setText(R.string.update_title_ing);

                    // The second argument is passed as an empty string. The content and version
                    // strings come from the same bean.
                    mUpdateManager.downloadApk(updateBean.url, "", updateBean.content, updateBean.version);
                } else {
                    Toaster.toast(context.getString(R.string.net_server_connect_error));
                }
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel icon dismisses the dialog explicitly. This is the same route that
                // clears the static reference in the dismiss listener.
                mUpdateDialog.dismiss();
            }
        });

        int width = SystemUtil.getScreenWidth(mUpdateDialog.getContext());
        ComDlgUtils.setDlgComAttributes(mUpdateDialog, false, width);

        mUpdateDialog.setContentView(view);
        mUpdateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The identity check makes sure that only this dialog's own dismissal clears the
                // field, so it cannot clear a newer dialog stored after it.
                if (mUpdateDialog == dialog) {
                    mUpdateDialog = null;
                }
            }
        });
        // A forced update cannot be closed with back or by tapping outside, and its cancel icon is
        // hidden, so the dialog stays open.
        if (updateBean.force){
            mUpdateDialog.setCancelable(false);
            mUpdateDialog.setCanceledOnTouchOutside(false);
        }
        // The context must be a BaseActivity, or this cast throws. When the activity is finishing,
        // the dialog is built and returned but never shown.
        if (!((BaseActivity)context).isFinishing()){
            mUpdateDialog.show();
        }

        return mUpdateDialog;
    }
}
