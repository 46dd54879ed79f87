package app.shipment.location;

import app.shipment.AppUtilsKt;

import com.normebex.framework.http.retrofits.Repo;
import com.normebex.shopper.views.shipment.location.presenter.RegionPresenter;

import l.x.c.j_2;

/**
 * Mapping step that hands each Repo to mapRepoData with a RegionListMapper bound to this
 * presenter.
 */
public final class RegionMapper implements i.c.d0.d {
    public final RegionPresenter presenter;

    @Override
    public final Object apply(Object obj) {
        RegionPresenter regionPresenter = presenter;
        Repo repo = (Repo) obj;
        j_2.e(regionPresenter, "this$0");
        j_2.e(repo, "repo");
        // The converted value is returned in place of the Repo.
        return AppUtilsKt.mapRepoData(repo, new RegionListMapper(regionPresenter));
    }

    public RegionMapper(RegionPresenter regionPresenter) {
        this.presenter = regionPresenter;
    }
}
