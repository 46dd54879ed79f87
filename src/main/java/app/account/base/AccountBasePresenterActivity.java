package app.account.base;

import app.base.mvp.LifecycleHolder;
import app.ui.fragment.base.BaseMvpFragment;

import com.normebex.common.mvp.base.view.MvpBasePresenter;

/**
 * Base of the account-area pages (fragments despite the name) that have a presenter of type P,
 * created by createPresenter when the page attaches.
 */
public abstract class AccountBasePresenterActivity<P extends MvpBasePresenter<?>>
        extends BaseMvpFragment<LifecycleHolder, P> {
}
