package app.base.mvp;

import android.app.Activity;

import app.error.CrashReporter;
import app.log.Logger;
import app.rx.dispose.AutoDisposeTransformer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PresenterProxy {

    /**
     * Treats a null activity as gone, which covers a Fragment whose getActivity returns null after
     * it detaches.
     */
    public static boolean isActivityGone(Activity activity) {
        return activity == null
                || activity.isFinishing()
                || activity.isDestroyed();
    }

    /**
     * Default return values for the interface functions.
     */
    public static final Map<Class<?>, Object> defaultReturnValues = Collections.unmodifiableMap(
            new HashMap<Class<?>, Object>() {{
                // Keyed by return-type Class; a missing key such as void.class or any reference
                // type makes get return null, which reflection accepts for void and object
                // returns.
                put(boolean.class, false);
                put(byte.class, (byte) 0);
                put(char.class, (char) 0);
                put(double.class, 0d);
                put(float.class, (float) 0);
                put(int.class, 0);
                put(long.class, (long) 0);
                put(short.class, (short) 0);

                // Disposed right away, so the fallback transformer is built over a container that
                // is already disposed.
                CompositeDisposable subject = new CompositeDisposable();
                subject.dispose();
                //noinspection unchecked
                put(AutoDisposeTransformer.class, new AutoDisposeTransformer<>(subject));

                // The fallback Lifecycle always reports DESTROYED and ignores observers, so
                // LifecycleUtils.isAtLeastCreated returns false for it.
                put(Lifecycle.class, new Lifecycle() {

                    @Override
                    public Lifecycle.State getCurrentState() {
                        return Lifecycle.State.DESTROYED;
                    }

                    @Override
                    public void addObserver(LifecycleObserver owner) {
                        // empty
                    }

                    @Override
                    public void removeObserver(LifecycleObserver owner) {
                        // empty
                    }
                });

            }});

    /**
     * Holds the view weakly, so the handler never stops the view from being garbage collected.
     */
    public static class ViewProxyHandler<T> implements InvocationHandler {
        public final WeakReference<T> viewRef;

        public ViewProxyHandler(T view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Object methods run on the handler itself, except equals, which compares with the
            // proxy, so equals, hashCode and toString keep working after the view is collected.
            if (method.getDeclaringClass() == Object.class) {
                if ("equals".equals(method.getName())) {
                    return proxy == args[0];
                }
                return method.invoke(this, args);
            }

            // Null once the view has been collected; that case only logs and falls through to the
            // default return below.
            final T view = viewRef.get();
            if (view != null) {
                // Starts true, so a view of any other type, or a View whose Context is not an
                // Activity, is invoked with no liveness check.
                boolean isSafelyInvoke = true;
                if (view instanceof Activity) {
                    isSafelyInvoke = !isActivityGone((Activity) view);
                } else if (view instanceof android.app.Fragment) {
                    isSafelyInvoke = !isActivityGone(((android.app.Fragment) view)
                            .getActivity());
                } else if (view instanceof androidx.fragment.app.Fragment) {
                    isSafelyInvoke = !isActivityGone(((androidx.fragment.app.Fragment) view)
                            .getActivity());
                } else if (view instanceof android.view.View) {
                    android.content.Context context = ((android.view.View) view).getContext();
                    if (context instanceof Activity) {
                        isSafelyInvoke = !isActivityGone((Activity) context);

                    }
                }
                if (isSafelyInvoke) {
                    try {
                        return method.invoke(view, args);
                    } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                        // A reflection failure is logged; outside debug mode the catch ends and
                        // control falls through to the default return, so the caller never sees
                        // the exception.
                        Logger.logFatal(e);
                        if (CrashReporter.debugMode) {
                            // In debug mode the exception thrown by the view method itself is
                            // rethrown unwrapped, while access or argument errors become a
                            // RuntimeException.
                            if (e instanceof InvocationTargetException) {
                                Throwable targetException =
                                        ((InvocationTargetException) e).getTargetException();
                                targetException.printStackTrace();
                                throw targetException;
                            }
                            throw new RuntimeException("测试坏境下崩溃");
                        }
                    }
                } else {
                    Logger.logError("AbsMvpPresenter ProxyView:  invoke isSafelyInvoke is false");
                    // For example, a view method returning int yields 0 here and one returning
                    // String yields null.
                    return defaultReturnValues.get(method.getReturnType());
                }
            } else {
                Logger.logValueV("View instance == null for method: %s",
                        method.getName());
            }
            Logger.logError(new StringBuilder("AbsMvpPresenter ProxyView:  invoke default,method.getReturnType():").append(method.getReturnType()).toString());
            return defaultReturnValues.get(method.getReturnType());
        }
    }
}
