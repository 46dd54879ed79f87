/*
 * Marker contract for the country picker's presenter; it adds nothing to BasePresenter.
 */
package app.tracking.add.contract;

import app.base.mvp.presenter.BasePresenter;

public interface CountryPresenter extends BasePresenter {}
