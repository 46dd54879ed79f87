package maps;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the maps module of Google Play services: the device's half of the Maps SDK, which
 * play-services-maps loads from the Play services app (Robolectric's device has none, so
 * getMapAsync would never answer). Built with the tests, beside the backend stand-in. install()
 * puts a creator where the SDK keeps the one it loaded (play-services-maps 17.0.0: the static
 * field zzcl of com.google.android.gms.maps.internal.zzbz), so SupportMapFragment, MapsInitializer,
 * BitmapDescriptorFactory and CameraUpdateFactory run as on a device. Its map draws nothing: it
 * keeps the markers and lines the app adds (cleared by clear()) and answers getMapAsync once the
 * main looper runs; the projection maps every point to the screen's origin.
 */
public final class PlayServicesMaps {

    /** Markers on the map, in the order the app added them. */
    public static final List<MarkerOptions> markers = Collections.synchronizedList(new ArrayList<>());
    /** Lines on the map, in the order the app added them. */
    public static final List<PolylineOptions> polylines = Collections.synchronizedList(new ArrayList<>());

    private PlayServicesMaps() {
    }

    /** The device has the maps module from now on. */
    public static void install() throws ReflectiveOperationException {
        markers.clear();
        polylines.clear();
        Class<?> loader = Class.forName("com.google.android.gms.maps.internal.zzbz");
        Field creator = loader.getDeclaredField("zzcl");
        creator.setAccessible(true);
        creator.set(null, delegate(creator.getType()));
    }

    private static Object delegate(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> answer(proxy, method, args));
    }

    private static Object answer(Object proxy, Method method, Object[] args) throws Exception {
        String name = method.getName();
        Class<?> type = method.getReturnType();
        if (method.getDeclaringClass() == Object.class) {
            return name.equals("equals") ? proxy == args[0] : name.equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
        }
        switch (name) {
            case "getMapAsync":
                // The map is ready once the fragment's frame runs: the callback gets a map.
                Object callback = args[0];
                for (Method ready : method.getParameterTypes()[0].getMethods()) {
                    if (Arrays.equals(ready.getParameterTypes(), new Class<?>[]{IGoogleMapDelegate.class})) {
                        Object map = delegate(IGoogleMapDelegate.class);
                        new Handler(Looper.getMainLooper()).post(() -> {
                            try {
                                ready.invoke(callback, map);
                            } catch (ReflectiveOperationException e) {
                                throw new IllegalStateException(e);
                            }
                        });
                    }
                }
                return null;
            case "onCreateView":
                return ObjectWrapper.wrap(new View(((LayoutInflater) ObjectWrapper.unwrap((com.google.android.gms.dynamic.IObjectWrapper) args[0])).getContext()));
            case "addMarker":
                markers.add((MarkerOptions) args[0]);
                break;
            case "addPolyline":
                polylines.add((PolylineOptions) args[0]);
                break;
            case "clear":
                markers.clear();
                polylines.clear();
                return null;
            case "toScreenLocation":
                return ObjectWrapper.wrap(new android.graphics.Point());
            case "fromScreenLocation":
                return new LatLng(0, 0);
            case "setMapStyle":
                return true;
            case "asBinder":
                return null;
            default:
                break;
        }
        if (type.isInterface() && android.os.IInterface.class.isAssignableFrom(type)) {
            return delegate(type);
        }
        if (type == com.google.android.gms.dynamic.IObjectWrapper.class) {
            return ObjectWrapper.wrap(args == null ? name : Arrays.asList(args));
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == long.class) {
            return 0L;
        }
        return null;
    }
}
