/*
 * Feeds review tag strings to a TagFlowLayout, inflating a new TextView for each position and
 * setting its text from the list.
 */
package app.shipment.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.ui.taglayout.TagAdapter
import app.ui.taglayout.TagFlowLayout
import com.normebex.NormeBex.R

class ReviewTagAdapter(private val items: List<String>) : TagAdapter<String>(items) {
    override fun getView(parent: TagFlowLayout, position: Int, t: String): View {
        // attachToRoot is false so the layout can add the view itself, and the cast requires the
        // item layout's root to be a TextView.
        return (LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_review_detal_tag_item, parent, false) as TextView).apply {
            this.text = items[position]
        }
    }
}
