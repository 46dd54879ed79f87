/*
 * Observer for a feed-detail request that reports failures to the listener as code/message pairs
 * and successes as the bare data object, checking for a null listener before each call.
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

/**
 * Same error mapping as FeedDetailCallback, but onSuccessData only forwards the data and writes no
 * preferences.
 */
public class FeedDetailSimpleCallback extends BaseRepoObserver<Repo<FeedDetailData>> {

    /**
     * Not final, unlike in FeedDetailCallback, so the listener can be replaced or cleared after
     * construction.
     */
    public Listener<FeedDetailData> callback;

    public FeedDetailSimpleCallback(Listener<FeedDetailData> listener) {
        callback = listener;
    }

    @Override
    public boolean handleApiError(int rCode, Meta meta, Throwable throwable) {
        // Connection exceptions without meta become -1 with the no-connection text; other
        // throwables go to onCustomError as -1 with the unknown-error text.
        if (meta == null) {
            if (throwable instanceof UnknownHostException
                    || throwable instanceof ConnectException
                    || throwable instanceof SocketTimeoutException) {
                // The synthetic meta is not returned here; it continues to the message check
                // below, which then passes -1 and the no-connection text on.
                meta = new Meta();
                meta.code = -1;
                meta.message = AppUtils.getStringRes(R.string.common_no_connection);
            } else {
                if (callback != null) {
                    return callback.onCustomError(-1, AppUtils.getStringRes(R.string.unknown_error));
                }
                return false;
            }
        }

        // Server errors keep the meta's own code: a meta with code 404 and a message reaches
        // onCustomError(404, message), and the listener's boolean becomes this method's result.
        int code = meta.code;
        String message = meta.message;

        // An empty message counts as unhandled even when a listener exists.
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
            // The same onComplete call also signals empty data, so this call alone does not tell
            // the listener which of the two happened.
            callback.onComplete();
        }
    }

    @Override
    public void onSuccessData(Repo<FeedDetailData> repo) {

        // Null data counts as a failure, so onSuccessData never receives null.
        if (repo.data == null) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }

        if (callback != null) {
            callback.onSuccessData(repo.data);
        }
    }

}
