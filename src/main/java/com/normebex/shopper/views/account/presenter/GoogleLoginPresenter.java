package com.normebex.shopper.views.account.presenter;

import app.account.view.contract.ConnectionView;
import app.action.TaskExecutors;
import app.net.observer.BaseRepoObserver;
import app.net.observer.ConsumerService;
import app.util2.ThreadUtils;

import com.normebex.common.mvp.base.view.MvpBasePresenter;
import com.normebex.framework.http.data.account.ConnectionData;
import com.normebex.framework.http.data.account.ConnectionsListData;
import com.normebex.framework.http.retrofits.Meta;
import com.normebex.framework.http.retrofits.Repo;

import java.util.List;

/**
 * Presenter of the Google connection screen (GoogleLoginActivity). Its confirm listener
 * (GoogleLoginConfirmClickListener) sends the Google token and GoogleLoginBindObserver reports the
 * connection back through the presenter's view.
 */
public class GoogleLoginPresenter extends MvpBasePresenter<ConnectionView> {

    public GoogleLoginPresenter(ConnectionView view) {
        super(view);
    }

    /**
     * ON_CREATE of the screen (GoogleLoginPresenter_LifecycleAdapter): the account's connections
     * as the server holds them; an error takes the shared error toast.
     */
    @Override
    public void onCreate() {
        ConsumerService.getInstance().getIdentityApi().getIdentityConnections()
                .subscribeOn(TaskExecutors.getIoScheduler()).observeOn(TaskExecutors.getDefaultScheduler())
                .subscribe(new BaseRepoObserver<Repo<ConnectionsListData>>() {
                    @Override
                    public void onSuccessData(Repo<ConnectionsListData> response) {
                        List<ConnectionData> connections = response.data == null ? null : response.data.getConnections();
                        ThreadUtils.runOnUiThread(() -> {
                            if (connections == null || connections.isEmpty()) {
                                view.onConnectionsEmpty();
                            } else {
                                view.showConnections(connections);
                            }
                        });
                    }

                    @Override
                    public boolean handleApiError(int code, Meta meta, Throwable raw) {
                        return false;
                    }

                    @Override
                    public void hideLoading() {
                    }
                });
    }
}
