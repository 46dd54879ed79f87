/*
 * Observer for feed detail requests that forwards subscribe, completion, errors and results to an
 * optional listener. Every callback checks the listener for null first. Successful responses are
 * mapped to a TrackingItem, and non-null raw data is handed to an overridable hook before the
 * listener is called. Network failures without server metadata are turned into a no-connection
 * message. hideLoading does nothing.
 */
package app.tracking.detail.feed.subscriber;

import android.text.TextUtils;

import app.core2.AppUtils;
import app.shipping.entity.TrackingItem;
import app.net.observer.BaseRepoObserver;
import app.feed.detail.FeedMapper;

import com.normebex.NormeBex.R;
import com.normebex.framework.http.data.tracking.detail.FeedDetailData;
import com.normebex.framework.http.retrofits.Meta;
import com.normebex.framework.http.retrofits.Repo;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class FeedDetailObserver extends BaseRepoObserver<Repo<FeedDetailData>> {
    public final BaseRepoObserver.Listener<TrackingItem> callback;

    @Override  // app.net.observer.BaseRepoObserver
    public void onSubscribe(Disposable disposable) {
        if(this.callback != null) {
            this.callback.onSubscribe(disposable);
        }
    }

    @Override  // app.net.observer.BaseRepoObserver
    public boolean handleApiError(int code, Meta meta, Throwable error) {
        boolean handled = false;
        // Without server metadata, only unknown host, connect and socket timeout failures go on.
        // Any other error returns false, so it is left unhandled here.
        if(meta == null) {
            if(!(error instanceof UnknownHostException) && !(error instanceof ConnectException)) {
                if(!(error instanceof SocketTimeoutException)) {
                    return handled;
                }
            }

            // Builds substitute metadata with code -1 and the localized no-connection string, so
            // all three network failures reach the listener in the same form.
            meta = new Meta();
            meta.code = -1;
            meta.message = AppUtils.getStringRes(R.string.common_no_connection);
        }

        // The code parameter is overwritten with the metadata code, so the code passed in is never
        // forwarded.
        code = meta.code;
        String message = meta.message;
        // An empty message or a missing listener leaves handled as false. Otherwise the listener's
        // return value decides whether the error counts as consumed.
        if(TextUtils.isEmpty(((CharSequence)message))) {
        }
        else if(this.callback != null) {
            handled = this.callback.onCustomError(code, message);
        }

        return handled;
    }

    @Override  // app.net.observer.BaseRepoObserver
    public void hideLoading() {
    }

    public FeedDetailObserver(BaseRepoObserver.Listener<TrackingItem> callback) {
        super();
        this.callback = callback;
    }

    @Override  // app.net.observer.BaseRepoObserver
    public void onComplete() {
        if(this.callback != null) {
            this.callback.onComplete();
        }
    }

    @Override  // app.net.observer.BaseRepoObserver
    public void onSuccessData(Repo<FeedDetailData> repo) {
        // Mapping runs before the null check, so toFeedItem also receives null data, and the
        // listener gets whatever that call returns.
        TrackingItem item = FeedMapper.INSTANCE.toFeedItem(repo.data);
        if(repo.data != null) {
            this.onFeedDetail(repo.data);
        }

        if(this.callback != null) {
            this.callback.onSuccessData(item);
        }
    }

    /**
     * Empty hook that is called only with non-null data, and before the listener. Subclasses can
     * override it to read the raw detail.
     */
    public void onFeedDetail(FeedDetailData data) {
    }
}
