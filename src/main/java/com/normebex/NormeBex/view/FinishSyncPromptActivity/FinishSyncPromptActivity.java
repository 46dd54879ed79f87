/*
 * Shows the closing screen after account connection. It picks a singular or plural title from the
 * number of accounts the store returns, and closes when its positive button is tapped.
 */
package com.normebex.NormeBex.view.FinishSyncPromptActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.database.TrackingDatabase;

public class FinishSyncPromptActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Assigned in onCreate and read only there, for the title choice.
     */
    TrackingDatabase connectionStore;
    @BindView(R.id.activity_finish_sync_prompt_positive_linear_layout)
    LinearLayout positiveLinearLayout;
    @BindView(R.id.activity_finish_sync_prompt_title_account_connected_text_view)
    TextView titleAccountConnectedTextView;
    @BindView(R.id.activity_finish_sync_prompt_title_accounts_connected_text_view)
    TextView titleAccountsConnectedTextView;

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        // Only the positive button is registered, so any other id falls through with no action.
        if (resId == R.id.activity_finish_sync_prompt_positive_linear_layout) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_sync_prompt);
        ButterKnife.bind(this);
        connectionStore = TrackingDatabase.getInstance(this);

        // Singular title for exactly one connected account, plural otherwise
        if (connectionStore.getAccounts("").size() == 1) {
            // A count of zero, or of two or more, takes the plural branch; for example, two stored
            // accounts show titleAccountsConnectedTextView.
            titleAccountConnectedTextView.setVisibility(View.VISIBLE);
            titleAccountsConnectedTextView.setVisibility(View.GONE);
        } else {
            titleAccountConnectedTextView.setVisibility(View.GONE);
            titleAccountsConnectedTextView.setVisibility(View.VISIBLE);
        }

        positiveLinearLayout.setOnClickListener(this);
    }

}
