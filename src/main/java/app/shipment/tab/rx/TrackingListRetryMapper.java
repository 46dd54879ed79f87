/*
 * Second stage of the flush chain started in FlushTrackingFeedMapper: given the flush result, it
 * returns a new observable that fetches the current tab's feed list. The fetch is tied to the
 * view's lifetime with autoDispose. RefreshRetryMapper handles each emission, RetryErrorMapper
 * each error and CallFallbackTask completion. A RetryHandler drives retryWhen, which resubscribes
 * to the fetch each time the handler's observable emits. What reaches the end goes to the
 * TrackingRefreshObserver subscribed by the caller.
 */
package app.shipment.tab.rx;

import app.feed.list.state.FeedListRepository;
import com.normebex.framework.http.retrofits.Repo;
import com.normebex.shopper.views.shipment.presenter.TrackingListTabPresenter;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class TrackingListRetryMapper implements Function {
    public final TrackingListTabPresenter presenter;

    public TrackingListRetryMapper(TrackingListTabPresenter trackingListTabPresenter) {
        this.presenter = trackingListTabPresenter;
    }

    // Reloads the feed list, retrying up to 5 times while the instant track results are pending
    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        TrackingListTabPresenter trackingListTabPresenter = this.presenter;
        Repo repo = (Repo) obj;
        Intrinsics.checkNotNullParameter(trackingListTabPresenter, "this$0");
        // The Repo is only null-checked and its data is not read; this runs once for each item the
        // preceding flatMap emits.
        Intrinsics.checkNotNullParameter(repo, "it");
        // Each item goes to RefreshRetryMapper, every error becomes the "retry_key" error from
        // RetryErrorMapper, and completion maps to an empty source through CallFallbackTask. Under
        // RxJava's flatMap contract, the trailing 5 caps how many inner sources run at once and
        // does not count retries. Because the original error is replaced,
        // RetryHandler sees only the marker message on the error path.
        Observable source = FeedListRepository.Companion.getInstance().fetchFeedList(null, true, trackingListTabPresenter.currentTab(), -1).lift(trackingListTabPresenter.view.autoDispose());
        // A new RetryHandler is created on each call, so no handler state is shared between two
        // reloads.
        Observable observable = source.flatMap(new RefreshRetryMapper(trackingListTabPresenter), RetryErrorMapper.INSTANCE, CallFallbackTask.INSTANCE, 5).retryWhen(new RetryHandler());
        // Throws if the assembled observable is null; the long second argument is only the text of
        // that exception message and changes nothing else.
        Intrinsics.checkNotNullExpressionValue(observable,
                "private fun getTrackingListRetryObservable(): Observable<List<TrackingDetailV2Bean>> {\n        return TrackingListModel.getInstance()\n            .getFeedListObservable(null, true, getFeedsTabEnum())\n            .lift(view.liftUntilDestroyEvent())\n            .flatMap(\n                object :\n                    Function<Repo<FeedListData>, ObservableSource<List<TrackingDetailV2Bean>>> {\n                    override fun apply(shipmentDataRepo: Repo<FeedListData>): ObservableSource<List<TrackingDetailV2Bean>> {\n                        if (shipmentDataRepo.data == null) {\n                            // \u5982\u679c\u6570\u636e\u4e3a\u7a7a\uff0c\u76f4\u63a5\u53d1\u9001\u91cd\u8bd5\u6807\u5fd7\n                            return Observable.error(Throwable(RETRY_KEY))\n                        }\n                        val trackingDetailV2Beans: List<FeedBean>? =\n                            TrackingDataHelper.handleTrackingListData(\n                                feedDetailDataList = shipmentDataRepo.data?.feedDetailDataList,\n                                lastCursor = null,\n                                isFromList = true,\n                                isAuto = false,\n                                feedModuleEnum = FeedModuleEnum.NORMAL,\n                                feedsTabEnum = getFeedsTabEnum()\n                            )\n                        val itemEntities =\n                            TrackingDataAdapter.convertDataToViewEntity(trackingDetailV2Beans)\n                        mapFeedListViewState(\n                            itemEntities,\n                            FeedsDataSourceEnum.REMOTE_REFRESH_RETRY_LIST\n                        )\n                        ALog.i(\"instant track \u5237\u65b0\u5217\u8868\u6570\u636e\")\n                        // \u5728\u8fd9\u91cc\u66f4\u65b0 Ui\n                        UIHelper.runOnUiThread { updateTrackingListUi(itemEntities) }\n                        //\u53d1\u9001\u91cd\u8bd5\u6807\u5fd7\n                        return Observable.error(Throwable(RETRY_KEY))\n                    }\n                },\n                {\n                    ALog.w(\"xyz\", \"apply \u53cd\u6b63\u8fd9\u91cc\u662f\u5931\u8d25\u4e86\uff01\uff01\uff01\uff01 \")\n                    Observable.error(Throwable(RETRY_KEY))\n                },\n                {\n                    ALog.i(\"xyz\", \"\u8fd9\u91cc\u4e5f\u8d70\u4e86 call: \")\n                    Observable.empty()\n                },\n                RETRY_MAX_COUNT\n            )\n            .retryWhen(object : Function<Observable<Throwable>, ObservableSource<*>> {\n                private var retryCount: Int = 0\n\n                override fun apply(throwableObservable: Observable<Throwable>): ObservableSource<*> {\n                    return throwableObservable.flatMap(object :\n                        Function<Throwable, ObservableSource<*>> {\n                        override fun apply(throwable: Throwable): ObservableSource<*> {\n                            val errorMsg = throwable.message ?: \"\"\n                            if (errorMsg == RETRY_KEY) {\n                                retryCount++\n                                ALog.d(\"instant track \u91cd\u8bd5\u4e86\u51e0\u6b21\uff1a$retryCount\")\n                                return if (retryCount < RETRY_MAX_COUNT) {\n                                    Observable.timer(\n                                        INSTANT_TRACK_DELAY_TIME,\n                                        TimeUnit.MILLISECONDS\n                                    )\n                                } else {\n                                    Observable.error<Any>(throwable)\n                                }\n                            }\n                            return Observable.error<Any>(throwable)\n                        }\n                    })\n                }\n            })\n    }");
        // flatMap and retryWhen only assemble the chain; the caller's flatMap subscribes to it.
        return observable;
    }
}
