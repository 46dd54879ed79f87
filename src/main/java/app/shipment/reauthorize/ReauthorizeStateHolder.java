/*
 * Creates the toolbar view state as LiveData that starts with an empty item list. It passes that
 * same LiveData instance to a ToolbarPresenter, so holder and presenter share one state object.
 */
package app.shipment.reauthorize;

import androidx.lifecycle.MutableLiveData;

import java.util.Collections;

public class ReauthorizeStateHolder {

    public final MutableLiveData<TrackingListToolbarViewState> state;

    public final ToolbarPresenter actions;

    public ReauthorizeStateHolder() {
        this.state = new MutableLiveData<>(new TrackingListToolbarViewState(Collections.emptyList()));
        this.actions = new ToolbarPresenter(this.state);
    }
}
