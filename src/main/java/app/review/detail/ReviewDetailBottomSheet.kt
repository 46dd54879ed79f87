/*
 * Shows a bottom-sheet dialog in one of two modes: an editable form with a star rating, tags and a
 * text input, or a locked view of an existing review that is loaded by tracking id. The
 * "hadReviewed" argument picks the mode. onCreateView binds the layout by hand, and onViewCreated
 * applies the mode, wires the listener objects and starts loading. The view model's reviewState
 * and reviewEntity streams go to SubmitStateHandler and FetchDetailHandler. onProgress compacts
 * the submit area and onFinish restores it.
 */
package app.review.detail

import android.app.Dialog
import android.content.Context
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.core2.AppUtils
import app.ui.fragment.base.BaseFragment
import app.util2.ViewUtils
import app.analytics.EventPayloadSource
import app.analytics.EventTracker
import app.analytics.newParamMap
import app.data.state.BaseLiveDataState
import app.data.state.LoadState
import app.shipment.launchWithCatch
import app.http.listener.ProgressListener
import app.shipment.observeLiveData
import app.shipment.detail.adapter.ReviewTagAdapter
import app.shipment.detail.model.fetchReviewDetail
import app.shipment.detail.model.TrackingReviewDetailViewModel as ReviewDetailViewModel
import androidx.core.view.isVisible
import app.ui.binding.FeedbackFormBinding
import com.normebex.NormeBex.R
import com.normebex.common.widget.CommonRatingBar
import com.normebex.common.widget.flowlayout.CommonTagFlowLayout
import com.normebex.common.widget.submit.SubmitButton
import com.normebex.ui.helper.KeyboardHelper.KeyboardLifecycleObserver

class ReviewDetailBottomSheet : BaseFragment(), ProgressListener, EventPayloadSource {

    /**
     * Set only in onCreateView; reading it earlier raises UninitializedPropertyAccessException.
     */
    lateinit var binding: FeedbackFormBinding

    /**
     * Scoped to this fragment, so its state and viewModelScope jobs are cleared when the fragment
     * is finally destroyed.
     */
    val viewModel: ReviewDetailViewModel by viewModels()

    /**
     * Set in onAttach only when the host context implements ReviewRatingListener, and cleared in
     * onDetach.
     */
    var listener: ReviewRatingListener? = null

    /**
     * Uses 20dp margins around the submit button and sets the bottom spacer to the given height,
     * then scrolls; onFinish reverses both changes. The cast requires the button's parent to be a
     * LinearLayout.
     */
    override fun onProgress(progress: Int, height: Int, total: Int) {
        // Assigning layoutParams back, rather than only mutating them, makes the view request a
        // new layout.
        binding.submitButton.layoutParams = (binding.submitButton.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = AppUtils.getDimensionValue(R.dimen.dp_20).toInt()
            bottomMargin = AppUtils.getDimensionValue(R.dimen.dp_20).toInt()
        }
        binding.bottomDivider.layoutParams = binding.bottomDivider.layoutParams.apply {
            this.height = height
        }
        // Posted rather than run inline, so the scroll runs later on the main thread, after both
        // layout changes are made.
        binding.scrollView.post(BindingScrollRunnable(this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        listener = context as? ReviewRatingListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Dialog keeps a single show listener, so this one replaces any that super set.
        dialog.setOnShowListener(BottomSheetShowListenerB(dialog))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_detail_review_bottom_sheet, container, false)
        // Binds each child view in turn; the first one missing is reported by its ID
        var missingId = R.id.review_detail_anchor_view
        // run is inline, so return binding.root leaves onCreateView itself; the throw below is
        // reached only when a lookup failed.
        run bind@{
            val anchorView = view.findViewById<View>(R.id.review_detail_anchor_view) ?: return@bind
            missingId = R.id.review_detail_close_img
            val closeImage = view.findViewById<ImageView>(R.id.review_detail_close_img) ?: return@bind
            missingId = R.id.review_detail_container_ll
            val containerLayout = view.findViewById<LinearLayout>(R.id.review_detail_container_ll) ?: return@bind
            missingId = R.id.review_detail_content_et
            val contentEdit = view.findViewById<EditText>(R.id.review_detail_content_et) ?: return@bind
            missingId = R.id.review_detail_content_fl
            val contentLayout = view.findViewById<FrameLayout>(R.id.review_detail_content_fl) ?: return@bind
            missingId = R.id.review_detail_input_number_tv
            val inputNumberText = view.findViewById<TextView>(R.id.review_detail_input_number_tv) ?: return@bind
            missingId = R.id.review_detail_rating_bar
            val ratingBar = view.findViewById<CommonRatingBar>(R.id.review_detail_rating_bar) ?: return@bind
            missingId = R.id.review_detail_score_hint_tv
            val scoreHintText = view.findViewById<TextView>(R.id.review_detail_score_hint_tv) ?: return@bind
            missingId = R.id.review_detail_submit_btn
            val submitButton = view.findViewById<SubmitButton>(R.id.review_detail_submit_btn) ?: return@bind
            missingId = R.id.review_detail_sv
            val scrollView = view.findViewById<NestedScrollView>(R.id.review_detail_sv) ?: return@bind
            missingId = R.id.review_detail_tag_flow
            val tagFlow = view.findViewById<CommonTagFlowLayout>(R.id.review_detail_tag_flow) ?: return@bind
            missingId = R.id.review_detail_title_tv
            val titleText = view.findViewById<TextView>(R.id.review_detail_title_tv) ?: return@bind
            missingId = R.id.view_panel
            val viewPanel = view.findViewById<View>(R.id.view_panel) ?: return@bind
            // Arguments are positional and must follow FeedbackFormBinding's constructor order.
            // The root must be a LinearLayout or the cast throws.
            binding = FeedbackFormBinding(
                view as LinearLayout, anchorView, closeImage, containerLayout, contentEdit, contentLayout,
                inputNumberText, ratingBar, scoreHintText, submitButton, scrollView, tagFlow, titleText, viewPanel
            )
            return binding.root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both an absent key and a null bundle give false, so the sheet is editable unless the
        // flag is set.
        val completed = arguments?.getBoolean("hadReviewed") ?: false
        // In completed mode the input controls are hidden or locked, and the text is drawn in
        // text3 instead of text1.
        binding.footerText.isVisible = !completed
        binding.ratingBar.setSelectable(!completed)
        binding.inputEdit.isEnabled = !completed
        binding.inputEdit.setTextColor(AppUtils.getColorRes(if (completed) R.color.color_base_text3 else R.color.color_base_text1))
        binding.submitButton.isVisible = !completed
        binding.titleText.isVisible = !completed

        // Registered before the load below starts, so the handlers are in place when it publishes
        // LOADING.
        observeLiveData(viewModel.reviewState, SubmitStateHandler(this))

        observeLiveData(viewModel.reviewEntity, FetchDetailHandler(this))


        binding.run {
            // The dismiss, star-change and back listeners are set in both modes; the rest are set
            // only when editing is allowed.
            divider.setOnClickListener(DismissClickListener(this@ReviewDetailBottomSheet))

            ratingBar.setOnStarChangeListener(RatingTagListener(this@ReviewDetailBottomSheet))

            iconImage.setOnClickListener(ReviewBackClickListener(this@ReviewDetailBottomSheet))

            if (!completed) {
                reviewDetailTagFlow.setOnSelectListener(TagFlowListener(this@ReviewDetailBottomSheet))

                scrollView.setOnTouchListener(DetailTouchListener(this@ReviewDetailBottomSheet))

                root.setOnTouchListener(DetailTouchListenerB(this@ReviewDetailBottomSheet))

                submitButton.setOnClickListener(SubmitClickListener(this@ReviewDetailBottomSheet))

                inputEdit.addTextChangedListener(CounterTextWatcher(this@ReviewDetailBottomSheet))

                inputEdit.setOnTouchListener(EditTouchListener)
            }

        }
        if (completed) {
            // When no tracking id is saved, no fetch starts and reviewEntity keeps whatever it
            // already holds.
            val trackingId = viewModel.savedState.get<String>(KEY_TRACKING_ID)
            if (trackingId != null) {
                // Publishes LOADING with the other two fields null before the fetch begins.
                viewModel.mutableReviewEntity.value = BaseLiveDataState(LoadState.LOADING, null, null)
                launchWithCatch(viewModel.viewModelScope, { viewModel.fetchReviewDetail(trackingId) })
            }
        } else {
            // 5 applies only when arguments is null; a bundle without "rating" makes getInt return
            // 0, so position becomes -1.
            val rating = arguments?.getInt("rating") ?: 5
            binding.ratingBar.setNewRatingSelectedNumberPosition(rating)
            // Ratings are 1-based and tag positions 0-based: rating 3 gives getTagsForRating(2).
            val position = rating - 1
            binding.reviewDetailTagFlow.adapter = ReviewTagAdapter(viewModel.getTagsForRating(position))
        }

        // Keyboard show/hide events of the host activity drive the layout changes below
        requireActivity().run {
            // !! makes a missing content view fail here with NullPointerException.
            val activityRootView = findViewById<View>(android.R.id.content)!!
            // Registered on the view lifecycle, so the observer's events end when the view is
            // destroyed, not the fragment.
            this@ReviewDetailBottomSheet.viewLifecycleOwner.lifecycle.addObserver(KeyboardLifecycleObserver(activityRootView, this@ReviewDetailBottomSheet))
        }
    }


    /**
     * Sends paired enter and leave page events. On hide, the parent gets attachView() only if it
     * is a TrackingDetailFragment.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            EventTracker.enterPage(this)
        } else {
            EventTracker.leavePage(this)
            (parentFragment as? TrackingDetailFragment)?.attachView()
        }
    }

    /**
     * Positions 0 to 4 pick the one- to five-score hints; any other value leaves the text
     * unchanged.
     */
    fun updateScoreHint(position: Int) {
        when (position) {
            0 -> binding.descriptionText.setText(R.string.text_review_detail_one_score_hint)
            1 -> binding.descriptionText.setText(R.string.text_review_detail_two_score_hint)
            2 -> binding.descriptionText.setText(R.string.text_review_detail_three_score_hint)
            3 -> binding.descriptionText.setText(R.string.text_review_detail_four_score_hint)
            4 -> binding.descriptionText.setText(R.string.text_review_detail_five_score_hint)
        }
    }

    /**
     * Builds the input's bounds from its window location and size, and hides the keyboard for
     * touches outside them. Example: an input at (40, 300) sized 600×120 spans 40–640 by 300–420,
     * so a touch at (50, 500) hides the keyboard.
     */
    fun dismissOnTouchOutside(event: MotionEvent) {
        val viewLocation = IntArray(2)
        binding.inputEdit.getLocationInWindow(viewLocation)
        val viewRect = RectF(
            viewLocation[0].toFloat(),
            viewLocation[1].toFloat(),
            (viewLocation[0] + binding.inputEdit.width).toFloat(),
            (viewLocation[1] + binding.inputEdit.height).toFloat()
        )
        if (!viewRect.contains(event.rawX, event.rawY)) {
            ViewUtils.hideKeyboardOptionalFocus(binding.inputEdit, true)
        }
    }

    override fun getName(): String {
        return "P00045"
    }


    /**
     * Restores 65dp above and 35dp below the submit button and a zero-height spacer, reversing
     * onProgress.
     */
    override fun onFinish() {
        binding.submitButton.layoutParams = (binding.submitButton.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = AppUtils.getDimensionValue(R.dimen.dp_65).toInt()
            bottomMargin = AppUtils.getDimensionValue(R.dimen.dp_35).toInt()
        }
        binding.bottomDivider.layoutParams = binding.bottomDivider.layoutParams.apply {
            this.height = 0
        }
    }

    override fun getEventParams(): Map<String, Any> {
        return newParamMap(this)
    }

    companion object {
        const val DEFAULT_POSITION = 0
        /**
         * Saved-state key read in completed mode to choose which review to fetch.
         */
        const val KEY_TRACKING_ID = "trackingId"
        const val KEY_FEED_ID = "feedId"
    }

    /**
     * A host context implementing this is stored in listener by onAttach.
     */
    interface ReviewRatingListener {
        fun onStarsSelected(rating: Int)
    }

}
