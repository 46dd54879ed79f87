/*
 * Screen that lists shipment history in a RecyclerView through an MVP presenter. createPresenter
 * supplies a HistoryPresenter bound to this view, and onViewCreated builds the adapter, attaches
 * the item listener and asks the presenter to load history. The presenter reports back through
 * setProgressBarVisible and showHistory. The context stored in onAttach feeds the layout manager
 * and is cleared in onDetach.
 */
package app.shipment.tracking;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core2.AppUtils;
import app.util2.ViewUtils;
import app.account.base.AccountBasePresenterActivity;
import app.shipment.history.ui.TrackingHistoryAdapter;
import app.shipment.history.ui.ShipmentHistoryItem;
import app.history.view.HistoryView;

import com.normebex.NormeBex.R;
import com.normebex.common.mvp.base.view.MvpBasePresenter;
import com.normebex.common.widget.FixLinearLayoutManager;
import com.normebex.shopper.views.history.contract.IHistoryContract;
import com.normebex.shopper.views.history.presenter.HistoryPresenter;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends AccountBasePresenterActivity implements IHistoryContract.HistoryMvpView {
    public TrackingHistoryAdapter adapter;
    /**
     * Set in onAttach and reset to null in onDetach; onViewCreated reads it for the layout
     * manager, so the view must be built while attached.
     */
    public Context context2;

    @Override
    public MvpBasePresenter createPresenter() {
        return new HistoryPresenter(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context2 = context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The superclass result is discarded; the fragment_history layout, inflated without
        // attaching it to the parent, is returned instead.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        return layoutInflater.inflate(R.layout.fragment_history, viewGroup, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context2 = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.tracking_rv);
        this.adapter = new TrackingHistoryAdapter();
        // Turning off motion-event splitting stops simultaneous touches on two rows from being
        // dispatched to both.
        recyclerView.setMotionEventSplittingEnabled(false);
        recyclerView.setLayoutManager(new FixLinearLayoutManager(this.context2, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(this.adapter);
        ViewUtils.disableChangeAnimations(recyclerView);
        // The listener is set after setAdapter but before the history load starts, so it is in
        // place before any rows arrive.
        this.adapter.listener = new HistoryAdapterListener(this);
        ((IHistoryContract.AbsHistoryPresenter) this.presenter).loadHistory();
    }

    @Override // app.history.view.HistoryView
    public void setProgressBarVisible(boolean visible) {
        // true shows the loading dialog and false dismisses it; showHistory relies on the false
        // case.
        if (visible) {
            showLoadingDialog(false);
        } else {
            dismissLoading();
        }
    }

    @Override // app.history.view.HistoryView
    public void showHistory(List<ShipmentHistoryItem> list) {
        // Loading is hidden first, so the indicator clears even when the adapter is missing or the
        // list is empty.
        setProgressBarVisible(false);
        TrackingHistoryAdapter trackingHistoryAdapter = this.adapter;
        if (trackingHistoryAdapter == null) {
            return;
        }
        // The adapter's list is created on first use, so the clear and addAll below never run on
        // null.
        if (trackingHistoryAdapter.items == null) {
            trackingHistoryAdapter.items = new ArrayList<>();
        }
        // When isCollectionEmpty reports the list empty, the current rows stay on screen; for
        // example, a reload that returns no items keeps the previous history visible.
        if (!AppUtils.isCollectionEmpty(list)) {
            trackingHistoryAdapter.items.clear();
            trackingHistoryAdapter.items.addAll(list);
            // The whole list was replaced, so every row is redrawn.
            trackingHistoryAdapter.notifyDataSetChanged();
        }
    }
}
