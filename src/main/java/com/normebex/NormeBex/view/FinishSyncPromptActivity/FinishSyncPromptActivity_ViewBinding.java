/*
 * Binds the positive button and the two title TextViews of FinishSyncPromptActivity by id from a
 * root view, and releases them on unbind.
 */
package com.normebex.NormeBex.view.FinishSyncPromptActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normebex.NormeBex.R;

public class FinishSyncPromptActivity_ViewBinding<T extends FinishSyncPromptActivity> implements Unbinder {
    protected T target;

    public FinishSyncPromptActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup checks the view type and throws, naming the quoted field, when the id is
        // missing under source.
        target.positiveLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_finish_sync_prompt_positive_linear_layout, "field 'positiveLinearLayout'", LinearLayout.class);
        target.titleAccountConnectedTextView = Utils.findRequiredViewAsType(source, R.id.activity_finish_sync_prompt_title_account_connected_text_view, "field 'titleAccountConnectedTextView'", TextView.class);
        target.titleAccountsConnectedTextView = Utils.findRequiredViewAsType(source, R.id.activity_finish_sync_prompt_title_accounts_connected_text_view, "field 'titleAccountsConnectedTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Returns early once target has been cleared, so a second unbind call does nothing instead
        // of dereferencing null.
        if (target == null) {
            return;
        }
        target.positiveLinearLayout = null;
        target.titleAccountConnectedTextView = null;
        target.titleAccountsConnectedTextView = null;
        this.target = null;
    }

}
