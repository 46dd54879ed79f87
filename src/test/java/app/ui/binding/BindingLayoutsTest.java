package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every view binding in the build finds its views in its layout: through its own inflate method,
 * or, for those that only bind an included view, through bind on the layout named after it
 * (GoogleLoginBinding binds layout google_login).
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    private static final String[] PACKAGES = {"app.ui.binding", "app.ui.binding2", "app.databinding"};

    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void everyBindingInflatesOrBindsItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> bound = new ArrayList<>();
        for (Class<?> type : bindingClasses()) {
            Method inflate = method(type, "inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            Method bind = method(type, "bind", View.class);
            ViewBinding binding;
            if (inflate != null) {
                binding = (ViewBinding) call(type, inflate, inflater, new FrameLayout(context), false);
            } else if (bind != null) {
                int layout = context.getResources().getIdentifier(layoutName(type), "layout", context.getPackageName());
                assertTrue("no layout " + layoutName(type) + " for " + type.getSimpleName(), layout != 0);
                View root = inflater.inflate(layout, new FrameLayout(context), false);
                binding = (ViewBinding) call(type, bind, root);
                assertEquals(type.getSimpleName(), root, binding.getRoot());
            } else {
                continue;
            }
            assertNotNull(type.getSimpleName(), binding.getRoot());
            bound.add(type.getSimpleName());
        }
        assertTrue(bound.toString(), bound.contains("BrandBinding") && bound.contains("GoogleLoginBinding"));
    }

    @Test
    public void bindNamesTheFirstMissingView() {
        FrameLayout empty = new FrameLayout(context);
        NullPointerException error = assertThrows(NullPointerException.class,
                () -> SearchTrackingBinding.bind(empty));
        assertTrue(error.getMessage(), error.getMessage().endsWith("id/search_tracking_pb"));
    }

    private static String layoutName(Class<?> type) {
        // WheelSelectorDialogFragment names the layout that WheelViewBinding binds.
        if (type.getSimpleName().equals("WheelViewBinding")) return "layout_wheel_selector_dialog";
        return type.getSimpleName().replaceAll("Binding\\d*$", "")
                .replaceAll("(?<!^)(?=[A-Z])", "_").toLowerCase();
    }

    private static Object call(Class<?> type, Method method, Object... args) throws Exception {
        try {
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw new AssertionError(type.getSimpleName() + ": " + e.getCause(), e.getCause());
        }
    }

    private static Method method(Class<?> type, String name, Class<?>... params) {
        try {
            return type.getMethod(name, params);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static List<Class<?>> bindingClasses() throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        ClassLoader loader = BindingLayoutsTest.class.getClassLoader();
        for (String pkg : PACKAGES) {
            for (URL url : Collections.list(loader.getResources(pkg.replace('.', '/')))) {
                for (String file : new File(url.toURI()).list()) {
                    if (file.endsWith(".class") && !file.contains("$")) {
                        Class<?> type = Class.forName(pkg + "." + file.replace(".class", ""), false, loader);
                        if (ViewBinding.class.isAssignableFrom(type)) classes.add(type);
                    }
                }
            }
        }
        return classes;
    }
}
