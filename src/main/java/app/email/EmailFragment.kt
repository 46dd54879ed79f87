package app.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.account.state.EmailSyncManager
import app.analytics.EventTracker
import app.analytics.EventPayloadSource
import app.ui.fragment.base.BaseMvpFragment
import app.core2.AppUtils
import app.db.EmailEncryptBean
import app.email.manage.view.EmailManageView
import app.email.list.EmailSyncState
import app.email.item.EmailSwipeItemProvider
import app.util2.ThreadUtils
import com.normebex.NormeBex.R
import com.normebex.NormeBex.databinding.LayoutEmailFragmentBinding
import com.normebex.common.widget.FixLinearLayoutManager
import com.normebex.shopper.views.account.EmailGrantGuideActivity
import com.normebex.shopper.views.email.adapter.EmailListAdapter
import com.normebex.shopper.views.email.contract.IEmailContract
import com.normebex.shopper.views.email.presenter.EmailPresenter
import com.normebex.shopper.views.home.HomeActivity
import com.blankj.utilcode.util.ToastUtils

class EmailFragment : BaseMvpFragment<EmailManageView, IEmailContract.AbsEmailPresenter>(), EmailManageView, EventPayloadSource {
    lateinit var mBinding: LayoutEmailFragmentBinding
    lateinit var mEmailAdapter: EmailListAdapter
    var emailAuthListener: OnEmailAuthListener? = null

    fun onDeleteGmailFailed() {
        showMessage(AppUtils.getStringRes(R.string.email_delete_gmail_fail_toast))
    }

    override fun showBindSuccess(emailBean: EmailEncryptBean) {
        mEmailAdapter.updateEmail(emailBean)
    }

    override fun showSyncSettings(emailEntity: EmailSyncState) {
        presenter.setPendingEmail(emailEntity.emailAddress)
        // Any non-null listener must be a HomeActivity, or this cast throws. The provider is
        // stored there before auth starts.
        emailAuthListener?.let { (it as HomeActivity).authEmailType = "outlook" }
        EmailSyncManager.SingletonHolder.INSTANCE.startOutlookAuth(
            requireActivity(),
            emailEntity.emailAddress,
            EmailSyncManager.SingletonHolder.INSTANCE.outlookScopes
        )
    }

    fun showMessage(message: String?) {
        // Messages are dropped while the fragment is not visible. Otherwise they are posted
        // through the divider view so they run on the main thread after pending layout.
        if (!isVisible) {
            return
        }
        if (message != null) {
            mBinding.divider.post(ShowMessageRunnable(this, message))
        }
    }

    override fun updateSyncState(emailEntity: EmailSyncState) {
        presenter.setPendingEmail(emailEntity.emailAddress)
        emailAuthListener?.let { (it as HomeActivity).authEmailType = "gmail" }
        EmailSyncManager.SingletonHolder.INSTANCE.startGmailAuth(
            requireActivity(),
            emailEntity.emailAddress,
            EmailSyncManager.SingletonHolder.INSTANCE.gmailScopes
        )
    }

    fun showUpdateAppTip() {
        ToastUtils.showShort(R.string.email_update_app_tip)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = LayoutEmailFragmentBinding.inflate(inflater, container, false)
        // Stops multi-touch from dispatching to two list rows at once.
        mBinding.mEmailRv.isMotionEventSplittingEnabled = false
        mBinding.mEmailRv.layoutManager = FixLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        mEmailAdapter = EmailListAdapter()
        // 关闭列表条目动画
        val itemAnimator = mBinding.mEmailRv.itemAnimator
        // With zero durations and no change animations, notifyItemChanged (as in
        // updateSyncLoading) redraws rows in place without animating.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.changeDuration = 0L
            itemAnimator.moveDuration = 0L
            itemAnimator.addDuration = 0L
            itemAnimator.removeDuration = 0L
            itemAnimator.supportsChangeAnimations = false
        }
        mBinding.mEmailRv.adapter = mEmailAdapter
        EmailSwipeItemProvider(mBinding.mEmailRv, getLifecycleHolder())
        val listenerBuilder = EmailAdapterBinder(this)
        val builder = EmailListAdapter.HeaderCallbacks()
        // The listeners are filled into a fresh builder before it is attached to the adapter.
        listenerBuilder.invoke(builder)
        mEmailAdapter.mClickListener = builder
        return mBinding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Every return from hidden refreshes the list; the first load happens in
            // onViewCreated.
            presenter.fetchEmails()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.loadEmails()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) {
            EventTracker.enterPage(this)
        } else {
            EventTracker.leavePage(this)
        }
    }

    override fun showEmailDetail(emailBean: EmailEncryptBean?) {
        emailBean?.let { mEmailAdapter.updateEmail(it) }
    }

    override fun showNetworkError(show: Boolean) {
        if (show) {
            showMessage(AppUtils.getStringRes(R.string.common_network_error_and_retry))
        }
    }

    override fun setProgressBarVisible(visible: Boolean) {
        if (visible) {
            showLoadingDialog(false)
        } else {
            // Hiding is delayed by 300 ms, while showing happens at once.
            ThreadUtils.postDelayed(RefreshRunnable(this), 300L)
        }
    }

    fun showNoConnection() {
        showMessage(AppUtils.getStringRes(R.string.common_no_connection))
    }

    override fun showEmails(list: List<EmailEncryptBean>?) {
        val adapter = mEmailAdapter
        // Null and empty lists both show the empty view and hide the progress dialog.
        if (list == null) {
            adapter.addEmptyPlaceholder()
            setProgressBarVisible(false)
            return
        }
        if (list.isEmpty()) {
            adapter.addEmptyPlaceholder()
            setProgressBarVisible(false)
            return
        }
        // Rows are an entity of type 1, a type-3 header (0), the type-0 emails, a type-3 header
        // (1), the type-1 emails, then type 4. Both headers are added even if a group is empty.
        // For example, two type-0 emails and one type-1 email give 7 rows.
        adapter.items.clear()
        adapter.items.add(EmailSyncState(1))
        adapter.items.add(EmailSyncState(3, 0))
        for (emailBean in list.filter { it.index == 0 }) {
            adapter.items.add(adapter.toEmailEntity(emailBean))
        }
        adapter.items.add(EmailSyncState(3, 1))
        for (emailBean in list.filter { it.index == 1 }) {
            adapter.items.add(adapter.toEmailEntity(emailBean))
        }
        adapter.items.add(EmailSyncState(4))
        // The selection is reset because old positions no longer match the rebuilt list.
        adapter.swipeItemManager.openPosition = -1
        adapter.notifyDataSetChanged()
        setProgressBarVisible(false)
    }

    override fun createPresenter(): IEmailContract.AbsEmailPresenter {
        return EmailPresenter(this)
    }

    fun updateEmailSyncState(emailEntity: EmailSyncState, isLoading: Boolean) {
        emailEntity.syncEnabled = isLoading
        // The entity is found by equality. If it is no longer in the list, only its flag changes
        // and no row is redrawn.
        val index = mEmailAdapter.items.indexOf(emailEntity)
        if (index != -1) {
            mEmailAdapter.notifyItemChanged(index)
        }
    }

    override fun showUnbindSuccess(email: String) {
        // The address is formatted into the message only when it is known and the fragment is
        // visible.
        if (isVisible && email != null) {
            showMessage(AppUtils.getStringFormatted(R.string.email_gmail_sync_enable, email))
        }
    }

    override fun showEmptyView() {
        EmailGrantGuideActivity.start(requireContext(), "email_fragment")
    }

    override fun getName(): String {
        return "P00022"
    }

    override fun showLoading() {
        setProgressBarVisible(true)
    }

    override fun hideLoading() {
        setProgressBarVisible(false)
    }

    override fun refreshList() {
        mEmailAdapter.notifyDataSetChanged()
    }

    interface OnEmailAuthListener
}
