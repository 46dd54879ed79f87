/*
 * Observes a feed-detail request for one tracking number. handleApiError turns three meta codes
 * into view reactions. Any other code, or a null meta, returns false. On success with a feed id,
 * it posts a tab selection and the tracking number to the default EventBus, schedules deletion of
 * the extra info stored for that number, and opens the tracking detail.
 */
package app.tracking.add2;

import android.text.TextUtils;

import app.model.KeyValue;
import app.model.TabSelection;
import app.net.observer.BaseRepoObserver;
import app.task.TaskBuilder;
import app.ui.emailselect.CourierSearchRepository;
import app.ui.emailselect.DeleteByKeyTask;

import com.normebex.NormeBex.R;
import com.normebex.framework.http.data.tracking.detail.FeedDetailData;
import com.normebex.framework.http.retrofits.Meta;
import com.normebex.framework.http.retrofits.Repo;
import com.normebex.shopper.views.tracking.present.TrackingAddPresenter;

import org.greenrobot.eventbus.EventBus;

public class TrackingFeedDetailCallback extends BaseRepoObserver<Repo<FeedDetailData>> {

    public final TrackingAddPresenter presenter;
    public final String trackingNumber;

    public TrackingFeedDetailCallback(TrackingAddPresenter presenter, String trackingNumber) {
        super();
        this.presenter = presenter;
        this.trackingNumber = trackingNumber;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public boolean handleApiError(int code, Meta meta, Throwable t) {
        // Only meta.code is checked, not the code parameter, so an error without meta is never
        // handled here.
        if (meta != null) {
            int metaCode = meta.code;
            if (metaCode == 40900) {
                presenter.view.onTrackingConflict();
                return true;
            }
            if (metaCode == 42202) {
                presenter.view.showToast(R.string.tracking_reached_shipment_field_error);
                return true;
            }
            if (metaCode == 42205) {
                presenter.view.showToast(R.string.tracking_reached_shipment_not_match);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        presenter.disposable = disposable;
    }

    @Override
    public void onSuccessData(Repo<FeedDetailData> repo) {
        FeedDetailData data = repo.data;
        if (data != null && !TextUtils.isEmpty(data.getFeedId())) {
            // Both events are posted before the detail screen opens.
            EventBus.getDefault().post(new TabSelection(3));
            EventBus.getDefault().post(new KeyValue(trackingNumber));
            CourierSearchRepository repository = CourierSearchRepository.InstanceHolder.INSTANCE;
            // The delete task is skipped for an empty or null number, so no task runs with an
            // empty key.
            if (!TextUtils.isEmpty(trackingNumber)) {
                TaskBuilder.create(new DeleteByKeyTask(repository, "delete-old-extra-info-for-tracking", trackingNumber)).schedule();
            }
            presenter.view.openTrackingDetail(data.getFeedId());
        }
    }
}
