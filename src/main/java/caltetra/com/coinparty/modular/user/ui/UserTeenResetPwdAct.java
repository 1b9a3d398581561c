/*
 * Shows the signed-in user's uid in a formatted line and offers two buttons that copy either that
 * uid or a fixed support address to the clipboard.
 */
package caltetra.com.coinparty.modular.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public class UserTeenResetPwdAct extends BaseActivity {

    TextView tv_uid;
    View tv_copy_uid,tv_copy_email;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_teen_forget_pwd);
    }

    @Override
    protected void initViews() {
        tv_uid = findViewById(R.id.tv_uid);
        tv_copy_uid = findViewById(R.id.tv_copy_uid);
        tv_copy_email = findViewById(R.id.tv_copy_email);

        // The uid comes from UserUtils and is formatted into the teen_reset_pwd_id string.
        tv_uid.setText(mContext.getString(R.string.teen_reset_pwd_id, UserUtils.getUserUid(mContext)));
        initListener();
    }

    private void initListener() {
        tv_copy_uid.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The uid is read again at click time rather than taken from the text view, so the
                // clipboard gets the bare uid without the surrounding text.
                ViewHelper.copyTextClipboard(mContext, UserUtils.getUserUid(mContext), "ID");
            }
        });
        tv_copy_email.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Copies the fixed support address with "Email" as the clip label.
                ViewHelper.copyTextClipboard(mContext, "service@support.example", "Email");
            }
        });
    }
}
