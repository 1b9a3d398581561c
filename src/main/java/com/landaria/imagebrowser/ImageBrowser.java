/*
 * Shows a full-screen dialog that pages through the images of an ImagesModel, set up by chained
 * setters that write into an ImageBrowserConfig before show(). show() closes any browser already
 * showing, may lock the activity's orientation, builds a black FrameLayout holding a ViewPager, an
 * indicator and the optional shade view, and records itself in the static current field. Pages are
 * ImageViews built by the adapter as the pager needs them and loaded through the config's engine.
 * The static getters and updateShowImageUrl act on current; the dismiss listener restores the
 * orientation and clears current.
 */
package com.landaria.imagebrowser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.landaria.imagebrowser.engine.EChatEngine;
import com.landaria.imagebrowser.listeners.OnPageChangeListener;
import com.landaria.imagebrowser.model.ImageBrowserConfig;
import com.landaria.imagebrowser.model.ImagesModel;

/**
 * A full-screen image viewer: the images of an ImagesModel side by side to swipe through, the
 * caller's shade view on top and a "2/5" indicator. One browser shows at a time; the static
 * methods act on it.
 */
public class ImageBrowser {

    /**
     * The browser whose dialog is showing, or null; set at the end of show() and cleared by
     * finishImageBrowser or by that browser's own dismiss.
     */
    private static ImageBrowser current;

    private final Context context;
    private final ImageBrowserConfig config = new ImageBrowserConfig();
    private Dialog dialog;
    private ViewPager pager;
    private TextView indicator;
    /**
     * One slot per image, filled by instantiateItem and emptied by destroyItem, so only pages the
     * pager keeps alive hold a view.
     */
    private ImageView[] imageViews = new ImageView[0];
    /**
     * The orientation the activity requested before this browser changed it, restored on dismiss.
     */
    private int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    private ImageBrowser(Context context) {
        this.context = context;
    }

    public static ImageBrowser with(Context context) {
        return new ImageBrowser(context);
    }

    public ImageBrowser setIndicatorHide(boolean hide) {
        config.indicatorHide = hide;
        return this;
    }

    public ImageBrowser setCustomShadeView(View view) {
        config.customShadeView = view;
        return this;
    }

    public ImageBrowser setCurrentPosition(int position) {
        config.currentPosition = position;
        return this;
    }

    public ImageBrowser setImageEngine(EChatEngine engine) {
        config.imageEngine = engine;
        return this;
    }

    public ImageBrowser setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType type) {
        config.screenOrientationType = type;
        return this;
    }

    public ImageBrowser setOnPageChangeListener(OnPageChangeListener listener) {
        config.onPageChangeListener = listener;
        return this;
    }

    public ImageBrowser setImagesModel(ImagesModel imagesModel) {
        config.imagesModel = imagesModel;
        return this;
    }

    /** Shows the browser over the screen the view belongs to. */
    public void show(View view) {
        // Read before finishImageBrowser clears current, so a browser still showing on the same
        // activity can pass on its saved orientation.
        final ImageBrowser previous = current;
        finishImageBrowser();
        final Activity activity = findActivity(view != null ? view.getContext() : context);
        // If the previous browser sits on the same activity, that activity may already be locked
        // by it, so its saved value is taken instead. Example: the activity requests unspecified,
        // browser A forces portrait and saves unspecified; browser B opened over it also saves
        // unspecified, not portrait.
        final int orientation = activity == null ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                : previous != null && previous.dialog != null && findActivity(previous.dialog.getContext()) == activity
                ? previous.savedOrientation : activity.getRequestedOrientation();
        savedOrientation = orientation;
        if (activity != null) {
            // Screenorientation_Default leaves the activity's orientation as it is.
            if (config.screenOrientationType == ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (config.screenOrientationType == ImageBrowserConfig.ScreenOrientationType.Screenorientation_Landscape) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        // The pager's page count and the view slots are fixed at this size for the life of this
        // browser.
        final int count = config.imagesModel.getImageList().size();
        imageViews = new ImageView[count];
        // Without an activity the views are built on the context given to with().
        FrameLayout root = new FrameLayout(activity != null ? activity : context);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(root.getContext());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Stored before loadImage, which looks the view up by position.
                imageViews[position] = imageView;
                container.addView(imageView);
                loadImage(position);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
                imageViews[position] = null;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
                if (config.onPageChangeListener != null) {
                    config.onPageChangeListener.onPageSelected(position);
                }
            }
        });
        root.addView(pager);
        indicator = new TextView(root.getContext());
        indicator.setTextColor(Color.WHITE);
        indicator.setVisibility(config.indicatorHide ? View.GONE : View.VISIBLE);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        if (config.customShadeView != null) {
            root.addView(config.customShadeView);
        }
        // The indicator is also set directly, because selecting the page that is already current,
        // position 0, fires no onPageSelected.
        pager.setCurrentItem(config.currentPosition, false);
        showIndicator(config.currentPosition);

        // This theme makes the dialog cover the whole screen with no title bar.
        dialog = new Dialog(root.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> {
            // A dismissed browser restores the orientation only while no other browser has become
            // current, so closing one from another's show() leaves the new lock in place.
            if (activity != null && (current == null || current == this)) {
                activity.setRequestedOrientation(orientation);
            }
            // Another browser may already have replaced current, and it must stay.
            if (current == this) {
                current = null;
            }
        });
        // Set just before showing so the static getters see this browser.
        current = this;
        dialog.show();
    }

    private void showIndicator(int position) {
        // Positions are zero-based, so the first of five images reads 1/5.
        indicator.setText((position + 1) + "/" + config.imagesModel.getImageList().size());
    }

    /**
     * Does nothing for a page whose view is not built; instantiateItem loads it when the page is
     * created.
     */
    private void loadImage(int position) {
        ImageView imageView = imageViews[position];
        if (imageView != null) {
            config.imageEngine.loadImage(config.imagesModel.getImageList().get(position).getCurrentUrl(), imageView);
        }
    }

    /**
     * Follows getBaseContext through the ContextWrapper chain until it meets an Activity, and
     * returns null when the chain ends first, as with an application context.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Clears current at once rather than waiting for the dismiss listener.
     */
    public static void finishImageBrowser() {
        if (current != null && current.dialog != null) {
            current.dialog.dismiss();
        }
        current = null;
    }

    /** The images of the browser showing, or null when none shows. */
    public static ImagesModel getActivityImageList() {
        return current == null ? null : current.config.imagesModel;
    }

    public static ImageView getCurrentImageView() {
        // Can be null when the pager has not built the current page's view.
        return current == null ? null : current.imageViews[current.pager.getCurrentItem()];
    }

    /**
     * -1 means no browser is showing.
     */
    public static int getCurrentPosition() {
        return current == null ? -1 : current.pager.getCurrentItem();
    }

    /** Shows url at position from now on, e.g. the original once it is downloaded. */
    public static void updateShowImageUrl(int position, String url) {
        // Ignored when no browser shows; the new URL is written into the caller's ImagesModel,
        // which the browser holds by reference.
        if (current != null) {
            current.config.imagesModel.getImageList().get(position).setCurrentUrl(url);
            current.loadImage(position);
        }
    }
}
