/*
 * Turns the review tags a user picked from one tag list into the entries at the same positions in
 * a second list, on Dispatchers.Default, choosing the positive or negative pair of lists by
 * rating.
 */
package app.shipment.detail.model

import kotlin.collections.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TrackingReviewDetailViewModel.AdapterTagsContinuation(rating: Int?, selectedTags: List<String>?): List<String> =
    withContext(Dispatchers.Default) {
        val result = ArrayList<String>()
        // A null rating or a null or empty selection returns an empty list.
        if (rating != null && !selectedTags.isNullOrEmpty()) {
            // Ratings above 3 use the positive lists and all others use the negative ones, so a
            // rating of 3 maps through getNegativeTags.
            val (lessTags, moreTags) = if (rating > 3) {
                getPositiveTags(true) to getPositiveTags()
            } else {
                getNegativeTags(true) to getNegativeTags(false)
            }
            // Map each selected tag to the entry at the same position in the second list
            selectedTags.forEach { tag ->
                lessTags.indexOf(tag).takeIf { it != -1 }?.let { index ->
                    result.add(moreTags[index])
                }
            }
        }
        // Selected tags missing from the first list are skipped, so the result can be shorter than
        // the selection.
        result
    }
