/*
 * Shows a privacy screen with a toolbar and two TextViews, each filled from a string resource in
 * which one "[" marks where a tappable LinkSpan begins. The binding is assembled by hand from
 * views looked up by id, and it fails fast if any of them is missing. Each link's click handler
 * shows a toast. onStart and onStop report page visibility to Analytics, and PageTrackable
 * supplies the id and properties.
 */
package com.normebex.shopper.views.account

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.core.base.track.Analytics
import app.core.base.track.PageTrackHelper
import app.core.base.track.PageTrackable
import app.core.common.ResUtils
import app.core.common.widget.span.CustomLinkClickMovementMethod
import app.core.common.widget.span.LinkSpan
import app.core.view.binding.ActivityPrivacyRespectBinding
import com.normebex.NormeBex.R
import com.normebex.shopper.views.base.BaseActivity
import com.normebex.ui.widget.CenterToolbar
import com.blankj.utilcode.util.SpanUtils

class PrivacyRespectActivity : BaseActivity(), PageTrackable {

    lateinit var mBinding: ActivityPrivacyRespectBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_privacy_respect, null, false)
        // Each lookup throws a NullPointerException naming the missing resource, so a layout
        // without one of these ids fails here rather than later through a null binding field.
        val googleApiServiceTx = view.findViewById<TextView>(R.id.privacy_respect_google_api_service_tx)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.privacy_respect_google_api_service_tx))
        val policyTv = view.findViewById<TextView>(R.id.privacy_respect_policy_tv)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.privacy_respect_policy_tv))
        val toolbar = view.findViewById<CenterToolbar>(R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        val root = view as LinearLayout
        mBinding = ActivityPrivacyRespectBinding(root, googleApiServiceTx, policyTv, toolbar)
        setContentView(root)

        // The toolbar's back action behaves like the system back button.
        mBinding.toolbar.setOnBackClick(this::onBackPressed)

        // The movement method must be set on the TextView so that taps on the text reach the span
        // handling.
        mBinding.privacyRespectGoogleApiServiceTx.movementMethod = CustomLinkClickMovementMethod.getInstance()
        // Link text and underline use the main tone color; spanColor takes a second color
        // resource.
        val linkSpan1 = LinkSpan(
            color = ResUtils.getColor(R.color.color_main_tone),
            needUnderline = true,
            spanColor = ResUtils.getColor(R.color.color_33ABABAB),
        ) {
            showToast("Open Google API Service box webpage")
        }
        val txGoogleApi = ResUtils.getString(R.string.text_personal_data_protection_instruction)
        // split removes every "[" but keeps any "]". For example, "Use [Google API" gives the
        // pieces "Use " and "Google API", and index 1 is "Google API". Text with no "[" gives a
        // single piece, so linkSpan1 is never assigned. With two "[" marks, only the second piece
        // of three gets it.
        val list1 = txGoogleApi.split("[")
        // The segment after the first "[" is the clickable part.
        mBinding.privacyRespectGoogleApiServiceTx.text = SpanUtils().apply {
            // Pieces are appended in their original order, so the text reads the same minus the
            // brackets.
            list1.forEachIndexed { index, text ->
                a(text)
                if (index == 1) m = linkSpan1
            }
        }.c()

        mBinding.privacyRespectPolicyTv.movementMethod = CustomLinkClickMovementMethod.getInstance()
        val linkSpan2 = LinkSpan(
            color = ResUtils.getColor(R.color.color_main_tone),
            needUnderline = true,
            spanColor = ResUtils.getColor(R.color.color_33ABABAB),
        ) {
            showToast("Open Privacy Policy webpage")
        }
        val txPrivacyPolicy = ResUtils.getString(R.string.text_privacy_policy_instruction)
        // Split the same way as the first text: only the piece at index 1 receives linkSpan2.
        val list2 = txPrivacyPolicy.split("[")
        mBinding.privacyRespectPolicyTv.text = SpanUtils().apply {
            list2.forEachIndexed { index, text ->
                a(text)
                if (index == 1) m = linkSpan2
            }
        }.c()
    }

    override fun onStart() {
        super.onStart()
        Analytics.pageStart(this)
    }

    override fun onStop() {
        super.onStop()
        Analytics.pageStop(this)
    }

    override fun getPageProperties(): Map<String, Any> {
        return PageTrackHelper.getPageProperties(this)
    }

    override fun getPageId(): String {
        return "P00062"
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
