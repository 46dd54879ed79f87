/*
 * Lists couriers to pick from: sections with headers outside search, and a flat list of hits
 * during a search. Outside search the rows are an auto-detect header, the recent couriers, an
 * all-couriers header and then every courier. With no recent couriers, only the all-couriers
 * header comes before the full list. isHeaderPosition drives both getItemViewType and
 * onBindViewHolder, so the holder kind created matches the cast used when binding. A tap on any
 * courier row goes through selectCourier to the host activity.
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
import com.normebex.NormeBex.model.courier.Courier;

import java.util.ArrayList;
import java.util.List;

public class TrackingAddV2ActivityCourierSearchListAdapter
        extends RecyclerView.Adapter<TrackingAddV2ActivityCourierSearchListAdapter.CourierBaseViewHolder> {

    // Adapter data
    Context context;
    /**
     * Recent couriers shown under the first header. This must be non-null outside search, since
     * isHeaderPosition calls size() on it.
     */
    List<Courier> recentCouriers;
    /**
     * Every courier, listed after the all-couriers header.
     */
    List<Courier> allCouriers;
    boolean isSearching = false;
    List<Courier> searchResults;

    public TrackingAddV2ActivityCourierSearchListAdapter(Context context, List<Courier> allCouriers, List<Courier> recentCouriers) {
        this.context = context;
        this.recentCouriers = recentCouriers;
        this.allCouriers = allCouriers;
        this.searchResults = new ArrayList<Courier>();
    }

    /**
     * Example with 3 recent couriers: positions 0 and 4 are headers, 1 to 3 are recent couriers,
     * and 5 onward are all couriers. With no recent couriers, only position 0 is a header.
     * Positions 1 to headerSize reach the last branch and are not headers.
     */
    private boolean isHeaderPosition(int position) {
        int headerSize = this.recentCouriers.size();
        if (headerSize == 0) {
            return position == 0;
        } else if (position > headerSize) {
            return position == headerSize + 1;
        } else {
            return position == 0;
        }
    }

    @Override
    public int getItemCount() {
        if (this.isSearching) {
            return this.searchResults.size();
        } else {
            int itemCount = 0;
            // The recent section counts only when non-empty, and it adds its header to its
            // couriers; the +1 below is the all-couriers header. Example: 10 couriers and 3 recent
            // give 10 + 1 + 4 = 15 rows, and with no recent ones the total is 11.
            if (this.recentCouriers != null && this.recentCouriers.size() > 0) {
                itemCount = this.recentCouriers.size() + 1;
            }
            return this.allCouriers.size() + 1 + itemCount;
        }
    }

    /**
     * Headers exist only while no search hits are stored, so during a search with hits every row
     * is an item.
     */
    @Override
    public int getItemViewType(int position) {
        // Header ViewType
        if ((this.searchResults == null || this.searchResults.size() <= 0)
                && this.isHeaderPosition(position)) {
            return 0;
        }
        // Item ViewType
        return 1;
    }

    // Creates new views (invoked by the layout manager)
    @Override
    public CourierBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        CourierBaseViewHolder vh;
        if (viewType == 0) {
            View v = LayoutInflater.from(this.context).inflate(
                    R.layout.activity_tracking_add_v2_search_list_header_adapter, parent, false);
            vh = new HeaderViewHolder(v);
        } else {
            View v = LayoutInflater.from(this.context).inflate(
                    R.layout.activity_tracking_add_v2_search_list_item_adapter, parent, false);
            vh = new ItemViewHolder(v);
        }

        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(CourierBaseViewHolder holder, int position) {
        // Search hits are used while searching or whenever hits are stored. All such rows are
        // items, which matches getItemViewType.
        if (this.isSearching || this.searchResults != null && this.searchResults.size() > 0) {
            final Courier courier = this.searchResults.get(position);
            ((ItemViewHolder) holder).nameTextView.setText(courier.getName());
            ((ItemViewHolder) holder).nameTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectCourier(courier);
                }
            });
        } else {
            int headerSize = this.recentCouriers.size();

            if (this.isHeaderPosition(position)) {
                // Position 0, when there are recent couriers, gets the auto-detect title. The
                // header after the recent section, or the only header when there are none, gets
                // the all-couriers title.
                if (headerSize == 0 || position > 0) {
                    ((HeaderViewHolder) holder).nameTextView.setText(
                            R.string.tracking_add_v2_activity_courier_search_list_adapter_all_couriers);
                } else {
                    ((HeaderViewHolder) holder).nameTextView.setText(
                            R.string.tracking_add_v2_activity_courier_search_list_adapter_auto_detect);
                }
            } else {
                final Courier courier;
                if (headerSize > 0) {
                    if (position > headerSize) {
                        // Subtracting headerSize + 2 skips both headers and the recent rows.
                        // Example with 3 recent: position 5 maps to allCouriers index 0.
                        courier = this.allCouriers.get(position - headerSize - 2);
                    } else {
                        // Subtracting 1 skips the auto-detect header, so position 1 is
                        // recentCouriers index 0.
                        courier = this.recentCouriers.get(position - 1);
                    }
                } else {
                    // Only the all-couriers header sits before these rows, so position 1 is index
                    // 0.
                    courier = this.allCouriers.get(position - 1);
                }
                ((ItemViewHolder) holder).nameTextView.setText(courier.getName());

                // Item click
                ((ItemViewHolder) holder).nameTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectCourier(courier);
                    }
                });
            }
        }

    }

    /**
     * Marks detection as skipped on the activity before passing the courier on with false, then
     * closes the search. The context must be a TrackingAddV2Activity, or the cast throws.
     */
    private void selectCourier(Courier courier) {
        TrackingAddV2Activity mainActivity = (TrackingAddV2Activity) this.context;
        mainActivity.isDetectionSkipped = true;
        mainActivity.selectCourier(courier, false);
        mainActivity.hideCourierSearch();
    }

    /**
     * Common type for both holder kinds, so one adapter can return either; onBindViewHolder casts
     * to the concrete kind.
     */
    public static class CourierBaseViewHolder
            extends RecyclerView.ViewHolder {
        public CourierBaseViewHolder(View v) {
            super(v);
        }
    }

    // For header container views
    public static class HeaderViewHolder
            extends CourierBaseViewHolder {

        // Reference to each element of type
        @BindView(R.id.activity_tracking_add_v2_search_list_header_adapter_name_text_view)
        TextView nameTextView;

        public HeaderViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    // For item container views
    public static class ItemViewHolder
            extends CourierBaseViewHolder {

        // Reference to each element of type
        @BindView(R.id.activity_tracking_add_v2_search_list_item_adapter_name_text_view)
        TextView nameTextView;

        public ItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    // Set search result
    public void setSearchResults(List<Courier> results) {
        // Entering search mode makes the count equal the number of hits, so an empty result list
        // shows no rows. results must be non-null.
        this.isSearching = true;
        if (this.searchResults == null) {
            this.searchResults = new ArrayList<Courier>();
        } else {
            this.searchResults.clear();
        }
        this.searchResults.addAll(results);
        this.notifyDataSetChanged();
    }

    public void clearSearchResults() {
        // Leaving search brings back the sectioned list with its headers on the refresh.
        this.searchResults.clear();
        this.isSearching = false;
        this.notifyDataSetChanged();
    }

}
