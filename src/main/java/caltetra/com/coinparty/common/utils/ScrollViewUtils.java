package caltetra.com.coinparty.common.utils;

import android.widget.OverScroller;
import android.widget.ScrollView;

import java.lang.reflect.Field;

public class ScrollViewUtils {
    // 判断scrollview 滑动停止
    public static boolean isScrollOver(ScrollView scrollView) {
        if (scrollView != null) {
            try {
                // getDeclaredField only sees fields of the class it is called on, so look up
                // mScroller on ScrollView itself, which also covers subclasses.
                Field field = ScrollView.class.getDeclaredField("mScroller");
                field.setAccessible(true);
                Object o = field.get(scrollView);
                if (o instanceof OverScroller) {
                    return ((OverScroller) o).isFinished();
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
        return false;
    }
}
