/*
 * Validates a feed-detail response inside an RxJava flatMap: the response passes through unchanged
 * only when its data is present and carries a non-empty feed id.
 */
package app.ui.emailselect;

import android.text.TextUtils;

import com.normebex.framework.http.data.tracking.detail.FeedDetailData;
import com.normebex.framework.http.retrofits.Repo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableError;
import io.reactivex.internal.operators.observable.ObservableJust;

public final class FeedIdCheckMapper implements Function<Repo<FeedDetailData>, Observable<? extends Repo<FeedDetailData>>> {
    public static final FeedIdCheckMapper INSTANCE = new FeedIdCheckMapper();

    @Override
    public final Observable<? extends Repo<FeedDetailData>> apply(Repo<FeedDetailData> repo) {
        FeedDetailData feedDetailData = repo.data;
        // A null data object or an empty feed id ends the stream with IllegalArgumentException, so
        // every later step can rely on a feed id being present.
        return (feedDetailData == null || TextUtils.isEmpty(feedDetailData.getFeedId())) ? new ObservableError<Repo<FeedDetailData>>(Functions.justCallable(new IllegalArgumentException("feedId 为空"))) : new ObservableJust<Repo<FeedDetailData>>(repo);
    }
}
