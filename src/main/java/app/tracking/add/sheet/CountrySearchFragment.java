/*
 * Shows a searchable country list. onViewCreated focuses the search box and opens the keyboard,
 * attaches a CountrySearchAdapter, schedules a background task that loads countries for
 * CountrySearchPresenter, and subscribes CountryFilterObserver to text changes. The presenter
 * answers through the view methods: full lists are kept in allCountries and shown, filtered lists
 * replace the rows, and a lazily built dialog shows loading. The views and the adapter are
 * assigned only in onViewCreated; setAllCountries is the only method that returns early while the
 * adapter is still null.
 */
package app.tracking.add.sheet;

import androidx.recyclerview.widget.ListAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.normebex.NormeBex.R;
import com.normebex.common.mvp.base.view.MvpBasePresenter;
import com.normebex.common.widget.FixLinearLayoutManager;
import com.normebex.framework.http.apis.tracking.data.CountryData;
import com.normebex.shopper.views.tracking.present.CountrySearchPresenter;

import app.account.base.AccountBasePresenterActivity;
import app.tracking.add.adapter.CountrySearchAdapter;
import com.normebex.shopper.views.tracking.contract.ICountrySearchConstract.CountrySearchView;
import app.tracking.add2.CachedCountriesTask;
import app.tracking.add2.CountriesLoadedCallback;
import app.core2.AppUtils;
import app.task.BackgroundTask;
import app.task.TaskBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CountrySearchFragment extends AccountBasePresenterActivity implements CountrySearchView,
        CountrySearchAdapter.CountryListener {
    /**
     * Set in onViewCreated. Every submitList call here passes a fresh ArrayList, so the adapter
     * never holds a list instance owned by the caller.
     */
    public CountrySearchAdapter countryAdapter;
    public RecyclerView countryListView;
    /**
     * Last non-empty full list received from the presenter; showAllCountries resubmits a copy of
     * it when the search text is cleared.
     */
    public List<CountryData.CountriesData> allCountries;
    public EditText searchEditText;
    public androidx.appcompat.app.AlertDialog progressDialog;


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        return layoutInflater.inflate(R.layout.fragment_country_search, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.countryListView = (RecyclerView) view.findViewById(R.id.tracking_search_rv);
        this.searchEditText = (EditText) view.findViewById(R.id.tracking_search_et);
        final EditText editText = this.searchEditText;
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The keyboard is requested right after the field takes focus. If the system returns no
        // InputMethodManager, the field stays focused without the keyboard.
        final InputMethodManager inputMethodManager = (InputMethodManager) this.context.getSystemService("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(editText, 0);
        }
        this.countryAdapter = new CountrySearchAdapter(this);
        this.countryListView.setLayoutManager(new FixLinearLayoutManager(this.context, 1, false));
        this.countryListView.setAdapter(this.countryAdapter);
        CountrySearchPresenter presenter = (CountrySearchPresenter) this.presenter;
        Objects.requireNonNull(presenter);
        // Queues CachedCountriesTask with CountriesLoadedCallback as its result callback. The
        // dispatcher is ensured before the callback is attached, so the assignment has a target.
        TaskBuilder builder = TaskBuilder.create(new CachedCountriesTask(presenter, "CountrySearchPresenter-queryCountryList"));
        CountriesLoadedCallback callback = new CountriesLoadedCallback(presenter);
        BackgroundTask task = builder.task;
        task.ensureDispatcher();
        task.dispatcher.resultCallback = callback;
        builder.progress = 25;
        builder.schedule();
        // skip(1) drops the initial event RxTextView emits for the current text, and debounce
        // waits until typing pauses for 600 ms. Events then move to the main thread and pass
        // through autoDispose before reaching CountryFilterObserver.
        com.jakewharton.rxbinding3.widget.RxTextView.textChangeEvents(this.searchEditText).skip(1L).debounce(600L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).lift(this.<com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent>autoDispose()).subscribe(new CountryFilterObserver(this));
    }

    @Override
    public void setProgressBarVisible(boolean visible) {
        if (this.progressDialog == null) {
            com.google.android.material.dialog.MaterialAlertDialogBuilder builder =
                    new com.google.android.material.dialog.MaterialAlertDialogBuilder(this.context, R.style.AlertDialog_Common);
            builder.setView(R.layout.layout_common_loading_dialog);
            this.progressDialog = builder.create();
        }
        // Show is skipped when the dialog is already visible. Hiding calls cancel even if the
        // dialog was never shown.
        if (visible) {
            if (!this.progressDialog.isShowing()) {
                this.progressDialog.show();
                return;
            }
            return;
        }
        this.progressDialog.cancel();
    }

    @Override
    public MvpBasePresenter createPresenter() {
        return new CountrySearchPresenter(this);
    }

    public void onRefresh() {
    }

    /**
     * Does nothing while allCountries is null or empty, so the rows currently shown stay in place.
     */
    public void showAllCountries() {
        if (!AppUtils.isCollectionEmpty(this.allCountries)) {
            ListAdapter adapter = this.countryAdapter;
            ArrayList list = new ArrayList<>(this.allCountries);
            adapter.submitList(list);
        }
    }

    @Override
    public void setAllCountries(List<CountryData.CountriesData> list) {
        if (this.countryAdapter == null) {
            return;
        }
        // A null or empty list is ignored, so an empty load wipes neither the stored list nor the
        // displayed rows.
        if (!AppUtils.isCollectionEmpty(list)) {
            this.allCountries = list;
            ListAdapter adapter = this.countryAdapter;
            ArrayList copy = new ArrayList<>(list);
            adapter.submitList(copy);
        }
    }

    public void setFilteredCountries(List<CountryData.CountriesData> list) {
        ListAdapter adapter = this.countryAdapter;
        // A null or empty list becomes an empty ArrayList, which clears the rows; unlike
        // setAllCountries, this leaves allCountries untouched.
        ArrayList copy = AppUtils.isCollectionEmpty(list) ? new ArrayList<>() : new ArrayList<>(list);
        adapter.submitList(copy);
    }

    @Override
    public void showCountries(List<CountryData.CountriesData> data) {
        setAllCountries(data);
    }

    @Override
    public void showSearchResults(List<CountryData.CountriesData> data) {
        setFilteredCountries(data);
    }

    @Override
    public void showEmptyView() {
        this.countryAdapter.submitList(new ArrayList<>());
    }

    @Override
    public void showErrorRes(int res) {
        android.widget.Toast.makeText(this.context, res, android.widget.Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        setProgressBarVisible(false);
    }
}
