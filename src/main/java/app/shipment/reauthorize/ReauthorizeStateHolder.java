package app.shipment.reauthorize;

import g.r.h0;

public class ReauthorizeStateHolder {

    public final h0<TrackingListToolbarViewState> state;

    public final ToolbarPresenter actions;

    public ReauthorizeStateHolder() {
        this.state = new h0<>(new TrackingListToolbarViewState(l.t.g_2.a));
        // This must come after the state assignment, because the presenter is handed the state and
        // would otherwise receive null.
        this.actions = new ToolbarPresenter(this.state);
    }
}
