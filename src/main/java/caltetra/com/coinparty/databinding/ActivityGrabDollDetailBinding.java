/*
 * Maps the grab-doll detail screen's layout onto typed fields. The inflate overloads build the
 * view tree from R.layout.activity_grab_doll_detail and hand it to bind. bind looks up each
 * required child by ID and builds an instance only when all ten are found. Callers get the danmu,
 * header, player, loading, title and two operation panels as final non-null fields, plus the
 * ConstraintLayout root from getRoot. Each call to inflate or bind yields a new object over the
 * tree it was given, and a missing child stops construction with an exception naming that ID.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.titlebar.CommonAppTitle;
import caltetra.com.coinparty.modular.grabdoll.view.DanmuLayout;
import caltetra.com.coinparty.modular.grabdoll.view.GrabCommHeaderLayout;
import caltetra.com.coinparty.modular.grabdoll.view.LoadingRoomLayout;
import caltetra.com.coinparty.modular.grabdoll.view.OperationLayout;
import caltetra.com.coinparty.modular.grabdoll.view.OperationPushLayout;

/**
 * 抓娃娃详情页面
 */
public final class ActivityGrabDollDetailBinding implements ViewBinding {
    /**
     * Top-level view of the inflated layout. bind casts it to ConstraintLayout only after all
     * child lookups, so a layout with another root type fails at that final cast with
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DanmuLayout danmuLayout;

    @NonNull
    public final OperationLayout dollOperation;

    @NonNull
    public final Space guideLineTop;

    @NonNull
    public final GrabCommHeaderLayout headerLayout;

    @NonNull
    public final ImageView imgRoomGrabBottomRound;

    @NonNull
    public final ImageView ivAngle;

    @NonNull
    public final LoadingRoomLayout loadingLayout;

    @NonNull
    public final FrameLayout playerLayout;

    @NonNull
    public final OperationPushLayout pushOperation;

    @NonNull
    public final CommonAppTitle titleWhole;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null; the fields therefore all hold views from the one tree passed to bind.
     */
    private ActivityGrabDollDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull DanmuLayout danmuLayout, @NonNull OperationLayout dollOperation,
            @NonNull Space guideLineTop, @NonNull GrabCommHeaderLayout headerLayout,
            @NonNull ImageView imgRoomGrabBottomRound, @NonNull ImageView ivAngle,
            @NonNull LoadingRoomLayout loadingLayout, @NonNull FrameLayout playerLayout,
            @NonNull OperationPushLayout pushOperation, @NonNull CommonAppTitle titleWhole) {
        this.rootView = rootView;
        this.danmuLayout = danmuLayout;
        this.dollOperation = dollOperation;
        this.guideLineTop = guideLineTop;
        this.headerLayout = headerLayout;
        this.imgRoomGrabBottomRound = imgRoomGrabBottomRound;
        this.ivAngle = ivAngle;
        this.loadingLayout = loadingLayout;
        this.playerLayout = playerLayout;
        this.pushOperation = pushOperation;
        this.titleWhole = titleWhole;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGrabDollDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout parameters from a
        // container and the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGrabDollDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout parameters for the root without adding it. The
        // view is attached below only when attachToParent is true, and then parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_grab_doll_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on an already inflated tree, for example one from setContentView or another inflate
     * call. ViewBindings.findChildViewById searches only the descendants of rootView, and each
     * result is typed by the variable it is assigned to, so a view of a different class fails with
     * ClassCastException.
     */
    @NonNull
    public static ActivityGrabDollDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its ID in id before searching, so breaking out of this block leaves
        // id holding the first missing view. Because lookups run in this fixed order, if both
        // headerLayout and title_whole are absent, the error names headerLayout.
        missingId: {
            id = R.id.danmuLayout;
            DanmuLayout danmuLayout = ViewBindings.findChildViewById(rootView, id);
            if (danmuLayout == null) {
                break missingId;
            }

            id = R.id.doll_operation;
            OperationLayout dollOperation = ViewBindings.findChildViewById(rootView, id);
            if (dollOperation == null) {
                break missingId;
            }

            id = R.id.guide_line_top;
            Space guideLineTop = ViewBindings.findChildViewById(rootView, id);
            if (guideLineTop == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            GrabCommHeaderLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.img_room_grab_bottom_round;
            ImageView imgRoomGrabBottomRound = ViewBindings.findChildViewById(rootView, id);
            if (imgRoomGrabBottomRound == null) {
                break missingId;
            }

            id = R.id.iv_angle;
            ImageView ivAngle = ViewBindings.findChildViewById(rootView, id);
            if (ivAngle == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            LoadingRoomLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.player_layout;
            FrameLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
            if (playerLayout == null) {
                break missingId;
            }

            id = R.id.push_operation;
            OperationPushLayout pushOperation = ViewBindings.findChildViewById(rootView, id);
            if (pushOperation == null) {
                break missingId;
            }

            id = R.id.title_whole;
            CommonAppTitle titleWhole = ViewBindings.findChildViewById(rootView, id);
            if (titleWhole == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null; the cast of the root happens
            // here, after the child checks.
            return new ActivityGrabDollDetailBinding((ConstraintLayout) rootView, danmuLayout,
                    dollOperation, guideLineTop, headerLayout, imgRoomGrabBottomRound, ivAngle,
                    loadingLayout, playerLayout, pushOperation, titleWhole);
        }
        // getResourceName returns the package:type/entry form of the ID, so the message names the
        // missing view as declared in resources rather than as a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
