/*
 * Fills the three view fields of a merchant row holder from the row view by id, casting each one
 * to its field type, and nulls them on unbind. A missing id or a wrong view type raises an error
 * naming the field. A second unbind throws IllegalStateException because the target has already
 * been cleared.
 */
package com.normebex.NormeBex.view.MerchantListActivity;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normebex.NormeBex.R;
import com.loopj.android.image.SmartImageView;

public class MerchantListActivityAdapterItemViewHolder_ViewBinding<T extends MerchantListActivityAdapterItemViewHolder> implements Unbinder {
    protected T target;

    public MerchantListActivityAdapterItemViewHolder_ViewBinding(T target, View view) {
        this.target = target;

        target.relativeLayout = Utils.findRequiredViewAsType(view, R.id.activity_merchant_list_adapter_item_relative_layout, "field 'relativeLayout'", RelativeLayout.class);
        target.textView = Utils.findRequiredViewAsType(view, R.id.activity_merchant_list_adapter_item_text_view, "field 'textView'", TextView.class);
        target.smartImageView = Utils.findRequiredViewAsType(view, R.id.activity_merchant_list_adapter_item_smart_image_view, "field 'smartImageView'", SmartImageView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.relativeLayout = null;
        target.textView = null;
        target.smartImageView = null;

        this.target = null;
    }
}
