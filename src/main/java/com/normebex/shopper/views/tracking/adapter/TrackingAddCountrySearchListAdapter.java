/*
 * Fills each row of a country search list by writing the country's name into the row's name text
 * view.
 */
package com.normebex.shopper.views.tracking.adapter;

import com.normebex.NormeBex.R;
import com.normebex.framework.http.apis.tracking.data.CountryData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TrackingAddCountrySearchListAdapter extends BaseQuickAdapter<CountryData.CountriesData, BaseViewHolder> {

    public TrackingAddCountrySearchListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, CountryData.CountriesData data) {
        // A null entry is skipped, so that row keeps whatever text it held before.
        if (data == null) {
            return;
        }

        helper.setText(R.id.tracking_search_country_name_tv, data.getName());
    }
}
