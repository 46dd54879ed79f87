/*
 * Inflates the address form and finds each of its views once, failing at inflate time if one is
 * absent. The toolbar comes in as its own nested binding, and six extra fields give second names
 * to views already found, so both names reach the same objects.
 */
package com.normebex.NormeBex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.CommonToolbarBinding;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.widget.ClearEditText;

/**
 * Binding of fragment_address: the sender or recipient address form of the checkout. The form's
 * observers read some fields under their own names (noteInput, submitText, ...), which stand here
 * as second names of the same views.
 */
public final class FragmentAddressBinding implements ViewBinding {
   public final LinearLayout root;
   public final CommonToolbarBinding shipAddressTitle;
   public final TextView addressTitleTv;
   public final TextView addressNameTitleTv;
   public final TextView addressClearTv;
   public final ClearEditText nameCet;
   public final ClearEditText detailAddressCet;
   public final EditText cityEt;
   public final LinearLayout statesLl;
   public final TextView statesTv;
   public final TextView countryTv;
   public final EditText zipCodeEt;
   public final ClearEditText mobileCet;
   public final ClearEditText emailCet;
   public final TextView confirmTv;
   public final View viewPanel;

   // The observers' names for the same views
   public final ClearEditText noteInput;
   public final ClearEditText nameInput;
   public final TextView submitText;
   public final TextView valueText;
   public final ClearEditText phoneInput;
   public final TextView labelText;

   private FragmentAddressBinding(LinearLayout root) {
      this.root = root;
      // The included toolbar view is found by id here and handed to CommonToolbarBinding.bind,
      // which builds the nested binding from it.
      shipAddressTitle = CommonToolbarBinding.bind(find(root, R.id.ship_address_title));
      addressTitleTv = find(root, R.id.address_title_tv);
      addressNameTitleTv = find(root, R.id.address_name_title_tv);
      addressClearTv = find(root, R.id.address_clear_tv);
      nameCet = find(root, R.id.name_cet);
      detailAddressCet = find(root, R.id.detail_address_cet);
      cityEt = find(root, R.id.city_et);
      statesLl = find(root, R.id.states_ll);
      statesTv = find(root, R.id.states_tv);
      countryTv = find(root, R.id.country_tv);
      zipCodeEt = find(root, R.id.zip_code_et);
      mobileCet = find(root, R.id.mobile_cet);
      emailCet = find(root, R.id.email_cet);
      confirmTv = find(root, R.id.confirm_tv);
      // viewPanel is typed as plain View, so any view class under that id is accepted.
      viewPanel = find(root, R.id.view_panel);
      // Reference copies, not lookups: noteInput is nameCet, nameInput is detailAddressCet,
      // submitText is statesTv, valueText is countryTv, phoneInput is emailCet and labelText is
      // confirmTv, so text or listeners set through one name show through the other.
      noteInput = nameCet;
      nameInput = detailAddressCet;
      submitText = statesTv;
      valueText = countryTv;
      phoneInput = emailCet;
      labelText = confirmTv;
   }

   @SuppressWarnings("unchecked")
   private static <T extends View> T find(View rootView, int id) {
      // An unchecked cast: a view of the wrong class under an id fails with ClassCastException
      // where the result is assigned to its typed field.
      View view = rootView.findViewById(id);
      if (view == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return (T) view;
   }

   public static FragmentAddressBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
      // Inflated with attachToParent false so the call returns the form's root rather than
      // container; container still supplies layout params and must be non-null when attachToParent
      // is true.
      View rootView = inflater.inflate(R.layout.fragment_address, container, false);
      if (attachToParent) {
         container.addView(rootView);
      }
      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentAddressBinding((LinearLayout) rootView);
   }

   @Override
   public View getRoot() {
      return root;
   }
}
