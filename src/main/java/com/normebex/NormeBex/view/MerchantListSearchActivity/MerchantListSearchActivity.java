/*
 * Provides a merchant search screen in which each edit to the text field runs search. Empty text
 * clears the list, and any other text asks MerchantApi for matches when the network is available.
 * Replies come back through a callback to showResults, which passes the list to the adapter only
 * if the reply's query still matches the current query field, so replies for text the user has
 * since changed are dropped. The back and cross icons share one click handler. The status bar is
 * grey while the screen is resumed and turns back to the primary dark colour on pause.
 */
package com.normebex.NormeBex.view.MerchantListSearchActivity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.api.MerchantApi;
import com.normebex.NormeBex.model.Merchant;
import com.normebex.NormeBex.utility.helper.AppUtils;
import com.normebex.NormeBex.utility.helper.NetworkErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class MerchantListSearchActivity extends AppCompatActivity implements TextWatcher, View.OnClickListener {

    /**
     * Status bar colouring needs API 21, so older versions do nothing here; translucent status
     * must be cleared and system bar backgrounds drawn for setStatusBarColor to take effect.
     */
    private void applyStatusBarColor(int colorResId) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(colorResId));
        }
    }

    // implements TextWatcher
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // query is stored before searching so that showResults can compare it with each reply's
        // query; typing "ab" then "abc" leaves query as "abc", and a late reply for "ab" is
        // ignored.
        query = charSequence.toString();

        search(this, query);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
    // implements TextWatcher end

    @BindView(R.id.activity_merchant_list_search_edit_text)
    EditText editText;
    @BindView(R.id.activity_merchant_list_search_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.activity_merchant_list_search_cross_image_view)
    ImageView crossImageView;
    @BindView(R.id.activity_merchant_list_search_back_image_view)
    ImageView backImageView;

    /**
     * Created in initViews; it must exist before any text change reaches showResults.
     */
    MerchantListSearchAdapter adapter;
    /**
     * Holds the field's current text; it starts empty and is only ever set from
     * CharSequence.toString, so the comparison in showResults never runs on null.
     */
    String query = "";

    void search(Context context, String query) {

        // Empty text sends an empty list through showResults instead of a request, which clears
        // the adapter because query is also empty at that point.
        if (null == query || query.length() == 0) {
            showResults("", new ArrayList<Merchant>());
        }
        else {
            requestMerchants(context, query);
        }
    }

    void requestMerchants(Context context, String query) {

        // Without a network only an error is shown, and the list keeps its previous contents.
        if (!AppUtils.isNetworkAvailable(context)) {
            NetworkErrorHandler.showNetworkError(context);
        }
        else {
            int limit = 5;
            // q is a final copy of the query so the anonymous callback can capture it and report
            // which text the reply belongs to.
            final String q = query;
            MerchantApi.searchMerchants(
                context, true, query, 1, limit,
                new MerchantApi.Callback() {
                    @Override
                    public void onResult(int success, List<Merchant> merchantList, int status_code) {

                        // Only a success value of 10 leads to results; any other reply is dropped
                        // without feedback to the user.
                        if (10 == success) {
                            showResults(q, merchantList);
                        }
                    }
                }
            );
        }
    }

    // Only shows results that still match the current search text
    void showResults(String query, List<Merchant> merchantList) {

        // The comparison ignores case, so a reply for "Abc" is still shown while the field reads
        // "abc".
        if (this.query.equalsIgnoreCase(query)) {
            adapter.setMerchants(merchantList, query);
        }
    }

    void initViews() {

        // The activity itself acts as the text watcher and as the click listener for both icons.
        editText.addTextChangedListener(this);
        backImageView.setOnClickListener(this);
        crossImageView.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MerchantListSearchAdapter(this);
        adapter.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    void closeSearch() {

        finish();
    }

    void clearSearchText() {

        // Setting empty text fires onTextChanged, which in turn clears the list through search.
        editText.setText("");
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        // Views are told apart by id because one listener serves both icons.
        if (R.id.activity_merchant_list_search_back_image_view == id) {
            closeSearch();
        }
        else if (R.id.activity_merchant_list_search_cross_image_view == id) {
            clearSearchText();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_merchant_list_search);
        // Binding must come after setContentView and before initViews, which uses the bound
        // fields.
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Leaving the screen gives the status bar the primary dark colour.
        applyStatusBarColor(R.color.app_color_primary_dark);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each return to the screen reapplies its grey status bar.
        applyStatusBarColor(R.color.tracking_list_v2_activity_status_bar_grey);
    }
}
