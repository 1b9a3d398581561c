/*
 * Time curve for a looping breathing effect. It rises from 0 to 1 over the first third of the
 * input and falls back to 0 over the remaining two thirds, so each cycle is a quick swell followed
 * by a slower fade.
 */
package caltetra.com.coinparty.common.widget.anim;

import android.animation.TimeInterpolator;

/**
 * @describe    呼吸灯（View呼啊呼啊透明，白色也ok，颜色深浅也行，随自己发挥）
 *              example：
 *                  ValueAnimator animator = ObjectAnimator.ofFloat(mPartyTotalCoin, "alpha", 0, 255).setDuration(3000);
 *                  animator.setRepeatCount(ValueAnimator.REPEAT_INFINITE);
 *                  animator.setInterpolator(new BreatheInterpolator());
 *                  animator.start();
 */
public class BreatheInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        // 转换区间至（0，6）
        float x = input * 6;
        // After scaling, x runs from 0 to 6, and end works out to about 2.
        final int region = 6;// 分为两个部分（0，2）、[2,6)
        final float end = (1 - 0.6666666f) * region; // 前半部分的终值
        float y;
        if (0 <= x && x < end) {
            final float sep = region * 0.33333334f;
            // Half a sine period over 0..2, with 3.1416 approximating π: x=0 gives 0, x=1 gives
            // 0.5, x=2 gives 1.
            y = (float) (Math.sin(3.1416f / sep * (x - sep / 2f)) * 0.5 + 0.5);
            return y;
        }
        if (end <= x && x < region) {
            // Phase offset 8 and quarter-π frequency: x=2 gives 1, x=4 gives 0.25, x=6 gives 0,
            // and squaring makes the fade linger near the bottom. Example: input 0.5 gives x=3, a
            // sine term of about 0.854, and a result of about 0.729.
            y = (float) Math.pow(Math.sin(3.1416f / (0.6666666f * region) * (x - 2.6666667f * region / 2f)) * 0.5 + 0.5, 2);
            return y;
        }

        // Reached only for input outside [0,1), including 1 itself, so the curve ends at 0 as it
        // began.
        return 0;

    }
}
