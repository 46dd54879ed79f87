/*
 * Shows country names in a RecyclerView list and, when a row is tapped, ends the hosting activity
 * with the chosen country as its result. onCreateViewHolder inflates the row and wraps its name
 * TextView in a TitleRowBinding. onBindViewHolder sets the name and attaches a click handler. The
 * listener passed to the constructor must be a CountrySearchFragment, because the handler casts it
 * to reach the activity.
 */
package app.tracking.add.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.util.ShipmentHelper;
import app.diff.CountryDiffCallback;
import app.tracking.add.sheet.CountrySearchFragment;
import app.ui.binding.TitleRowBinding;

import com.normebex.NormeBex.R;
import com.normebex.framework.http.apis.tracking.data.CountryData;

import androidx.recyclerview.widget.ListAdapter;

public class CountrySearchAdapter extends ListAdapter<CountryData.CountriesData, RecyclerView.ViewHolder> {

    public CountryListener listener;
    public CountrySearchAdapter(CountrySearchAdapter.CountryListener listener) {
        // Row diffing uses CountryDiffCallback, which ShipmentHelper.newBackgroundLoader wraps
        // before it reaches ListAdapter.
        super(ShipmentHelper.newBackgroundLoader(new CountryDiffCallback()));
        this.listener = listener;
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final CountryData.CountriesData country = getItem(position);
        // A null item leaves the holder as it was, including any click handler from an earlier
        // bind.
        if (country == null) {
            return;
        }

        if (holder instanceof CountryViewHolder) {
            final CountryViewHolder countryHolder = (CountryViewHolder) holder;

            countryHolder.binding.titleText.setText(country.getName());

            countryHolder.binding.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CountryListener countryListener = listener;
                    if (countryListener != null) {
                        // Throws ClassCastException if the listener is any other CountryListener
                        // implementation. The interface has no methods, so this cast is the only
                        // way it is used.
                        Fragment fragment = (CountrySearchFragment) countryListener;
                        if (country != null) {
                            // Return the chosen country to the calling activity
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("select_country", country);
                            intent.putExtras(bundle);
                            // The caller reads the country from the "select_country" extra.
                            fragment.requireActivity().setResult(Activity.RESULT_OK, intent);
                            // Finishing right after setResult delivers RESULT_OK and the intent to
                            // whichever activity started this one for a result.
                            fragment.requireActivity().finish();
                        }
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tracking_add_country_search_item, null, false);
        int viewId = R.id.tracking_search_country_name_tv;
        TextView trackingSearchCountryNameTv = view.findViewById(viewId);
        // If the layout lacks the name view, creation fails with a NullPointerException whose
        // message is "Missing required view with ID: " followed by that view's full resource name.
        if(trackingSearchCountryNameTv != null) {
            TitleRowBinding binding = new TitleRowBinding((LinearLayout)view, trackingSearchCountryNameTv);
            return new CountryViewHolder(binding);
        } else {
            String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    public static class CountryViewHolder extends RecyclerView.ViewHolder {
        public TitleRowBinding binding;

        public CountryViewHolder(@NonNull TitleRowBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

    public interface CountryListener {
    }
}
