// Stand-in for android-gif-drawable's AnimationListener (the served library's native decoder can't
// load on the JVM): told by GifDrawable after each completed loop of the animation.
package pl.droidsonroids.gif;

public interface AnimationListener {

    /**
     * @param loopNumber 0-based number of the loop just completed
     */
    void onAnimationCompleted(int loopNumber);
}
