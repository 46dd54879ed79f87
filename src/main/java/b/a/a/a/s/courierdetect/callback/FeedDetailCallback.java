/*
 * Observer for a feed-detail request that turns errors into code/message pairs for the listener
 * and, on success, records the returned feed id through app.util.AppUtils. Network failures
 * without meta become code -1 with the no-connection text. Other failures without meta become -1
 * with the unknown-error text. Server errors keep their own code and message, and empty data and
 * the end of loading both reach the listener as onComplete.
 */
package b.a.a.a.s.courierdetect.callback;

import android.text.TextUtils;

import com.normebex.NormeBex.R;
import com.normebex.framework.http.data.tracking.detail.FeedDetailData;
import com.normebex.framework.http.retrofits.Meta;
import com.normebex.framework.http.retrofits.Repo;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import app.net.observer.BaseRepoObserver;
import app.core2.AppUtils;

public class FeedDetailCallback extends BaseRepoObserver<Repo<FeedDetailData>> {

    public final Listener<FeedDetailData> callback;

    public FeedDetailCallback(Listener<FeedDetailData> listener) {
        callback = listener;
    }

    @Override
    public boolean handleApiError(int rCode, Meta meta, Throwable throwable) {
        if (meta == null) {
            if (throwable instanceof UnknownHostException
                    || throwable instanceof ConnectException
                    || throwable instanceof SocketTimeoutException) {
                meta = new Meta();
                // The rebuilt meta falls through to the shared message check below, so it reaches
                // the listener like a server error with code -1.
                meta.code = -1;
                meta.message = AppUtils.getStringRes(R.string.common_no_connection);
            } else {
                if (callback != null) {
                    return callback.onCustomError(-1, AppUtils.getStringRes(R.string.unknown_error));
                }
                return false;
            }
        }

        int code = meta.code;
        String message = meta.message;

        // A meta with an empty message is reported as not handled, without calling the listener.
        if (TextUtils.isEmpty(message)) {
            return false;
        }

        if (callback != null) {
            return callback.onCustomError(code, message);
        }
        return false;
    }

    @Override
    public void hideLoading() {
        if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public void onSuccessData(Repo<FeedDetailData> repo) {
        if (repo.data != null) {
            // With no listener the feed id is not recorded either, because this early return also
            // skips the preference writes below.
            if (callback == null) return;
            callback.onSuccessData(repo.data);
            // An empty feed id still reaches the listener but sets neither the has-added flag nor
            // the last-added id.
            if (TextUtils.isEmpty(repo.data.getFeedId())) return;
            app.util.AppUtils.setHasAddedTracking(true);
            app.util.AppUtils.setLastAddTrackingId(repo.data.getFeedId());
            repo.data.getFeedId();
        } else {
            if (callback != null) {
                callback.onComplete();
            }
        }
        
    }
}
