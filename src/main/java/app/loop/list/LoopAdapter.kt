/*
 * Shows LoopItem entries in a RecyclerView, binding each one's string and image resources into a
 * CarouselsContainerBinding. While binding, it sizes the title text, its side margins and the
 * icon. These sizes depend on two inputs: the screen's height-to-width ratio and the span count
 * given at construction. The screen size and dimension values are each read lazily, once.
 * isNarrowScreen and getMargin expose the ratio check and the default margin.
 */
package app.loop.list

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core2.AppUtils
import app.loop.model.LoopItem
import app.ui.binding.CarouselsContainerBinding
import com.blankj.utilcode.util.ScreenUtils
import com.normebex.NormeBex.R

class LoopAdapter(loopItemList: MutableList<LoopItem>, private val spanCount: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keeps the caller's list object itself rather than a copy, so item count and binding read its
     * current contents.
     */
    private val items: MutableList<LoopItem> = loopItemList

    /**
     * Screen width and height are read on first use and never re-read during this adapter's life.
     */
    private val screenWidth by lazy { ScreenUtils.getScreenWidth() }

    private val screenHeight by lazy { ScreenUtils.getScreenHeight() }

    // Height-to-width ratio is at most 16:9
    private val narrowScreen by lazy { screenHeight * 1f / screenWidth * 1f <= 16 * 1f / 9 * 1f }

    private val marginSmall by lazy {
        AppUtils.getDimensionValue(R.dimen.dp_32).toInt()
    }

    private val textSizeSmall by lazy {
        AppUtils.getDimensionValue(R.dimen.dp_24).toInt()
    }

    private val marginDefault by lazy {
        AppUtils.getDimensionValue(R.dimen.dp_20).toInt()
    }

    private val heightSmall by lazy {
        AppUtils.getDimensionValue(R.dimen.dp_288).toInt()
    }

    private val widthSmall by lazy {
        AppUtils.getDimensionValue(R.dimen.dp_335).toInt()
    }

    private val heightLarge by lazy {
        AppUtils.getDimensionValue(R.dimen.dp_162).toInt()
    }

    private val heightDefault by lazy {
        AppUtils.getDimensionValue(R.dimen.dp_181).toInt()
    }

    private val widthLarge by lazy {
        AppUtils.getDimensionValue(R.dimen.dp_189).toInt()
    }

    private val widthDefault by lazy {
        AppUtils.getDimensionValue(R.dimen.dp_211).toInt()
    }

    /**
     * For example, 1080x2400 gives about 2.22, which is above 16/9 (about 1.78), so it is not
     * narrow; 1600x2560 gives 1.6 and is narrow.
     */
    fun isNarrowScreen() = narrowScreen

    fun getMargin() = marginDefault

    override fun getItemCount(): Int = items.size

    class ViewHolder(val binding: CarouselsContainerBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CarouselsContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        holder as ViewHolder
        val binding = holder.binding
        binding.titleText.setText(AppUtils.getStringRes(item.text))
        binding.icon.setImageResource(item.image)

        // The branch depends only on the screen ratio and spanCount, so every item in one adapter
        // takes the same branch. A wide screen with under 3 spans gets dp_24 text and a 335x288
        // icon.
        if (!isNarrowScreen() && spanCount < 3) {
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall.toFloat())
            binding.icon.layoutParams.width = widthSmall
            binding.icon.layoutParams.height = heightSmall
        } else if (isNarrowScreen() && spanCount >= 3) {
            // A narrow screen with 3 or more spans uses dp_20 for the text size and both side
            // margins, with a 189x162 icon.
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getMargin().toFloat())
            (binding.titleText.layoutParams as ViewGroup.MarginLayoutParams).run {
                setMarginStart(getMargin())
                setMarginEnd(getMargin())
            }
            binding.icon.layoutParams.width = widthLarge
            binding.icon.layoutParams.height = heightLarge
        } else {
            // This handles the two remaining cases, wide with 3+ spans and narrow with under 3
            // spans. Both use dp_20 text and a 211x181 icon, but only the narrow one sets dp_32
            // side margins.
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getMargin().toFloat())
            if (isNarrowScreen()) {
                (binding.titleText.layoutParams as ViewGroup.MarginLayoutParams).run {
                    setMarginStart(marginSmall)
                    setMarginEnd(marginSmall)
                }
            }
            binding.icon.layoutParams.width = widthDefault
            binding.icon.layoutParams.height = heightDefault
        }
    }

}
