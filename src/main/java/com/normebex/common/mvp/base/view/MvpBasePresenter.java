/*
 * Base presenter that binds itself to a view's lifecycle and talks to the view through a proxy.
 * The constructor keeps the real view only weakly and builds a java.lang.reflect.Proxy for the
 * view interface named by the subclass's type argument. That proxy wraps the real view in a
 * PresenterProxy.ViewProxyHandler. The constructor then adds the presenter as a lifecycle
 * observer, and onDestroy removes it again.
 */
package com.normebex.common.mvp.base.view;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.base.mvp.LifecycleHolder;
import app.base.mvp.PresenterProxy;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;

/**
 * Base presenter
 */

public abstract class MvpBasePresenter<V extends LifecycleHolder> implements LifecycleObserver {
    public final WeakReference<V> viewRef;
    /**
     * Holds the proxy built in the constructor, not the object passed in, so calls made through it
     * go through ViewProxyHandler.
     */
    public final V view;

    /**
     * Walks up from the concrete presenter and takes the first type argument that is a class (an
     * interface) as the view type, so that a generic base such as BasePresenter<V> passes it on.
     */
    public MvpBasePresenter(V view) {
        this.viewRef = new WeakReference<>(view);
        Class<?> presenterCls = getClass();
        Class<?> viewCls = null;
        while (viewCls == null) {
            // Reaching MvpBasePresenter itself or the top of the hierarchy means no class type
            // argument was found, for example for a raw subclass whose generic superclass is not a
            // ParameterizedType.
            if (presenterCls == null || presenterCls == MvpBasePresenter.class) {
                throw new IllegalArgumentException(
                        "presenter not found MvpBasePresenter.class: " + this);
            }
            if (presenterCls.getGenericSuperclass() instanceof ParameterizedType
                    && ((ParameterizedType) presenterCls.getGenericSuperclass()).getActualTypeArguments()[0] instanceof Class) {
                viewCls = (Class<?>) ((ParameterizedType) presenterCls.getGenericSuperclass()).getActualTypeArguments()[0];
            }
            presenterCls = presenterCls.getSuperclass();
        }
        // Proxy.newProxyInstance accepts only interfaces, so a view type argument that is a
        // concrete class fails here with IllegalArgumentException.
        this.view = (V) Proxy.newProxyInstance(viewCls.getClassLoader(), new Class[]{viewCls},
                new PresenterProxy.ViewProxyHandler<>(view));
        // A lifecycle registry brings a newly added observer up to the current state, so onCreate
        // still runs if the view is already created.
        view.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // The view may already have been collected, and then there is no registry left to detach
        // from.
        V view = viewRef.get();
        if (view != null) {
            view.getLifecycle().removeObserver(this);
        }
    }
}
