package app.account.callbacks;

import android.text.TextUtils;

import app.net.observer.BaseRepoObserver;
import app.util2.ThreadUtils;

import com.normebex.framework.http.data.account.ConnectionData;
import com.normebex.framework.http.retrofits.Meta;
import com.normebex.framework.http.retrofits.Repo;
import com.normebex.shopper.views.account.presenter.GoogleLoginPresenter;

/**
 * Result of identity-connections for the Google token the screen got: the connection is shown on
 * the screen, an error the server explains is shown there too, others take the shared error
 * toast. The request's results arrive on a worker thread; the screen is told on the main one.
 */
public final class GoogleLoginBindObserver extends BaseRepoObserver<Repo<ConnectionData>> {

    public final GoogleLoginPresenter presenter;
    public final String token;

    public GoogleLoginBindObserver(GoogleLoginPresenter presenter, String token) {
        this.presenter = presenter;
        this.token = token;
    }

    @Override
    public void onSuccessData(Repo<ConnectionData> response) {
        ThreadUtils.runOnUiThread(() -> {
            presenter.view.setProgressBarVisible(false);
            presenter.view.onConnectionUpdated(response.data);
        });
    }

    @Override
    public boolean handleApiError(int code, Meta meta, Throwable raw) {
        if (meta == null || TextUtils.isEmpty(meta.message)) {
            return false;
        }
        ThreadUtils.runOnUiThread(() -> presenter.view.showConnectionError(meta.message));
        return true;
    }

    @Override
    public void hideLoading() {
        ThreadUtils.runOnUiThread(() -> presenter.view.setProgressBarVisible(false));
    }
}
