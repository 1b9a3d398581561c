/*
 * Drives a looping coin GIF on a GifImageView around games, using the view's tag as a flag.
 * processCollectionCoinGif attaches a listener: after each run the view is hidden and the GIF
 * rewound, then five seconds later it is checked and restarted, but only while the tag is null.
 * processGameStartCollectionCoin sets the tag, hides the view and rewinds the GIF, which stops any
 * pending restart from acting. processGameOverCollectionCoin clears the tag and restarts the GIF
 * when checkShowCollectionCoin allows. Each method casts the view's drawable to GifDrawable, so
 * the view must hold one.
 */
package caltetra.com.coinparty.common.utils;

import android.text.TextUtils;
import android.view.View;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifUtils {

    public static void processCollectionCoinGif(final GifImageView gifImageView) {
        final GifDrawable gifDrawable = (GifDrawable) gifImageView.getDrawable();
        gifDrawable.addAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationCompleted(int loopNumber) {
                gifImageView.setVisibility(View.GONE);
                gifDrawable.reset();
                // 5 * 1000 ms gives a 5 s pause between runs. The tag is read when the delay ends,
                // not when it is scheduled, so a game started during the pause cancels this
                // restart.
                gifImageView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (gifImageView.getTag()==null) {
                            checkShowCollectionCoin(gifImageView);
                            // The animation restarts whatever the check returned; the check
                            // decides only whether the view is visible.
                            gifDrawable.start();
                        }
                    }
                },5 * 1000);
            }
        });
    }

    /**
     * Shows the view only for a logged-in user outside teen mode.
     *
     * @param gifImageView view to show or hide, may be null
     * @return whether the gif should be shown
     */
    public static boolean checkShowCollectionCoin( final View gifImageView) {
        // Both conditions read preferences through ApplicationEntrance's context; a missing or
        // empty teen-mode value counts as teen mode off.
        boolean hasLand = UserUtils.getUserLevel(ApplicationEntrance.getInstance()) >= 1;
        boolean isNotTeenType = TextUtils.isEmpty(SPUtil.getString(ApplicationEntrance.getInstance(), "SP_OPEN_TEEN_MODE"));
        boolean showGif = hasLand & isNotTeenType;
        if ( gifImageView!=null){
            gifImageView.setVisibility(showGif?View.VISIBLE:View.GONE);
        }

        return showGif;
    }

    public static void processGameStartCollectionCoin(GifImageView gifImageView) {
        gifImageView.setVisibility(View.GONE);
        // A non-null tag makes the delayed runnable in processCollectionCoinGif skip its restart.
        gifImageView.setTag(true);
        ((GifDrawable) gifImageView.getDrawable()).reset();
    }

    public static void processGameOverCollectionCoin(GifImageView gifImageView) {
        // Visibility is set before the tag is cleared, and the GIF starts only when showing is
        // allowed.
        boolean showGif = checkShowCollectionCoin(gifImageView);
        gifImageView.setTag(null);
        GifDrawable gifDrawable = ((GifDrawable) gifImageView.getDrawable());
        if (showGif){
            gifDrawable.start();
        }

    }
}
