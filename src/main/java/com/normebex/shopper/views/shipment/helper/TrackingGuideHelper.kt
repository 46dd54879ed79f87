/*
 * Switches the tracking list screen between a guide panel, holding a recycler of guide items, and
 * the main container, with fade and slide animations driven by a LiveData boolean from
 * TrackingGuideRepository. The helper registers itself as a lifecycle observer when built.
 * onCreate then wires adapters, click callbacks, pull-to-refresh and the LiveData observer,
 * onPause cancels animators and resets a previous-style header, and onDestroy unregisters. Each of
 * the two views has an AnimatorState whose show and hide flags stop a repeat request in the same
 * direction while one runs. Guide items are built only after a suspending sync-status check
 * through EmailSyncManager, and run() rewrites the header to the sync-ended text.
 */
package com.normebex.shopper.views.shipment.helper

import app.core2.AppUtils

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.ConcatAdapter
import app.main.common.widget.listener.SimpleAnimatorListener
import app.main.feature.ui.email.sync.EmailSyncManager
import app.main.feature.ui.email.sync.SyncStatus
import app.main.feature.ui.email.sync.SyncStatusCallback
import app.main.feature.ui.shipment.guide.GuideItem
import app.main.feature.ui.shipment.guide.TrackingGuideAdapter
import app.main.feature.ui.shipment.guide.component.GuideHeaderAdapter
import app.main.feature.ui.shipment.guide.component.TrackingGuideRepository
import app.main.feature.ui.shipment.helper.RecyclerViewLifecycleBinder
import app.main.feature.ui.shipment.list.TrackingListHost
import app.main.layout.databinding.FragmentTrackingListBinding
import com.normebex.NormeBex.R
import com.normebex.common.widget.FixLinearLayoutManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class TrackingGuideHelper(
    val host: TrackingListHost,
    val viewBinding: FragmentTrackingListBinding,
    val animationDuration: Long = 300L,
) : DefaultLifecycleObserver, Runnable {

    private val containerView: View = viewBinding.containerFl
    private val guideView: View = viewBinding.guideLayout.root

    private val trackingRepository = TrackingGuideRepository()

    private val headerAdapter = GuideHeaderAdapter()
    private val guideListAdapter = TrackingGuideAdapter()

    private var guideAnimator: ViewPropertyAnimator? = null
    private var containerAnimator: ViewPropertyAnimator? = null

    /**
     * Set when an animation starts and cleared by its end or cancel listener; callers check them
     * so they don't restart an animation already heading the same way.
     */
    private val guideState = AnimatorState()
    private val containerState = AnimatorState()

    init {
        // lifecycleOwner is a getter with no backing field, so reading it before its declaration
        // is fine; if the owner is already created, the registry replays onCreate to this observer
        // at once.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    private val lifecycleOwner: LifecycleOwner
        get() = host.provideLifecycleOwner()

    fun startTrackingGuidesAnimation(show: Boolean) {
        lifecycleOwner.lifecycle.coroutineScope.launch {
            if (show) guideState.showRunning = true else guideState.hideRunning = true

            // Cancelling fires the old GuideAnimationListener, which snaps the view to that
            // animation's end state before the new start values below overwrite it.
            guideAnimator?.run {
                cancel()
                guideAnimator = null
            }

            val target = guideView
            target.visibility = View.VISIBLE
            val startAlpha = if (show) 0f else 1.0f
            val endAlpha = if (show) 1.0f else 0.0f
            target.alpha = startAlpha
            // Wait for the posted frame so that the width is known
            suspendCancellableCoroutine<Unit> { cont ->
                val action = Runnable { cont.resume(Unit) }
                // If the lifecycle scope is cancelled while waiting, the posted runnable is taken
                // off the view's queue.
                cont.invokeOnCancellation { target.removeCallbacks(action) }
                target.post(action)
            }
            // Width is read only after the posted frame. With width 1080, showing slides from 1080
            // (off the right edge) to 0, and hiding slides from 0 to -1080 (off the left edge).
            target.translationX = if (show) 1.0f * target.width else 0f
            val endTranslationX = if (show) 0f else -1.0f * target.width
            target.animate().apply {
                translationX(endTranslationX)
                alpha(endAlpha)
                setDuration(animationDuration)
                setListener(
                    GuideAnimationListener(
                        helper = this@TrackingGuideHelper,
                        show = show,
                        translationX = endTranslationX,
                        alpha = endAlpha,
                    ),
                )
                // Kept so a later call or onPause can cancel this animation.
                guideAnimator = this
            }.start()
        }
    }

    /**
     * Final guide state for both end and cancel. Hiding uses GONE and clears the list, which makes
     * hasGuideItems false and getHeaderItem null until a new list is submitted.
     */
    internal fun applyGuideState(show: Boolean, translationX: Float, alpha: Float) {
        guideView.visibility = if (show) View.VISIBLE else View.GONE
        guideView.translationX = translationX
        guideView.alpha = alpha
        guideState.run {
            if (show) showRunning = false else hideRunning = false
        }
        if (!show) {
            guideListAdapter.submitList(null)
        }
    }

    /**
     * Same flag-and-cancel pattern as the guide animation, but it only fades alpha, so it needs no
     * wait for layout and no coroutine.
     */
    private fun animateContainer(show: Boolean) {
        if (show) containerState.showRunning = true else containerState.hideRunning = true

        containerAnimator?.run {
            cancel()
            containerAnimator = null
        }

        val target = containerView
        target.visibility = View.VISIBLE
        val startAlpha = if (show) 0f else 1.0f
        val endAlpha = if (show) 1.0f else 0.0f
        target.alpha = startAlpha
        target.animate()
            .alpha(endAlpha)
            .setDuration(animationDuration)
            .setListener(
                object : SimpleAnimatorListener() {

                    override fun onAnimationEnd(animation: Animator) {
                        applyContainerState(show, endAlpha)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        applyContainerState(show, endAlpha)
                    }
                },
            ).also {
                containerAnimator = it
            }.start()
    }

    private fun applyContainerState(show: Boolean, alpha: Float) {
        // INVISIBLE keeps the container's layout space, unlike the guide, which goes GONE.
        containerView.visibility = if (show) View.VISIBLE else View.INVISIBLE
        containerView.alpha = alpha
        containerState.run {
            if (show) showRunning = false else hideRunning = false
        }
    }

    /**
     * The header reuses a copy of the current header if the list has one, otherwise it uses the
     * default strings. For isCan true the result is [Header, Add(disabled), Sync]; for false it is
     * [Header, Add(enabled)].
     */
    private fun buildGuideItemList(isCan: Boolean): MutableList<GuideItem> {
        return mutableListOf<GuideItem>().apply {
            add(
                getHeaderItem()?.copy() ?: GuideItem.Header(
                    headerTitle = AppUtils.getStringRes(R.string.text_guide_header_title),
                    headerDescription = AppUtils.getStringRes(R.string.text_guide_header_desc),
                    isPrev = false,
                ),
            )
            add(
                GuideItem.Add(
                    title = AppUtils.getStringRes(R.string.text_guide_add_title),
                    description = AppUtils.getStringRes(R.string.text_guide_add_desc),
                    isAddEnable = !isCan,
                ),
            )
            if (isCan) {
                add(
                    GuideItem.Sync(
                        title = AppUtils.getStringRes(R.string.text_guide_sync_title),
                        description = AppUtils.getStringRes(R.string.text_guide_sync_desc),
                    ),
                )
            }
        }
    }

    /**
     * Null when the list is empty or its first item isn't a header.
     */
    fun getHeaderItem(): GuideItem.Header? =
        guideListAdapter.currentList.firstOrNull() as? GuideItem.Header

    private suspend fun getGuideItemList(show: Boolean): List<GuideItem> =
        when (suspendCancellableCoroutine<SyncStatus> {
            // Suspends until the callback built around this continuation resumes it with a status;
            // the branch then picks whether the Sync item is included.
            EmailSyncManager.Holder.INSTANCE.checkSyncStatus(show, SyncStatusCallback(it))
        }) {
            is SyncStatus.Enabled -> {
                buildGuideItemList(true)
            }
            is SyncStatus.Disabled -> {
                buildGuideItemList(false)
            }
        }

    /**
     * Does nothing unless the guide is visible and the list starts with a header. true restores
     * the default texts and false uses the sync-ended texts; either way isPrev is reset to false
     * and the host is notified.
     */
    private fun updateHeaderText(isCan: Boolean) {
        val header = getHeaderItem()
        if (!hasGuideItems() || header == null) return

        val newList = guideListAdapter.currentList.toMutableList()
        val title = if (isCan) {
            AppUtils.getStringRes(R.string.text_guide_header_title)
        } else {
            AppUtils.getStringRes(R.string.text_guide_header_title_sync_end)
        }
        val desc = if (isCan) {
            AppUtils.getStringRes(R.string.text_guide_header_desc)
        } else {
            AppUtils.getStringRes(R.string.text_guide_header_desc_sync_end)
        }

        // Index 0 is the header, as checked by getHeaderItem above.
        newList[0] = header.copy(headerTitle = title, headerDescription = desc, isPrev = false)
        guideListAdapter.submitList(newList)

        host.onGuideHeaderUpdated()
    }

    private fun hasGuideItems() =
        guideView.isVisible && guideListAdapter.currentList.isNotEmpty()

    /**
     * Pull-to-refresh is turned off here and turned back on only by showTrackingGuides. When
     * tracking is usable, the guide animates out and the container fades in, skipping whichever is
     * already in place or under way; otherwise both switch at once and the list is cleared.
     */
    private fun updateGuideVisibility(canUseTracking: Boolean) {
        val swipeRefreshLayout = viewBinding.guideLayout.guideRefreshLayout
        swipeRefreshLayout.isEnabled = false
        if (canUseTracking) {
            if (guideView.isVisible && !guideState.hideRunning) {
                startTrackingGuidesAnimation(false)
            }
            if (!containerView.isVisible && !containerState.showRunning) {
                animateContainer(true)
            }
        } else {
            containerView.apply {
                isVisible = true
                alpha = 1.0f
            }
            guideView.isVisible = false
            guideListAdapter.submitList(null)
        }
    }

    /**
     * Waits for the adapter's commit callback, so any animation starts with the new items already
     * in the list. The only caller in this class passes false, so the immediate switch branch is
     * the one taken.
     */
    private suspend fun showTrackingGuides(canUseTracking: Boolean, list: List<GuideItem>) {
        viewBinding.guideLayout.guideRefreshLayout.isEnabled = true

        // Not cancellable: this coroutine resumes only through the commit callback.
        suspendCoroutine<Unit> { cont ->
            guideListAdapter.submitList(list) {
                cont.resume(Unit)
            }
        }

        if (canUseTracking) {
            if (!guideView.isVisible && !guideState.showRunning) {
                startTrackingGuidesAnimation(true)
            }

            if (containerView.isVisible && !containerState.hideRunning) {
                animateContainer(false)
            }
        } else {
            containerView.isInvisible = true
            guideView.isVisible = true
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        trackingRepository.canUseTrackingLiveData.observe(
            lifecycleOwner,
            canUseTrackingModifyObserver(),
        )

        headerAdapter.onHeaderClick = {
            host.onGuideAddClick()
        }

        // LiveData delivers values only once the owner is at least started, so this reset to the
        // container view comes before the first observed value.
        updateGuideVisibility(false)

        guideListAdapter.onAddClick = {
            host.onGuideAddClick()
        }
        guideListAdapter.onSyncClick = {
            host.onGuideSyncClick()
        }

        // Reloads the items with show=false, then re-enables the refresh layout and stops its
        // spinner; launchWhenCreated pauses the block while the owner is below CREATED.
        viewBinding.guideLayout.guideRefreshLayout.setOnRefreshListener {
            lifecycleOwner.lifecycle.coroutineScope.launchWhenCreated {
                val result = getGuideItemList(false)
                guideListAdapter.submitList(result)
                viewBinding.guideLayout.guideRefreshLayout.isEnabled = true
                viewBinding.guideLayout.guideRefreshLayout.isRefreshing = false
            }
        }
        viewBinding.guideLayout.trackingGuideRcv.apply {
            // No item animator, so header text swaps and list replacements redraw without change
            // animations.
            itemAnimator = null
            layoutManager = FixLinearLayoutManager(context)
            // The header adapter comes first; getHeaderItem looks only at guideListAdapter's own
            // list, not at this one.
            adapter = ConcatAdapter(headerAdapter, guideListAdapter)
            RecyclerViewLifecycleBinder(this, host.providePageLifeCycleHolder())
        }
    }

    /**
     * Each value first resets visibility. A false value also loads the items and shows the guide
     * in a coroutine, so the header update below runs before that list is submitted.
     */
    private fun canUseTrackingModifyObserver(): Observer<Boolean> =
        Observer { canUseTracking ->
            updateGuideVisibility(canUseTracking)
            if (!canUseTracking) lifecycleOwner.lifecycle.coroutineScope.launchWhenCreated {
                val result = getGuideItemList(canUseTracking)
                // 显示引导并更新列表
                showTrackingGuides(canUseTracking, result)
            }

            if (!canUseTracking) {
                updateHeaderText(true)
            }
        }

    private data class AnimatorState(
        var showRunning: Boolean = false,
        var hideRunning: Boolean = false,
    )

    /**
     * onPause removes only pending posts of this runnable from guideView.
     */
    override fun run() {
        // 更新引导头部为同步结束的文案
        updateHeaderText(false)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }

    /**
     * Cancelling fires each animator's listener, which applies its end state. A pending sync-ended
     * header update is dropped, and a header still flagged isPrev goes back to the default text.
     */
    override fun onPause(owner: LifecycleOwner) {
        guideAnimator?.run {
            cancel()
            guideAnimator = null
        }

        containerAnimator?.run {
            cancel()
            containerAnimator = null
        }

        guideView.removeCallbacks(this)

        val header = getHeaderItem()

        if (header?.isPrev == true) {
            updateHeaderText(true)
        }
    }
}
