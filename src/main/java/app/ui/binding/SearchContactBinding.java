/*
 * Binds a search screen: bind looks up a cancel button, a delete icon, a divider, a result
 * RecyclerView, a search EditText, a search bar RelativeLayout and a shadow view, and builds the
 * binding only if all of them are found. The nested ifs try the lookups in a fixed order and stop
 * at the first null, after which a NullPointerException names the missing ID. The root
 * LinearLayout is stored twice, as rootView and as contentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

public final class SearchContactBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final ImageView deleteIv;

    /**
     * When built by bind, this is the same object as rootView, not a separate child layout.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final EditText searchCountryEt;

    @NonNull
    public final RecyclerView searchContactRv;

    @NonNull
    public final View shadowView;

    /**
     * The argument order differs from the field order: searchContactRv comes before
     * searchCountryEt, and contentLayout follows them.
     */
    public SearchContactBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView cancelTv,
            @NonNull ImageView deleteIv,
            @NonNull View dividerView,
            @NonNull RecyclerView searchContactRv,
            @NonNull EditText searchCountryEt,
            @NonNull LinearLayout contentLayout,
            @NonNull RelativeLayout searchRl,
            @NonNull View shadowView
    ) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.deleteIv = deleteIv;
        this.searchContactRv = searchContactRv;
        this.searchCountryEt = searchCountryEt;
        this.contentLayout = contentLayout;
        this.shadowView = shadowView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SearchContactBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup being tried, and the error path reads it after any
        // nested if falls through.
        int id;

        id = R.id.cancel_tv;
        TextView cancelTv = rootView.findViewById(id);
        if (cancelTv != null) {
            id = R.id.delete_iv;
            ImageView deleteIv = rootView.findViewById(id);
            if (deleteIv != null) {
                id = R.id.divider_view;
                View dividerView = rootView.findViewById(id);
                if (dividerView != null) {
                    id = R.id.search_contact_rv;
                    RecyclerView searchContactRv = rootView.findViewById(id);
                    if (searchContactRv != null) {
                        id = R.id.search_country_et;
                        EditText searchCountryEt = rootView.findViewById(id);
                        if (searchCountryEt != null) {
                            // contentLayout is the root itself cast to LinearLayout, not a lookup
                            // result, so it needs no null check and adds no ID to the chain.
                            LinearLayout contentLayout = (LinearLayout) rootView;

                            // If search_rl is missing, id is R.id.search_rl when control reaches
                            // the throw.
                            id = R.id.search_rl;
                            RelativeLayout searchRl = rootView.findViewById(id);
                            if (searchRl != null) {
                                id = R.id.shadow_view;
                                View shadowView = rootView.findViewById(id);
                                if (shadowView != null) {
                                    // rootView and contentLayout both receive the same root
                                    // reference.
                                    return new SearchContactBinding(
                                            (LinearLayout) rootView,
                                            cancelTv,
                                            deleteIv,
                                            dividerView,
                                            searchContactRv,
                                            searchCountryEt,
                                            contentLayout,
                                            searchRl,
                                            shadowView
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, with search_contact_rv absent,
        // the chain stops right after divider_view is found and the message names
        // search_contact_rv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
