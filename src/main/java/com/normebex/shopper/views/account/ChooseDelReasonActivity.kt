/*
 * Hosts a DeleteReasonFragment in a FrameLayout container and reports page visibility to
 * Analytics. On a fresh create it builds the fragment with the "sid" extra and an initial URL
 * picked by EnvConfig.select, then adds it under a fixed tag. After recreation, a fragment found
 * under that tag goes to ft.k instead, so no second copy is added. The page id and properties come
 * from PageTrackable.
 */
package com.normebex.shopper.views.account

import android.os.Bundle
import android.widget.FrameLayout
import app.core.base.EnvConfig
import app.core.base.track.Analytics
import app.core.base.track.PageTrackHelper
import app.core.base.track.PageTrackable
import app.core.module.shop.account.reason.DeleteReasonFragment
import app.core.view.binding.ActivityDeleteReasonBinding
import b.k.d.a0.f0.h
import com.normebex.NormeBex.R
import com.normebex.common.mvp.base.abs.AbsCommonActivity
import java.util.Objects

class ChooseDelReasonActivity : AbsCommonActivity(), PageTrackable {

    lateinit var binding: ActivityDeleteReasonBinding

    /**
     * Read from h.i(this) once, on first use; a missing extra becomes an empty string.
     * LazyThreadSafetyMode.NONE takes no lock, so only one thread should read it.
     */
    private val sidLazy: String by lazy(LazyThreadSafetyMode.NONE) {
        h.i(this).getStringExtra("sid") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        delegate.A(1)
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached; setContentView attaches it below.
        val view = layoutInflater.inflate(R.layout.activity_delete_reason, null, false)
        Objects.requireNonNull(view, "rootView")
        val layout = view as FrameLayout
        // The same FrameLayout fills both binding arguments.
        binding = ActivityDeleteReasonBinding(layout, layout)
        setContentView(layout)

        // The tag is how a recreated activity finds the fragment the fragment manager restored.
        val fragmentTag = "ChooseDelReasonFragment"
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)

        val ft = supportFragmentManager.beginTransaction()
        // The existing fragment is reused only when there is saved state and the tag lookup
        // succeeded; otherwise a new one is built and added.
        if (savedInstanceState != null && fragment != null) {
            ft.k(fragment)
        } else {
            val fra = DeleteReasonFragment().apply {
                arguments = Bundle().apply {
                    putString("sid", sidLazy)
                    putString(
                        "KEY_initial_Url",
                        EnvConfig.select(
                            "https://webview.shop-dev.example/app/delete-reason",
                            "https://webview.shop-dev.example/app/delete-reason",
                            "https://webview.shop.example/app/delete-reason",
                            "https://webview.shop.example/app/delete-reason"
                        )
                    )
                }
            }
            // R.id.container_fl has to exist in activity_delete_reason, or the add has no
            // container to place the fragment in.
            ft.add(R.id.container_fl, fra, fragmentTag)
        }
        ft.e()
    }

    /**
     * pageStart here and pageStop in onStop bracket each period the page is visible.
     */
    override fun onStart() {
        super.onStart()
        Analytics.pageStart(this)
    }

    override fun onStop() {
        super.onStop()
        Analytics.pageStop(this)
    }

    override fun getPageProperties(): Map<String, Any>? {
        return PageTrackHelper.getPageProperties(this)
    }

    override fun getPageId(): String {
        return "P00053"
    }
}
