package com.normebex.common.mvp.base.view;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.base.mvp.LifecycleHolder;
import app.base.mvp.PresenterProxy;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * Base presenter
 */

public abstract class MvpBasePresenter<V extends LifecycleHolder> implements LifecycleObserver {
    public final WeakReference<V> viewRef;
    public final V view;

    /**
     * Walks up from the concrete presenter to the class that extends MvpBasePresenter directly and
     * takes its first type argument as the view type. That argument must be an interface class,
     * not a type variable, or the cast or the Proxy creation fails.
     */
    public MvpBasePresenter(V view) {
        this.viewRef = new WeakReference<>(view);
        Class<?> presenterCls = getClass();
        while (presenterCls.getSuperclass() != MvpBasePresenter.class) {
            presenterCls = presenterCls.getSuperclass();
            if (presenterCls == null) {
                throw new IllegalArgumentException(
                        "presenter not found MvpBasePresenter.class: " + this);
            }
        }
        ParameterizedType type = (ParameterizedType) presenterCls.getGenericSuperclass();
        Class<?> viewCls = (Class<?>) type.getActualTypeArguments()[0];
        Map proxyMap = PresenterProxy.defaultReturnValues;
        // view holds a proxy over that interface wrapping the real view, while viewRef keeps the
        // real view only weakly.
        this.view = (V) Proxy.newProxyInstance(viewCls.getClassLoader(), new Class[]{viewCls},
                new PresenterProxy.ViewProxyHandler<>(view));
        view.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Does nothing once the view has been collected.
        V view = viewRef.get();
        if (view != null) {
            view.getLifecycle().removeObserver(this);
        }
    }
}
