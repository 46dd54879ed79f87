package com.normebex.shopper.views.base;

import com.normebex.common.mvp.base.view.MvpBasePresenter;

import lib.shared.common.mvp.base.view.BaseView;

/**
 * Restricts presenters to views that implement BaseView.Listener.
 */
public abstract class BasePresenter<V extends BaseView.Listener> extends MvpBasePresenter<V> {

    public BasePresenter(V view) {
        super(view);
    }

}
