/*
 * Drives the courier search screen. initData first clears the stored couriers when the last
 * refresh is two or more hours old or was never recorded. It then reads couriers on a background
 * task and shows them grouped into sections, or fetches them from the server when none are
 * returned. bindSearchInput sends the field's text to CourierManager's search, whose results the
 * view shows, and an empty query clears them.
 */
package com.normebex.shopper.views.tracking.present;

import app.core2.AppUtils;

import android.widget.EditText;

import com.normebex.shopper.views.tracking.contract.ICouriersSearchConstract;

import app.task.BackgroundTask;
import com.app.common.async.task.ShipmentRequestCallback;
import com.app.common.async.task.Tasks;
import app.log.Logger;
import app.util2.ThreadUtils;
import com.app.data.db.courier.CourierEntity;
import com.app.data.db.courier.ShipmentDatabase;
import com.app.data.remote.observer.ApiObserver;
import com.app.main.storage.prefs.AppPreferences;
import com.app.main.views.tracking.entity.CourierSection;
import com.app.main.views.tracking.manager.CourierManager;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observer;

public class CouriersSearchPresenter extends ICouriersSearchConstract.AbstractCouriersSearchPresenter {
    /**
     * Holds the last non-empty list read from storage; it is set in the load callback and read by
     * showCachedCouriers.
     */
    public List<CourierEntity> courierList;
    /**
     * Age in hours under which refreshIfStale keeps the stored couriers.
     */
    public static final int MIN_REFRESH_HOURS = 2;

    public CouriersSearchPresenter(ICouriersSearchConstract.CouriersSearchView view) {
        super(view);
    }

    @Override
    public void initData() {
        refreshIfStale();
        loadCouriersList();
    }

    @Override
    public void bindSearchInput(EditText editText) {
        RxTextView.afterTextChangeEvents(editText)
                .e(1L)
                .b(300L, TimeUnit.MILLISECONDS)
                .a(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .a(new Observer<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                        // The field's whole current text is searched on each event, not only the
                        // changed part.
                        String query = textViewAfterTextChangeEvent.editable().toString();
                        searchCouriers(query);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void searchCouriers(String queryStr) {
        // Calling equalsIgnoreCase on the literal avoids throwing on null, so a null query goes on
        // to the search and only the empty string clears the results.
        if ("".equalsIgnoreCase(queryStr)) {
            getView().clearResults();
            return;
        }
        CourierManager.getInstance().searchCouriers(queryStr, new ApiObserver.Callback<List<CourierSection>>() {
            @Override
            public void onSuccess(List<CourierSection> data) {
                getView().showCouriers(data);
            }

            @Override
            public void onFailure() {

            }
        });

    }

    private void refreshIfStale() {
        try {
            long lastRefresh = AppPreferences.getCouriersRefreshTime();
            //时间差转化
            long between = System.currentTimeMillis() - lastRefresh;
            // For a gap of 26 hours, day is 1 and hour is 2, so the list is cleared. For 90
            // minutes, day is 0 and hour is 1, so it is kept.
            long day = between / (24 * 60 * 60 * 1000);
            long hour = (between / (60 * 60 * 1000) - day * 24);
            Logger.logValueD("dev", "courier between hours:" + hour);
            // With lastRefresh at 0 the check always falls through to clearing, whatever the
            // computed gap.
            if (day == 0 && hour < MIN_REFRESH_HOURS && lastRefresh != 0) {
                return;
            }
            ShipmentDatabase.clearCouriers();

        } catch (Exception e) {
            Logger.logFatal(e);
        }
    }

    private void loadCouriersList() {

        ShipmentRequestCallback<List<CourierEntity>> callback = couriersList -> {
            if (!AppUtils.isCollectionEmpty(couriersList)) {
                //读取成功，直接显示list
                courierList = couriersList;
                showCachedCouriers();
            } else {
                //没有数据，重新拉取数据
                fetchCouriersRemote();
            }
        };

        BackgroundTask<List<CourierEntity>> task = new BackgroundTask<List<CourierEntity>>(
                "CouriersSearchPresenter-queryCouriersList") {
            @Override
            public void doWork() {
                // The query runs off the main thread, and its result is handed to the callback
                // above.
                setResult(CourierManager.getInstance().queryCouriers());
            }
        };
        Tasks.of(task).setCallback(callback).setPriority(25).execute();
    }

    private void showCachedCouriers() {
        List<CourierSection> dataList = CourierManager.getInstance().groupCouriers(courierList);
        getView().showSectionedCouriers(dataList);
    }

    private void fetchCouriersRemote() {

        getView().showLoading(true);
        // The time is saved before the request, so even a failed fetch restarts the two-hour
        // window that refreshIfStale checks.
        AppPreferences.updateCouriersRefreshTime();
        CourierManager.getInstance().fetchCouriers(new ApiObserver.Callback<List<CourierEntity>>() {
            @Override
            public void onSuccess(List<CourierEntity> couriersList) {
                final List<CourierSection> couriersFinalList = CourierManager.getInstance().groupFetchedCouriers(couriersList);
                // Grouping runs on the callback's thread, and only the view updates are posted to
                // the UI thread.
                ThreadUtils.runOnUiThread(() -> {
                    getView().showLoading(false);
                    getView().showSectionedCouriers(couriersFinalList);
                });
            }

            @Override
            public void onFailure() {
                // On failure the loading indicator stays up two more seconds before it is hidden
                // and onLoadFailed is called.
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getView().showLoading(false);
                        getView().onLoadFailed();
                    }
                }, 2000L);

            }
        });
    }



}
