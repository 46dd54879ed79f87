/*
 * Shows a bottom-sheet list of enabled emails with a header row and an add-new row, and reports
 * choices through SelectEmailSheetListener. On view creation it chains the header, email and
 * add-email adapters in a ConcatAdapter and wires click listeners that call back into this
 * fragment. It also reads the preset address and platform from arguments and asks EmailSyncManager
 * to load emails into the view model. View-model state reaches the email adapter through
 * SelectEmailStateObserver. The fragment is registered on EventBus from attach to detach and
 * closes itself when a TrackingRequest is posted.
 */
package app.tracking.add.sheet

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.account.state.EmailSyncManager
import app.analytics.EventPayloadSource
import app.analytics.EventTracker
import app.analytics.newParamMap
import app.core2.AppUtils
import app.diff.PairDiffCallback
import app.diff.StringDiffCallback
import app.email.item.EmailPlatformItemProvider
import app.model.TrackingRequest
import app.shipment.observeLiveData
import app.tracking.add.adapter.AddEmailAdapter
import app.tracking.add.adapter.EmailAddressAdapter
import app.tracking.add.adapter.EmailHeaderAdapter
import app.tracking.add.model.BindEmailEntity
import app.ui.binding.FragmentSelectEmailSheetBinding
import app.ui.emailselect.EmailListCallback
import app.ui.emailselect.SelectEmailViewModel
import app.ui.fragment.base.BaseFragment
import com.normebex.NormeBex.R
import com.normebex.common.pagestate.PageLifeCycleHolder
import com.normebex.common.widget.FixLinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectEmailSheetFragment : BaseFragment(), EventPayloadSource {
    companion object{
        const val defaultIndex = 0
    }
    interface SelectEmailSheetListener {
        fun onEmailSelected(emailEntity: BindEmailEntity)
        fun onAddEmailRequested()
        fun onSheetDismissed()
    }

    private val viewModel: SelectEmailViewModel by viewModels()

    /**
     * Public so SelectEmailStateObserver can submit lists; it is set only in onViewCreated, so
     * reading it earlier throws.
     */
    lateinit var selectAdapter: EmailAddressAdapter
    private lateinit var addEmailAdapter: AddEmailAdapter
    private lateinit var selectEmailHeaderAdapter: EmailHeaderAdapter

    lateinit var binding: FragmentSelectEmailSheetBinding

    var emailAddress: String? = null
    var emailPlatform: String? = null

    /**
     * Set by the host; every use is a safe call, so a null listener just drops the events.
     */
    var listener: SelectEmailSheetListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Pairing register here with unregister in onDetach keeps one subscription per attach,
        // since EventBus throws when the same subscriber is registered twice.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding =
            FragmentSelectEmailSheetBinding.inflate(
                inflater,
                container,
                false
            )
        this.binding = binding
        return binding.root
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires on every dismissal, including after an item pick or a TrackingRequest event.
        listener?.onSheetDismissed()
    }

    /**
     * Delivered on the main thread; any posted TrackingRequest closes the sheet whatever it
     * contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEmailGrantEvent(event: TrackingRequest) {
        dismissAllowingStateLoss()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.emailAddressRv) {
            selectAdapter = EmailAddressAdapter(PairDiffCallback())
            val stringDiffCallback = StringDiffCallback()
            selectEmailHeaderAdapter = EmailHeaderAdapter(stringDiffCallback)
            addEmailAdapter = AddEmailAdapter(stringDiffCallback)
            val concatAdapter =
                ConcatAdapter(selectEmailHeaderAdapter, selectAdapter, addEmailAdapter)
            itemAnimator = null // 去掉条目变化动画
            layoutManager = FixLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = concatAdapter
        }
        selectAdapter.listener = SelectEmailItemClickListener(this)
        addEmailAdapter.listener = AddEmailClickListener(this@SelectEmailSheetFragment)
        // Missing arguments leave both fields null, and orEmpty turns them into empty strings for
        // EmailListCallback.
        emailAddress = arguments?.getString("email_address")
        emailPlatform = arguments?.getString("email_platform")
        EmailSyncManager.SingletonHolder.INSTANCE.loadEnabledEmails(
            EmailListCallback(
                viewModel = viewModel,
                emailPlatform = emailPlatform.orEmpty(),
                emailAddress = emailAddress.orEmpty()
            )
        )

        // The add-email adapter always holds exactly one row, the localized add-new label.
        addEmailAdapter.submitList(listOf(AppUtils.getStringRes(R.string.email_add_new_text)))
        // the page lifecycle holder is created on first use
        if (lifecycleHolder == null) {
            lifecycleHolder = PageLifeCycleHolder(lifecycle)
        }
        EmailPlatformItemProvider(binding.emailAddressRv, lifecycleHolder)
        // Observation is tied to the view lifecycle, so updates stop once the view is destroyed
        // and never touch a stale binding.
        observeLiveData(viewLifecycleOwner,viewModel.liveState,SelectEmailStateObserver(this))
    }

    override fun onStart() {
        super.onStart()
        // The sheet container is made transparent only when the dialog is a BottomSheetDialog
        // whose window holds the design_bottom_sheet view.
        if (dialog is BottomSheetDialog) {
            val window = (dialog as BottomSheetDialog).window
            if (window != null) {
                val bottomSheet =
                    window.findViewById<ViewGroup>(com.stripe.android.R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    bottomSheet.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            }
        }
        // Pairs with leavePage in onStop, so each visible period of the sheet is tracked once.
        EventTracker.enterPage(this)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.leavePage(this)
    }

    override fun getName(): String {
        // Page name this fragment reports as an EventPayloadSource.
        return "P00042"
    }

    override fun getEventParams(): MutableMap<String, Any> {
        return newParamMap(this)
    }
}
