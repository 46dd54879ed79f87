/*
 * Turns a click on a zip code search row into a selection: the row's entity goes to the adapter's
 * select listener, if one is set.
 */
package app.ship.adapter;

import android.view.View;

import com.normebex.shopper.views.ship.repository.entity.SearchZipCodeEntity;

public final class ZipCodeClickListener implements View.OnClickListener {
    public final SearchZipCodeEntity entity;
    public final ZipCodeAdapter adapter;

    public ZipCodeClickListener(SearchZipCodeEntity searchZipCodeEntity, ZipCodeAdapter zipCodeAdapter) {
        this.entity = searchZipCodeEntity;
        this.adapter = zipCodeAdapter;
    }

    @Override
    public final void onClick(View view) {
        // entries of type 12 do not react to clicks
        if (entity.getViewType() != 12) {
            // The listener is looked up only after the type check, and a null listener drops the
            // click.
            ZipCodeAdapter.ZipCodeSelectListener listener = adapter.getListener();
            if (listener != null) {
                listener.onZipCodeSelected(entity);
            }
        }
    }
}
