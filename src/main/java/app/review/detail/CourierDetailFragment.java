/*
 * Shows a suggested courier's tracking in a dialog whose single list stacks header rows,
 * checkpoints and courier rows, all filled from the SuggestSheetEntity in the arguments.
 * Checkpoints whose languages are not yet marked are marked by the view model in a coroutine and
 * come back through checkpointListLive. The suggestion state then drives messages; once it reports
 * finished, the host is told of a replace or an add and the sheet dismisses itself.
 */
package app.review.detail;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.normebex.NormeBex.R;

import java.util.ArrayList;
import java.util.List;

import app.feature.suggest.state.SuggestCallbackType;
import app.feature.suggest.state.SuggestSheetViewState;
import app.shipment.detail.adapter.CourierAndNumberAdapter;
import app.shipment.detail.adapter.SuggestSheetEntity;
import app.shipment.detail.adapter.TrackingDetailAdapter;
import app.shipment.detail.adapter.TrackingDetailAdapter2;
import app.shipment.detail.adapter.TrackingDetailItem;
import app.shipment.detail.state.CourierInfo;
import app.shipment.suggest.model.AppendTranslateItemCoroutineKt;
import app.shipment.suggest.model.SuggestCourierViewModel;
import app.ui.fragment.base.BaseFragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Bottom sheet of a courier suggestion on the tracking detail page, shown by SuggestSheetClickListener
 * under the tag "TrackingDetailSuggestSheetFragment" with the "suggestSheet" entity in its arguments.
 * The host activity takes the outcome through CourierDetailCallbacks.
 */
public class CourierDetailFragment extends BaseFragment {

    public static final int DEFAULT_POSITION = 0;

    @Nullable
    public CourierDetailCallbacks callbacks;
    public SuggestCourierViewModel suggestViewModel;
    /**
     * Created once with the fragment and kept across view recreations; its listener is set again
     * in each onViewCreated.
     */
    public final TrackingDetailAdapter2 checkpointAdapter = new TrackingDetailAdapter2();

    /**
     * Implemented by the host activity: the suggested shipment replaced or was added as the current
     * one, or the sheet's courier was chosen for the shown timeline.
     */
    public interface CourierDetailCallbacks {
        void showShipmentReplaced(String newFeedId);

        void showShipmentAdded(String newFeedId);

        void showTrackingList(List<TrackingDetailItem> trackingTimeline, CourierInfo courierInfo);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the host does not implement the callbacks, callbacks stays null; render then still
        // dismisses the sheet but reports nothing.
        if (context instanceof CourierDetailCallbacks) {
            callbacks = (CourierDetailCallbacks) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lives in this fragment's view model store, so its live data lasts as long as the sheet
        // rather than the activity.
        suggestViewModel = new ViewModelProvider(this).get(SuggestCourierViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The superclass builds the dialog; this adds a show listener and a key listener, both
        // given this fragment.
        dialog.setOnShowListener(new BottomSheetShowListener(dialog, this));
        dialog.setOnKeyListener(new DialogKeyListener(this));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_courier_detail_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SuggestSheetEntity entity = getSuggestSheetEntity();
        TextView titleView = view.findViewById(R.id.suggest_sheet_title_tv);
        view.findViewById(R.id.suggest_sheet_close_img).setOnClickListener(new CloseSheetClickListener(this));
        view.findViewById(R.id.suggest_sheet_replace_btn).setOnClickListener(new SuggestReplaceClickListener(this));
        view.findViewById(R.id.suggest_sheet_add_btn).setOnClickListener(new SuggestAddClickListener(this));
        TrackingDetailAdapter headerAdapter = new TrackingDetailAdapter(new NoOpDetailListener(this));
        CourierAndNumberAdapter courierAdapter = new CourierAndNumberAdapter(new CourierActionHandler(this));
        checkpointAdapter.listener = new RatingDialogHandler(this);
        RecyclerView recyclerView = view.findViewById(R.id.suggest_sheet_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // ConcatAdapter's order is the on-screen order: header rows first, then checkpoints, then
        // the courier and number rows.
        recyclerView.setAdapter(new ConcatAdapter(headerAdapter, checkpointAdapter, courierAdapter));
        // With no entity in the arguments the list stays empty, though the observers below are
        // still registered.
        if (entity != null) {
            titleView.setText(entity.getDetailTrackingTitle());
            // Same split as the detail page: the pair's second list heads the sheet, its first
            // list shows the courier and number.
            if (entity.getShipmentDetailHeaderEntityPair() != null) {
                headerAdapter.submitList(new ArrayList<>(entity.getShipmentDetailHeaderEntityPair().getSecond()));
                courierAdapter.submitList(new ArrayList<>(entity.getShipmentDetailHeaderEntityPair().getFirst()));
            }
            List<? extends TrackingDetailItem> all = entity.getAllDetailEntities();
            if (!entity.getHasMarkLanguage() && all != null) {
                // The checkpoints' languages are marked once per entity; the lists arrive through
                // checkpointListLive.
                List<TrackingDetailItem> items = new ArrayList<>(all);
                // The copy goes to appendTranslateItem on the main dispatcher within the view
                // model's scope, so the work is cancelled when the view model is cleared, not when
                // the view goes.
                BuildersKt.launch(ViewModelKt.getViewModelScope(suggestViewModel), Dispatchers.getMain(),
                        CoroutineStart.DEFAULT,
                        (scope, continuation) -> AppendTranslateItemCoroutineKt.appendTranslateItem(
                                suggestViewModel, items, entity, continuation));
            } else {
                // Direct path: folded entities first and all entities second, the same order the
                // observer below gives setItems.
                checkpointAdapter.setItems(castList(entity.getFoldDetailEntities()), castList(all));
            }
        }
        // setItems takes the pair's second and then its first, matching the folded-then-all order
        // of the direct call; with the view's lifecycle as owner, updates stop once the view is
        // destroyed.
        suggestViewModel.getCheckpointListLive().observe(getViewLifecycleOwner(),
                lists -> checkpointAdapter.setItems(lists.getSecond(), lists.getFirst()));
        suggestViewModel.getSuggestionStateLive().observe(getViewLifecycleOwner(), this::render);
    }

    @SuppressWarnings("unchecked")
    private static List<TrackingDetailItem> castList(List<? extends TrackingDetailItem> list) {
        // Only the static type changes; the cast itself copies nothing.
        return (List<TrackingDetailItem>) list;
    }

    private void render(SuggestSheetViewState state) {
        // With no toast event nothing is shown; otherwise the consumed text goes to a Snackbar if
        // it is not null.
        String toast = state.getToastStrEvent() == null ? null : state.getToastStrEvent().consume();
        if (toast != null) {
            showMessage(toast);
        }
        // States before the finish only carry messages, and the sheet stays open.
        if (!state.isFinished()) {
            return;
        }
        SuggestSheetEntity entity = getSuggestSheetEntity();
        // The feed id comes from the arguments' shipment item and is null when there are no
        // arguments.
        String feedId = entity == null ? null : entity.getShipmentItemEntity().getFeedId();
        if (callbacks != null) {
            // Only REPLACE and ADD reach the host; any other callback type just closes the sheet.
            if (state.getSuggestCallbackType() == SuggestCallbackType.REPLACE) {
                callbacks.showShipmentReplaced(feedId);
            } else if (state.getSuggestCallbackType() == SuggestCallbackType.ADD) {
                callbacks.showShipmentAdded(feedId);
            }
        }
        // Allowing state loss lets the sheet close even when the finish arrives after the host has
        // saved its state.
        dismissAllowingStateLoss();
    }

    public SuggestCourierViewModel getSuggestViewModel() {
        return suggestViewModel;
    }

    @Nullable
    public SuggestSheetEntity getSuggestSheetEntity() {
        Bundle arguments = getArguments();
        // Read afresh on each call: null when there are no arguments or no suggestSheet key, and a
        // ClassCastException if that key holds another type.
        return arguments == null ? null : (SuggestSheetEntity) arguments.getSerializable("suggestSheet");
    }

    public void showMessage(String message) {
        View view = getView();
        // Before the view exists or after it is destroyed, the message is dropped.
        if (view != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * A tapped courier or number row shows its text, as on the detail page.
     */
    public void onItemClick(String text) {
        showMessage(text);
    }
}
