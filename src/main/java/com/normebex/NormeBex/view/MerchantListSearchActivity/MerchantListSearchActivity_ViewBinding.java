/*
 * Looks up the edit text, the recycler view and the two icons of MerchantListSearchActivity by id
 * from the root view and assigns them to its fields. On unbind it sets them back to null. A
 * missing id or a wrong view type makes the required lookup fail with the quoted field name.
 */
package com.normebex.NormeBex.view.MerchantListSearchActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normebex.NormeBex.R;

public class MerchantListSearchActivity_ViewBinding<T extends MerchantListSearchActivity> implements Unbinder {
  protected T target;

  public MerchantListSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.activity_merchant_list_search_edit_text, "field 'editText'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_merchant_list_search_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.crossImageView = Utils.findRequiredViewAsType(source, R.id.activity_merchant_list_search_cross_image_view, "field 'crossImageView'", ImageView.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.activity_merchant_list_search_back_image_view, "field 'backImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    if (target != null) {
      target.editText = null;
      target.recyclerView = null;
      target.crossImageView = null;
      target.backImageView = null;
    }
    // Clearing target last means a repeated unbind skips the field clearing.
    target = null;
  }
}
