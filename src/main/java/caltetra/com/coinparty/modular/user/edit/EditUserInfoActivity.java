/*
 * Lets the user change the nickname and the avatar, each only when its launch flag allows it, and
 * submits them in two steps. A picked image is kept as a file path in the avatar view's tag. On
 * submit it is compressed with Luban into a cache folder and uploaded through
 * updateUserProcessPortrait. The reply, updateUserProcessPortraitSuccessful, then sends only the
 * changed nickname and/or portrait to updateUserPerfectInfo. With no new image, submit goes
 * straight to that second step with the stored portrait. checkEnable, fed by fillLength after each
 * edit, decides whether the submit button is active.
 */
package caltetra.com.coinparty.modular.user.edit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.base.BaseMvpActivity;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.FileUtils;
import caltetra.com.coinparty.common.utils.ImageFileUtils;
import caltetra.com.coinparty.common.utils.InputUtils;
import caltetra.com.coinparty.common.utils.KeyboardUtil;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class EditUserInfoActivity extends BaseMvpActivity<EditUserInfoContract.EditUserInfoView, EditUserInfoPresenter> implements EditUserInfoContract.EditUserInfoView {

    private ImageView ivAvatar;

    private ImageView ivClear;

    private EditText et;

    private TextView tvLimit;

    private View viewEtClick;

    /**
     * Stays true until the field first gains focus through the posted listener, which uses it to
     * clear the prefilled nickname exactly once.
     */
    private boolean mFirstFocus = true;

    private static final String KEY_ENABLE_NICKNAME = "KEY_ENABLE_NICKNAME";

    private static final String KEY_ENABLE_AVATAR = "KEY_ENABLE_AVATAR";

    /**
     * Launch permissions for each field. updateUserPerfectInfoSuccessful sets each one to false
     * once its field has been saved.
     */
    private boolean mEnableEditAvatar, mEnableEditNickName;

    private RxPermissions mRxPermissions;

    private MoreLayerTextView commBgView;

    private View ivEdit;

    /**
     * Created as a field initializer, so the launcher is registered before the activity starts, as
     * the result API requires.
     */
    private final ActivityResultLauncher<Intent> startActivityForResult = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                // Resolves the picked content URI to a file path; an empty path leaves the avatar
                // unchanged.
                String filePath = ImageFileUtils.getPath(mContext, result.getData().getData());
                if (!TextUtils.isEmpty(filePath)) {
                    // The tag holds the path of the pending image, and both checkEnable and the
                    // submit handler read it to tell that an avatar change is waiting.
                    ivAvatar.setTag(filePath);
                    ViewHelper.display(filePath, ivAvatar, R.drawable.holder_avatar);
                    checkEnable(fillLength());
                }
            }
        });

    /**
     * nickTag and avatarTag say whether each field may be edited; both read back as false when
     * absent.
     */
    public static void start(Context context, boolean nickTag, boolean avatarTag) {
        Intent intent = new Intent(context, EditUserInfoActivity.class);
        intent.putExtra(KEY_ENABLE_NICKNAME, nickTag);
        intent.putExtra(KEY_ENABLE_AVATAR, avatarTag);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_userinfo;
    }

    @Override
    protected void initView() {
        ivAvatar = findViewById(R.id.iv_avatar);
        ivClear = findViewById(R.id.iv_clear);
        et = findViewById(R.id.et);
        viewEtClick = findViewById(R.id.view_et_click);
        tvLimit = findViewById(R.id.tv_limit);
        ivEdit = findViewById(R.id.img_edit);
        // The title bar's right-hand option serves as the submit button.
        commBgView = mCommonTitle.getMoreLayerTextViewRightOpt();
        commBgView.setVisibility(View.VISIBLE);

        mCommonTitle.getMoreLayerTextViewRightOpt().setTextMarginBottom(DensityUtils.dp2px(1));

        mRxPermissions = RxPermissions.getInstance(this);

        ViewHelper.display(UserUtils.getPortrait(this), ivAvatar, R.drawable.holder_avatar);

        ViewHelper.checkSetHighLevelBG(this, ivAvatar);

        Intent intent = getIntent();

        mEnableEditNickName = intent.getBooleanExtra(KEY_ENABLE_NICKNAME, false);
        if (!mEnableEditNickName) {
            setEdtEnable();
        }

        // Read after the nickname flag, but nothing in initView depends on it.
        mEnableEditAvatar = intent.getBooleanExtra(KEY_ENABLE_AVATAR, false);
    }

    /**
     * Makes the nickname read-only: it hides the clear button, blocks focus and the cursor, and
     * routes taps on the overlay view to the edit-limit toast.
     */
    private void setEdtEnable() {
        ivClear.setVisibility(View.GONE);
        et.setFocusable(false);
        et.setCursorVisible(false);
        viewEtClick.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                Toaster.toast(R.string.edit_limit);
            }
        });
    }

    @Override
    protected void initData() {
        // Prefills the stored nickname, then refreshes the counter and the submit state.
        et.setText(UserUtils.getNickName(this));

        checkEnable(fillLength());
    }

    @Override
    protected void initEvent() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkEnable(fillLength());
            }
        });

        // The focus listener is attached inside a posted runnable, so it only reacts to focus
        // changes after that message runs; the first real focus then empties the prefilled name.
        et.post(() -> {

            et.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (mFirstFocus && hasFocus) {
                        mFirstFocus = false;
                        et.setText("");
                    }
                }
            });

        });

        ivClear.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                et.setText("");
            }
        });

        ivAvatar.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                selectPic();
            }
        });

        ivEdit.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                selectPic();
            }
        });

        commBgView.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //判断用户等级
                if (UserUtils.getUserLevel(mContext) < 1) {
                    // Users below level 1 cannot submit anything.
                    Toaster.toast(R.string.edit_toast);

                    return;
                }

                // The nickname must be non-empty and pass the sensitive-word checks, even when
                // only the avatar is being changed.
                if (!checkNickNameLegitimate()) {
                    return;
                }

                //设置头像
                if (ivAvatar.getTag() instanceof String) {
                    String avatarPath = (String) ivAvatar.getTag();

                    if (!TextUtils.isEmpty(avatarPath)) {
                        showProgressDialog(false);

                        // The first map empties and recreates an img_compress folder in the disk
                        // cache, and the second starts Luban compression into that folder. The
                        // subscriber ignores every event: the upload is started from the
                        // compression listener, not from this chain.
                        Observable.just("")

                            .map(s -> {
                                String savePath = FileUtils.getDiskCacheDir(mContext) + File.separator + "img_compress";
                                File file = new File(savePath);
                                // Deleting and recreating the folder leaves only this
                                // compression's output in it.
                                FileUtils.deleteFile(file);
                                file.mkdirs();

                                return savePath;
                            })

                            .map(s -> {
                                Luban.with(mContext)
                                    .load(avatarPath)
                                    .ignoreBy(100)
                                    .setTargetDir(s)
                                    .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                                    .setCompressListener(new OnCompressListener() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            // The compressed file goes to the upload, and the
                                            // progress dialog stays up until the view callbacks
                                            // finish the flow.
                                            presenter.updateUserProcessPortrait(file);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // A compression failure only hides the dialog, and it
                                            // does so on the UI thread.
                                            runOnUiThread(() -> hideProgressDialog());
                                        }
                                    }).launch();

                                return s;
                            })

                            .compose(SchedulersCompat.applyIoSchedulers())

                            .subscribe(new Subscriber<String>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(String s) {

                                }
                            });
                    }
                } else {
                    // With no new image, the upload is skipped and the stored portrait is passed
                    // on; the comparison in the next step then finds the portrait unchanged.
                    showProgressDialog(false);

                    updateUserProcessPortraitSuccessful(UserUtils.getPortrait(mContext));
                }
            }
        });
    }

    //计算输入的字符数量
    private int fillLength() {

        // The length from InputUtils.getTextLength of the cleaned nickname, not String.length, is
        // what gets compared with the limit of 16.
        int length = InputUtils.getTextLength(getNickName());

        // The counter shows "length/16" through the str_backslash_str format.
        tvLimit.setText(getString(R.string.str_backslash_str, String.valueOf(length), String.valueOf(16)));

        if (length > 16) {
            et.setTextColor(ContextCompat.getColor(this, R.color.color_D541FF));
            tvLimit.setTextColor(ContextCompat.getColor(this, R.color.color_D541FF));
        } else {
            et.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvLimit.setTextColor(ContextCompat.getColor(this, R.color.color_b0a0eb));
        }

        // The clear button is shown only for an editable, non-empty nickname.
        ivClear.setVisibility(length == 0 || !mEnableEditNickName ? View.GONE : View.VISIBLE);

        return length;
    }

    @NonNull
    @Override
    public EditUserInfoPresenter createPresenter() {
        return new EditUserInfoPresenter();
    }

    @Override
    public void updateUserProcessPortraitSuccessful(String localUrl) {
        // Each value is compared with the stored one, and a field that did not change is sent as
        // null.
        String nickName = getNickName();

        boolean isNickNameUpdate = !TextUtils.equals(UserUtils.getNickName(this), nickName);

        boolean isPortraitUpdate = !TextUtils.equals(UserUtils.getPortrait(this), localUrl);

        // Only a changed nickname is converted, so "a@b#" would be sent as "a＠b＃".
        nickName = isNickNameUpdate ? halfToFull(nickName) : nickName;

        presenter.updateUserPerfectInfo(isNickNameUpdate ? nickName : null, isPortraitUpdate ? localUrl : null);
    }

    @Override
    public void updateUserPerfectInfoSuccessful(String nickUrl, String portraitUrl) {
        // A null argument marks a field that was not updated. Each non-null one is saved locally,
        // counted and locked against further edits.
        if (nickUrl != null) {
            BuriedPointUtils.addBuriedPointCount("user_edit_nickname");
            mEnableEditNickName = false;
            UserUtils.setNickName(this, nickUrl);
            setEdtEnable();
        }

        if (portraitUrl != null) {
            BuriedPointUtils.addBuriedPointCount("user_edit_portrait");
            ivAvatar.setTag(null);
            UserUtils.setUserPortrait(this, portraitUrl);
            mEnableEditAvatar = false;
        }

        checkEnable(fillLength());

        hideProgressDialog();

        Toaster.toast(R.string.edit_successful);

        // The event tells listeners which of the two fields changed.
        EventBus.getDefault().post(new EditUserInformationEvent(nickUrl != null, portraitUrl != null));

        finish();
    }

    /**
     * Submit is enabled only when at least one field is editable, an editable nickname is 1 to 16
     * long, and something has changed. For example, with only the avatar editable and an image
     * picked, the nickname block is skipped, avatarChange is true and submit is enabled. With an
     * editable nickname of length 20, tip is false and submit stays disabled even if an image is
     * picked.
     */
    private void checkEnable(int fillLength) {
        boolean enableSubmit = (mEnableEditNickName || mEnableEditAvatar);

        boolean nickNameChange = false;

        if (mEnableEditNickName) {
            boolean tip = fillLength != 0 && fillLength <= 16;

            enableSubmit = enableSubmit && tip;

            nickNameChange = enableSubmit && !TextUtils.equals(getNickName(), UserUtils.getNickName(this));
        }

        boolean avatarChange = false;

        if (mEnableEditAvatar) {
            // The avatar only counts when the nickname has not changed; the final OR gives the
            // same result either way.
            avatarChange = !nickNameChange && ivAvatar.getTag() != null;
        }

        enableSubmit = enableSubmit && (nickNameChange || avatarChange);

        if (enableSubmit) {
            commBgView.setEnabled(true);
            // Style 1 is the active look and style 2 the disabled look, and the enabled state is
            // set to match in both branches.
            commBgView.setStyle(1);
        } else {
            commBgView.setStyle(2);
            commBgView.setEnabled(false);
        }
    }

    //获取输入的昵称
    @NonNull
    private String getNickName() {
        // Trims the text and passes it through replaceSpecialChar. The result is used for the
        // length count, the change checks and the submitted value.
        return InputUtils.replaceSpecialChar(et.getText().toString().trim());
    }

    private void selectPic() {
        // The keyboard is hidden before the limit toast or the permission prompt appears.
        KeyboardUtil.hideKeyboard(et);

        if (!mEnableEditAvatar) {
            Toaster.toast(R.string.edit_limit);
            return;
        }

        // The picker opens only when both storage permissions are granted; a denial does nothing
        // further.
        mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        .subscribe(granted -> {
            if (granted) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult.launch(intent);
            }
        });
    }

    @Override
    public void finish() {
        // Hides the keyboard on every way out, including the finish after a successful update.
        KeyboardUtil.hideKeyboard(et);

        super.finish();
    }

    private boolean checkNickNameLegitimate() {
        // Checks the raw trimmed text, not the cleaned text from getNickName. An empty name
        // returns false without any toast.
        String nickName = et.getText().toString().trim();

        if (!TextUtils.isEmpty(nickName)) {
            if (checkSensitiveWords(true, nickName)) {
                Toaster.toast(getString(R.string.personal_info_edit_nickname_tip_error));

                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Checks the nickname word list only when hasNickCheck is set, then the ad word list if that
     * found nothing, then sensitive characters if there is still no hit. Any hit returns true.
     */
    private boolean checkSensitiveWords(boolean hasNickCheck, String content) {
        boolean isContainSenetiveWords;

        if (!(isContainSenetiveWords = hasNickCheck && InputUtils.checkNickSensitiveWords(mContext, content))) {
            isContainSenetiveWords = InputUtils.checkAdSensitiveWords(mContext, content);
        }

        if (!isContainSenetiveWords && InputUtils.checkContainsSentiveChar(content, mContext)) {
            isContainSenetiveWords = true;
        }

        return isContainSenetiveWords;
    }

    /**
     * Replaces half-width '@' and '#' with their full-width forms; null or empty input is returned
     * as it is.
     */
    public static String halfToFull(String input) {
        if (!TextUtils.isEmpty(input)) {
            return input
                .replace("@", "＠")
                .replace("#", "＃");
        } else {
            return input;
        }
    }
}
