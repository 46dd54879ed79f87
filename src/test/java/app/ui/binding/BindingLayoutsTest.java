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
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every view binding in the build (every class named *Binding* that implements ViewBinding) finds
 * its views in its layout: through its own inflate method (into a parent for merge layouts), or,
 * for those that only bind an included view, through bind on the layout named after it
 * (GoogleLoginBinding binds layout google_login). Bindings with neither are built by their callers
 * from views they already hold, so they have no layout of their own.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void everyBindingInflatesOrBindsItsLayout() throws Exception {
        // Some widgets read the app's resources through App.instance, which the app's start sets.
        app.util2.App.instance = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> bound = new ArrayList<>();
        for (Class<?> type : bindingClasses()) {
            Method inflate = method(type, "inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            Method inflateInto = method(type, "inflate", LayoutInflater.class, ViewGroup.class);
            Method bind = method(type, "bind", View.class);
            ViewBinding binding;
            if (inflate != null) {
                binding = (ViewBinding) call(type, inflate, inflater, new FrameLayout(context), false);
            } else if (inflateInto != null) {
                binding = (ViewBinding) call(type, inflateInto, inflater, new FrameLayout(context));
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
        assertTrue(bound.toString(), bound.containsAll(List.of("BrandBinding", "GoogleLoginBinding",
                "MultiInputLayoutBinding", "CenterToolbarBinding", "LayoutSuggestListHeaderItemBinding")));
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
        // The label detail's info rows (ShipmentInfoAdapter) bind ShipmentInfoItemBinding to this one.
        if (type.getSimpleName().equals("ShipmentInfoItemBinding")) return "layout_ship_detail_list_shipment_info_item";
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

    /** Walks the app's sources as the build compiled them (src/main/java less the left-out list). */
    private static List<Class<?>> bindingClasses() throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        collect(new File("target/in-build"), "", BindingLayoutsTest.class.getClassLoader(), classes);
        assertTrue(classes.size() + " bindings", classes.size() > 150);
        return classes;
    }

    private static void collect(File dir, String pkg, ClassLoader loader, List<Class<?>> out) throws Exception {
        for (File file : dir.listFiles()) {
            String name = file.getName();
            if (file.isDirectory()) {
                collect(file, pkg + name + ".", loader, out);
            } else if (name.contains("Binding") && (name.endsWith(".java") || name.endsWith(".kt"))) {
                Class<?> type = Class.forName(pkg + name.replaceAll("\\.(java|kt)$", ""), false, loader);
                if (ViewBinding.class.isAssignableFrom(type) && !type.isInterface()) out.add(type);
            }
        }
    }
}
