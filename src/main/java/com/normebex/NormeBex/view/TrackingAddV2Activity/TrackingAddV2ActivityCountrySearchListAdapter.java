/*
 * Lists countries to pick from, showing either the full list or the latest search hits.
 * setSearchResults enters search mode and copies the hits into filteredCountries, and
 * clearSearchResults leaves search mode. getItemCount and onBindViewHolder read whichever list is
 * active. A tap on a row hands the country to the host activity and closes the search.
 */
package com.normebex.NormeBex.view.TrackingAddV2Activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.model.Country;

import java.util.ArrayList;
import java.util.List;

public class TrackingAddV2ActivityCountrySearchListAdapter
        extends RecyclerView.Adapter<TrackingAddV2ActivityCountrySearchListAdapter.ViewHolder> {

    // Adapter data
    Context context;
    /**
     * Full list shown outside search. It is held by reference rather than copied, so changes made
     * by its owner appear after the next refresh.
     */
    List<Country> countries;
    boolean isSearching = false;
    /**
     * Current search hits; each new search empties this list rather than replacing it.
     */
    List<Country> filteredCountries;

    public TrackingAddV2ActivityCountrySearchListAdapter(Context context, List<Country> countries) {
        this.context = context;
        this.countries = countries;

        this.filteredCountries = new ArrayList<Country>();
    }

    @Override
    public int getItemCount() {
        // In search mode the count follows the hits even when there are none, so an empty search
        // shows no rows.
        if (this.isSearching) {
            return this.filteredCountries.size();
        } else {
            return this.countries.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single row type, so every holder comes from the same layout.
        return 1;
    }

    // Creates new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(this.context).inflate(
                R.layout.activity_tracking_add_v2_search_list_item_adapter, parent, false);
        ViewHolder vh = new ViewHolder(v);

        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Rows come from countries only outside search with no stored hits; in every other case
        // they come from filteredCountries.
        if (!this.isSearching && (this.filteredCountries == null || this.filteredCountries.size() <= 0)) {
            final Country country = this.countries.get(position);
            holder.nameTextView.setText(country.getName());
            holder.nameTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The context given to the constructor must be a TrackingAddV2Activity, or
                    // this cast throws on tap. The country is selected first and the search is
                    // hidden after.
                    TrackingAddV2Activity mainActivity = (TrackingAddV2Activity) context;
                    mainActivity.selectCountry(country);
                    mainActivity.hideCountrySearch();
                }
            });
        } else {
            final Country country = this.filteredCountries.get(position);
            holder.nameTextView.setText(country.getName());
            holder.nameTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrackingAddV2Activity mainActivity = (TrackingAddV2Activity) context;
                    mainActivity.selectCountry(country);
                    mainActivity.hideCountrySearch();
                }
            });
        }

    }

    // For container views
    public static class ViewHolder extends RecyclerView.ViewHolder {

        // Reference to each element of type
        @BindView(R.id.activity_tracking_add_v2_search_list_item_adapter_name_text_view)
        TextView nameTextView;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    // Set search result
    public void setSearchResults(List<Country> results) {
        // Example: 3 results set the count to 3. An empty list also enters search mode and shows
        // no rows. results must be non-null, since addAll reads it.
        this.isSearching = true;
        if (this.filteredCountries == null) {
            this.filteredCountries = new ArrayList<Country>();
        } else {
            this.filteredCountries.clear();
        }
        this.filteredCountries.addAll(results);
        this.notifyDataSetChanged();
    }

    public void clearSearchResults() {
        // Leaving search makes the count fall back to the full list on the refresh.
        this.filteredCountries.clear();
        this.isSearching = false;
        this.notifyDataSetChanged();
    }

}
