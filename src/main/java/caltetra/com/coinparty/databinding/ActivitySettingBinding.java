/*
 * Binds the views of the activity_setting layout to typed final fields. inflate inflates the
 * layout and delegates to bind, and bind looks up nine required children by ID in a fixed order
 * before building the instance. A missing child stops the lookups at that point and raises a
 * NullPointerException naming its ID. The root must be a LinearLayout, since bind casts it, and
 * getRoot hands back that same object.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.UserCenterCommonLayout;
import caltetra.com.coinparty.common.widget.switch_btn.SwitchButton;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;

public final class ActivitySettingBinding implements ViewBinding {
    /**
     * The root is kept private and returned only through getRoot, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is set once from a non-null lookup in bind and is never reassigned.
     */
    @NonNull
    public final UserCenterCommonLayout commonAccountLogout;

    @NonNull
    public final UserCenterCommonLayout commonPushSetting;

    @NonNull
    public final SwitchButton sbActionBgm;

    @NonNull
    public final SwitchButton sbActionSoundEffect;

    @NonNull
    public final SwitchButton sbVibrator;

    @NonNull
    public final ConstraintLayout viewBgm;

    @NonNull
    public final MoreLayerTextView viewLogout;

    @NonNull
    public final ConstraintLayout viewSoundEffect;

    @NonNull
    public final ConstraintLayout viewVibrator;

    /**
     * The constructor is private, so it can be reached only from bind after every lookup has
     * passed.
     */
    private ActivitySettingBinding(@NonNull LinearLayout rootView,
            @NonNull UserCenterCommonLayout commonAccountLogout,
            @NonNull UserCenterCommonLayout commonPushSetting, @NonNull SwitchButton sbActionBgm,
            @NonNull SwitchButton sbActionSoundEffect, @NonNull SwitchButton sbVibrator,
            @NonNull ConstraintLayout viewBgm, @NonNull MoreLayerTextView viewLogout,
            @NonNull ConstraintLayout viewSoundEffect, @NonNull ConstraintLayout viewVibrator) {
        this.rootView = rootView;
        this.commonAccountLogout = commonAccountLogout;
        this.commonPushSetting = commonPushSetting;
        this.sbActionBgm = sbActionBgm;
        this.sbActionSoundEffect = sbActionSoundEffect;
        this.sbVibrator = sbVibrator;
        this.viewBgm = viewBgm;
        this.viewLogout = viewLogout;
        this.viewSoundEffect = viewSoundEffect;
        this.viewVibrator = viewVibrator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means nothing is attached and no container layout parameters are generated
        // for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters while attachToRoot stays false; attaching happens
        // below, and only when requested.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so the failure message can name the missing view.
        int id;
        // Each failed lookup breaks out of this block to the error path, and only a full pass
        // returns from inside it.
        missingId: {
            id = R.id.common_account_logout;
            // The generic result is cast at this assignment, so a view of another class under this
            // ID throws ClassCastException rather than reaching the null path.
            UserCenterCommonLayout commonAccountLogout = ViewBindings.findChildViewById(rootView, id);
            if (commonAccountLogout == null) {
                break missingId;
            }

            id = R.id.common_push_setting;
            UserCenterCommonLayout commonPushSetting = ViewBindings.findChildViewById(rootView, id);
            if (commonPushSetting == null) {
                break missingId;
            }

            id = R.id.sb_action_bgm;
            SwitchButton sbActionBgm = ViewBindings.findChildViewById(rootView, id);
            if (sbActionBgm == null) {
                break missingId;
            }

            id = R.id.sb_action_sound_effect;
            SwitchButton sbActionSoundEffect = ViewBindings.findChildViewById(rootView, id);
            if (sbActionSoundEffect == null) {
                break missingId;
            }

            id = R.id.sb_vibrator;
            SwitchButton sbVibrator = ViewBindings.findChildViewById(rootView, id);
            if (sbVibrator == null) {
                break missingId;
            }

            // If both view_bgm and view_logout were absent, this break would leave id at
            // R.id.view_bgm, and the later lookups would never run.
            id = R.id.view_bgm;
            ConstraintLayout viewBgm = ViewBindings.findChildViewById(rootView, id);
            if (viewBgm == null) {
                break missingId;
            }

            id = R.id.view_logout;
            MoreLayerTextView viewLogout = ViewBindings.findChildViewById(rootView, id);
            if (viewLogout == null) {
                break missingId;
            }

            id = R.id.view_sound_effect;
            ConstraintLayout viewSoundEffect = ViewBindings.findChildViewById(rootView, id);
            if (viewSoundEffect == null) {
                break missingId;
            }

            id = R.id.view_vibrator;
            ConstraintLayout viewVibrator = ViewBindings.findChildViewById(rootView, id);
            if (viewVibrator == null) {
                break missingId;
            }

            // This cast fails with ClassCastException if the inflated root is not a LinearLayout,
            // even though every child was found.
            return new ActivitySettingBinding((LinearLayout) rootView, commonAccountLogout,
                    commonPushSetting, sbActionBgm, sbActionSoundEffect, sbVibrator, viewBgm,
                    viewLogout, viewSoundEffect, viewVibrator);
        }
        // id still holds the ID whose lookup returned null, and getResourceName converts it into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
