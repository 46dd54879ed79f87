/*
 * Hosts two ShipServiceFragment instances, one for boxes and one for envelopes, in one container,
 * and switches between them from two toolbar text views. Each fragment is created on first use
 * with the intent's shipment data and kept in fragmentCache by tag. After that, switching only
 * shows one fragment and hides the other. The current tag is saved with the instance state and
 * shown again on restore.
 */
package com.normebex.shopper.views.ship

import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.core2.AppUtils
import app.log.Logger
import app.ship.checkout.ShipServiceFragment
import app.ship.listeners.ChooseServiceBackListener
import app.ui.binding.ToolbarFrameBinding
import app.util.helper.AppHelper
import com.normebex.NormeBex.R

class ChooseServiceActivity : AppCompatActivity(), View.OnClickListener {

    private val binding by lazy { ToolbarFrameBinding.inflate(LayoutInflater.from(this)) }

    private var currentFragmentTag: String? = null
    /**
     * Keyed by fragment tag, with capacity 2 for the two tags. A lookup with the initial null tag
     * returns null.
     */
    private val fragmentCache = ArrayMap<String?, ShipServiceFragment>(2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        binding.toolbar.setNavigationOnClickListener(
            ChooseServiceBackListener(this@ChooseServiceActivity)
        )
        binding.titleView.setOnClickListener(this)
        binding.subtitleView.setOnClickListener(this)
        showFragment(BOX_FRAGMENT_TAG)
    }

    /**
     * Each branch highlights the tapped text view, clears the other one's background and shows the
     * matching fragment. Any other id is only logged.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.box_tv -> {
                binding.titleView.background =
                    AppUtils.getDrawableRes(R.drawable.shape_ship_service_selected_bg)
                binding.subtitleView.background = null
                showFragment(BOX_FRAGMENT_TAG)
            }
            R.id.envelope_tv -> {
                binding.subtitleView.background =
                    AppUtils.getDrawableRes(R.drawable.shape_ship_service_selected_bg)
                binding.titleView.background = null
                showFragment(ENVELOPE_FRAGMENT_TAG)
            }
            else -> {
                Logger.logKVpairsV("其他点击: ${v?.id}")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(BUNDLE_KEY_CURRENT_ACTION, currentFragmentTag)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        val action = savedInstanceState.getString(BUNDLE_KEY_CURRENT_ACTION)
        if (action != null) {
            showFragment(action)
        }
    }

    /**
     * Example: the first call with BOX finds no current fragment, creates one with is_box true and
     * adds it to R.id.fl. Tapping envelope then creates a second fragment with is_box false and
     * hides the box fragment. Tapping box again reuses the cached fragment, shows it and hides the
     * envelope fragment. A repeated tag returns at once.
     */
    fun showFragment(tag: String) {
        if (tag == currentFragmentTag) {
            return
        }
        val primary = fragmentCache[currentFragmentTag]
        val secondary = fragmentCache[tag]

        if (secondary == null) {
            //create
            val args = Bundle()
            // The shipment data arrives under "send_data" in the intent and is passed on to the
            // fragment as "send_shipment_data".
            args.putParcelable("send_shipment_data", intent.getParcelableExtra("send_data"))
            args.putBoolean("is_box", tag == BOX_FRAGMENT_TAG)
            val f = AppUtils
                .instantiateFragment(ShipServiceFragment::class.java, args) as ShipServiceFragment

            fragmentCache[tag] = f
            if (!f.isAdded) {
                val manager = supportFragmentManager
                AppHelper.addFragmentWithOptions(manager, f, R.id.fl, tag, false, false)
            }
        } else {
            //show
            AppHelper.showFragment(secondary)
        }
        if (primary != null) {
            AppHelper.hideFragment(primary)
        }

        // The tag is updated last, so the next call hides the fragment shown here.
        currentFragmentTag = tag
    }

    companion object {
        const val BOX_FRAGMENT_TAG = "box_fragment_tag"
        const val ENVELOPE_FRAGMENT_TAG = "envelope_fragment_tag"
        private const val BUNDLE_KEY_CURRENT_ACTION = "currentFragmentTag"
    }
}
