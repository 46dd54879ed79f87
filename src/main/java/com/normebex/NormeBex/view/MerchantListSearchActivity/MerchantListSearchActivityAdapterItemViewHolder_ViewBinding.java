/*
 * Fills the three view fields of a MerchantListSearchActivityAdapterItemViewHolder from a row view
 * and clears them again on unbind. Each lookup goes through Utils.findRequiredViewAsType, which
 * fails and names the quoted field if the id is missing or the view has the wrong type.
 */
package com.normebex.NormeBex.view.MerchantListSearchActivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normebex.NormeBex.R;
import com.loopj.android.image.SmartImageView;

public class MerchantListSearchActivityAdapterItemViewHolder_ViewBinding<T extends MerchantListSearchActivityAdapterItemViewHolder> implements Unbinder {
  protected T target;

  public MerchantListSearchActivityAdapterItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_merchant_list_search_adapter_item_relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.activity_merchant_list_search_adapter_item_text_view, "field 'textView'", TextView.class);
    target.smartImageView = Utils.findRequiredViewAsType(source, R.id.activity_merchant_list_search_adapter_item_smart_image_view, "field 'smartImageView'", SmartImageView.class);
  }

  @Override
  public void unbind() {
    if (target != null) {
      target.relativeLayout = null;
      target.textView = null;
      target.smartImageView = null;
    }
    // target is cleared after the fields, so a second unbind finds null and skips the clearing.
    target = null;
  }
}
