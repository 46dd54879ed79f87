/*
 * Looks up the loading row's progress bar by id and type when a progress holder is bound, and
 * clears it on unbind. A missing or mistyped view fails with an error naming progressBar.
 * Unbinding drops the target, so a second call throws IllegalStateException.
 */
package com.normebex.NormeBex.view.MerchantListActivity;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normebex.NormeBex.R;

public class MerchantListActivityAdapterProgressViewHolder_ViewBinding<T extends MerchantListActivityAdapterProgressViewHolder> implements Unbinder {
    protected T target;

    public MerchantListActivityAdapterProgressViewHolder_ViewBinding(T target, View view) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(view, R.id.activity_merchant_list_adapter_progress_progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.progressBar = null;

        this.target = null;
    }
}
