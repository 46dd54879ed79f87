/*
 * Stream step that casts an untyped response to Repo and maps its data through mapRepoData with a
 * CountryListMapper bound to the presenter. The Kotlin null checks throw if the presenter or the
 * response is null.
 */
package app.shipment.location;

import app.shipment.AppUtilsKt;

import com.normebex.framework.http.retrofits.Repo;
import com.normebex.shopper.views.shipment.location.presenter.CountryPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class CountryMapper implements io.reactivex.functions.Function<Object, Object> {
    public final CountryPresenter presenter;

    @Override
    public final Object apply(Object obj) {
        CountryPresenter countryPresenter = presenter;
        Repo repo = (Repo) obj;
        Intrinsics.checkNotNullParameter(countryPresenter, "this$0");
        Intrinsics.checkNotNullParameter(repo, "repo");
        return AppUtilsKt.mapRepoData(repo, new CountryListMapper(countryPresenter));
    }

    public CountryMapper(CountryPresenter countryPresenter) {
        this.presenter = countryPresenter;
    }
}
