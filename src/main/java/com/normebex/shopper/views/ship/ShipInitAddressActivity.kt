/*
 * Shows a form for a sender and a recipient address, with a confirm button that is enabled only
 * when the required fields on both sides are filled and both state fields carry a tag. The layout
 * is inflated lazily into an AddressFormBinding, and onCreate uses it to pre-fill city, state and
 * zip code from an intent extra and to attach listener objects, each given this activity, to the
 * toolbar, clear labels, state fields, confirm button and sender email. A single shared text
 * watcher re-runs updateConfirmEnabled after each edit of a watched field. View-model state is
 * observed through ShipInitAddressStateObserver, and handleConfirmState turns a state into
 * loading-dialog calls and a ChoiceDialog of NameCodeEntry items.
 */
package com.normebex.shopper.views.ship

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import app.util.helper.AppHelper
import app.data.state.BaseLiveDataState
import app.data.state.LoadState
import app.http.listener.ProgressListener
import app.shipment.setTextColorRes
import app.ui.binding.AddressFormBinding
import app.core2.AppUtils
import app.base.ui.text.SimpleTextWatcher
import app.common.choose.ChoiceDialog
import app.order.form.NameCodeEntry
import app.ship.listeners.ShipInitAddressClickListener
import app.ship.listeners.ShipInitAddressCloseListener
import app.ship.listeners.ShipInitAddressConfirmListener
import app.ship.listeners.ShipInitAddressEditorActionListener
import app.ship.listeners.ShipInitAddressHideListener
import app.ship.listeners.ShipInitAddressShowListener
import app.ship.listeners.ShipInitAddressStateObserver
import app.ship.listeners.ShipInitAddressSubmitClickListener
import app.ship.listeners.StateSelectionCallback
import app.ship.model.ShipAddressVerifyViewModel
import com.blankj.utilcode.util.ScreenUtils
import com.normebex.NormeBex.R
import com.normebex.common.mvp.base.abs.AbsCommonActivity
import com.normebex.ui.helper.KeyboardHelper.KeyboardLifecycleObserver
import com.normebex.shopper.views.ship.state.InitAddressViewEntity
import com.normebex.shopper.views.widget.ClearEditText
import java.io.Serializable

/**
 * Implements ProgressListener so a caller can resize viewPanel, and onCreate passes this activity
 * to KeyboardLifecycleObserver together with the content view.
 */
class ShipInitAddressActivity : AbsCommonActivity(),
  ProgressListener {
  // Binds every view of the layout; a missing one fails with its resource name.
  val binding by lazy<AddressFormBinding> {
    // The layout is inflated with no parent and not attached, so its root becomes the content view
    // only in onCreate; the root must be a LinearLayout or the cast in the binding constructor
    // throws ClassCastException.
    val view = layoutInflater.inflate(R.layout.activity_init_address, null, false)
    // viewId is set before each lookup, so when a lookup fails it still holds the missing ID that
    // the exception below reports.
    var viewId = R.id.address_bottom_rl
    // Each failed lookup returns from this labelled block only, which skips the binding
    // constructor and falls through to the throw; when every lookup succeeds, the lazy initializer
    // returns from inside the block and the throw is never reached.
    run found@{
      val addressBottomRl = view.findViewById<RelativeLayout>(viewId) ?: return@found
      viewId = R.id.address_from_city_title_tv
      val addressFromCityTitleTv = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.address_from_clear_tv
      val addressFromClearTv = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.address_from_country_title_tv
      val addressFromCountryTitleTv = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.address_from_detail_address_title_tv
      val addressFromDetailAddressTitleTv = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.address_from_email_title_tv
      val addressFromEmailTitleTv = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.address_from_mobile_title_tv
      val addressFromMobileTitleTv = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.address_from_name_title_tv
      val addressFromNameTitleTv = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.address_from_title_tv
      val addressFromTitleTv = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.address_from_zip_code_title_tv
      val addressFromZipCodeTitleTv = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.address_sv
      val addressSv = view.findViewById<NestedScrollView>(viewId) ?: return@found
      viewId = R.id.address_tips_tv
      val addressTipsTv = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.address_to_city_title_tv
      val addressToCityTitleTv = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.address_to_clear_tv
      val addressToClearTv = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.address_to_country_title_tv
      val addressToCountryTitleTv = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.address_to_detail_address_title_tv
      val addressToDetailAddressTitleTv = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.address_to_email_title_tv
      val addressToEmailTitleTv = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.address_to_mobile_title_tv
      val addressToMobileTitleTv = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.address_to_name_title_tv
      val addressToNameTitleTv = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.address_to_title_tv
      val addressToTitleTv = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.address_to_zip_code_title_tv
      val addressToZipCodeTitleTv = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.address_view_divider
      val addressViewDivider = view.findViewById<View>(viewId) ?: return@found
      viewId = R.id.confirm_tv
      val confirmTv = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.from_city_et
      val fromCityEt = view.findViewById<EditText>(viewId) ?: return@found
      viewId = R.id.from_country_tv
      val fromCountryTv = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.from_detail_address_cet
      val fromDetailAddressCet = view.findViewById<ClearEditText>(viewId) ?: return@found
      viewId = R.id.from_email_cet
      val fromEmailCet = view.findViewById<ClearEditText>(viewId) ?: return@found
      viewId = R.id.from_email_error_hint
      val fromEmailErrorHint = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.from_mobile_cet
      val fromMobileCet = view.findViewById<ClearEditText>(viewId) ?: return@found
      viewId = R.id.from_mobile_error_hint
      val fromMobileErrorHint = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.from_name_cet
      val fromNameCet = view.findViewById<ClearEditText>(viewId) ?: return@found
      viewId = R.id.from_states_tv
      val fromStatesTv = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.from_zip_code_error_hint
      val fromZipCodeErrorHint = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.from_zip_code_et
      val fromZipCodeEt = view.findViewById<EditText>(viewId) ?: return@found
      viewId = R.id.ship_address_divider
      val shipAddressDivider = view.findViewById<View>(viewId) ?: return@found
      viewId = R.id.to_city_et
      val toCityEt = view.findViewById<EditText>(viewId) ?: return@found
      viewId = R.id.to_country_tv
      val toCountryTv = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.to_detail_address_cet
      val toDetailAddressCet = view.findViewById<ClearEditText>(viewId) ?: return@found
      viewId = R.id.to_email_cet
      val toEmailCet = view.findViewById<ClearEditText>(viewId) ?: return@found
      viewId = R.id.to_email_error_hint
      val toEmailErrorHint = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.to_mobile_cet
      val toMobileCet = view.findViewById<ClearEditText>(viewId) ?: return@found
      viewId = R.id.to_mobile_error_hint
      val toMobileErrorHint = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.to_name_cet
      val toNameCet = view.findViewById<ClearEditText>(viewId) ?: return@found
      viewId = R.id.to_states_tv
      val toStatesTv = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.to_zip_code_error_hint
      val toZipCodeErrorHint = view.findViewById<TextView>(viewId) ?: return@found
      viewId = R.id.to_zip_code_et
      val toZipCodeEt = view.findViewById<EditText>(viewId) ?: return@found
      viewId = R.id.view_panel
      val viewPanel = view.findViewById<View>(viewId) ?: return@found
      // Arguments are positional, so their order must match the AddressFormBinding constructor
      // exactly; swapping two views of the same type would compile and bind the wrong widget.
      return@lazy AddressFormBinding(
        view as LinearLayout, addressBottomRl,
        addressFromCityTitleTv, addressFromClearTv, addressFromCountryTitleTv,
        addressFromDetailAddressTitleTv, addressFromEmailTitleTv,
        addressFromMobileTitleTv, addressFromNameTitleTv, addressFromTitleTv,
        addressFromZipCodeTitleTv, addressSv,
        addressTipsTv, addressToCityTitleTv, addressToClearTv, addressToCountryTitleTv,
        addressToDetailAddressTitleTv,
        addressToEmailTitleTv, addressToMobileTitleTv, addressToNameTitleTv,
        addressToTitleTv, addressToZipCodeTitleTv,
        addressViewDivider, confirmTv, fromCityEt, fromCountryTv, fromDetailAddressCet,
        fromEmailCet, fromEmailErrorHint, fromMobileCet, fromMobileErrorHint, fromNameCet,
        fromStatesTv, fromZipCodeErrorHint, fromZipCodeEt, shipAddressDivider, toCityEt,
        toCountryTv, toDetailAddressCet, toEmailCet, toEmailErrorHint, toMobileCet,
        toMobileErrorHint, toNameCet, toStatesTv, toZipCodeErrorHint, toZipCodeEt,
        viewPanel
      )
    }
    // Reached only when a lookup returned null; getResourceName turns the saved ID into its full
    // resource name for the message.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
  }

  /**
   * Initialized without locking on first access, so the intent is read once; the value is null
   * when the extra is absent or is not an InitAddressViewEntity.
   */
  val initAddressInfo by lazy(LazyThreadSafetyMode.NONE) {
    val intent = intent
    // Because type is fixed, only one branch of the when below can match. Parcelable is tested
    // before Serializable, so a class that implements both is read with getParcelableExtra. A type
    // that matches no branch throws IllegalArgumentException on first access instead of giving
    // null.
    val type = InitAddressViewEntity::class.java
    val key = "addressInfo"
    // Reads the extra with the getter matching the entity's type.
    val extra: Any? = when {
      Bundle::class.java.isAssignableFrom(type) -> intent.getBundleExtra(key)
      CharSequence::class.java.isAssignableFrom(type) -> intent.getCharSequenceExtra(key)
      Parcelable::class.java.isAssignableFrom(type) -> intent.getParcelableExtra<Parcelable>(key)
      Serializable::class.java.isAssignableFrom(type) -> intent.getSerializableExtra(key)
      BooleanArray::class.java.isAssignableFrom(type) -> intent.getBooleanArrayExtra(key)
      ByteArray::class.java.isAssignableFrom(type) -> intent.getByteArrayExtra(key)
      CharArray::class.java.isAssignableFrom(type) -> intent.getCharArrayExtra(key)
      DoubleArray::class.java.isAssignableFrom(type) -> intent.getDoubleArrayExtra(key)
      FloatArray::class.java.isAssignableFrom(type) -> intent.getFloatArrayExtra(key)
      IntArray::class.java.isAssignableFrom(type) -> intent.getIntArrayExtra(key)
      LongArray::class.java.isAssignableFrom(type) -> intent.getLongArrayExtra(key)
      ShortArray::class.java.isAssignableFrom(type) -> intent.getShortArrayExtra(key)
      else -> throw IllegalArgumentException("Illegal value type $type for key \"$key\"")
    }
    // The safe cast gives null for a missing or mismatched extra, and onCreate then skips the
    // pre-fill.
    extra as? InitAddressViewEntity
  }


  /**
   * One watcher instance is shared by ten fields, so any edit re-checks the whole form. The email
   * fields and the two state labels are not watched, so a change to a state tag affects the button
   * only when updateConfirmEnabled is called again.
   */
  val textWatcher = object : SimpleTextWatcher() {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      updateConfirmEnabled()
    }
  }

  /**
   * Scoped to this activity through the viewModels delegate, so the same instance is returned
   * across configuration changes.
   */
  val viewModel : ShipAddressVerifyViewModel by viewModels()

  /**
   * Only height is used; progress and total are ignored. Assigning layoutParams back makes the
   * view lay itself out again, which writing the height field alone would not do.
   */
  override fun onProgress(progress: Int, height: Int, total: Int) {
    val params = binding.viewPanel.layoutParams
    params.height = height
    binding.viewPanel.layoutParams = params
  }

  /**
   * Collapses the panel to zero height, so it takes no space once progress ends.
   */
  override fun onFinish() {
    val params = binding.viewPanel.layoutParams
    params.height = 0
    binding.viewPanel.layoutParams = params
  }

  /**
   * isFrom true resets the sender block and false resets the recipient block. The state label goes
   * back to the placeholder text and hint colour, and its tag is set to null, which
   * updateConfirmEnabled reads as no state chosen. Error hints become INVISIBLE and keep their
   * space, whereas resetErrorStates uses GONE. The sender email is cleared as well, even though
   * onCreate pre-fills it.
   */
  fun clearFields(isFrom: Boolean) {
    with(binding) {
      if (isFrom) {
        fromNameCet.editText.text.clear()
        fromDetailAddressCet.editText.text.clear()
        fromCityEt.text.clear()
        fromStatesTv.text = AppUtils.getStringRes(R.string.checkout_select_text)
        fromStatesTv.setTextColor(AppUtils.getColorRes(R.color.color_base_text3))
        fromStatesTv.tag = null
        fromZipCodeEt.text.clear()
        fromMobileCet.editText.text.clear()
        fromEmailCet.editText.text.clear()
        fromZipCodeErrorHint.visibility = View.INVISIBLE
        fromMobileErrorHint.visibility = View.INVISIBLE
        fromEmailErrorHint.visibility = View.INVISIBLE
        fromCityEt.isSelected = false
        fromStatesTv.isSelected = false
        fromZipCodeEt.isSelected = false
        fromEmailCet.isSelected = false
        fromMobileCet.isSelected = false
      } else {
        toNameCet.editText.text.clear()
        toDetailAddressCet.editText.text.clear()
        toCityEt.text.clear()
        toStatesTv.text = AppUtils.getStringRes(R.string.checkout_select_text)
        toStatesTv.setTextColor(AppUtils.getColorRes(R.color.color_base_text3))
        toStatesTv.tag = null
        toZipCodeEt.text.clear()
        toMobileCet.editText.text.clear()
        toEmailCet.editText.text.clear()
        toZipCodeErrorHint.visibility = View.INVISIBLE
        toMobileErrorHint.visibility = View.INVISIBLE
        toEmailErrorHint.visibility = View.INVISIBLE
        toCityEt.isSelected = false
        toStatesTv.isSelected = false
        toZipCodeEt.isSelected = false
        toEmailCet.isSelected = false
        toMobileCet.isSelected = false
      }
    }
    // The text clears already fire the watcher, but the tag reset does not, so this final call is
    // what accounts for the cleared state.
    updateConfirmEnabled()
  }

  /**
   * setContentView must run before the content view and toolbar lookups, and this first use of
   * binding is where the layout is inflated.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    // The !! throws NullPointerException if the content view is absent.
    val contentView = findViewById<View>(android.R.id.content)!!
    lifecycle.addObserver(KeyboardLifecycleObserver(contentView, this))
    with(binding) {
      // Only city, state name and zip code are pre-filled, and the state tag is not set, so a
      // pre-filled state still counts as unselected for the confirm button. Watchers are attached
      // further down, so these setText calls do not run updateConfirmEnabled.
      initAddressInfo?.let {
        with(it.fromAddress) {
          fromCityEt.setText(cityName.orEmpty())
          // When statesName is null, the label keeps its placeholder text and colour.
          if (statesName != null) {
            fromStatesTv.text = statesName
            fromStatesTv.setTextColorRes(R.color.input_color_selector)
          }
          fromZipCodeEt.setText(zipCode.orEmpty())
        }
        with(it.toAddress) {
          toCityEt.setText(cityName.orEmpty())
          if (statesName != null) {
            toStatesTv.text = statesName
            toStatesTv.setTextColorRes(R.color.input_color_selector)
          }
          toZipCodeEt.setText(zipCode.orEmpty())
        }
      }

      // Country is fixed to the same US label on both sides and disabled, so it cannot be tapped.
      fromCountryTv.text = AppUtils.getStringRes(R.string.address_country_us_text)
      toCountryTv.text = AppUtils.getStringRes(R.string.address_country_us_text)
      fromCountryTv.isEnabled = false
      toCountryTv.isEnabled = false
      // Pre-fills the sender email from AppHelper; email is not one of the fields
      // updateConfirmEnabled requires.
      fromEmailCet.setTextString(AppHelper.getEmail())
      // The toolbar must exist in the inflated layout, or !! throws.
      val toolbar = root.findViewById<Toolbar>(R.id.toolbar)!!
      setSupportActionBar(toolbar)
      supportActionBar?.run {
        setDisplayHomeAsUpEnabled(true)
        setHomeButtonEnabled(true)
      }
      toolbar.setNavigationOnClickListener(ShipInitAddressCloseListener(this@ShipInitAddressActivity))
      toolbar.setBackgroundResource(R.color.white)

      val toolbarTitle = root.findViewById<TextView>(R.id.toolbar_title)!!
      toolbarTitle.text = AppUtils.getStringRes(R.string.address_title_text)
      addressFromClearTv.setOnClickListener(
        ShipInitAddressShowListener(
          this@ShipInitAddressActivity
        )
      )
      addressToClearTv.setOnClickListener(
        ShipInitAddressHideListener(
          this@ShipInitAddressActivity
        )
      )
      // The sender and recipient state labels get different listener classes, each constructed
      // with this activity.
      fromStatesTv.setOnClickListener(ShipInitAddressClickListener(this@ShipInitAddressActivity))
      toStatesTv.setOnClickListener(
        ShipInitAddressSubmitClickListener(
          this@ShipInitAddressActivity
        )
      )
      confirmTv.setOnClickListener(ShipInitAddressConfirmListener(this@ShipInitAddressActivity))
      // Only the sender email gets an editor-action listener; the recipient email gets none here.
      fromEmailCet.setOnEditorActionListener(ShipInitAddressEditorActionListener(this))
      fromNameCet.addTextWatcher(textWatcher)
      fromDetailAddressCet.addTextWatcher(textWatcher)
      fromCityEt.addTextChangedListener(textWatcher)
      fromZipCodeEt.addTextChangedListener(textWatcher)
      fromMobileCet.addTextWatcher(textWatcher)
      toNameCet.addTextWatcher(textWatcher)
      toDetailAddressCet.addTextWatcher(textWatcher)
      toCityEt.addTextChangedListener(textWatcher)
      toZipCodeEt.addTextChangedListener(textWatcher)
      toMobileCet.addTextWatcher(textWatcher)
    }

    // The observer is registered with the activity as lifecycle owner, so it follows the
    // activity's lifecycle and is set up only after the views are wired.
    viewModel.state.observe(this, ShipInitAddressStateObserver(this))
  }

  /**
   * Requires non-empty name, detail address, city, zip code and mobile on both sides, plus a
   * non-null tag on both state labels; email is not checked. For example, if every text is filled
   * but toStatesTv.tag is null, the result is false.
   */
  fun updateConfirmEnabled() {
    binding.run {
      confirmTv.isEnabled = (fromNameCet.textString.isNotEmpty() &&
          fromDetailAddressCet.textString.isNotEmpty() &&
          !fromCityEt.text.isNullOrEmpty() &&
          !fromZipCodeEt.text.isNullOrEmpty() &&
          fromMobileCet.textString.isNotEmpty() &&
          toNameCet.textString.isNotEmpty() &&
          toDetailAddressCet.textString.isNotEmpty() &&
          !toCityEt.text.isNullOrEmpty() &&
          !toZipCodeEt.text.isNullOrEmpty() &&
          toMobileCet.textString.isNotEmpty() &&
          fromStatesTv.tag != null &&
          toStatesTv.tag != null)
    }
  }

  /**
   * Clears only the selected flags and hides the hints with GONE; text, tags and the confirm
   * button are left unchanged.
   */
  fun resetErrorStates() {
    with(binding) {
      fromCityEt.isSelected = false
      fromStatesTv.isSelected = false
      fromZipCodeEt.isSelected = false
      toCityEt.isSelected = false
      toStatesTv.isSelected = false
      toZipCodeEt.isSelected = false
      fromEmailCet.isSelected = false
      toEmailCet.isSelected = false
      fromMobileCet.isSelected = false
      toMobileCet.isSelected = false

      fromZipCodeErrorHint.visibility = View.GONE
      toZipCodeErrorHint.visibility = View.GONE
      fromMobileErrorHint.visibility = View.GONE
      toMobileErrorHint.visibility = View.GONE
      fromEmailErrorHint.visibility = View.GONE
      toEmailErrorHint.visibility = View.GONE
    }
  }


  companion object {
    const val defaultCode = 0

    /**
     * LOADING shows the loading dialog, SUCCESS may open the state chooser, and every other state
     * only dismisses the loading dialog. On SUCCESS, data must be null or a List of NameCodeEntry;
     * the cast below does not check element types.
     */
    @JvmStatic
    fun handleConfirmState(
      activity: ShipInitAddressActivity,
      liveState: BaseLiveDataState<*, *>,
      customInput: View
    ) {
      liveState.run {
        when (state) {
          LoadState.LOADING -> activity.showLoadingDialog()
          LoadState.SUCCESS -> {
            val options = data as List<NameCodeEntry>?
            if (!options.isNullOrEmpty()) {
              // An existing ChoiceDialog found by tag is shown again as it is, and the new options
              // are not assigned to it.
              var fragment =
                activity.supportFragmentManager.findFragmentByTag(ChoiceDialog.TAG)
              if (fragment is ChoiceDialog<*>) {
                fragment.show(activity.supportFragmentManager, ChoiceDialog.TAG)
              } else {
                // A new dialog is set up with title, items, height and a StateSelectionCallback
                // that holds the activity and customInput, and it is shown under the same tag so a
                // later call finds it.
                fragment = ChoiceDialog<NameCodeEntry>()
                fragment.run {
                  title = AppUtils.getStringRes(R.string.address_states_title_text)
                  items = options
                  // Height is 60% of the screen height, truncated toward zero; for example, 2000 gives 1200.
                  height = (ScreenUtils.getScreenHeight() * 0.6f).toInt()
                  listener = StateSelectionCallback(activity, customInput)
                  show(activity.supportFragmentManager, ChoiceDialog.TAG)
                }
              }
            }
            // Runs on every SUCCESS, including a null or empty list where no dialog is shown, so
            // the loading dialog never stays open after success.
            activity.dismissLoadingDialog()
          }

          else -> activity.dismissLoadingDialog()
        }
      }
    }
  }
}
