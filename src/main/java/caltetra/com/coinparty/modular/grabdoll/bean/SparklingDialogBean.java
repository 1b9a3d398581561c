/*
 * Collects resources, texts, views, layout params and button listeners for a dialog as public
 * fields. Only showSparking has an initializer, true. textColorCenter is a boxed Integer, so
 * unlike the int fields it can be null. The @DrawableRes and @ColorInt annotations let lint check
 * that matching resource or color values are assigned.
 */
package caltetra.com.coinparty.modular.grabdoll.bean;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import caltetra.com.coinparty.common.listener.OnSingleClickListener;

public class SparklingDialogBean {

    @DrawableRes
    public int resCircle;
    public View viewContent;
    public View viewInside;
    public boolean showSparking = true;
    public String textCenter;
    public String rightBtnStr;
    public String leftBtnStr;
    public ConstraintLayout.LayoutParams viewInsideParams;
    public int textCenterSize;
    public int imgCenterSize;
    public ConstraintLayout.LayoutParams imgCenterParams;
    @ColorInt
    public Integer textColorCenter;
    public String imgGradientRatio;
    public int resTitle;
    public int resCenter;
    public int resGradient;
    public boolean landSpace;

    public OnSingleClickListener rightClickListener;
    public OnSingleClickListener leftClickListener;
}
