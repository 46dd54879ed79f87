/*
 * Shows one mailbox's emails in a paged, searchable list and passes presenter results into the
 * views. onCreateView finds every required view and builds the binding. onViewCreated reads the
 * address and platform arguments, wires the listeners, stacks the email adapter with a footer
 * loading adapter, and starts an empty search. Search text changes, the clear button and account
 * switches all reach loadEmails, which shows the loading panel for an empty list and asks the
 * presenter for results. The presenter answers through showEmails, updateEmptyState,
 * showNoConnection or showUnauthorized, which toggle pull-to-refresh, the footer loader and the
 * empty-state panel.
 */
package app.email.list.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.account.view.settings.EmailGrantDialogFragment
import app.analytics.EventPayloadSource
import app.analytics.EventTracker
import app.analytics.newParamMap
import app.core2.AppUtils
import app.email.list.adapter.EmailListAdapter2
import app.email.list.adapter.EmailListEntity
import app.email.list.adapter.EmailListImpressionTracker
import app.email.list.view.EmailListView
import app.log.Logger
import app.picker.EditTextBinder
import app.shipment.isViewLifecycleCreated
import app.tracking.add.sheet.SelectEmailSheetFragment
import app.ui.binding.LoadingStateBinding
import app.ui.binding.ShipmentListBinding
import app.ui.fragment.base.BaseMvpFragment
import app.util2.ViewUtils
import app.view.LoadMoreAdapter
import com.normebex.NormeBex.R
import com.normebex.common.mvp.base.view.MvpBasePresenter
import com.normebex.common.widget.FixLinearLayoutManager
import com.normebex.shopper.views.tracking.email.presenter.EmailListPresenter

class EmailListFragment : BaseMvpFragment<EmailListView, EmailListPresenter>(), EmailListView,
    EmailGrantDialogFragment.DialogListener,
    EventPayloadSource {

    /**
     * Created on first use through listAdapter; row clicks go to a handler that holds this
     * fragment.
     */
    private val adapterLazy = lazy {
        EmailListAdapter2().apply {
            itemClickListener = EmailItemClickHandler(this@EmailListFragment)
        }
    }

    /**
     * Footer adapter placed after the email rows; when it asks for more, EmailSearchAction runs
     * with this fragment.
     */
    private val loadingAdapterLazy = lazy {
        LoadMoreAdapter(
            5
        ).apply {
            onLoadMore = EmailSearchAction(this@EmailListFragment)
        }
    }

    /**
     * Created once by showSelectEmailSheet and then reused; onVisibilityChanged checks it and
     * onDestroy dismisses it.
     */
    private var selectEmailSheet: SelectEmailSheetFragment? = null
    /**
     * Set in onAttach from the host context, which must implement EmailSelectListener or the cast
     * throws.
     */
    internal var listener: EmailSelectListener? = null
    lateinit var viewBinding: ShipmentListBinding
    internal lateinit var editText: EditText
    /**
     * Filled by readArguments, and stays empty when the argument is absent.
     */
    internal var emailPlatform = ""
    internal var emailAddress = ""
    /**
     * When true, the next onVisibilityChanged clears it and skips the page enter or leave event.
     */
    internal var skipNextRefresh = false
    /**
     * Created in onViewCreated around the search input; calls before that throw because it is
     * lateinit.
     */
    internal lateinit var inputWatcher: EditTextBinder


    override fun createPresenter(): EmailListPresenter = EmailListPresenter(this)

    /**
     * Gives a new, non-cancelable grant dialog the current address and platform; the dialog
     * reports back through this fragment's DialogListener callbacks (onSuccess, onFailed).
     */
    fun showGrantRouterDialog() {
        val dialog = EmailGrantDialogFragment()
        val argument = Bundle()
        argument.putString("email_address", emailAddress)
        argument.putString("email_platform", emailPlatform)
        dialog.arguments = argument
        dialog.isCancelable = false
        if (!dialog.isAdded && !dialog.isVisible) {
            dialog.setDialogListener(this)
            dialog.show(parentFragmentManager, "EmailGrantRouterDialogFragment")
        }
    }

    /**
     * Hides the soft keyboard for the search input. With clearFocus the input also loses focus;
     * onVisibilityChanged passes false, so focus stays when the page is hidden.
     */
    private fun hideKeyboard(clearFocus: Boolean) {
        val inputText = editText
        val manager = inputText.context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        if (clearFocus) {
            inputText.clearFocus()
        }
        // The hide request is sent only while the input method is active.
        if (manager.isActive) {
            manager.hideSoftInputFromWindow(
                inputText.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    val listAdapter: EmailListAdapter2
        get() = adapterLazy.value

    /**
     * A missing key or a null arguments bundle gives an empty string, never null.
     */
    private fun readArguments() {
        emailPlatform = arguments?.getString("email_platform") ?: ""
        emailAddress = arguments?.getString("email_address") ?: ""
    }

    /**
     * Starts a search for keyword in the current mailbox. The defaults hide the keyboard and show
     * the loading panel for an empty list; tracker logs a search event. For example,
     * SearchTextListener passes false, true, true: the keyboard stays open, the panel shows if
     * there are no rows, and the event is logged.
     */
    fun loadEmails(
        keyword: String?,
        hideKeyboard: Boolean = true,
        loadState: Boolean = true,
        tracker: Boolean = false
    ) {
        if (hideKeyboard) {
            hideKeyboard(true)
        }
        // The full-page loading panel appears only when there are no rows; otherwise the current
        // rows stay visible during the load.
        if (loadState && listAdapter.isEmpty) {
            viewBinding.loadingBinding.root.visibility = View.VISIBLE
            viewBinding.loadingBinding.progressBar.visibility = View.VISIBLE
            viewBinding.loadingBinding.messageText.visibility = View.GONE
        }
        (presenter as EmailListPresenter).loadEmails(true, emailPlatform, emailAddress, keyword)
        if (tracker) {
            EventTracker.trackSearch("email_list_search_box_search", keyword)
        }
    }

    /**
     * Clears the re-auth flag, disables pull-to-refresh and the footer loader, then searches with
     * an empty keyword. With dismissLoading the spinner stops and the list is emptied first, so
     * loadEmails finds an empty adapter and shows the loading panel.
     */
    private fun resetSearch(dismissLoading: Boolean) {
        (presenter as EmailListPresenter).needsReauth = false
        setRefreshEnabled(false)
        setLoadingVisible(false)
        if (dismissLoading) {
            stopRefreshing()
            listAdapter.submitList(null)
        }
        loadEmails("")
    }

    private fun stopRefreshing() {
        viewBinding.refreshLayout.isRefreshing = false
    }

    /**
     * INVISIBLE rather than GONE keeps the container's space in the layout.
     */
    internal fun setClearButtonVisible(visible: Boolean) {
        viewBinding.bottomContainer.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setLoadingVisible(visible: Boolean) {
        // A finished load ends the adapter's loading state, so the next end of list loads again.
        loadingAdapterLazy.value.loading = false
        loadingAdapterLazy.value.removeItemDelayed(visible)
    }

    private fun setRefreshEnabled(enabled: Boolean) {
        viewBinding.refreshLayout.isEnabled = enabled
    }

    fun hideEmptyState() {
        viewBinding.loadingBinding.root.visibility = View.GONE
    }

    /**
     * Reuses the loading panel as the empty message: the spinner is hidden and the no-results text
     * is shown.
     */
    fun showNoResults() {
        viewBinding.loadingBinding.root.visibility = View.VISIBLE
        viewBinding.loadingBinding.progressBar.visibility = View.GONE
        viewBinding.loadingBinding.messageText.visibility = View.VISIBLE
        viewBinding.loadingBinding.messageText.text =
            AppUtils.getStringRes(R.string.text_no_results_found)
    }

    /**
     * Acts only when the show_keyboard argument is true; ShowKeyboardRunnable shows the keyboard
     * 100 ms later.
     */
    private fun showKeyboardIfRequested() {
        if (arguments?.getBoolean("show_keyboard") == true) {
            editText.hasFocus()
            editText.postDelayed(ShowKeyboardRunnable(this), 100L)
        }
    }

    /**
     * Switches the screen to another mailbox. The new address and platform are written into the
     * arguments, so readArguments and any later recreation see them. The title and search text are
     * then reset, and the list is emptied and reloaded.
     */
    override fun refreshEmail(emailAddress: String, emailPlatform: String) {
        // Returns early with a logged error when the fragment is not added or its view lifecycle
        // check fails, because the steps below touch view fields.
        if (!isAdded || !this.isViewLifecycleCreated) {
            Logger.logError("EmailListFragment refresh cancel: state invalid")
            return
        }
        requireArguments().putString("email_address", emailAddress)
        requireArguments().putString("email_platform", emailPlatform)
        readArguments()
        viewBinding.titleText.text = this.emailAddress
        inputWatcher.setText("", false)
        showKeyboardIfRequested()
        resetSearch(true)
    }

    /**
     * Hides the keyboard when the page is hidden, then reports a page enter or leave. No event is
     * sent while the select sheet is added, because showSelectEmailSheet already logged the leave,
     * or once after skipNextRefresh was set.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (!visible) {
            hideKeyboard(false)
        }
        if (selectEmailSheet?.isAdded == true) {
            return
        }
        if (skipNextRefresh) {
            skipNextRefresh = false
            return
        }
        if (visible) {
            EventTracker.enterPage(this)
        } else {
            EventTracker.leavePage(this)
        }
    }

    /**
     * dismissAllowingStateLoss lets this run from onDestroy after the state has been saved.
     */
    override fun dismissSelectSheet() {
        val sheet = selectEmailSheet
        if (sheet?.isAdded == true) {
            sheet.dismissAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissSelectSheet()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as EmailSelectListener
    }

    /**
     * Throws NullPointerException naming the resource when a required view is missing. The layout
     * root must be a LinearLayout and the state layout a ConstraintLayout, or the casts throw.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.layout_email_list_fragment, container, false)

        // Error for a view that the inflated layout lacks
        fun missingView(root: View, id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val backLayout = view.findViewById<FrameLayout>(R.id.email_back_fl)
            ?: throw missingView(view, R.id.email_back_fl)
        val listView = view.findViewById<RecyclerView>(R.id.email_list_rcv)
            ?: throw missingView(view, R.id.email_list_rcv)
        val refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.email_refresh_layout)
            ?: throw missingView(view, R.id.email_refresh_layout)
        val stateLayout = view.findViewById<View>(R.id.email_state_layout)
            ?: throw missingView(view, R.id.email_state_layout)
        val progressBar = stateLayout.findViewById<ProgressBar>(R.id.search_email_pb)
            ?: throw missingView(stateLayout, R.id.search_email_pb)
        val messageText = stateLayout.findViewById<TextView>(R.id.search_email_tv)
            ?: throw missingView(stateLayout, R.id.search_email_tv)
        val loadingBinding = LoadingStateBinding(stateLayout as ConstraintLayout, progressBar, messageText)
        val titleIcon = view.findViewById<ImageView>(R.id.email_title_iv)
            ?: throw missingView(view, R.id.email_title_iv)
        val titleLayout = view.findViewById<LinearLayout>(R.id.email_title_ll)
            ?: throw missingView(view, R.id.email_title_ll)
        val titleText = view.findViewById<TextView>(R.id.email_title_tv)
            ?: throw missingView(view, R.id.email_title_tv)
        val clearLayout = view.findViewById<FrameLayout>(R.id.search_input_clear_fl)
            ?: throw missingView(view, R.id.search_input_clear_fl)
        val searchInput = view.findViewById<EditText>(R.id.search_input_et)
            ?: throw missingView(view, R.id.search_input_et)
        val searchLayout = view.findViewById<LinearLayout>(R.id.search_input_ll)
            ?: throw missingView(view, R.id.search_input_ll)

        viewBinding = ShipmentListBinding(
            view as LinearLayout, backLayout, listView, refreshLayout, loadingBinding,
            titleIcon, titleLayout, titleText, clearLayout, searchInput, searchLayout
        )
        // editText is first set here, so hideKeyboard and ShowKeyboardRunnable work only after
        // onCreateView.
        editText = viewBinding.searchInput
        return viewBinding.root
    }

    /**
     * Order matters: the arguments are read before the title is set, and the listeners, adapters
     * and inputWatcher exist before resetSearch triggers the first load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        viewBinding.titleText.text = emailAddress
        viewBinding.emptyContainer.setOnClickListener(BackClickListener(this))
        viewBinding.titleText.setOnClickListener(SwitchEmailClickListener(this))
        viewBinding.backIcon.setOnClickListener(EmailSwitchClickListener(this))
        setClearButtonVisible(false)
        val searchInputBox = viewBinding.searchInput
        inputWatcher = EditTextBinder(
            searchInputBox,
            onTextChanged = SearchTextListener(this),
            onClearButtonChanged = InputFocusListener(this)
        )
        inputWatcher.setText("", false)
        searchInputBox.setOnEditorActionListener(SearchEditorActionListener(this))
        searchInputBox.setOnTouchListener(SearchBoxTouchListener.INSTANCE)
        viewBinding.bottomContainer.setOnClickListener(ClearSearchClickListener(this))

        trackViews(viewBinding.footerLayout, searchInputBox, viewBinding.bottomContainer)
        ViewUtils.disableChangeAnimations(viewBinding.listView)
        viewBinding.listView.layoutManager = FixLinearLayoutManager(requireContext())
        // Email rows come first and the footer loader follows, in one RecyclerView.
        viewBinding.listView.adapter = ConcatAdapter(listAdapter, loadingAdapterLazy.value)
        EmailListImpressionTracker(viewBinding.listView, lifecycleHolder)
        viewBinding.refreshLayout.setOnRefreshListener(EmailListRefreshListener(this))
        showKeyboardIfRequested()
        // Passes false because a newly created list is already empty, so only the flags are reset
        // before the first load.
        resetSearch(false)
    }

    /**
     * Builds the sheet once with a grant callback and then reuses it. If the sheet is already
     * added, the method stops after hiding the keyboard. The page leave is logged here, before the
     * sheet is shown.
     */
    internal fun showSelectEmailSheet() {
        EventTracker.trackClick("email_list_switch_email")
        hideKeyboard(true)
        if (selectEmailSheet == null) {
            selectEmailSheet = SelectEmailSheetFragment().apply {
                listener = EmailGrantCallback(this@EmailListFragment)
            }
        }
        if (selectEmailSheet?.isAdded == true) {
            return
        }
        EventTracker.leavePage(this)
        selectEmailSheet?.show(childFragmentManager, "SelectEmailSheetFragment")
    }

    /** The list shows its loading state in the footer row. */
    override fun setProgressBarVisible(visible: Boolean) {
        setLoadingVisible(visible)
    }

    override fun getName(): String = "P00043"

    override fun getEventParams(): Map<String, Any> = newParamMap(this)

    /**
     * Stops loading and hides pull-to-refresh, the footer and the empty panel, then shows a dialog
     * titled with the platform name. Continue goes to SearchDialogCancelListener and cancel goes
     * to DialogBackListener.
     */
    override fun showUnauthorized(dismissLoading: Boolean) {
        if (dismissLoading) {
            stopRefreshing()
        }
        setRefreshEnabled(false)
        setLoadingVisible(false)
        hideEmptyState()
        showCancelableDialog(
            AppUtils.getStringFormatted(
                R.string.text_email_unauthorized_dialog_title,
                emailPlatform
            ),
            AppUtils.getStringRes(R.string.text_email_unauthorized_dialog_content),
            AppUtils.getStringRes(R.string.text_dialog_continue), SearchDialogCancelListener(this),
            AppUtils.getStringRes(R.string.common_title_cancel_text), DialogBackListener(this),
            false
        )
    }

    /**
     * With dismissLoading the spinner stops and the footer loader is turned off; without it,
     * setLoadingVisible(true) is passed. Pull-to-refresh is enabled either way before the snackbar
     * shows.
     */
    override fun showNoConnection(dismissLoading: Boolean) {
        if (dismissLoading) {
            stopRefreshing()
        }
        setRefreshEnabled(true)
        setLoadingVisible(!dismissLoading)
        showSnackbar(AppUtils.getStringRes(R.string.common_no_connection))
    }

    /**
     * With refresh, the rows are replaced by messages and the spinner stops. Otherwise messages
     * are appended to a copy of the current rows, so 20 shown rows plus a 10-row page gives 30.
     * ScrollToTopRunnable goes to submitList with refresh and scrollToTop.
     */
    override fun showEmails(refresh: Boolean, messages: List<EmailListEntity>, scrollToTop: Boolean) {
        setRefreshEnabled(true)
        val newList = ArrayList<EmailListEntity>()
        if (refresh) {
            stopRefreshing()
            newList.addAll(messages)
        } else {
            newList.addAll(listAdapter.currentList)
            newList.addAll(messages)
        }
        listAdapter.submitList(
            newList,
            ScrollToTopRunnable(refresh, this, scrollToTop)
        )
    }

    /**
     * With loading true, the spinner stops and false goes to setLoadingVisible; with false, true
     * is passed. The no-results message then shows only when the adapter holds no rows.
     */
    override fun updateEmptyState(loading: Boolean) {
        if (loading) {
            stopRefreshing()
        }
        setRefreshEnabled(true)
        setLoadingVisible(!loading)
        if (listAdapter.isEmpty) {
            showNoResults()
        } else {
            hideEmptyState()
        }
    }

    /**
     * The host activity closes for every error code.
     */
    override fun onFailed(errorCode: Int) {
        finishActivity()
    }

    /**
     * If the granted address equals the current one, the re-auth flag is cleared and the list
     * reloads with an empty keyword. Otherwise a dialog says the current address's authorization
     * expired and offers to authorize now or later.
     */
    override fun onSuccess(email: String, emailPlatform: String) {
        if (TextUtils.equals(email, emailAddress)) {
            (presenter as EmailListPresenter).needsReauth = false
            loadEmails("")
        } else {
            showCancelableDialog(
                AppUtils.getStringRes(R.string.email_grant_fail_dialog_title),
                AppUtils.getStringFormatted(
                    R.string.google_grant_authorization_expired_dialog_content,
                    "($emailAddress)"
                ) + "\n",
                AppUtils.getStringRes(R.string.common_authorize_text),
                SearchClearDialogListener(this),
                AppUtils.getStringRes(R.string.common_later_text),
                DialogDismissBackListener(this), true
            )
        }
    }

    /**
     * Implemented by the host context; onAttach casts the context to it.
     */
    interface EmailSelectListener {
        fun onEmailSelected(address: String, platform: String, joinToken: String)
    }

    companion object {

        /**
         * The fully qualified class name.
         */
        val TAG: String = EmailListFragment::class.java.name
    }
}
