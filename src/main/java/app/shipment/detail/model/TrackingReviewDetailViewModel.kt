/*
 * Holds the review-detail screen state: a lazily built repository, and two LiveData pairs that
 * expose read-only views of their mutable backing fields. It also maps star ratings to tag lists.
 * Ratings 3 to 4 use the positive tag array, 0 to 2 use the negative array, and any other value
 * falls back to positive tags. Tag lists come from string arrays in either the current resources
 * or English resources.
 */
package app.shipment.detail.model

import androidx.lifecycle.LiveData
import app.core2.AppUtils
import app.data.state.BaseLiveDataState as LiveDataState
import app.shipment.detail.repository.TrackingReviewDetailLocalDataSource
import app.shipment.detail.repository.TrackingReviewDetailRemoteDataSource
import app.shipment.detail.repository.TrackingReviewDetailRepository
import app.ui.viewmodel.StateViewModel
import app.util2.App
import com.normebex.NormeBex.R
import com.normebex.shopper.views.shipment.adapter.ReviewEntity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import java.util.Locale

// Keeps the stored tags that belong to the tag list of the given rating
internal fun TrackingReviewDetailViewModel.getTagsForRating(
    rating: Int,
    detailTags: List<String>
): List<String> {
    val tagsForRating = getTagsForRating(rating)
    // Membership is an exact string match against the current-resources list, so stored tags in
    // any other wording or language are dropped.
    return detailTags.filter { it in tagsForRating }
}

class TrackingReviewDetailViewModel(
    val savedState: SavedStateHandle
) : StateViewModel() {

    /**
     * Created on first access from getInstance, with fresh remote and local data source objects
     * passed in.
     */
    val repository by lazy {
        TrackingReviewDetailRepository.getInstance(
            TrackingReviewDetailRemoteDataSource(),
            TrackingReviewDetailLocalDataSource()
        )
    }

    val mutableReviewState = MutableLiveData<LiveDataState<ReviewEntity, String>>()
    val reviewState: LiveData<LiveDataState<ReviewEntity, String>> = mutableReviewState

    val mutableReviewEntity = MutableLiveData<LiveDataState<ReviewEntity, String>>()
    val reviewEntity: LiveData<LiveDataState<ReviewEntity, String>> = mutableReviewEntity

    val tagCache: MutableMap<String, Set<Int>> = mutableMapOf()

    fun getNegativeTags(forSubmit: Boolean = false): List<String> {
        // When forSubmit is true, the array is read from English resources whatever the device
        // locale; otherwise it comes from the current resources.
        return (if (forSubmit) AppUtils.createLocalizedResources(
            App.instance,
            Locale.ENGLISH
        ) else AppUtils.getResources2()).getStringArray(R.array.text_review_detail_negative_tag)
            .asList()
    }

    fun getPositiveTags(forSubmit: Boolean = false): List<String> {
        return (if (forSubmit) AppUtils.createLocalizedResources(
            App.instance,
            Locale.ENGLISH
        ) else AppUtils.getResources2()).getStringArray(R.array.text_review_detail_positive_tag)
            .asList()
    }

    fun getTagsForRating(rating: Int): List<String> {
        // Example: a rating of 5 or -1 lies in neither range and gets positive tags, while a
        // rating of 2 gets negative tags.
        return when (rating) {
            in POSITIVE_TAG_RANGE -> getPositiveTags(
                forSubmit = false
            )

            in NEGATIVE_TAG_RANGE -> getNegativeTags(
                forSubmit = false
            )

            else -> getPositiveTags(
                forSubmit = false
            )
        }
    }

    companion object {
        /**
         * JvmField exposes both ranges to Java callers as static fields rather than through
         * getters.
         */
        @JvmField
        val POSITIVE_TAG_RANGE = 3..4
        @JvmField
        val NEGATIVE_TAG_RANGE = 0..2
    }
}
