/*
 * Shows a courier's contact list, with a header tip row and a search panel, and lets the user call
 * a number through a confirmation dialog. The courier slug, name and country come from the intent
 * extras set by Launcher.start; onCreate marks the model's state and starts requestCourierContact
 * with them. Results come back through the model's two LiveData streams to the result handlers.
 * The external click and text listeners get this activity as their target, and both contact
 * adapters report taps back through onSelect. onStart and onStop pair the page enter and leave
 * events, using the same parameters built from the intent.
 */
package com.normebex.shopper.views.shipment.courier

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventPayloadSource
import app.analytics.EventTracker
import app.analytics.newParamMap
import app.shipment.launchWithCatch
import app.shipment.observeLiveData
import app.courier.item.CourierContactItemProvider
import app.courier.contact.ClearInputClickListener
import app.courier.contact.CloseClickListener
import app.courier.contact.ContactResultHandler
import app.courier.contact.ContactSearchWatcher
import app.courier.contact.DialPhoneClickListener
import app.courier.contact.ReloadClickListener
import app.courier.contact.RetryContactClickListener
import app.courier.contact.SearchContactResultHandler
import app.courier.contact.ShowContactClickListener
import app.courier.contact.item.ContactAdapter
import app.courier.contact.item.ContactDiffCallback
import app.courier.contact.item.ContactHeaderAdapter
import app.courier.contact.item.ContactSelectListener
import app.contact.model.ContactState
import app.courier.contact2.CourierContactModel
import app.ui.binding.WheelPickerBinding
import app.core2.AppUtils
import app.log.Logger
import app.util2.ViewUtils
import com.normebex.NormeBex.R
import com.normebex.common.mvp.base.abs.AbsCommonActivity
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.math.abs

/**
 * 物流商 联系方式
 */
class CourierContactActivity : AbsCommonActivity(), ContactSelectListener, EventPayloadSource {

    /**
     * The model is resolved lazily on first read of viewModel, so it is available to anything that
     * runs after construction.
     */
    private val viewModelLazy = viewModels<CourierContactModel>()
    val viewModel get() = viewModelLazy.value

    lateinit var viewBinding: WheelPickerBinding
    lateinit var searchContactAdapter: ContactAdapter
    /**
     * Created with the activity rather than in onCreate because refreshListener below is built
     * from it at field initialisation.
     */
    val contactAdapter = ContactAdapter()
    private val hideKeyboardListener = HideKeyboardScrollListener()
    private val refreshListener = AdapterRefreshScrollListener(contactAdapter)
    val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding exists before super.onCreate runs and before setContentView uses its root.
        viewBinding = WheelPickerBinding.inflate(layoutInflater, null, false)
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        EventTracker.trackDevEvent("entry_courier_contact")

        val courierName = intent?.getStringExtra(Launcher.COURIER_NAME)
        if (null != courierName) {
            viewBinding.toolbar.title = courierName + " " + AppUtils.getStringRes(R.string.courier_contacts)
        }
        setSupportActionBar(viewBinding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        // 导航栏关闭事件
        viewBinding.toolbar.setNavigationOnClickListener(CloseClickListener(this))
        // 搜索框点击事件
        viewBinding.editText.setOnClickListener(ShowContactClickListener(this))
        // Capitalises only the first character and lowercases the rest, e.g. "CANCEL" or "cancel"
        // becomes "Cancel". Empty or one-character strings are left as they are, so substring
        // never goes out of range.
        var cancel = AppUtils.getStringRes(R.string.common_dialog_cancel)
        if (!TextUtils.isEmpty(cancel) && cancel.length > 1) {
            cancel = cancel.substring(0, 1).uppercase(Locale.getDefault()) + cancel.substring(
                1
            ).lowercase(Locale.getDefault())
        }
        viewBinding.includedBinding.cancelTv.text = cancel
        viewBinding.includedBinding.cancelTv.setOnClickListener(RetryContactClickListener(this))
        viewBinding.includedBinding.deleteIv.setOnClickListener(ClearInputClickListener(this))
        viewBinding.includedBinding.searchCountryEt.addTextChangedListener(
            ContactSearchWatcher(this, viewBinding.includedBinding)
        )
        viewBinding.includedBinding.shadowView.setOnClickListener(ReloadClickListener(this))

        //联系人
        val headerAdapter = ContactHeaderAdapter(ContactDiffCallback())
        // The header adapter comes first, so the single tip row sits above the contact rows.
        val concatAdapter = ConcatAdapter(headerAdapter, contactAdapter)
        // ConcatAdapter refuses a policy of its own and takes it from its parts.
        contactAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)

        contactAdapter.listener = this
        // The header list always holds exactly one string, the contact tip.
        headerAdapter.submitList(listOf(AppUtils.getStringRes(R.string.courier_contact_tip)))

        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = concatAdapter
        // 关联列表与页面生命周期
        CourierContactItemProvider(
            viewBinding.recyclerView,
            pageLifeCycleHolder
        )

        // The search results use a separate adapter instance from the main list, so clearing
        // search results never touches the main contacts.
        searchContactAdapter = ContactAdapter()
        searchContactAdapter.listener = this
        viewBinding.includedBinding.searchContactRv.layoutManager = LinearLayoutManager(this)
        viewBinding.includedBinding.searchContactRv.adapter = searchContactAdapter
        viewBinding.includedBinding.searchContactRv.addOnScrollListener(hideKeyboardListener)

        viewBinding.recyclerView.addOnScrollListener(refreshListener)
        // No request is made without a slug. countryIso3 may be null and is passed through as is.
        if (null != intent) {
            val slug = intent?.getStringExtra(Launcher.COURIER_SLUG)
            val countryIso3 = intent?.getStringExtra(Launcher.COUNTRY_ISO3)
            if (null != slug) {
                val model = viewModel
                // The model must already hold a state here, otherwise this throws and onCreate
                // aborts. The copy sets the state's first constructor parameter to true before the
                // request starts.
                val state = model.stateLiveData.value
                    ?: throw NullPointerException("MutableLiveData<${ContactState::class.java}> not contain value.")
                model.stateLiveData.value = state.copy(true)
                // The request runs in the model's scope, so it outlives configuration changes of
                // this activity. launchWithCatch is the wrapper around its failures.
                launchWithCatch(model.viewModelScope, { model.requestCourierContact(slug, countryIso3) })
            }
        }
        // Observers are registered after the request is launched. LiveData still delivers the
        // latest value once the activity is started, so no result is lost.
        observeLiveData(this, viewModel.stateLiveData, ContactResultHandler(this))
        observeLiveData(this, viewModel.loadingLiveData, SearchContactResultHandler(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message on the handler, so nothing
        // posted earlier runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        // Both scroll listeners are detached so the RecyclerViews stop calling back into them
        // after destruction.
        viewBinding.includedBinding.searchContactRv.removeOnScrollListener(hideKeyboardListener)
        viewBinding.recyclerView.removeOnScrollListener(refreshListener)
    }

    override fun onStart() {
        super.onStart()
        // The parameters are rebuilt from the intent on every start, so enter and leave events
        // always carry the same courier values.
        EventTracker.enterPage(this, null, viewModel.buildCourierParams(intent).toMutableMap())
    }

    override fun onStop() {
        super.onStop()
        EventTracker.leavePage(this, null, viewModel.buildCourierParams(intent).toMutableMap())
    }

    /**
     * Page identifier returned to the analytics layer through EventPayloadSource.
     */
    override fun getName(): String {
        return "P00021"
    }

    override fun getEventParams(): Map<String, Any> {
        return newParamMap(this)
    }

    private fun showDialog(contactPhone: String, countryName: String?) {
        var callString = AppUtils.getStringRes(R.string.common_dialog_call)
        if (!TextUtils.isEmpty(callString) && callString.length > 1) {
            callString = callString.substring(0, 1).uppercase(Locale.getDefault()) + callString.substring(
                1
            ).lowercase(Locale.getDefault())
        }
        // For example, a phone of "+123" with the label "Call" gives "\nCall  +123\n\n". The blank
        // lines pad the dialog body.
        val msg = "\n$callString  $contactPhone" + "\n\n"
        this.showDialogWithLabels(
            null,
            msg,
            AppUtils.getStringRes(R.string.common_dialog_call),
            DialPhoneClickListener(this, contactPhone),
            AppUtils.getStringRes(R.string.common_dialog_cancel),
            null,
            true
        )
        // Logged when the dialog opens, not when the user actually dials, so it counts number taps
        // even if the call is cancelled.
        EventTracker.trackElementClick(
            "contact_courier_number_click",
            mutableMapOf<String, Any?>(
                "courier_slug" to intent?.getStringExtra(Launcher.COURIER_SLUG),
                "contact_number" to contactPhone,
                "country_name" to countryName,
            )
        )
    }

    object Launcher {
        const val COURIER_SLUG = "slug"
        const val COURIER_NAME = "name"
        const val COUNTRY_ISO3 = "countryIso3"
        /**
         * Silently does nothing if slug or name is null or empty, since the screen needs both for
         * its request and title.
         */
        fun start(context: Context, slug: String?, name: String?, countryIso3: String?) {
            if (slug.isNullOrEmpty() || name.isNullOrEmpty()) {
                return
            }
            val intent = Intent(context, CourierContactActivity::class.java)
                .putExtra(COURIER_SLUG, slug)
                .putExtra(COURIER_NAME, name)
                .putExtra(COUNTRY_ISO3, countryIso3)
            context.startActivity(intent)
        }
    }

    class AdapterRefreshScrollListener(adapter: ContactAdapter) : RecyclerView.OnScrollListener() {

        /**
         * The adapter is held weakly, so get() may return null and the scroll is then ignored.
         */
        private val adapterRef = WeakReference(adapter)

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Reacts only to vertical movement and is throttled by isFastDoubleClick, so a burst
            // of scroll events resets state at most once per window.
            if (abs(dy) > 0 && !AppUtils.isFastDoubleClick()) {
                adapterRef.get()?.let { adapter ->
                    if (adapter.expandState == ContactAdapter.ExpandState.EXPAND_CLICKED ||
                        adapter.expandState == ContactAdapter.ExpandState.FOLDER_CLICKED
                    ) {
                        adapter.expandState = ContactAdapter.ExpandState.NORMAL
                        Logger.logValueD("CourierContactActivity", "\u5237\u65b0\u6570\u636e")
                        // Every item whose viewType is 1 gets enableIprContactItem set back to
                        // true. Other items are untouched.
                        adapter.items.forEach { item ->
                            if (item.viewType == 1) {
                                item.enableIprContactItem = true
                            }
                        }
                    }
                }
            }
        }
    }

    class HideKeyboardScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Uses the same vertical-scroll and throttle check as the refresh listener to hide the
            // keyboard while search results scroll.
            if (abs(dy) > 0 && !AppUtils.isFastDoubleClick()) {
                ViewUtils.hideKeyboard(recyclerView)
            }
        }
    }

    /**
     * Both adapters route taps here, so a search result and a main-list contact open the same call
     * dialog.
     */
    override fun onSelect(contactPhone: String, countryName: String) {
        showDialog(contactPhone, countryName)
    }

    fun clearSearch() {
        // Hides the search content and shows the main frame layout again.
        this.viewBinding.includedBinding.contentLayout.visibility = View.GONE
        this.viewBinding.frameLayout.visibility = View.VISIBLE
        this.viewBinding.includedBinding.searchCountryEt.setText("")
        // The list is emptied in place and then fully redrawn with notifyDataSetChanged.
        searchContactAdapter.items.clear()
        searchContactAdapter.notifyDataSetChanged()
        ViewUtils.hideKeyboard(this.viewBinding.includedBinding.searchCountryEt)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
