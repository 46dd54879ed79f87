/*
 * Renders each AbTestingEntity as a row with a title, a description, a checkbox and a button
 * labelled with the current value. onCreateViewHolder inflates the row layout and wraps its views
 * in a DialogBinding held by ViewHolder. onBindViewHolder fills that binding from getItem and
 * attaches fresh per-row listeners. New data arrives through ListAdapter.submitList, with item
 * identity and content decided by AbTestingEntity.DIFF_CALLBACK.
 */
package app.abtesting.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.abtesting2.AbTestingEntity
import app.activity.util.ShipmentHelper
import app.core2.AppUtils
import app.databinding.DialogBinding
import com.normebex.NormeBex.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox

class ABTestingAdapter :
    ListAdapter<AbTestingEntity, RecyclerView.ViewHolder>(ShipmentHelper.newBackgroundLoader(AbTestingEntity.DIFF_CALLBACK)) {

    /**
     * 列表按钮事件点击监听
     */
    var itemActionListener: ItemActionListener? = null

    /**
     * Implemented by ABTestingButtonBinder, which the bottom sheet assigns to itemActionListener.
     */
    interface ItemActionListener {
        /**
         * 列表按钮点击事件
         */
        fun onButtonClick(
            materialButton: MaterialButton,
            position: Int,
            abTestingEntity: AbTestingEntity
        )
    }

    class ViewHolder(
        val binding: DialogBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * onCreateViewHolder only ever returns ViewHolder, so in this adapter this check always
         * passes.
         */
        if (holder is ViewHolder) {
            val shipmentDetail = getItem(position)
            holder.binding.apply {
                // 标题
                messageView.text = AppUtils.getStringFormatted(R.string.ab_testing_item_title, shipmentDetail.title)
                // 描述
                titleView.text = AppUtils.getStringFormatted(R.string.ab_testing_item_desc, shipmentDetail.desc)
                // 是否自动分配实验组
                agreeCheckBox.setOnCheckedChangeListener(null)
                // The old listener was removed just above, so setting isChecked on a recycled row
                // cannot fire the previous row's AbToggleListener. The box is inverted: isAuto ==
                // false shows as checked.
                agreeCheckBox.isChecked = !shipmentDetail.isAuto
                // 当前所在实验组值
                confirmButton.text = shipmentDetail.curABValue
                // Attached only after isChecked is set, for the same reason. Each bind creates a
                // new listener bound to this row's entity.
                agreeCheckBox.setOnCheckedChangeListener(AbToggleListener(shipmentDetail))
                // A new listener per bind ties the tap to the entity bound now, so a recycled view
                // never acts on the item it showed before.
                confirmButton.setOnClickListener(
                    ConfirmClickListener(
                        this@ABTestingAdapter,
                        holder,
                        holder,
                        shipmentDetail
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // With a null parent, the root's layout_* attributes are not applied at inflation, and
        // RecyclerView gives the row default layout params instead.
        val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.layout_ab_testing_item, null, false)
        // missingId always holds the ID currently being looked up, so the exception below names
        // the first view that is absent.
        var missingId = R.id.btn_container_ll
        val containerLl = layoutView.findViewById<RelativeLayout>(R.id.btn_container_ll)
        if (containerLl != null) {
            missingId = R.id.confirm_btn
            val confirmBtn = layoutView.findViewById<MaterialButton>(R.id.confirm_btn)
            if (confirmBtn != null) {
                missingId = R.id.test_cb
                val testCb = layoutView.findViewById<MaterialCheckBox>(R.id.test_cb)
                if (testCb != null) {
                    missingId = R.id.testing_des_tv
                    val testingDesTv = layoutView.findViewById<AppCompatTextView>(R.id.testing_des_tv)
                    if (testingDesTv != null) {
                        missingId = R.id.testing_title_tv
                        val testingTitleTv = layoutView.findViewById<AppCompatTextView>(R.id.testing_title_tv)
                        if (testingTitleTv != null) {
                            // Casting the root requires the layout's root to be a RelativeLayout;
                            // any other root type throws ClassCastException here.
                            val viewBind = DialogBinding(
                                layoutView as RelativeLayout,
                                containerLl,
                                confirmBtn,
                                testCb,
                                testingDesTv,
                                testingTitleTv
                            )
                            return ViewHolder(viewBind)
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null. For example, a layout without
        // confirm_btn leaves missingId at R.id.confirm_btn, and the message shows that resource
        // name.
        throw NullPointerException(
            "Missing required view with ID: " + layoutView.resources.getResourceName(missingId)
        )
    }
}
