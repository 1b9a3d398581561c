/*
 * Shows a system notice banner over an activity's content view for one of three screens: 0 home, 1
 * recharge, 2 room. fillNotice builds a bean from the stored content, the forced flag and that
 * screen's switch. setSystemNoticeBean then attaches the view if it has no parent, compares the
 * new bean with the one it holds, and either returns early or updates the text, visibility and
 * close button. The per-type closed state lives in the shared SystemNoticeUtils.sCloseFlag array.
 * Closing the notice on one view therefore keeps that type hidden for other views too, until an
 * update clears the flag.
 */
package caltetra.com.coinparty.common.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.notice.SystemNoticeBean;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.SystemNoticeUtils;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public class SystemNoticeView extends ConstraintLayout {

    private TextView txtContent;
    private View viewClose;
    private View fl_content;
    /**
     * Screen type of the last applied bean; -1 is treated as a type with no close flag to read or
     * write.
     */
    private int mType;
    private SystemNoticeBean mSystemNoticeBean;

    public SystemNoticeView(@NonNull Context context) {
        this(context, null);
    }

    public SystemNoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SystemNoticeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.dialog_system_notice, this);
        viewClose = findViewById(R.id.img_close);
        txtContent = (TextView) findViewById(R.id.txt);
        fl_content = findViewById(R.id.fl_content);
    }

    /**
     * checkInit runs before every read so that the shared array exists before it is indexed by
     * type.
     */
    private static Boolean[] getCloseFlag() {
        SystemNoticeUtils.checkInit();
        return SystemNoticeUtils.sCloseFlag;
    }

    public void setSystemNoticeBean(Activity activity, final SystemNoticeBean systemNotice) {
        // Attaching first makes sure the view has a parent before the visibility changes below.
        showNoticeView(activity);
        String newNoticeContent = systemNotice.systemNotice;
        boolean newForce = systemNotice.force;
        boolean idle = true;
        boolean reset = false;
        if (mSystemNoticeBean != null) {
            String oldNoticeContent = mSystemNoticeBean.systemNotice;
            boolean force = mSystemNoticeBean.force;
            // 跑马灯内容不一致时需要更新，并重置关闭状态
            if (!TextUtils.equals(newNoticeContent, oldNoticeContent) && (mType == -1 || !getCloseFlag()[mType] || !TextUtils.isEmpty(oldNoticeContent))) {
                idle = false;
                reset = true;
            }
            // 强制显示状态不一致时需要更新
            if (idle && newForce != force) {
                idle = false;
            }
            // 状态一致的情况下，根据跑马灯是否应该显示决定是否更新
            if (idle && (getShowWithIndex(mType) ? (getVisibility() != VISIBLE && !getCloseFlag()[mType]) : (getVisibility() == VISIBLE || (mType != -1 && getCloseFlag()[mType])))) {
                idle = false;
            }
            // No update is needed; empty old content still forces the view to stay hidden.
            if (idle) {
                if (TextUtils.isEmpty(oldNoticeContent)) {
                    setVisibility(GONE);
                }
                return;
            }
        }
        mSystemNoticeBean = systemNotice;
        mType = systemNotice.type;
        if (!TextUtils.isEmpty(newNoticeContent)) {
            txtContent.setText(newNoticeContent);
            // Any update clears the close flag for this type. The first bean ever applied arrives
            // here with idle true and reset false, so it leaves the flag as it is.
            if ((reset || !idle) && mType != -1) {
                getCloseFlag()[mType] = Boolean.FALSE;
            }
            if (mType != -1) {
                // The notice shows only when the screen switch is on and either the notice is
                // forced or the user has not closed it; for example, force false and closed true
                // gives GONE.
                boolean isShow = (newForce || !getCloseFlag()[mType]) && mSystemNoticeBean.show;
                setVisibility(isShow ? VISIBLE : GONE);
            }
        } else {
            setVisibility(GONE);
        }
        // A forced notice cannot be dismissed, so its close button is hidden.
        viewClose.setVisibility(systemNotice.force ? GONE : VISIBLE);
        // The listener captures the bean from the last call that got past the early return. It
        // checks that bean's force flag, and a close records the current type in the shared flags.
        viewClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mType == 0) {
                    BuriedPointUtils.index_notice_close();
                }
                if (!systemNotice.force) {
                    SystemNoticeView.this.setVisibility(GONE);
                    if (mType != -1) {
                        getCloseFlag()[mType] = Boolean.TRUE;
                    }
                }
            }
        });
    }

    /**
     * The width is a fraction of the screen width; for example, 0.8 on a 1080 px screen gives 864
     * px.
     */
    public void setWidthPercent(float widthPercent) {
        ViewGroup.LayoutParams layoutParams = fl_content.getLayoutParams();
        layoutParams.width = (int) (SystemUtil.getScreenWidth(getContext()) * widthPercent);
        fl_content.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.devil_system_notice_bg));
    }

    /**
     * Falls back to the activity found from this view; if there is none, the view is not attached.
     */
    public void showNoticeView(Activity activity) {
        if (activity == null) {
            activity = ActivityUtils.getActivityFromView(this);
        }
        if (activity != null) {
            // The view attaches only once, filling the activity's content frame, and starts hidden
            // until setSystemNoticeBean decides whether to show it.
            if (getParent() == null) {
                ViewGroup activityRoot = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                activityRoot.addView(this);
                setVisibility(GONE);
            }
        }
    }

    //--------------------------------------------------------------
    // 全局统一（类型：0 首页，1 充值，2 房间）
    //--------------------------------------------------------------
    public void fillMain(Activity activity) {
        SystemNoticeView.this.fillNotice(activity, 0);
    }

    public void fillRecharge(Activity activity) {
        SystemNoticeView.this.fillNotice(activity, 1);
    }

    public void fillRoom(Activity activity) {
        SystemNoticeView.this.fillNotice(activity, 2);
    }

    public void fillNotice(Activity activity, int type) {
        SystemNoticeBean systemNoticeBean = new SystemNoticeBean();
        boolean force = UserUtils.getSpMarqueeMustShow(activity);
        String systemNotice = UserUtils.getMarqueeContent(activity);
        systemNoticeBean.force = force;
        systemNoticeBean.systemNotice = systemNotice;
        systemNoticeBean.type = type;
        // Any other type leaves show at the bean's default value.
        switch (type) {
            case 0:
                systemNoticeBean.show = UserUtils.getHomeMarquee(activity);
                break;
            case 1:
                systemNoticeBean.show = UserUtils.getRechargeMarquee(activity);
                break;
            case 2:
                systemNoticeBean.show = UserUtils.getRoomMarquee(activity);
                break;
        }
        setSystemNoticeBean(activity, systemNoticeBean);
    }

    /**
     * Reads the same per-screen switches as fillNotice, using the application context; an index
     * outside 0 to 2 returns false.
     */
    private boolean getShowWithIndex(int index) {
        Context context = ApplicationEntrance.getInstance();
        boolean show = false;
        switch (index) {
            case 0:
                show = UserUtils.getHomeMarquee(context);
                break;
            case 1:
                show = UserUtils.getRechargeMarquee(context);
                break;
            case 2:
                show = UserUtils.getRoomMarquee(context);
                break;
        }
        return show;
    }

}
