package com.normebex.shopper.views.feedback

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.core2.AppUtils
import app.base.message.ButtonState
import app.analytics.EventPayloadSource
import app.analytics.EventTracker
import app.analytics.newParamMap
import app.http.listener.ProgressListener
import app.ui.binding.ConstraintFormBinding
import app.ui.binding.SubmitFormPageBinding
import app.feature.AccountManager
import androidx.core.view.isVisible
import app.feedback.CharCountWatcher
import app.feedback.CloseClickListener
import app.review.detail.EditTouchListener
import app.feedback.ReportIssueOptionClickListener
import app.feedback.ScrollToSubmitRunnable
import app.feedback.SubmitClickListener
import app.feedback.model.IssueContentEntity
import app.feedback.view.IssueListView
import com.blankj.utilcode.util.SnackbarUtils
import com.normebex.NormeBex.R
import com.normebex.common.mvp.base.view.MvpBasePresenter
import com.normebex.common.widget.submit.SubmitButton
import com.normebex.ui.helper.KeyboardHelper
import com.normebex.shopper.views.base.BaseMvpActivity
import com.normebex.shopper.views.feedback.contact.IReportIssueContact
import com.normebex.shopper.views.feedback.entity.FeedbackEntity
import com.normebex.shopper.views.feedback.entity.LiveChatEntity
import com.normebex.shopper.views.feedback.presenter.ReportIssuePresenter
import com.normebex.shopper.views.login.LoginRegisterStateActivity
import java.io.Serializable
import kotlin.math.max

class FeedbackActivity : BaseMvpActivity(), IssueListView, EventPayloadSource, ProgressListener {

    /**
     * The views are looked up in a fixed order. missingId always holds the last ID tried, so the
     * exception names the first view that is absent.
     */
    val binding: SubmitFormPageBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_report_issue, null, false)
        var missingId = R.id.report_container
        val bodyLayout = view.findViewById<LinearLayout>(R.id.report_container)
        if (bodyLayout != null) {
            missingId = R.id.report_sv
            val scrollView = view.findViewById<NestedScrollView>(R.id.report_sv)
            if (scrollView != null) {
                missingId = R.id.submit_tv
                val submitButton = view.findViewById<SubmitButton>(R.id.submit_tv)
                if (submitButton != null) {
                    missingId = R.id.toolbar
                    val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
                    if (toolbar != null) {
                        missingId = R.id.view_panel
                        val divider = view.findViewById<View>(R.id.view_panel)
                        if (divider != null) {
                            // The layout root must be a LinearLayout, or this cast throws.
                            return@lazy SubmitFormPageBinding(
                                view as LinearLayout,
                                bodyLayout,
                                scrollView,
                                submitButton,
                                toolbar,
                                divider
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Not synchronized, so first access must come from one thread (onCreate on the main thread).
     */
    private val feedbackEntityLazy: FeedbackEntity? by lazy(LazyThreadSafetyMode.NONE) {
        val clazz: Class<*> = FeedbackEntity::class.java
        val key = "feedback_entity"
        val intent = getIntent()
        // clazz is fixed, so the branch chosen depends only on which of these types FeedbackEntity
        // implements. If it implements none of them, first access throws.
        val value: Any? = when {
            Bundle::class.java.isAssignableFrom(clazz) -> intent.getBundleExtra(key)
            CharSequence::class.java.isAssignableFrom(clazz) -> intent.getCharSequenceExtra(key)
            Parcelable::class.java.isAssignableFrom(clazz) -> intent.getParcelableExtra<Parcelable>(key)
            Serializable::class.java.isAssignableFrom(clazz) -> intent.getSerializableExtra(key)
            BooleanArray::class.java.isAssignableFrom(clazz) -> intent.getBooleanArrayExtra(key)
            ByteArray::class.java.isAssignableFrom(clazz) -> intent.getByteArrayExtra(key)
            CharArray::class.java.isAssignableFrom(clazz) -> intent.getCharArrayExtra(key)
            DoubleArray::class.java.isAssignableFrom(clazz) -> intent.getDoubleArrayExtra(key)
            FloatArray::class.java.isAssignableFrom(clazz) -> intent.getFloatArrayExtra(key)
            IntArray::class.java.isAssignableFrom(clazz) -> intent.getIntArrayExtra(key)
            LongArray::class.java.isAssignableFrom(clazz) -> intent.getLongArrayExtra(key)
            ShortArray::class.java.isAssignableFrom(clazz) -> intent.getShortArrayExtra(key)
            else -> throw IllegalArgumentException("Illegal value type $clazz for key \"$key\"")
        }
        // A missing extra, or one of another type, yields null rather than an exception.
        value as? FeedbackEntity
    }

    fun getFeedbackEntity(): FeedbackEntity? = feedbackEntityLazy

    override fun createPresenter(): MvpBasePresenter<*> {
        return ReportIssuePresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.setTitle(R.string.navigation_drawer_menu_feedback)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener(CloseClickListener(this))
        binding.submitButton.setOnClickListener(SubmitClickListener(this))
        // The submit button starts disabled before the presenter runs.
        showLiveChat(ButtonState.DISABLE)
        // A missing or mistyped entity fails here, before the keyboard observer and the presenter
        // are set up.
        getFeedbackEntity() ?: throw IllegalArgumentException(
            "FeedbackActivity.FEED_BACK_ENTITY must not null"
        )
        findViewById<View>(android.R.id.content).apply {
            // Inside apply, this is the content view. The activity is passed separately.
            lifecycle.addObserver(KeyboardHelper.KeyboardLifecycleObserver(this, this@FeedbackActivity))
        }
        (presenter as IReportIssueContact.IReportIssuePresenter).submit()
    }

    override fun showLoading() {
        // Despite its name, this shows the report_issue_fail message rather than a loading state.
        val message = AppUtils.getStringRes(R.string.report_issue_fail)
        SnackbarUtils.with(binding.submitButton)
            .setMessage(message)
            .setDuration(SnackbarUtils.LENGTH_SHORT)
            .show()
    }

    override fun showLiveChat(submitBtnStateEnum: ButtonState) {
        binding.submitButton.setButtonState(submitBtnStateEnum)
    }

    override fun onProgress(r: Int, km: Int, vmHeight: Int) {
        val divider = binding.divider
        val layoutParams = binding.divider.layoutParams
        // The divider height is set to km. The scroll is posted so it runs after the new height
        // has been applied.
        layoutParams.height = km
        divider.layoutParams = layoutParams
        binding.scrollView.post(ScrollToSubmitRunnable(this))
    }

    override fun onFinish() {
        val divider = binding.divider
        val layoutParams = binding.divider.layoutParams
        // Resets the space added in onProgress.
        layoutParams.height = 0
        divider.layoutParams = layoutParams
    }

    override fun hideLoading() {
        // Finishes the screen rather than hiding a loader.
        finish()
    }


    override fun showIssueContents(mIssueList: MutableList<IssueContentEntity>) {
        var index = 0
        for (entity in mIssueList) {
            // Inflated against bodyLayout so its layout params fit that container, but not
            // attached until addView below.
            val itemView = layoutInflater.inflate(
                R.layout.adapter_report_issue_item,
                this.binding.bodyLayout,
                false
            )
            var missingId = R.id.check_iv
            var binding: ConstraintFormBinding? = null
            val checkIv = itemView.findViewById<ImageView>(R.id.check_iv)
            if (checkIv != null) {
                missingId = R.id.content_tv
                val contentTv = itemView.findViewById<TextView>(R.id.content_tv)
                if (contentTv != null) {
                    missingId = R.id.other_content_et
                    val otherContentEt = itemView.findViewById<EditText>(R.id.other_content_et)
                    if (otherContentEt != null) {
                        missingId = R.id.other_content_word_count
                        val wordCount = itemView.findViewById<TextView>(R.id.other_content_word_count)
                        if (wordCount != null) {
                            missingId = R.id.other_content_word_total
                            val wordTotal = itemView.findViewById<TextView>(R.id.other_content_word_total)
                            if (wordTotal != null) {
                                binding = ConstraintFormBinding(
                                    itemView as ConstraintLayout,
                                    checkIv,
                                    contentTv,
                                    otherContentEt,
                                    wordCount,
                                    wordTotal
                                )
                            }
                        }
                    }
                }
            }
            if (binding == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
                )
            }
            binding.contentTv.text = entity.content
            binding.checkIv.isSelected = entity.isSelected
            // The free-text field and its counters are shown only when the item is both selected
            // and editable.
            val isVisible = entity.isSelected && entity.isEdit
            binding.otherContentEt.isVisible = isVisible
            binding.wordCount.isVisible = isVisible
            binding.wordTotal.isVisible = isVisible
            binding.root.setOnClickListener(
                ReportIssueOptionClickListener(
                    this,
                    entity,
                    index
                )
            )
            // Editable items always get the watcher and the touch handling, even while hidden, so
            // showing them later needs no rewiring.
            if (entity.isEdit) {
                binding.otherContentEt.addTextChangedListener(
                    CharCountWatcher(entity, binding)
                )
                binding.otherContentEt.setOnTouchListener(EditTouchListener)
                addTouchableViews(binding.otherContentEt)
            }
            // Insert before the last child of the container
            this.binding.bodyLayout.addView(
                binding.root, max(this.binding.bodyLayout.childCount - 1, 0)
            )
            // index matches the entity's position in mIssueList. Each item goes just before the
            // container's last child, so list order is kept. [A] becomes [i0, A], then [i0, i1,
            // A]. An empty container inserts at 0.
            ++index
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The result of super is ignored, and every item is reported as handled.
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            R.id.live_chat_item -> {
                getFeedbackEntity()?.let {
                    // Live chat needs an access token. A logged-in user without one is sent to
                    // login with the feed id, and anyone else gets nothing.
                    if (AccountManager.hasAccessToken()) {
                        val entity = LiveChatEntity(it.feedId, it.trackingNumber, it.courierSlug)
                        Intent(this, LiveChatActivity::class.java)
                            .putExtra("live_chat_entity", entity)
                            .let {
                                startActivity(it)
                            }
                    } else if (AccountManager.isLoggedIn()) {
                        val feedId = it.feedId
                        val intent = Intent(this, LoginRegisterStateActivity::class.java)
                        intent.putExtra("jump_source", "live_chat_entrance")
                        intent.putExtra("feed_id", feedId)
                        startActivity(intent)
                    }
                }
            }
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returning false means no options menu is shown.
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onStart() {
        super.onStart()
        EventTracker.enterPage(this)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.leavePage(this)
    }

    override fun getName(): String {
        return "P00035"
    }

    override fun getEventParams(): MutableMap<String, Any> {
        return newParamMap()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
