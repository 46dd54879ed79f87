package app.tracking.detail.presenter;

import android.text.TextUtils;

import app.core2.AppUtils;
import app.log.Logger;
import app.shipping.entity.TrackingItem;
import app.feed.detail.FeedMapper;
import app.activity.util.ShipmentHelper;

import com.normebex.framework.http.data.tracking.detail.FeedDetailData;
import com.normebex.framework.http.retrofits.Repo;
import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

/**
 * Applies fresh detail when it has a usable time, then always signals retry_key so
 * RetryErrorFunction can ask again.
 */
public final class RetryCheckFunction implements io.reactivex.functions.Function<Object, Object> {

    public final TrackingDetailPresenter presenter;

    public RetryCheckFunction(TrackingDetailPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object value) {
        TrackingItem item = FeedMapper.INSTANCE.toFeedItem(((FeedDetailData)((Repo)value).data));
        long updateTime = ShipmentHelper.getFirstCheckpointTimestamp(item);
        long fallbackTime = this.presenter.firstCheckpointTimestamp;
        // A timestamp of -1 means unknown; fall back to the presenter's time.
        long[] invalidTimes = new long[]{-1L};
        // invalidTimes holds one value, so the loop checks only -1. For example, -1 becomes
        // firstCheckpointTimestamp, while 0 stays 0 and is rejected below.
        if(!AppUtils.isArrayEmpty(new long[][]{invalidTimes})) {
            for(int index = 0; index < 1; index++) {
                if(invalidTimes[index] == updateTime) {
                    updateTime = fallbackTime;
                    break;
                }
            }
        }
        Logger.logValueD("devlog", "checkPointUpdateTimeMillis: " + updateTime);
        // Applying needs a positive time, an item and a non-empty trackingId. Otherwise only the
        // retry signal goes out.
        if(updateTime > 0 && item != null && !TextUtils.isEmpty(((CharSequence)item.trackingId))) {
            TrackingDetailPresenter.bindWithCurrentMode(this.presenter, item);
            // The flush and interval chain is cancelled only when it is non-null and not disposed.
            this.presenter.cancelFlushAndInterval();
        }

        // This is the error even after a successful apply. The message must stay equal to the one
        // RetryErrorFunction matches.
        return io.reactivex.Observable.error(new Throwable("retry_key"));
    }
}
