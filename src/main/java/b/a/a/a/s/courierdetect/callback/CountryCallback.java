/*
 * Receives the country-list response, caches each country as a code/name pair in the local
 * database, then hands the list to the listener on the UI thread through CountryCallbackRunnable.
 * API errors reach the listener's onCustomError only when the meta carries a non-empty message.
 * Empty data and the end of loading both arrive as onComplete.
 */
package b.a.a.a.s.courierdetect.callback;

import android.text.TextUtils;

import app.courier.model.DbHelper;
import app.courier.model.StringPair;
import app.net.observer.BaseRepoObserver;
import app.core2.AppUtils;
import app.util2.ThreadUtils;

import com.normebex.framework.http.apis.tracking.data.CountryData;
import com.normebex.framework.http.retrofits.Meta;
import com.normebex.framework.http.retrofits.Repo;

import java.util.ArrayList;
import java.util.List;

public class CountryCallback extends BaseRepoObserver<Repo<CountryData>> {

    /**
     * Not final, so it can be replaced or cleared; CountryCallbackRunnable reads it later, when it
     * runs.
     */
    public Listener<List<CountryData.CountriesData>> callback;

    public CountryCallback(Listener<List<CountryData.CountriesData>> listener) {
        callback = listener;
    }

    @Override
    public boolean handleApiError(int rCode, Meta meta, Throwable throwable) {
        // With no meta, or with an empty message, the error is reported as not handled and the
        // listener is not called.
        if (meta == null) {
            return false;
        }
        int code = meta.code;
        String message = meta.message;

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
    public void onSuccessData(Repo<CountryData> repo) {
        CountryData countryData = repo.data;
        if (countryData == null) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }

        List<CountryData.CountriesData> list = countryData.getCountries();
        List<StringPair> stringPairList = new ArrayList<>();
        if (!AppUtils.isCollectionEmpty(list)) {
            for (CountryData.CountriesData data : list) {
                // Null entries are left out of the cache but stay in the list the listener
                // receives, because the runnable forwards getCountries() itself.
                if (data == null) {
                    continue;
                }
                StringPair pair = new StringPair();
                pair.first = data.getCode();
                pair.second = data.getName();
                stringPairList.add(pair);
            }

            if (!AppUtils.isCollectionEmpty(stringPairList)) {
                // All pairs are written in one transaction under the shared countries lock.
                synchronized (DbHelper.lockCountries) {
                    DbHelper.countryBeanDao().insertOrReplaceInTx(stringPairList);
                }
            }
        }

        // The database write above runs on the caller's thread before this hop; only delivery to
        // the listener moves to the UI thread.
        ThreadUtils.runOnUiThread(new CountryCallbackRunnable(this, countryData));
    }
}
