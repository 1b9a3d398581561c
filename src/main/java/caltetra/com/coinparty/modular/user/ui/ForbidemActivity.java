/*
 * Loads another user's profile and three moderation states, then lets the current user toggle that
 * user's speaking, gaming and account restrictions. initViews reads the target id from the
 * launching intent, binds the views, hooks all three buttons to one click listener and starts
 * initData. initData fetches the profile and sets the three flags from the response. Each button
 * click sends the target id, a status taken from its flag, a type code and the remark to forbidem.
 * A successful request flips the matching flag locally and redraws its button, without fetching
 * the profile again.
 */
package caltetra.com.coinparty.modular.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.LinkedHashMap;
import java.util.Map;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ConvertUtil;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.user.bean.CommonStatusEntity;
import caltetra.com.coinparty.modular.user.bean.ForbidemUserEntity;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import okhttp3.ResponseBody;

public class ForbidemActivity extends BaseActivity {

    private static final String TAG = "ForbidemActivity";

    private CircleImageView mIvUserIcon;

    private TextView mTvUserName;

    private TextView mTvUserUid;

    private TextView mTvRegistTime;

    private TextView mTvTotalRecharge;

    private TextView mTvValiedAmount;

    // 禁言
    private TextView mTvForbidemSpeak;

    //禁止游戏
    private TextView mTvForbidemGame;

    //封号
    private TextView mTvSealed;

    /**
     * True when the profile reported messageStatus 0. While it is true, the button shows its
     * restricting label and a click needs a remark. It is flipped locally after each successful
     * request rather than reloaded.
     */
    private boolean isForbidemSpeak;

    /**
     * Follows the same rule as isForbidemSpeak, but is taken from the profile's status field.
     */
    private boolean isForbidemGame;

    /**
     * Follows the same rule, but is taken from userStatus.
     */
    private boolean isSealed;

    /**
     * Id of the user being moderated, sent as upUserId in every request. It stays null when the
     * intent has no "userId" extra or when reading the extra throws.
     */
    private String userId;

    /**
     * One remark box is read by all three buttons, and it is cleared after a successful request.
     */
    private EditText edit_remark;
    private TextView tv_valid_integral;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forbidem);
    }

    @Override
    protected void initViews() {
        super.initViews();
        try {
            userId = getIntent().getStringExtra("userId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        mIvUserIcon = (CircleImageView) findViewById(R.id.iv_user_icon);
        mTvUserName = (TextView) findViewById(R.id.tv_user_name);
        mTvUserUid = (TextView) findViewById(R.id.tv_user_uid);
        mTvRegistTime = (TextView) findViewById(R.id.tv_regist_time);
        mTvTotalRecharge = (TextView) findViewById(R.id.tv_total_recharge);
        mTvValiedAmount = (TextView) findViewById(R.id.tv_valid_amount);

        mTvForbidemSpeak = (TextView) findViewById(R.id.tv_forbidem_speak);
        mTvForbidemGame = (TextView) findViewById(R.id.tv_forbidem_game);
        mTvSealed = (TextView) findViewById(R.id.tv_sealed);
        tv_valid_integral = findViewById(R.id.tv_valid_integral);
        edit_remark = findViewById(R.id.edit_remark);

        // All three buttons share one listener, which tells them apart by view id.
        mTvForbidemSpeak.setOnClickListener(singleClickListener);

        mTvForbidemGame.setOnClickListener(singleClickListener);

        mTvSealed.setOnClickListener(singleClickListener);

        initData();
    }

    private OnSingleClickListener singleClickListener = new OnSingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            // The remark is read and trimmed once per click, so whitespace alone counts as empty
            // for the checks below.
            String remark = edit_remark.getText().toString().trim();
            switch (v.getId()) {
                case R.id.tv_forbidem_speak:
                    // A remark is demanded only when the flag is true. For example, with
                    // messageStatus 0 and an empty box the click only shows a tip and sends
                    // nothing, while with messageStatus 1 it sends status "0" and an empty remark.
                    if (isForbidemSpeak && StringUtil.isEmpty(remark)) {
                        Toaster.toast(R.string.user_forbid_remark_tip);
                        return;
                    }
                    Map<String, String> map = new LinkedHashMap<>();
                    map.put("userId", UserUtils.getUserId(mContext));
                    map.put("upUserId", userId);
                    map.put("status", isForbidemSpeak ? "1" : "0");
                    map.put("type", "1"); // 0 禁止游戏 1禁止发言
                    map.put("manuaRemark", remark); // 标记
                    // The index passed on (0 speak, 1 game, 2 ban) picks which flag forbidem
                    // flips, and it is separate from the type code sent to the server.
                    forbidem(map, 0);
                    break;
                case R.id.tv_forbidem_game:
                    if (isForbidemGame && StringUtil.isEmpty(remark)) {
                        Toaster.toast(R.string.user_forbid_remark_tip);
                        return;
                    }
                    Map<String, String> map1 = new LinkedHashMap<>();
                    map1.put("userId", UserUtils.getUserId(mContext));
                    map1.put("upUserId", userId);
                    map1.put("status", isForbidemGame ? "1" : "0");
                    map1.put("type", "0"); // 0 禁止游戏 1禁止发言
                    map1.put("manuaRemark", remark); // 标记
                    // Index 1 is used here, even though this request's type code is "0".
                    forbidem(map1, 1);
                    break;
                case R.id.tv_sealed:
                    if (isSealed && StringUtil.isEmpty(remark)) {
                        Toaster.toast(R.string.user_forbid_remark_tip);
                        return;
                    }
                    Map<String, String> map2 = new LinkedHashMap<>();
                    map2.put("userId", UserUtils.getUserId(mContext));
                    map2.put("upUserId", userId);
                    map2.put("status", isSealed ? "1" : "0");
                    map2.put("type", "2"); //0 禁止游戏 1禁止发言
                    // 2
                    // 封号
                    map2.put("manuaRemark", remark); // 标记
                    forbidem(map2, 2);
                    break;
            }
        }
    };


    /**
     * Requests the target's profile with the operator's id and the target's id. The response fills
     * the header views and sets the three flags, so the buttons show their real state only after
     * it arrives.
     */
    private void initData() {
        Map<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("userId", UserUtils.getUserId(mContext)); // 操作者id
        paramsMap.put("upUserId", userId);
        Map<String, String> paramMap = ApiConfig.getParamMap(mContext, paramsMap);
        HttpFactory.getHttpApi().forbidemUserInfo(paramMap).compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String o) {
                        ForbidemUserEntity entity = new Gson().fromJson(o, ForbidemUserEntity.class);
                        ViewHelper.display(entity.data.portrait, mIvUserIcon, R.drawable.default_image);
                        int userLevel = entity.data.userLevel;
                        // Only levels above 5 get a 2 dp ring. For example, level 6 pads the
                        // avatar by dp2px(2) on each side and shows the background from
                        // getUserHeaderBg(6), while level 5 or lower keeps the plain avatar.
                        if (userLevel > 5) {
                            int dp2px = DensityUtils.dp2px(2);
                            mIvUserIcon.setPadding(dp2px, dp2px, dp2px, dp2px);
                            mIvUserIcon.setBackground(ContextCompat.getDrawable(mContext, UserUtils.getUserHeaderBg(userLevel)));
                        }
                        mTvUserName.setText(entity.data.nickName);
                        mTvUserUid.setText(mContext.getString(R.string.user_center_id_input, entity.data.uid));
                        mTvRegistTime.setText(entity.data.createTime);
                        mTvTotalRecharge.setText(String.valueOf(entity.data.amount));
                        mTvValiedAmount.setText(String.valueOf(entity.data.balance));
                        // bonusPoint goes through ConvertUtil.NVL with "0" as its fallback,
                        // whereas amount and balance are shown through String.valueOf.
                        tv_valid_integral.setText(ConvertUtil.NVL(entity.data.bonusPoint, "0"));

                        // A value of 0 in each status field sets its flag to true, and any other
                        // value sets it to false.
                        isForbidemSpeak = entity.data.messageStatus == 0;
                        isForbidemGame = entity.data.status == 0;
                        isSealed = entity.data.userStatus == 0;
                        setForbidemSpeakText();
                        setForbidemGameText();
                        setSealedText();
                    }
                });
    }

    /**
     * Sends one moderation request. When the response's data.status is 0, it shows a success
     * toast, clears the remark, flips the flag chosen by index and redraws that button. Any other
     * status leaves the flags, the buttons and the remark as they were.
     */
    private void forbidem(Map<String, String> map, final int index) {
        Map<String, String> paramMap = ApiConfig.getParamMap(mContext, map);
        HttpFactory.getHttpApi().forbidemUser(paramMap).compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String data) {
                        CommonStatusEntity entity = new Gson().fromJson(data, CommonStatusEntity.class);
                        if (entity.data.status == 0) {
                            Toaster.toast("操作成功");
                            edit_remark.setText("");
                            switch (index) {
                                case 0:
                                    isForbidemSpeak = !isForbidemSpeak;
                                    setForbidemSpeakText();
                                    break;
                                case 1:
                                    isForbidemGame = !isForbidemGame;
                                    setForbidemGameText();
                                    break;
                                case 2:
                                    isSealed = !isSealed;
                                    setSealedText();
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * A true flag draws comm_right_btn with color_A95407 text and the restricting label, and a
     * false flag draws comm_red_btn_8r with white text and the lifting label. The two methods
     * below follow the same pattern for their own flags.
     */
    private void setForbidemSpeakText() {
        mTvForbidemSpeak.setBackground(ContextCompat.getDrawable(mContext, isForbidemSpeak ? R.drawable.comm_right_btn : R.drawable
                .comm_red_btn_8r));
        mTvForbidemSpeak.setText(isForbidemSpeak ? "禁止发言" : "发言解封");
        mTvForbidemSpeak.setTextColor(ContextCompat.getColor(mContext, isForbidemSpeak ? R.color.color_A95407 : R.color.white));
    }

    private void setForbidemGameText() {
        mTvForbidemGame.setBackground(ContextCompat.getDrawable(mContext, isForbidemGame ? R.drawable.comm_right_btn : R.drawable
                .comm_red_btn_8r));
        mTvForbidemGame.setText(isForbidemGame ? "禁止游戏" : "游戏解封");
        mTvForbidemGame.setTextColor(ContextCompat.getColor(mContext, isForbidemGame ? R.color.color_A95407 : R.color.white));
    }

    private void setSealedText() {
        mTvSealed.setBackground(ContextCompat.getDrawable(mContext, isSealed ? R.drawable.comm_right_btn : R.drawable
                .comm_red_btn_8r));
        mTvSealed.setText(isSealed ? "封号" : "账号解封");
        mTvSealed.setTextColor(ContextCompat.getColor(mContext, isSealed ? R.color.color_A95407 : R.color.white));
    }
}
