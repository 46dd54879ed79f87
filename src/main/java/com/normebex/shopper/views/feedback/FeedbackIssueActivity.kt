/*
 * Shows a list of issue reasons the user can pick from and submit, working through a presenter
 * under an MVP contract. onCreate wires the toolbar and the submit button, disables submit,
 * requires a FeedbackEntity extra, attaches a keyboard observer and then asks the presenter to
 * loadData. The presenter calls back into showReportItems, setSubmitState, showSubmitFailed,
 * hideViewPanel and close. A live-chat action opens chat for logged-in users and the login flow
 * for anonymous ones. Keyboard height changes resize a spacer panel and scroll the form to the
 * bottom.
 */
package com.normebex.shopper.views.feedback

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.updateLayoutParams

import app.core.common.analytics.Analytics
import app.core.common.analytics.PageParams
import app.core.common.analytics.PageTrackable
import app.core.resources.databinding.ReportIssueBinding
import app.core.shopper.account.session.UserSession
import app.core.shopper.utils.ViewUtils
import app.core.shopper.views.feedback.contract.ReportIssueView
import app.core.shopper.views.feedback.model.ReportIssueItem
import app.core.text.StringResUtils
import app.core.ui.keyboard.KeyboardLifecycleAware
import app.core.ui.state.SubmitState
import b.f.a.a.k
import b.k.d.a0.f0.h

import com.normebex.NormeBex.R
import com.normebex.common.mvp.base.view.MvpBasePresenter
import com.normebex.shopper.views.base.BaseMvpActivity
import com.normebex.shopper.views.feedback.contact.IReportIssueContact
import com.normebex.shopper.views.feedback.entity.FeedbackEntity
import com.normebex.shopper.views.feedback.entity.LiveChatEntity
import com.normebex.shopper.views.feedback.presenter.ReportIssuePresenter
import com.normebex.shopper.views.login.LoginRegisterStateActivity
import com.normebex.ui.helper.KeyboardHelper
import com.normebex.ui.widget.CenterToolbar
import com.normebex.ui.widget.MultiInputLayout

import java.io.Serializable

import kotlin.math.max
import app.shipment.getRemoteConfigBoolean

class FeedbackIssueActivity : BaseMvpActivity(), ReportIssueView, PageTrackable,
    KeyboardLifecycleAware {

    /**
     * The binding is inflated on first access, which happens in onCreate's setContentView before
     * any other view is touched.
     */
    private val binding by lazy { ReportIssueBinding.inflate(layoutInflater) }

    // Reads the "feedback_entity" extra with the getter that matches the entity's type
    private val feedbackEntity: FeedbackEntity? by lazy(LazyThreadSafetyMode.NONE) {
        val intent = h.i(this)
        // Because the class is fixed, exactly one branch runs, and branch order decides ties: a
        // type that is both Parcelable and Serializable is read with getParcelableExtra.
        val entityClass = FeedbackEntity::class.java
        val extra: Any? = when {
            Bundle::class.java.isAssignableFrom(entityClass) -> intent.getBundleExtra("feedback_entity")
            CharSequence::class.java.isAssignableFrom(entityClass) -> intent.getCharSequenceExtra("feedback_entity")
            Parcelable::class.java.isAssignableFrom(entityClass) -> intent.getParcelableExtra<Parcelable>("feedback_entity")
            Serializable::class.java.isAssignableFrom(entityClass) -> intent.getSerializableExtra("feedback_entity")
            BooleanArray::class.java.isAssignableFrom(entityClass) -> intent.getBooleanArrayExtra("feedback_entity")
            ByteArray::class.java.isAssignableFrom(entityClass) -> intent.getByteArrayExtra("feedback_entity")
            CharArray::class.java.isAssignableFrom(entityClass) -> intent.getCharArrayExtra("feedback_entity")
            DoubleArray::class.java.isAssignableFrom(entityClass) -> intent.getDoubleArrayExtra("feedback_entity")
            FloatArray::class.java.isAssignableFrom(entityClass) -> intent.getFloatArrayExtra("feedback_entity")
            IntArray::class.java.isAssignableFrom(entityClass) -> intent.getIntArrayExtra("feedback_entity")
            LongArray::class.java.isAssignableFrom(entityClass) -> intent.getLongArrayExtra("feedback_entity")
            ShortArray::class.java.isAssignableFrom(entityClass) -> intent.getShortArrayExtra("feedback_entity")
            else -> throw IllegalArgumentException("Illegal value type $entityClass for key \"feedback_entity\"")
        }
        // The safe cast gives null when the extra is missing or of another type, and onCreate then
        // throws. NONE skips locking; every shown access is from lifecycle callbacks or click
        // handlers.
        extra as? FeedbackEntity
    }

    /**
     * Each call site casts the presenter to IReportIssuePresenter before using it, so the
     * presenter created here must implement that interface.
     */
    override fun createPresenter(): MvpBasePresenter<*> = ReportIssuePresenter(this)

    override fun close() {
        finish()
    }

    override fun setSubmitState(state: SubmitState) {
        binding.submitTv.setState(state)
    }

    /**
     * A height of 0 collapses the spacer that onKeyboardHeightChanged grows to the keyboard's
     * size.
     */
    override fun hideViewPanel() {
        binding.viewPanel.updateLayoutParams { height = 0 }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.setOnBackClick { finish() }
        val toolbar = binding.toolbar
        // The click is tracked first. Then the user is routed by session state: logged-in users go
        // to live chat and anonymous users to the login flow. Nothing opens when the user is
        // neither, or when the entity is null.
        val liveChatItem = CenterToolbar.MenuItem2(R.drawable.ic_live_chat, {
            Analytics.trackClick(R.id.live_chat_item.toString())
            feedbackEntity?.let {
                if (UserSession.isLoggedIn()) {
                    val liveChatEntity =
                        LiveChatEntity(it.feedId, it.trackingNumber, it.courierSlug)
                    val intent = Intent(this, LiveChatActivity::class.java)
                        .putExtra("live_chat_entity", liveChatEntity)
                    startActivity(intent)
                } else if (UserSession.isAnonymous()) {
                    LoginRegisterStateActivity.start(this, it.feedId)
                }
            }
        })
        // The item is added to the list before refreshMenu, so the refreshed menu includes it.
        toolbar.menuItems.add(liveChatItem)
        toolbar.refreshMenu()
        // Every current child of reportContainer is passed, including any non-item child that
        // showReportItems keeps at the end.
        binding.submitTv.setOnClickListener {
            (presenter as IReportIssueContact.IReportIssuePresenter).submit(
                it.context,
                binding.reportContainer.children
            )
        }
        // Submit starts disabled, and only the presenter re-enables it through setSubmitState.
        setSubmitState(SubmitState.DISABLED)
        // A missing or mistyped extra ends onCreate here, before the keyboard observer is attached
        // and before loadData runs.
        if (feedbackEntity == null) {
            throw IllegalArgumentException("FeedbackActivity.FEED_BACK_ENTITY must not null")
        }
        val contentView = findViewById<View>(android.R.id.content)
        // The observer reports keyboard height changes back through this activity's
        // onKeyboardHeightChanged.
        lifecycle.addObserver(KeyboardHelper.KeyboardLifecycleObserver(contentView, this))
        (presenter as IReportIssueContact.IReportIssuePresenter).loadData()
    }

    /**
     * This follows the same routing as the toolbar item, but it tracks the click after routing,
     * and only for the live-chat id. It returns true for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        if (item.itemId == R.id.live_chat_item) {
            val entity = feedbackEntity
            if (entity != null) {
                if (UserSession.isLoggedIn()) {
                    val liveChatEntity =
                        LiveChatEntity(entity.feedId, entity.trackingNumber, entity.courierSlug)
                    val intent = Intent(this, LiveChatActivity::class.java)
                        .putExtra("live_chat_entity", liveChatEntity)
                    startActivity(intent)
                } else if (UserSession.isAnonymous()) {
                    LoginRegisterStateActivity.start(this, entity.feedId)
                }
            }
            Analytics.trackClick(item.itemId.toString())
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // The impression is tracked on each resume, and only while the remote flag is on.
        if (getRemoteConfigBoolean("feedback_bool_live_chat_enable")) {
            Analytics.trackImpression("2131296940")
        }
    }

    override fun onStart() {
        super.onStart()
        // Page tracking start and stop are paired with onStart and onStop.
        Analytics.onPageStart(this)
    }

    override fun onStop() {
        super.onStop()
        Analytics.onPageStop(this)
    }

    override fun showReportItems(dataList: List<ReportIssueItem>) {
        // The index i is handed to the presenter on click, so it must match the item's position in
        // dataList.
        dataList.forEachIndexed { i, reportIssueItem ->
            val itemView =
                layoutInflater.inflate(R.layout.adapter_report_issue_item, binding.reportContainer, false)
            // Each required view is checked, and a missing one throws with its resource name to
            // show which layout id is absent.
            val checkIv = itemView.findViewById<ImageView>(R.id.check_iv)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.check_iv))
            val contentTv = itemView.findViewById<TextView>(R.id.content_tv)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.content_tv))
            val otherContentEt = itemView.findViewById<MultiInputLayout>(R.id.other_content_et)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.other_content_et))
            // The cast requires the item layout's root to be a ConstraintLayout.
            val itemGroup = itemView as ConstraintLayout
            contentTv.text = reportIssueItem.content
            checkIv.isSelected = reportIssueItem.selected
            // The free-text input is shown only when the item is both selected and hasOther.
            ViewUtils.setVisible(otherContentEt, reportIssueItem.selected && reportIssueItem.hasOther)
            itemGroup.setOnClickListener {
                (presenter as IReportIssueContact.IReportIssuePresenter).selectedReportItem(reportIssueItem, i)
            }
            if (reportIssueItem.hasOther) {
                otherContentEt.run {
                    // Typed text is written straight into the item's otherContent, so the model
                    // holds the latest text when submit runs.
                    textWatchers.add { text -> reportIssueItem.otherContent = text.toString() }
                    forbidEmoji(this)
                }
            }
            // Each item is inserted just before the container's last child. With one existing
            // child, the first item goes to index 0, the next to index 1, and so on, keeping list
            // order ahead of that child. An empty container gives max(-1, 0) = 0.
            binding.reportContainer.addView(itemGroup, max(binding.reportContainer.childCount - 1, 0))
        }
    }

    override fun showSubmitFailed() {
        // The failure message is read from resources and anchored to the submit button.
        val message = StringResUtils.getString(R.string.report_issue_fail)
        val snackbar = k.c(binding.submitTv)
        snackbar.a(message)
        snackbar.g = -1
        snackbar.b()
    }

    override fun onKeyboardHeightChanged(heightInPx: Int, keyboardSize: Int, dpi: Int) {
        // Only keyboardSize is used: the spacer takes the keyboard's height so the form can scroll
        // above it.
        binding.viewPanel.updateLayoutParams { height = keyboardSize }
        // Posting defers the scroll until after the layout pass that applies the new spacer
        // height.
        binding.reportSv.post { binding.reportSv.fullScroll(View.FOCUS_DOWN) }
    }

    override fun pageParams(): Map<String, Any>? = PageParams.build(this)

    /**
     * A fixed page code reported through PageTrackable, alongside pageParams.
     */
    override fun pageName(): String? = "P00035"
}
