/*
 * Carries the display options and content views for a centered dialog as public fields. Defaults:
 * cancel shown and auto-dismiss on, breathe animation and landscape off, centerTextStyle -1. The
 * constructor sets only showCenterBottomText; every other field keeps its default until assigned.
 */
package caltetra.com.coinparty.modular.grabdoll.bean;

import android.view.View;
import android.widget.FrameLayout;

import caltetra.com.coinparty.modular.grabdoll.utils.DialogUtils;

public class CenterInsideDialogBean {

    public boolean showCancel = true;
    public boolean autoDismiss = true;

    public String title;
    public int moreLayerTextStyle;
    public View viewInside;
    public String titleTime;
    public String dlgDimensionRatio;
    public String centerBottomText;
    public int outHeight;
    public float widthPercent;
    public FrameLayout.LayoutParams viewInsideParams;
    public View viewCenterBottomText;
    public DialogUtils.DialogNoticeCallbackWithView dialogNoticeCallback;

    public boolean showCenterBottomText;//是否使用居中大文本
    public boolean showCenterBreatheAnim = false;//是否需要呼吸动画
    public boolean landSpace = false;

    public int dialogStyle;
    public int centerTextStyle = -1;

    public CenterInsideDialogBean(boolean showCenterBottomText){
        this.showCenterBottomText = showCenterBottomText;
    }
}
