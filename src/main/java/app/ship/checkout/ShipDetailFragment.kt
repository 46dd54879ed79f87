package app.ship.checkout

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Shipping detail page hosted by ShipDetailActivity; the host receives the page's title changes.
 */
class ShipDetailFragment : Fragment() {

    interface TitleChangeListener {
        fun onToolbarTitleChanged(title: String)
    }

    lateinit var mIToolbarTitleChange: TitleChangeListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mIToolbarTitleChange = context as TitleChangeListener
    }
}
