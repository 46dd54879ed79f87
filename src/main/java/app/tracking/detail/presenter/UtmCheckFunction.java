package app.tracking.detail.presenter;

import app.analytics.EventTracker;
import app.core2.AppUtils;
import app.logupload.LogUploadManager;
import app.log.Logger;
import app.util.strings.StringUtils;
import com.normebex.framework.http.params.feed.FeedImportParam;
import com.normebex.framework.http.retrofits.Repo;
import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

/**
 * Passes the repo through unchanged. When the import has no UTM parameters, it only records the
 * fault: a log line with the presenter's utm_params Uri, a utm_error dev event, and an upload of all logs.
 */
public final class UtmCheckFunction implements io.reactivex.functions.Function {
    public final TrackingDetailPresenter presenter;
    public final FeedImportParam feedImportParam;

    public UtmCheckFunction(TrackingDetailPresenter trackingDetailPresenter, FeedImportParam feedImportParam) {
        this.presenter = trackingDetailPresenter;
        this.feedImportParam = feedImportParam;
    }

    @Override
    public final Object apply (Object obj) {
        TrackingDetailPresenter trackingDetailPresenter = this.presenter;
        Repo trackingRepo = (Repo) obj;
        // feedImportParam must be non-null. The log message names the presenter's utm_params Uri,
        // "null" when the page got none.
        if (AppUtils.isMapEmpty(feedImportParam.getUtmParams())) {
            StringBuilder newBuilderString = StringUtils.newBuilderString("e_commerce 接口 - utm 系列参数异常，deepLinkUri：");
            newBuilderString.append(String.valueOf(trackingDetailPresenter.utmParams));
            Logger.logValueI(newBuilderString.toString());
            EventTracker tracker = EventTracker.INSTANCE;
            String value = "utm_error";
            tracker.trackDevEvent(value);
            LogUploadManager.InstanceHolder.INSTANCE.uploadAllLogs();
        }

        return trackingRepo;
    }
}
