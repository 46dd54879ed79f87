/*
 * Looks up the header row's text view by id and type and clears it on unbind. A missing view fails
 * with an error naming textView. A second unbind throws IllegalStateException because the target
 * was dropped on the first call.
 */
package com.normebex.NormeBex.view.MerchantListActivity;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normebex.NormeBex.R;

public class MerchantListActivityAdapterHeaderViewHolder_ViewBinding<T extends MerchantListActivityAdapterHeaderViewHolder> implements Unbinder {
    protected T target;

    public MerchantListActivityAdapterHeaderViewHolder_ViewBinding(T target, View view) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(view, R.id.activity_merchant_list_adapter_header_text_view, "field 'textView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textView = null;

        this.target = null;
    }
}
