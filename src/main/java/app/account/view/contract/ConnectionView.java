/*
 * Callback interface a presenter uses to give a connections screen its list, single updates and
 * removals, an empty state and error text, on top of ProgressAccountView.
 */
package app.account.view.contract;

import app.account.base.ProgressAccountView;

import com.normebex.framework.http.data.account.ConnectionData;

import java.util.List;

/**
 * Callback from the Presenter to the connections view
 */
public interface ConnectionView  extends ProgressAccountView {
    void showConnections(final List<ConnectionData> connections);

    void onConnectionUpdated(final ConnectionData connection);

    void onConnectionRemoved(final ConnectionData connection);

    void onConnectionsEmpty();

    void showConnectionError(final String msg);
}
