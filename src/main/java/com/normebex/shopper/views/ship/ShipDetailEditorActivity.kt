/*
 * Lets the user edit a shipment's title in one clearable text field below a toolbar with back and
 * done actions. A caller starts it from a fragment for a result and passes the shipment id, a
 * status and, optionally, the current title. When a title is passed, it fills the field and the
 * cursor goes to its end. Toolbar clicks, text changes and the view model's result live data are
 * each handed to a separate listener object that receives this activity. Page-enter analytics run
 * on each resume, and page-leave analytics on each pause report whether the title changed and
 * which title to record.
 */
package com.normebex.shopper.views.ship

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.core2.AppUtils
import app.analytics.EventPayloadSource
import app.analytics.EventTracker
import app.analytics.newParamMap
import app.ship.listeners.ShipDetailDoneClickListener
import app.ship.listeners.ShipDetailEditorBackListener
import app.ship.listeners.ShipDetailTextWatcher
import app.ship.listeners.ShipDetailTitleTask
import app.ship.model.ShipConfigViewModel
import app.ui.binding.CommonToolbarBinding
import app.main.ui.binding.ShipDetailEditorBinding
import com.normebex.NormeBex.R
import com.normebex.common.mvp.base.abs.AbsCommonActivity
import com.normebex.shopper.views.widget.ClearEditText

class ShipDetailEditorActivity : AbsCommonActivity(), EventPayloadSource {

    companion object {
        private const val ZERO = 0

        @JvmStatic
        fun start(fragment: Fragment, shipmentId: String, status: String?, shipmentTitle: String?) {
            val context = fragment.requireContext()
            val intent = Intent(context, ShipDetailEditorActivity::class.java)
            intent.putExtra("shipmentId", shipmentId)
            intent.putExtra("status", status)
            if (shipmentTitle != null) {
                intent.putExtra("shipmentTitle", shipmentTitle)
            }
            fragment.startActivityForResult(intent, 1)
        }
    }

    override fun getName(): String = "P00026"
    override fun getEventParams(): Map<String, Any> = newParamMap(this)

    // Views are bound by hand; a missing one is reported by its resource name
    val viewBinding: ShipDetailEditorBinding by lazy {
        val view = LayoutInflater.from(this).inflate(R.layout.activity_ship_detail_editor, null, false)
        // missingId always holds the id of the view being looked up next, so the exception names
        // the first required view that is absent. If both views are found, the root is cast to
        // LinearLayout.
        var missingId = R.id.ship_detail_editor_cet
        val editText = view.findViewById<ClearEditText>(R.id.ship_detail_editor_cet)
        if (editText != null) {
            missingId = R.id.ship_detail_editor_title
            val titleView = view.findViewById<View>(R.id.ship_detail_editor_title)
            if (titleView != null) {
                val title = CommonToolbarBinding.bind(titleView)
                return@lazy ShipDetailEditorBinding(view as LinearLayout, editText, title)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    val viewModel: ShipConfigViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading viewBinding here is the first access, so the layout is inflated at this point
        // and every later access reuses the same binding.
        setContentView(viewBinding.root)

        intent?.getStringExtra("shipmentTitle")?.let {
            viewBinding.shipDetailEditorCet.setText(it)
            // Focus is requested and the selection is set to the title's length, so "Gift" puts
            // the cursor at index 4, after the last character.
            viewBinding.shipDetailEditorCet.requestFocus()
            viewBinding.shipDetailEditorCet.setSelection(it.length)
        }

        val header = viewBinding.shipDetailEditorTitle
        header.backImage.setOnClickListener(ShipDetailEditorBackListener(this))
        header.titleText.text = AppUtils.getStringRes(R.string.ship_detail_editor_title)
        header.rightMenuText.visibility = View.VISIBLE
        header.rightMenuText.text = AppUtils.getStringRes(R.string.common_title_done_text)
        header.rightMenuText.setOnClickListener(ShipDetailDoneClickListener(this))
        viewBinding.shipDetailEditorCet.addTextWatcher(ShipDetailTextWatcher(this))

        viewModel.resultLiveData.observe(this, ShipDetailTitleTask(this))
    }

    override fun onResume() {
        super.onResume()
        val id = intent.getStringExtra("shipmentId")
        val status = intent.getStringExtra("status")
        // This runs on every resume, so the enter event is logged again each time the screen
        // returns to the foreground, but only when both extras are non-empty.
        if (!id.isNullOrEmpty() && !status.isNullOrEmpty()) {
            viewModel
            EventTracker.enterPage(this, map = hashMapOf<String, Any?>().apply {
                put("shipment_id", id)
                put("status", status)
            })
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel
        val originalTitle = intent.getStringExtra("shipmentTitle")
        // The original title is read from the launch intent, not from earlier edits, so the
        // comparison is always against the title the screen opened with.
        val updateTitle = viewBinding.shipDetailEditorCet.textString
        EventTracker.leavePage(this, map = hashMapOf<String, Any?>().apply {
            // TextUtils.equals counts two nulls as equal. If the original is "Gift" and the field
            // is empty, is_title_changed is true and shipment_title falls back to "Gift".
            put("is_title_changed", !TextUtils.equals(originalTitle, updateTitle))
            put("shipment_title", if (updateTitle.isNullOrEmpty()) originalTitle else updateTitle)
        })
    }
}
