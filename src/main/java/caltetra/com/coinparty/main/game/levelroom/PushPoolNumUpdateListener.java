/*
 * Animates the accumulated pool figure in a TextView. The constructor copies the static
 * poolSumNumber as the starting total, so that field must be set before construction. Each
 * animator frame adds the change in animated value to that total and shows it formatted.
 */
package caltetra.com.coinparty.main.game.levelroom;

import android.animation.ValueAnimator;
import android.widget.TextView;

import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.StringUtil;

/**
 * 累积奖池 数值跳动动画
 */
public class PushPoolNumUpdateListener implements ValueAnimator.AnimatorUpdateListener{

    //奖池 累计 大数字 数值
    public static long poolSumNumber;

    private TextView poolTextView;

    private int olderNumber ;
    private long baseNumber;

    public PushPoolNumUpdateListener(TextView poolTextView) {
        this.poolTextView = poolTextView;
        this.baseNumber = poolSumNumber;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int number = NumberUtils.getIntValue( animation.getAnimatedValue().toString());

        // 防止程序跳动过大。
        if ( number < olderNumber){
            // When the animated value falls, 1000 is taken off the old value so the step stays
            // positive: old 950 and new 20 give old -50 and a step of 70.
            olderNumber -= 1000;
        }

        int subNumber = number - olderNumber;
        baseNumber += subNumber;
        olderNumber = number;

        if (poolTextView != null) {
           poolTextView.setText(StringUtil.forNumber(  baseNumber ));
        }

    }
}
