/*
 * Adds a presenter to the common activity base. Each subclass supplies the presenter through
 * createPresenter, which runs once per onCreate after the base holders exist. isViewAttached
 * reports attachment from the activity's lifecycle state.
 */
package com.normebex.common.mvp.base.abs;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.base.mvp.LifecycleHolder;
import app.base.mvp.LifecycleUtils;

import com.normebex.common.mvp.base.view.MvpBasePresenter;

public abstract class AbsMvpActivity<V extends LifecycleHolder, P extends MvpBasePresenter<? extends V>> extends AbsCommonActivity implements LifecycleHolder {

    public P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Override
    public boolean isViewAttached() {
        return LifecycleUtils.isAtLeastCreated(this);
    }

    public abstract @NonNull P createPresenter();
}
