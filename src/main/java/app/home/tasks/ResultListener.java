/*
 * Receives a task result as an Object, casts it to Boolean, and calls the view's showError only
 * for true. Null and false do nothing, and a value that is not a Boolean would throw
 * ClassCastException at the cast.
 */
package app.home.tasks;

import app.task.ResultCallback;

import com.normebex.shopper.views.home.presenter.HomePresenter;

public final class ResultListener implements ResultCallback {
    public final HomePresenter presenter;

    @Override
    public final void onResult(Object value) {
        Boolean result = (Boolean) value;
        HomePresenter homePresenter = this.presenter;
        if (result != null && result.booleanValue()) {
            homePresenter.view.showError();
        }
    }

    public ResultListener(HomePresenter presenter) {
        this.presenter = presenter;
    }
}
