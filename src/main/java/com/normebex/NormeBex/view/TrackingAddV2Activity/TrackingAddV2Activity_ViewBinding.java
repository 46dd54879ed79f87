/*
 * Looks up every view of the tracking-add layout inside a source view by resource id, checks it
 * against the expected widget class and stores it straight into a field of the target activity, so
 * those fields must be reachable from this package. The constructor does all lookups at once.
 * Unbind later sets each of the same fields back to null and drops the target. Because fields are
 * written directly, the activity's view fields hold nothing until this constructor runs, and
 * nothing again after unbind.
 */
package com.normebex.NormeBex.view.TrackingAddV2Activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normebex.NormeBex.R;

/**
 * Generic over the activity type so a subclass of TrackingAddV2Activity can be bound with the same
 * code; only fields declared on TrackingAddV2Activity are touched.
 */
public class TrackingAddV2Activity_ViewBinding<T extends TrackingAddV2Activity> implements Unbinder {
  /**
   * Held between construction and unbind so unbind knows which activity's fields to clear; it is
   * null once unbind returns.
   */
  protected T target;

  /**
   * Each lookup searches source for the id and throws if no view is found or if the found view is
   * not an instance of the given class; the quoted text names the field in that error. Lookups run
   * top to bottom, so a failure partway leaves earlier fields set on the target and later ones
   * untouched.
   */
  public TrackingAddV2Activity_ViewBinding(T target, View source) {
    this.target = target;

    // The toolbar is the only view taken from the shared R.id.toolbar id; every other id here
    // carries the activity_tracking_add_v2 prefix, and the layout must define all of them.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Tracking number binds three views: an EditText, a TextView and a separate invalid-state
    // TextView. Unlike the ship date, postal code, account number and key groups below, it has no
    // wrapping LinearLayout bound here.
    target.trackingNumberEditText = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_tracking_number_edit_text, "field 'trackingNumberEditText'", EditText.class);
    target.trackingNumberTextView = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_tracking_number_text_view, "field 'trackingNumberTextView'", TextView.class);
    target.trackingNumberInvalidTextView = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_tracking_number_invalid_text_view, "field 'trackingNumberInvalidTextView'", TextView.class);
    // The courier group pairs an EditText with two TextViews, one of them the select-courier view;
    // the destination country group further down has the same shape with selectCountryTextView.
    target.courierEditText = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_courier_edit_text, "field 'courierEditText'", EditText.class);
    target.selectCourierTextView = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_select_courier_text_view, "field 'selectCourierTextView'", TextView.class);
    target.courierTextView = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_courier_text_view, "field 'courierTextView'", TextView.class);
    // Title has only its EditText bound, with no label or invalid-state view.
    target.titleEditText = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_title_edit_text, "field 'titleEditText'", EditText.class);
    // Ship date, postal code, account number and key each bind the same four views in the same
    // order: a LinearLayout container, an EditText, a TextView and an invalid-state TextView.
    // Binding the container gives the activity a single view for the whole row.
    target.trackingShipDateLinearLayout = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_tracking_ship_date_linear_layout, "field 'trackingShipDateLinearLayout'", LinearLayout.class);
    target.trackingShipDateEditText = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_tracking_ship_date_edit_text, "field 'trackingShipDateEditText'", EditText.class);
    target.trackingShipDateTextView = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_tracking_ship_date_text_view, "field 'trackingShipDateTextView'", TextView.class);
    target.trackingShipDateInvalidTextView = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_tracking_ship_date_invalid_text_view, "field 'trackingShipDateInvalidTextView'", TextView.class);
    // Postal code repeats the four-view row; each quoted description must match its field name,
    // since that text is what a failed lookup reports.
    target.trackingPostalCodeLinearLayout = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_tracking_postal_code_linear_layout, "field 'trackingPostalCodeLinearLayout'", LinearLayout.class);
    target.trackingPostalCodeEditText = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_tracking_postal_code_edit_text, "field 'trackingPostalCodeEditText'", EditText.class);
    target.trackingPostalCodeTextView = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_tracking_postal_code_text_view, "field 'trackingPostalCodeTextView'", TextView.class);
    target.trackingPostalCodeInvalidTextView = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_tracking_postal_code_invalid_text_view, "field 'trackingPostalCodeInvalidTextView'", TextView.class);
    // Account number row, bound with the same four views as ship date.
    target.trackingAccountNumberLinearLayout = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_tracking_account_number_linear_layout, "field 'trackingAccountNumberLinearLayout'", LinearLayout.class);
    target.trackingAccountNumberEditText = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_tracking_account_number_edit_text, "field 'trackingAccountNumberEditText'", EditText.class);
    target.trackingAccountNumberTextView = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_tracking_account_number_text_view, "field 'trackingAccountNumberTextView'", TextView.class);
    target.trackingAccountNumberInvalidTextView = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_tracking_account_number_invalid_text_view, "field 'trackingAccountNumberInvalidTextView'", TextView.class);
    // Destination country binds a container, an EditText and two TextViews, but no invalid-state
    // view, unlike the four-view rows.
    target.trackingDestinationCountryLinearLayout = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_tracking_destination_country_linear_layout, "field 'trackingDestinationCountryLinearLayout'", LinearLayout.class);
    target.trackingDestinationCountryEditText = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_tracking_destination_country_edit_text, "field 'trackingDestinationCountryEditText'", EditText.class);
    target.selectCountryTextView = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_select_country_text_view, "field 'selectCountryTextView'", TextView.class);
    target.trackingDestinationCountryTextView = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_tracking_destination_country_text_view, "field 'trackingDestinationCountryTextView'", TextView.class);
    // Key row, the last of the four-view groups.
    target.trackingKeyLinearLayout = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_tracking_key_linear_layout, "field 'trackingKeyLinearLayout'", LinearLayout.class);
    target.trackingKeyEditText = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_tracking_key_edit_text, "field 'trackingKeyEditText'", EditText.class);
    target.trackingKeyTextView = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_tracking_key_text_view, "field 'trackingKeyTextView'", TextView.class);
    target.trackingKeyInvalidTextView = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_tracking_key_invalid_text_view, "field 'trackingKeyInvalidTextView'", TextView.class);
    // The connect-more-account row binds only its container and one TextView.
    target.connectMoreAccountLinearLayout = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_connect_more_account_linear_layout, "field 'connectMoreAccountLinearLayout'", LinearLayout.class);
    target.connectMoreAccountTextView = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_connect_more_account_text_view, "field 'connectMoreAccountTextView'", TextView.class);
    // shortCutLinearLayout and barcodeRelativeLayout are bound as plain containers; the barcode
    // one must be a RelativeLayout in the layout or the type check fails.
    target.shortCutLinearLayout = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_short_cut_linear_layout, "field 'shortCutLinearLayout'", LinearLayout.class);
    target.barcodeRelativeLayout = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_barcode_relative_layout, "field 'barcodeRelativeLayout'", RelativeLayout.class);
    // textInputTextVew keeps its spelling as declared on the activity; the quoted description
    // repeats it so an error names the real field.
    target.textInputTextVew = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_text_input_text_view, "field 'textInputTextVew'", TextView.class);
    target.numberInputTextView = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_number_input_text_view, "field 'numberInputTextView'", TextView.class);
    // The search-courier panel binds nine views: three nested RelativeLayouts (outer, background,
    // padding), back and cross controls each as a LinearLayout plus its ImageView, an EditText and
    // a RecyclerView.
    target.searchCourierRelativeLayout = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_search_courier_relative_layout, "field 'searchCourierRelativeLayout'", RelativeLayout.class);
    target.searchCourierBackgroundRelativeLayout = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_search_courier_background_relative_layout, "field 'searchCourierBackgroundRelativeLayout'", RelativeLayout.class);
    target.searchCourierPaddingRelativeLayout = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_search_courier_padding_relative_layout, "field 'searchCourierPaddingRelativeLayout'", RelativeLayout.class);
    target.searchCourierBackLinearLayout = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_search_courier_back_linear_layout, "field 'searchCourierBackLinearLayout'", LinearLayout.class);
    target.searchCourierBackImageView = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_search_courier_back_image_view, "field 'searchCourierBackImageView'", ImageView.class);
    target.searchCourierCrossLinearLayout = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_search_courier_cross_linear_layout, "field 'searchCourierCrossLinearLayout'", LinearLayout.class);
    target.searchCourierCrossImageView = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_search_courier_cross_image_view, "field 'searchCourierCrossImageView'", ImageView.class);
    target.searchCourierEditText = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_search_courier_edit_text, "field 'searchCourierEditText'", EditText.class);
    // RecyclerView here is the support-library class imported above, so the layout must use that
    // same class for the type check to pass.
    target.searchCourierRecyclerView = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_search_courier_recycler_view, "field 'searchCourierRecyclerView'", RecyclerView.class);
    // The search-country panel mirrors the search-courier panel view for view, with the same nine
    // ids under a country prefix.
    target.searchCountryRelativeLayout = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_search_country_relative_layout, "field 'searchCountryRelativeLayout'", RelativeLayout.class);
    target.searchCountryBackgroundRelativeLayout = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_search_country_background_relative_layout, "field 'searchCountryBackgroundRelativeLayout'", RelativeLayout.class);
    target.searchCountryPaddingRelativeLayout = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_search_country_padding_relative_layout, "field 'searchCountryPaddingRelativeLayout'", RelativeLayout.class);
    target.searchCountryBackLinearLayout = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_search_country_back_linear_layout, "field 'searchCountryBackLinearLayout'", LinearLayout.class);
    target.searchCountryBackImageView = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_search_country_back_image_view, "field 'searchCountryBackImageView'", ImageView.class);
    target.searchCountryCrossLinearLayout = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_search_country_cross_linear_layout, "field 'searchCountryCrossLinearLayout'", LinearLayout.class);
    target.searchCountryCrossImageView = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_search_country_cross_image_view, "field 'searchCountryCrossImageView'", ImageView.class);
    target.searchCountryEditText = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_search_country_edit_text, "field 'searchCountryEditText'", EditText.class);
    // Last lookup. Any view field added to the activity needs a matching line here and a matching
    // null assignment in unbind.
    target.searchCountryRecyclerView = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_add_v2_search_country_recycler_view, "field 'searchCountryRecyclerView'", RecyclerView.class);
  }

  /**
   * Call at most once: it reads target without checking it, and target is null after the first
   * call, so a second call fails on the first field write.
   */
  @Override
  public void unbind() {
    T target = this.target;

    // Clears each of the 52 fields the constructor set, in the same order, so the activity no
    // longer holds references to the views after unbinding.
    target.toolbar = null;
    target.trackingNumberEditText = null;
    target.trackingNumberTextView = null;
    target.trackingNumberInvalidTextView = null;
    target.courierEditText = null;
    target.selectCourierTextView = null;
    target.courierTextView = null;
    target.titleEditText = null;
    target.trackingShipDateLinearLayout = null;
    target.trackingShipDateEditText = null;
    target.trackingShipDateTextView = null;
    target.trackingShipDateInvalidTextView = null;
    target.trackingPostalCodeLinearLayout = null;
    target.trackingPostalCodeEditText = null;
    target.trackingPostalCodeTextView = null;
    target.trackingPostalCodeInvalidTextView = null;
    target.trackingAccountNumberLinearLayout = null;
    target.trackingAccountNumberEditText = null;
    target.trackingAccountNumberTextView = null;
    target.trackingAccountNumberInvalidTextView = null;
    target.trackingDestinationCountryLinearLayout = null;
    target.trackingDestinationCountryEditText = null;
    target.selectCountryTextView = null;
    target.trackingDestinationCountryTextView = null;
    target.trackingKeyLinearLayout = null;
    target.trackingKeyEditText = null;
    target.trackingKeyTextView = null;
    target.trackingKeyInvalidTextView = null;
    target.connectMoreAccountLinearLayout = null;
    target.connectMoreAccountTextView = null;
    target.shortCutLinearLayout = null;
    target.barcodeRelativeLayout = null;
    // Spelling matches the field written in the constructor; renaming one side means renaming
    // both.
    target.textInputTextVew = null;
    target.numberInputTextView = null;
    target.searchCourierRelativeLayout = null;
    target.searchCourierBackgroundRelativeLayout = null;
    target.searchCourierPaddingRelativeLayout = null;
    target.searchCourierBackLinearLayout = null;
    target.searchCourierBackImageView = null;
    target.searchCourierCrossLinearLayout = null;
    target.searchCourierCrossImageView = null;
    target.searchCourierEditText = null;
    target.searchCourierRecyclerView = null;
    target.searchCountryRelativeLayout = null;
    target.searchCountryBackgroundRelativeLayout = null;
    target.searchCountryPaddingRelativeLayout = null;
    target.searchCountryBackLinearLayout = null;
    target.searchCountryBackImageView = null;
    target.searchCountryCrossLinearLayout = null;
    target.searchCountryCrossImageView = null;
    target.searchCountryEditText = null;
    target.searchCountryRecyclerView = null;

    // Dropping the target last releases this binding's reference to the activity once all its
    // fields are cleared.
    this.target = null;
  }
}
