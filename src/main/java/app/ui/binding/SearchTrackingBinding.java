/*
 * Holds a progress bar and a text view under a ConstraintLayout. bind finds both children by id in
 * an already inflated view and fails with the name of the first one it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

public final class SearchTrackingBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ProgressBar searchTrackingPb;
    public final TextView searchTrackingTv;

    public SearchTrackingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBar,
            @NonNull TextView searchTextView) {
        this.rootView = rootView;
        this.searchTrackingPb = progressBar;
        this.searchTrackingTv = searchTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchTrackingBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order, progress bar first and then text. A break leaves with id set to
        // the lookup that failed, so the message names that view.
        missingId:
        {
            id = R.id.search_tracking_pb;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.search_tracking_tv;
            TextView searchTextView = rootView.findViewById(id);
            if (searchTextView == null) {
                break missingId;
            }

            // The cast assumes the bound view is a ConstraintLayout; any other root throws
            // ClassCastException.
            return new SearchTrackingBinding((ConstraintLayout) rootView, progressBar,
                    searchTextView);
        }
        // getResourceName converts the id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
