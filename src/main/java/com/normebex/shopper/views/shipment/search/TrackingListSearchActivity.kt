/*
 * Hosts one search fragment and relays events to it. Creation swaps any fragment under the search
 * tag for a fresh one carrying the launch extras; an OK result for request 10001 hands its
 * non-empty string extra to the fragment's presenter and focuses the edit text; a restart reshows
 * the keyboard. Fragment access goes through findSearchFragment, which only returns a fragment
 * whose view exists.
 */
package com.normebex.shopper.views.shipment.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import app.search.list.listeners.TrackingListSearchFragment
import app.ui.binding.FrameBinding
import app.shipment.isViewLifecycleCreated
import com.normebex.NormeBex.R
import com.normebex.common.mvp.base.abs.AbsCommonActivity
import com.normebex.shopper.views.shipment.search.contract.TrackingListSearchContract
import java.util.Objects

class TrackingListSearchActivity : AbsCommonActivity() {

    val binding: FrameBinding by lazy {
        // Inflated with no parent; the root must be a FrameLayout, else the cast throws, and it
        // serves as both the binding root and the container.
        val view = layoutInflater.inflate(R.layout.layout_tracking_list_search_activity, null, false)
        Objects.requireNonNull(view, "rootView")
        val layout = view as FrameLayout
        FrameBinding(layout, layout)
    }

    fun findSearchFragment(): TrackingListSearchFragment? {
        val f = supportFragmentManager.findFragmentByTag(TrackingListSearchFragment.TAG)
        // Null until the commit from onCreate has run and the fragment's view is created, so
        // callers that get a fragment may touch its views.
        return if (f is TrackingListSearchFragment && f.isAdded
            && f.isViewLifecycleCreated
        ) {
            f
        } else {
            null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            val f = findSearchFragment()
            if (f != null && f.isAdded && f.isViewLifecycleCreated) {
                when (requestCode) {
                    // Result that carries the id of a feed to search for
                    10001 -> {
                        val trackingNumber = data.getStringExtra("feed_id")
                        if (!trackingNumber.isNullOrEmpty()) {
                            (f.presenter as TrackingListSearchContract.AbsTrackingListSearchPresenter).search(trackingNumber)
                            f.editText.apply {
                                isFocusable = true
                                isFocusableInTouchMode = true
                                requestFocus()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // Clears a fragment the manager restored after recreation, so only the new one holds the
        // tag.
        fm.findFragmentByTag(TrackingListSearchFragment.TAG)?.let {
            if (it.isAdded) {
                ft.remove(it)
            }
        }
        val bundle = intent.extras
        val fragment = TrackingListSearchFragment().apply {
            // Bundle.EMPTY keeps arguments non-null when the activity is launched without extras.
            arguments = bundle ?: Bundle.EMPTY
        }
        ft.add(R.id.container_fl, fragment, TrackingListSearchFragment.TAG)
        ft.commit()
    }

    override fun onRestart() {
        super.onRestart()
        findSearchFragment()?.let {
            if (it.isAdded && it.isViewLifecycleCreated) {
                it.showKeyboardDelayed(false)
            }
        }
    }
}
