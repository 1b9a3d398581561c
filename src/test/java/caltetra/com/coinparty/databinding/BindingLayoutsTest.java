package caltetra.com.coinparty.databinding;

import caltetra.com.coinparty.AppTestSupport;
import android.app.Activity;
import java.util.Map;
import org.robolectric.Robolectric;
import caltetra.com.coinparty.modular.coinCowGame.act.CoinCowGameAct;
import caltetra.com.coinparty.modular.gameDevilCastle.ui.DevilCastleMainAct;
import caltetra.com.coinparty.modular.gemGame.act.GemGameAct;
import caltetra.com.coinparty.modular.grabdoll.ui.GrabDollDetailActivity;
import caltetra.com.coinparty.modular.magicBall.act.MagicBallAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import caltetra.com.coinparty.R;

/**
 * Every binding class in the build inflates its own layout and binds it: a view that is missing or
 * of another type than the binding's field makes its bind() throw.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /** Game screens whose views take their own screen as their context. */
    private static final Map<String, Class<? extends Activity>> SCREENS = Map.of(
            "ActCoinCowBinding", CoinCowGameAct.class,
            "ActDevileCastleBinding", DevilCastleMainAct.class,
            "ActGemGameBinding", GemGameAct.class,
            "ActMagicBallBinding", MagicBallAct.class,
            "ActivityGrabDollDetailBinding", GrabDollDetailActivity.class);

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // the game screens' views reach the server as they are made: the stand-ins answer them
        AppTestSupport.freshStart();
        // Wrapping the application context in AppTheme lets views that read theme attributes
        // resolve them as they do in the app.
        LayoutInflater appInflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> names = bindingClassNames();
        assertTrue("no binding classes found", names.size() > 0);
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            Class<?> c = Class.forName(name);
            // The lookup uses the simple class name. Every other binding uses the application
            // inflater. buildActivity(...).get() gives the activity instance without running the
            // controller's create step.
            Class<? extends Activity> screen = SCREENS.get(c.getSimpleName());
            LayoutInflater inflater = screen == null ? appInflater
                    : LayoutInflater.from(Robolectric.buildActivity(screen).get());
            // The parent only supplies layout params. With attachToParent false the root is not
            // added to it, so a fresh parent per binding keeps the bindings apart.
            ViewGroup parent = new FrameLayout(inflater.getContext());
            try {
                Object binding;
                try {
                    // getMethod throws NoSuchMethodException when the three-argument inflate is
                    // absent, which sends the binding to the two-argument form.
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
                // Method.invoke wraps whatever inflate or bind threw. The cause is the real error
                // and is recorded by name. Any other exception escapes and fails the whole test at
                // once.
                Throwable t = e.getCause();
                failures.add(c.getSimpleName() + ": " + t);
            }
        }
        // Comparing with an empty list puts every failure into the message in one assertion.
        assertEquals("bindings that fail: " + failures, Collections.emptyList(), failures);
    }

    /** The binding classes compiled into the build, read from the class path. */
    private static List<String> bindingClassNames() throws Exception {
        String pkg = BindingLayoutsTest.class.getPackage().getName();
        // The TreeSet drops a name found twice and sorts the names, so failures are reported in
        // alphabetical order.
        TreeSet<String> names = new TreeSet<>();
        // getResources returns every class-path root holding this package's directory, so bindings
        // built into a different output directory than this test are still found.
        Enumeration<URL> dirs = BindingLayoutsTest.class.getClassLoader().getResources(pkg.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            // Only directories on disk are listed. A package inside a jar has a jar: URL, so
            // bindings packed into jars are not checked.
            if (!"file".equals(url.getProtocol())) {
                continue;
            }
            File[] files = new File(url.toURI()).listFiles();
            // listFiles returns null when the path is not a readable directory.
            if (files == null) {
                continue;
            }
            for (File f : files) {
                String n = f.getName();
                if (n.endsWith("Binding.class")) {
                    // For example, ActGemGameBinding.class becomes
                    // caltetra.com.coinparty.databinding.ActGemGameBinding.
                    names.add(pkg + "." + n.substring(0, n.length() - ".class".length()));
                }
            }
        }
        return new ArrayList<>(names);
    }
}
