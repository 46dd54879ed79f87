/*
 * Holds and fills one row of the suggestion list: the sender email, the first tracking number and
 * the formatted date.
 */
package com.normebex.NormeBex.view.TrackingSuggestionListActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.model.TrackingSuggestion;
import com.normebex.NormeBex.utility.DateFormatter;

public class TrackingSuggestionListActivityAdapterItem extends RecyclerView.ViewHolder {
    @BindView(R.id.activity_tracking_suggestion_list_adapter_item_relative_layout) RelativeLayout relativeLayout;
    @BindView(R.id.activity_tracking_suggestion_list_adapter_item_email_text_view) TextView emailTextView;
    @BindView(R.id.activity_tracking_suggestion_list_adapter_item_tracking_number_text_view) TextView trackingNumberTextView;
    @BindView(R.id.activity_tracking_suggestion_list_adapter_item_date_text_view) TextView dateTextView;

    public TrackingSuggestionListActivityAdapterItem(View itemView) {
        super(itemView);
        // Binding to the item view's children sets the three text fields and relativeLayout before
        // bind is ever called.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Called for each row shown. Every text view is set on every call, so a recycled row keeps
     * nothing from the suggestion it showed before.
     */
    public void bind(TrackingSuggestion record){
        emailTextView.setText(record.senderEmail);

        // Only the first number is shown. An empty list clears the text view.
        if (record.trackingNumbers.size() > 0){
            trackingNumberTextView.setText(record.trackingNumbers.get(0));
        } else {
            trackingNumberTextView.setText("");
        }

        DateFormatter formatter = new DateFormatter(record.date);

        dateTextView.setText(formatter.formatForDisplay());
    }
}
