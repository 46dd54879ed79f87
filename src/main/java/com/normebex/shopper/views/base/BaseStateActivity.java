package com.normebex.shopper.views.base;

import app.base.mvp.LifecycleHolder;

import com.normebex.common.mvp.base.view.MvpBasePresenter;
import com.normebex.common.mvp.viewstate.abs.AbsStateCommonActivity;

/**
 * Base of the app's screens with a toolbar, a loading/empty state and a presenter: the content is
 * inflated into the state container by each screen.
 */
public abstract class BaseStateActivity extends AbsStateCommonActivity<LifecycleHolder, MvpBasePresenter<?>> {
}
