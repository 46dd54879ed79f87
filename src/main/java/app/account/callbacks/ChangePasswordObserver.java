package app.account.callbacks;

import android.text.TextUtils;

import app.net.observer.BaseRepoObserver;

import com.normebex.framework.http.retrofits.Meta;
import com.normebex.framework.http.retrofits.Repo;
import com.normebex.shopper.views.account.presenter.ChangePasswordPresenter;

/**
 * Result of accounts/me/password: success reports the change; an error the server explains (such
 * as a wrong current password) is shown on the screen, others take the shared error toast.
 */
public final class ChangePasswordObserver extends BaseRepoObserver<Repo<Object>> {

    public final ChangePasswordPresenter presenter;

    public ChangePasswordObserver(ChangePasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccessData(Repo<Object> data) {
        presenter.view.onPasswordChanged();
    }

    @Override
    public boolean handleApiError(int code, Meta meta, Throwable raw) {
        if (meta == null || TextUtils.isEmpty(meta.message)) {
            return false;
        }
        presenter.view.showMessage(meta.message);
        return true;
    }

    @Override
    public void hideLoading() {
        presenter.view.hideLoading();
    }
}
