/*
 * Fragment base that inflates the layout from getContentViewId, passes it to initView, keeps it in
 * contentView and returns it. isUIVisible tracks whether the fragment is between onResume and
 * onPause.
 */
package caltetra.com.coinparty.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public abstract class MBaseFragment extends BaseFragment {

    /**
     * Starts false, set true in onResume and false again in onPause.
     */
    protected boolean isUIVisible = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getContentViewId(), null);
        // Runs before the view is returned to the framework, so subclasses set up the view while
        // onCreateView is still running.
        initView(contentView);
        return contentView;
    }

    protected View contentView;


    protected abstract int getContentViewId();

    protected abstract void initView(View view);

    @Override
    public void onPause() {
        super.onPause();
        isUIVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isUIVisible = true;
    }


}
