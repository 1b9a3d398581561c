/*
 * Binds the activity_splash layout, whose root is the only bound view: bind casts the root to
 * FrameLayout and stores that one object as both rootView and cytRoot, with no child lookups.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import caltetra.com.coinparty.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout cytRoot;

    private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cytRoot) {
        this.rootView = rootView;
        this.cytRoot = cytRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // The explicit check is needed because casting null succeeds, so without it a null root
        // would be stored in the binding silently.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // cytRoot is the root itself, so it and getRoot return the same object; a root that is not
        // a FrameLayout fails here with ClassCastException.
        FrameLayout cytRoot = (FrameLayout) rootView;

        return new ActivitySplashBinding((FrameLayout) rootView, cytRoot);
    }
}
