/*
 * Lets the user turn bonus points into coins. initData reads the stored bonus rate and point
 * total, computes the largest whole coin amount, and fills the input and the summary text with it.
 * The input's TextWatcher keeps typed values between 1 and that maximum, or pins the field to 0
 * when nothing can be exchanged. The confirm button sends the text to exchangeIntegral and stays
 * disabled until the presenter reports success or failure. A success also refreshes the balance
 * from the server, which stores the new amounts and reruns initData, so the maximum and texts
 * follow the new point total.
 */
package caltetra.com.coinparty.modular.user.exchange;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.user.UserBalanceBean;
import caltetra.com.coinparty.common.base.BaseMvpActivity;
import caltetra.com.coinparty.common.baseBean.CommonResponse;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.KeyboardUtil;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.widget.textview.CustomTypefaceSpan;
import caltetra.com.coinparty.common.widget.titlebar.CommonAppTitle;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.dealdetails.DealDetailsActivity;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

/**
 * 兑换积分页面
 */
public class UserExchangeIntegralAct extends BaseMvpActivity<UserExchangeContract.UserExchangeView, UserExchangePresenter> implements UserExchangeContract.UserExchangeView {

    private EditText et_exchange_amount;
    private TextView tv_integral_exchange;
    private TextView tv_sure_exchange;
    private TextView txt_exchange_rate;

    /**
     * Recomputed by every initData run; 0 puts the button in its no-points state and pins the
     * input to "0".
     */
    private int maxExchange; // 最大兑换的金币数量
    /**
     * Parsed from the input at submit time and used only by the success toast.
     */
    private int curExchange; // 当前兑换的金币的数量

    public static void start(Context context) {
        Intent intent = new Intent(context, UserExchangeIntegralAct.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_user_exchange_integral;
    }

    @Override
    protected void initView() {
        et_exchange_amount = findViewById(R.id.et_exchange_amount);
        // The cursor stays hidden until the field gains focus or is clicked; a successful exchange
        // hides it again.
        et_exchange_amount.setCursorVisible(false);
        tv_integral_exchange = findViewById(R.id.tv_integral_exchange);
        tv_sure_exchange = findViewById(R.id.tv_sure_exchange);

        txt_exchange_rate = findViewById(R.id.txt_exchange_rate);

        //跟新用户信息
        updateUserInfo();
    }

    @Override
    protected void initData() {
        int bonusRate = UserUtils.getSP_bonusRate(mContext);
        txt_exchange_rate.setText(mContext.getString(R.string.room_exchange_rate_input, String.valueOf(bonusRate)));

        String bounsPoint = UserUtils.getUserBounsPoint(mContext);
        double bounsPointD = NumberUtils.getDouble(bounsPoint);
        // Points times 1/bonusRate is floored to whole coins, e.g. 250 points at rate 100 give
        // 2.5, which floors to 2.
        maxExchange = (int) Math.floor(NumberUtils.mul(bounsPointD, 1F / bonusRate, 1));

        FontsUtils fontsUtils = FontsUtils.getInstance(mContext);
        // The input is prefilled with the full maximum; when the TextWatcher sees this value it
        // never exceeds maxExchange, so the clamp leaves it alone.
        et_exchange_amount.setText(String.valueOf(maxExchange));
        fontsUtils.setTextViewTypeface(et_exchange_amount, Typeface.NORMAL);

        String maxExchangeStr = String.valueOf(maxExchange);
        String textViewStr = mContext.getString(R.string.room_exchange_all, bounsPoint, maxExchangeStr);
        SpannableString spannableString = new SpannableString(textViewStr);
        // Both markers are located in the formatted summary so the points and the coin count can
        // be styled where they sit.
        int indexStart = textViewStr.indexOf(mContext.getString(R.string.room_exchange_index_start));
        int indexEnd = textViewStr.indexOf(mContext.getString(R.string.room_exchange_index_end));
        int indexStartLength = indexStart + mContext.getString(R.string.room_exchange_index_start).length();
        int indexEndLength = indexEnd + mContext.getString(R.string.room_exchange_index_end).length();

        // Each extra increment assumes exactly one character sits between a marker and the number
        // after it; e.g. a start marker at index 0 with length 3 puts the points span at 4.
        indexStartLength++;
        indexEndLength++;

        // Bold and the highlight colour cover exactly bounsPoint.length() characters, the same
        // string that was formatted into the text.
        spannableString.setSpan(new CustomTypefaceSpan(fontsUtils.getTypefaceByType(Typeface.BOLD)), indexStartLength, indexStartLength + bounsPoint.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_D541FF)), indexStartLength, indexStartLength + bounsPoint.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The second pair of spans styles the coin count the same way, sized by maxExchangeStr.
        spannableString.setSpan(new CustomTypefaceSpan(fontsUtils.getTypefaceByType(Typeface.BOLD)), indexEndLength, indexEndLength + maxExchangeStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_D541FF)), indexEndLength, indexEndLength + maxExchangeStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tv_integral_exchange.setText(spannableString);
        // A zero maximum switches the button to the no-points wording and colours.
        if (maxExchange == 0) {
            fillCantExchangeUi();
        }
    }

    /**
     * 不能兑换时的UI
     */
    private void fillCantExchangeUi() {
        tv_sure_exchange.setText(R.string.room_exchange_no_integral);
        tv_sure_exchange.setBackgroundResource(R.drawable.comm_left_btn);
        tv_sure_exchange.setTextColor(Color.parseColor("#8C79CE"));
    }

    @Override
    protected void initEvent() {
        // Losing focus is ignored; only gaining focus shows the cursor and moves it to the end.
        et_exchange_amount.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                fillFocusUI();
            }
        });

        // The title bar's end image logs a tracking point and then opens the deal details screen
        // with argument 1.
        mCommonTitle.setOnCommonTitleClickListener(new CommonAppTitle.OnCommonTitleClickListenerAdapter() {
            @Override
            public void onClickEndImage(View view) {
                super.onClickEndImage(view);
                BuriedPointUtils.user_score();
                DealDetailsActivity.start(mContext, 1);
            }
        });

        tv_sure_exchange.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // With nothing to exchange, a tap only shows a toast and sends no request.
                if (maxExchange == 0) {
                    Toaster.toast(R.string.room_exchange_no_integral_toast);
                } else {
                    //发送请求 进行兑换入库金币
                    String text = et_exchange_amount.getText().toString().trim();
                    // Empty input does nothing, and the button stays enabled.
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }

                    curExchange = NumberUtils.getIntValue(text);
                    // The button stays disabled until exchangeIntegralSuc or exchangeIntegralFail
                    // runs, so a second tap cannot send another request while one is pending; the
                    // trimmed text, not curExchange, is what gets sent.
                    tv_sure_exchange.setEnabled(false);
                    getPresenter().exchangeIntegral(text);
                }
            }
        });

        et_exchange_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // With a zero maximum any edit is reset to "0" with the cursor after it; the
                // equals check ends the re-entry that setText causes, because the nested call sees
                // "0".
                if (maxExchange == 0) {
                    if (!TextUtils.equals("0", text)) {
                        et_exchange_amount.setText("0");
                        et_exchange_amount.setSelection(1);
                    }
                    return;
                }
                // Empty text is allowed while typing and only gets the muted button style, with no
                // clamping.
                if (TextUtils.isEmpty(text)) {
                    tv_sure_exchange.setBackgroundResource(R.drawable.comm_left_btn);
                    tv_sure_exchange.setTextColor(Color.parseColor("#8C79CE"));
                } else {
                    tv_sure_exchange.setBackgroundResource(R.drawable.comm_right_btn);
                    tv_sure_exchange.setTextColor(Color.parseColor("#A95407"));
                    int value = NumberUtils.getIntValue(text);
                    // Values above the maximum are replaced with it, e.g. 15 with a maximum of 12
                    // becomes "12"; the nested call sees 12 and changes nothing.
                    if (maxExchange < value) {
                        String textValue = String.valueOf(maxExchange);
                        et_exchange_amount.setText(textValue);
                        et_exchange_amount.setSelection(textValue.length());
                        return;
                    }

                    // A zero entry is raised to the minimum, so "0" becomes "1".
                    if (value == 0 && maxExchange > 0) {
                        //设置最小为1
                        et_exchange_amount.setText("1");
                        et_exchange_amount.setSelection(1);
                    }

                }
            }
        });

        // A click shows the cursor and moves it to the end of any existing text.
        et_exchange_amount.setOnClickListener(v -> {
            et_exchange_amount.setCursorVisible(true);
            String text = et_exchange_amount.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            et_exchange_amount.setSelection(text.length());
        });
    }

    /**
     * 当输入框焦点接受时，UI表现形式
     */
    private void fillFocusUI() {
        et_exchange_amount.setCursorVisible(true);

        // Posted so the selection is set after the current focus-change handling has returned.
        et_exchange_amount.post(() -> et_exchange_amount.setSelection(et_exchange_amount.getText().toString().length()));
    }

    @NonNull
    @Override
    public UserExchangePresenter createPresenter() {
        return new UserExchangePresenter();
    }

    @Override
    public void exchangeIntegralSuc() {
        // The toast shows curExchange, the amount parsed when the request was sent.
        Toaster.toast(mContext.getString(R.string.user_exchange_integral_tip, curExchange));
        tv_sure_exchange.setEnabled(true);
        // After success the keyboard and cursor are hidden, and the balance is refetched so
        // maxExchange and the texts are recomputed.
        KeyboardUtil.hideKeyboard(mContext, et_exchange_amount.getWindowToken());
        et_exchange_amount.setCursorVisible(false);
        updateUserInfo();
    }

    @Override
    public void exchangeIntegralFail() {
        tv_sure_exchange.setEnabled(true);
    }

    /**
     * Fetches the user's balance; the callback ignores the result once the activity is finishing,
     * otherwise it stores the coin balance as an int and the bonus points as returned, and then
     * reruns initData.
     */
    public void updateUserInfo() {
        UserServerAPI.getUserSimpleInfo(mContext, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Guards against updating views after the screen has been closed while the request
                // was in flight.
                if (mContext == null || mContext.isFinishing()) {
                    return false;
                }
                Object data = msg.obj;
                // A null payload, or a response without data, leaves the stored values and the
                // screen unchanged.
                if (data != null) {

                    CommonResponse<UserBalanceBean> rpBean = CommonResponse.fromJson(data.toString(), UserBalanceBean.class);
                    UserBalanceBean balanceBean = rpBean.getData();
                    if (balanceBean != null) {
                        UserUtils.setUserAmount(mContext, NumberUtils.getIntValue(balanceBean.balance));
                        UserUtils.setUserBounsPoint(mContext, balanceBean.bonusPoint);
                        initData();
                    }
                }
                return false;
            }
        });

    }
}
