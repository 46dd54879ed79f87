package com.normebex.shopper.views.base;

import com.normebex.common.mvp.base.view.MvpBasePresenter;


/**
 * Restricts presenters to views that implement MvpView.
 */
public abstract class BasePresenter<V extends MvpView> extends MvpBasePresenter<V> {

    public BasePresenter(V view) {
        super(view);
    }

}
