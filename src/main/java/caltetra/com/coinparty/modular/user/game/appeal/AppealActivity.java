/*
 * Shows one game record passed in as JSON and, for grab records (roomType 0), lets the user pick
 * an appeal reason, add a remark and submit. initData decodes the record and asks the presenter
 * for the reason list, which fillAppealReasonListSuccess stores in mList for the reason dialog.
 * Choosing a reason sets mReasonType, and every reason or remark change reruns checkCanCommit to
 * restyle the submit button. A tap goes through commitAppeal's checks to commit, which sends the
 * appeal. On success the inputs are locked and a UserAppealStateEvent is posted on EventBus. Other
 * records show push duration and reward read-only, with no appeal controls.
 */
package caltetra.com.coinparty.modular.user.game.appeal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.zego.zegoliveroom.ZegoLiveRoom;

import java.util.ArrayList;
import java.util.List;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.appeal.AppealListEntity;
import caltetra.com.coinparty.bean.game.record.GameRecordListEntity;
import caltetra.com.coinparty.common.base.BaseMvpActivity;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;
import caltetra.com.coinparty.common.widget.titlebar.CommonAppTitle;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.game.appeal.feedback.FeedbackDialogUtils;
import caltetra.com.coinparty.modular.user.game.record.GameRecordAdapter;
import caltetra.com.coinparty.modular.user.game.record.event.UserAppealStateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 申诉界面
 */
public class AppealActivity extends BaseMvpActivity<AppealContract.AppealView, AppealPresenter> implements AppealContract.AppealView {
    private ImageView mImgRoom;
    private TextView mTxtName;
    private TextView mTxtDate;
    private TextView mTxtResult;
    private TextView mTxtAppeal;
    private EditText mEdtRemark;
    private MoreLayerTextView mViewCommit;
    private TextView mTxtGameNum;
    private TextView mTxtGameNumType;
    private TextView mTxtTip;
    private TextView mTxtPushDuration;
    private TextView mTxtPushReward;
    private View mViewPushDuration;
    private View mViewPushReward;
    private View mViewAppealReason;
    /**
     * Decoded from the "bundle_all" extra in initData. Every later step reads the record's flags
     * and ids from here.
     */
    private GameRecordListEntity.DataBean mDataBean;
    /**
     * Kept as the same instance and refilled in place. Until the reason request succeeds, the
     * dialog receives it empty.
     */
    private List<AppealListEntity.DataBean> mList = new ArrayList<>();
    /**
     * Code of the chosen reason. null means no reason has been picked yet, which blocks
     * submission.
     */
    private Integer mReasonType;
    private FontsUtils mFontsUtils;
    private CommonAppTitle com_title;

    /**
     * Serializes the record to JSON under "bundle_all", the key initData reads it back from.
     */
    public static void start(Context context, GameRecordListEntity.DataBean bean) {
        Intent intent = new Intent(context, AppealActivity.class);
        intent.putExtra("bundle_all", ApplicationEntrance.getInstance().getGson().toJson(bean));
        context.startActivity(intent);
    }

    private OnSingleClickListener mOnSingleClickListener = new OnSingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.txt_appeal_reason:
                    // The dialog lists mList. The picked entry's code goes to mReasonType and its
                    // type text to mTxtAppeal, and that text is later compared with "其他".
                    FeedbackDialogUtils.showAppealReasonDialog(mContext, mList, new FeedbackDialogUtils.AppealReasonCallBack() {
                        @Override
                        public void onReasonCallBack(AppealListEntity.DataBean bean) {
                            mReasonType = bean.code;
                            mTxtAppeal.setText(bean.type);
                            UMStatisticsHelper.onEvent(mContext,"reason_appeal");
                            checkCanCommit();
                        }
                    });
                    break;
                case R.id.view_commit:
                    commitAppeal();
                    break;
            }
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_appeal;
    }

    @Override
    protected void initView() {
        mImgRoom = (ImageView) findViewById(R.id.img_room);
        mTxtDate = (TextView) findViewById(R.id.txt_date);
        mTxtResult = (TextView) findViewById(R.id.txt_result);
        mTxtName = (TextView) findViewById(R.id.txt_name);
        mTxtGameNum = (TextView) findViewById(R.id.txt_catch_num);
        mTxtGameNumType = (TextView) findViewById(R.id.txt_catch_num_type);
        mTxtAppeal = (TextView) findViewById(R.id.txt_appeal_reason);//选择申诉原因
        mTxtTip = (TextView) findViewById(R.id.txt_tip_content);
        mEdtRemark = (EditText) findViewById(R.id.edt_appeal_remark);
        mViewCommit = (MoreLayerTextView) findViewById(R.id.view_commit);
        mViewAppealReason = findViewById(R.id.fyt_appeal_reason);
        mViewPushDuration = findViewById(R.id.fyt_push_duration);
        mViewPushReward = findViewById(R.id.fyt_push_reward);
        mTxtPushDuration = (TextView) findViewById(R.id.txt_push_duration);//推币时长
        mTxtPushReward = (TextView) findViewById(R.id.txt_push_reward);//推币奖励
        com_title = (CommonAppTitle) findViewById(R.id.com_title);
        mFontsUtils = FontsUtils.getInstance(ApplicationEntrance.getInstance());
        mFontsUtils.setTextViewTypeface(mTxtDate, 2);
        mFontsUtils.setTextViewTypeface(mTxtName, 1);
        mFontsUtils.setTextViewTypeface(mTxtGameNumType, 1);
        mFontsUtils.setTextViewTypeface(mTxtTip, 1);
    }

    @Override
    protected void initData() {
        Gson gson = ApplicationEntrance.getInstance().getGson();
        String json = getIntent().getStringExtra("bundle_all");
        mDataBean = gson.fromJson(json, GameRecordListEntity.DataBean.class);
        GameRecordAdapter.bindItem(mDataBean, mImgRoom, mTxtDate, mTxtResult, mTxtName);
        // Grab record: label and tip are set for catches, and reason and remark stay editable
        // unless one of the two flags below locks them.
        if (mDataBean.roomType == 0) {
            mTxtGameNumType.setText(R.string.appeal_catch_num);
            mTxtTip.setText(R.string.appeal_tip_grab);
            // An appeal was already filed, so its reason and remark are shown read-only and the
            // button is disabled. mReasonType stays null, so checkCanCommit would also keep the
            // button dim.
            if (1 == mDataBean.isAppeal) {
                mTxtAppeal.setText(mDataBean.appealType);
                mTxtAppeal.setTextColor(Color.parseColor("#444444"));
                mEdtRemark.setFocusable(false);
                mEdtRemark.setFocusableInTouchMode(false);
                if (!TextUtils.isEmpty(mDataBean.appealInfo)) {
                    mEdtRemark.setText(mDataBean.appealInfo);
                }
                mViewCommit.setText("已申诉");
                mViewCommit.setEnabled(false);
                mTxtAppeal.setEnabled(false);
                mViewCommit.setStyle(2);
            }
            // Locks the inputs and dims the button but leaves it enabled. A tap then reaches
            // commitAppeal, which shows the appeal_time_out toast.
            if (1 == mDataBean.appealStatus) {
                mTxtAppeal.setEnabled(false);
                mTxtAppeal.setEnabled(false);
                mEdtRemark.setFocusable(false);
                mEdtRemark.setFocusableInTouchMode(false);
                mViewCommit.setStyle(2);
            }
        } else {
            // Non-grab record: shows push duration and reward and hides the reason picker, remark
            // and submit button, so this record type cannot be appealed. spendTime is divided by
            // 1000 before the seconds formatter, e.g. 90500 becomes 90 seconds.
            com_title.setMiddleTitle(mContext.getString(R.string.user_center_item_record));
            mViewPushDuration.setVisibility(View.VISIBLE);
            mViewPushReward.setVisibility(View.VISIBLE);
            mViewAppealReason.setVisibility(View.GONE);
            mEdtRemark.setVisibility(View.GONE);
            mTxtPushDuration.setText(DateUtils.convertSecToHHmmss2(mDataBean.spendTime / 1000L));
            mTxtPushReward.setText(getString(R.string.integral_input, String.valueOf(mDataBean.amount)));
            mViewCommit.setVisibility(View.GONE);
            mTxtGameNumType.setText(R.string.appeal_game_num);
            mTxtTip.setText(R.string.appeal_tip_push);
        }
        // Shown for both record types.
        mTxtGameNum.setText(mDataBean.codeNum);
        // Requested for every record, including types whose reason picker is hidden.
        presenter.queryAppealReasonList();
    }

    @Override
    protected void initEvent() {
        mTxtAppeal.setOnClickListener(mOnSingleClickListener);
        mViewCommit.setOnClickListener(mOnSingleClickListener);
        mEdtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Rerun on each edit so that the "其他" remark requirement updates as the user
                // types.
                checkCanCommit();
            }
        });
    }

    /**
     * True unless the appeal has timed out (appealStatus 1), no reason is chosen, or the reason
     * text is "其他" and the trimmed remark is blank. The reason is matched by its displayed text,
     * not its code. It only switches the button between style 1 and style 2. Clicks are never
     * blocked here, so commitAppeal repeats the same checks.
     */
    private boolean checkCanCommit() {
        boolean flag = !(1 == mDataBean.appealStatus || null == mReasonType
                || (TextUtils.equals(mTxtAppeal.getText().toString().trim(), "其他")
                && TextUtils.isEmpty(mEdtRemark.getText().toString().trim())));
        mViewCommit.setStyle(flag ? 1 : 2);
        return flag;
    }

    private void commitAppeal() {
        // Logged on every tap, before validation, so rejected taps are counted too.
        BuriedPointUtils.user_record_appeal_sure();
        // Same checks in the same order as checkCanCommit. The first that fails shows its toast
        // and stops submission.
        if (1 == mDataBean.appealStatus) {
            Toaster.toast(R.string.appeal_time_out);
            return;
        }
        if (null == mReasonType) {
            Toaster.toast(R.string.appeal_reason_select);
            return;
        }
        // The "其他" reason needs a non-blank remark, and only that path logs the remarks event
        // before sending.
        if (TextUtils.equals(mTxtAppeal.getText().toString().trim(), "其他")) {
            if (TextUtils.isEmpty(mEdtRemark.getText().toString().trim())) {
                Toaster.toast(R.string.appeal_need_remark);
            } else{
                UMStatisticsHelper.onEvent(mContext,"remarks_appeal");
                commit();
            }
        } else {
            commit();
        }
    }

    /**
     * Uploads the ZegoLiveRoom SDK log, then sends the record's grabId and reason code as strings
     * with the trimmed remark. For reasons other than "其他" the remark may be empty.
     */
    private void commit() {
        UMStatisticsHelper.onEvent(mContext,"submit_appeal");
        ZegoLiveRoom.uploadLog();
        String s = mEdtRemark.getText().toString().trim();
        presenter.commitAppeal(String.valueOf(mDataBean.grabId), String.valueOf(mReasonType), s);
    }

    @NonNull
    @Override
    public AppealPresenter createPresenter() {
        return new AppealPresenter();
    }

    @Override
    public void fillAppealReasonListSuccess(List<AppealListEntity.DataBean> list) {
        // Replaces the contents instead of the reference, so the list handed to the dialog stays
        // current.
        mList.clear();
        mList.addAll(list);
    }

    /**
     * Locks the remark and reason picker and disables the button so the appeal cannot be sent
     * twice. It then posts grabId, the trimmed remark and the reason text for listeners, and
     * uploads the command log.
     */
    @Override
    public void commitAppealSuccess() {
        Toaster.toast(R.string.appeal_commit_success);
        mEdtRemark.setFocusable(false);
        mEdtRemark.setFocusableInTouchMode(false);
        mTxtAppeal.setClickable(false);
        mViewCommit.setText(getString(R.string.appeal_commit_ed));
        mViewCommit.setEnabled(false);
        mViewCommit.setStyle(2);
        String s = mEdtRemark.getText().toString().trim();
        EventBus.getDefault().post(new UserAppealStateEvent(mDataBean.grabId, s, mTxtAppeal.getText().toString()));
        Log.uploadCmdFile();
    }
}
