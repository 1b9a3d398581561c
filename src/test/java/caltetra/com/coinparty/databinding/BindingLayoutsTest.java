package caltetra.com.coinparty.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import caltetra.com.coinparty.R;

/**
 * Every binding class in the build inflates its own layout and binds it: a view that is missing or
 * of another type than the binding's field makes its bind() throw.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> names = bindingClassNames();
        assertTrue("no binding classes found", names.size() > 0);
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            Class<?> c = Class.forName(name);
            ViewGroup parent = new FrameLayout(inflater.getContext());
            try {
                Object binding;
                try {
                    Method m = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    binding = m.invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException e) {
                    // a <merge> layout inflates into the parent it is given
                    binding = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
                }
                if (((ViewBinding) binding).getRoot() == null) {
                    failures.add(c.getSimpleName() + ": no root");
                }
            } catch (InvocationTargetException e) {
                Throwable t = e.getCause();
                failures.add(c.getSimpleName() + ": " + t);
            }
        }
        assertEquals("bindings that fail: " + failures, Collections.emptyList(), failures);
    }

    /** The binding classes compiled into the build, read from the class path. */
    private static List<String> bindingClassNames() throws Exception {
        String pkg = BindingLayoutsTest.class.getPackage().getName();
        TreeSet<String> names = new TreeSet<>();
        Enumeration<URL> dirs = BindingLayoutsTest.class.getClassLoader().getResources(pkg.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            if (!"file".equals(url.getProtocol())) {
                continue;
            }
            File[] files = new File(url.toURI()).listFiles();
            if (files == null) {
                continue;
            }
            for (File f : files) {
                String n = f.getName();
                if (n.endsWith("Binding.class")) {
                    names.add(pkg + "." + n.substring(0, n.length() - ".class".length()));
                }
            }
        }
        return new ArrayList<>(names);
    }
}
