package com.normebex.shopper.views.base;

import app.base.mvp.LifecycleHolder;

/**
 * The view side of a screen's contract: a presenter talks to it only while its lifecycle holds.
 */
public interface MvpView extends LifecycleHolder {
}
