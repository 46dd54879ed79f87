/*
 * Serializable state holder for the shipment detail status section: flags for showing the detail
 * content, order-only mode and loading, nullable status, button and detail texts, and the bottom
 * view's background color. Callers change the var fields in place, and toString is written by hand
 * to print every field in constructor order.
 */
package app.shipment.detail.state

import app.core2.AppUtils
import com.normebex.NormeBex.R
import java.io.Serializable

/**
 * The color default is resolved through AppUtils for each instance built without one, so
 * construction depends on that resource lookup.
 */
data class DetailStateDecAndPendingEntity(
    var isStateDetailContentVisible: Boolean = false, // 顶部 状态详情 开关
    var isOnlyOrder: Boolean = false, // 是否只显示订单信息

    var isLoading: Boolean = false, // 状态详情内容的loading状态

    var stateDecText: String? = null, // 状态描述文本
    var stateBtnText: String? = null, // 状态按钮文本

    var stateDetailDecText: String? = null, // 状态详情 文本

    var bottomViewBackgroundColor: Int =
        AppUtils.getColorRes(R.color.color_f6f6f6)
) : Serializable {

    override fun toString(): String {
        val builder = StringBuilder(
            "DetailStateDecAndPendingEntity(isStateDetailContentVisible="
        )
        builder.append(isStateDetailContentVisible)
        builder.append(", isOnlyOrder=")
        builder.append(isOnlyOrder)
        builder.append(", isLoading=")
        builder.append(isLoading)
        builder.append(", stateDecText=")
        builder.append(stateDecText)
        builder.append(", stateBtnText=")
        builder.append(stateBtnText)
        builder.append(", stateDetailDecText=")
        builder.append(stateDetailDecText)
        builder.append(", bottomViewBackgroundColor=")
        builder.append(bottomViewBackgroundColor)
        builder.append(')')
        return builder.toString()
    }


}
