/*
 * Stream step that casts an untyped response to Repo and maps its data through mapRepoData with a
 * RegionListMapper bound to the presenter. The Kotlin null checks throw if the presenter or the
 * response is null.
 */
package app.shipment.location;

import app.shipment.AppUtilsKt;

import com.normebex.framework.http.retrofits.Repo;
import com.normebex.shopper.views.shipment.location.presenter.RegionPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class RegionMapper implements io.reactivex.functions.Function<Object, Object> {
    public final RegionPresenter presenter;

    @Override
    public final Object apply(Object obj) {
        RegionPresenter regionPresenter = presenter;
        Repo repo = (Repo) obj;
        Intrinsics.checkNotNullParameter(regionPresenter, "this$0");
        Intrinsics.checkNotNullParameter(repo, "repo");
        return AppUtilsKt.mapRepoData(repo, new RegionListMapper(regionPresenter));
    }

    public RegionMapper(RegionPresenter regionPresenter) {
        this.presenter = regionPresenter;
    }
}
