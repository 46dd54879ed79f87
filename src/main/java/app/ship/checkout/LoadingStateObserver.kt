/*
 * Drives the shipment detail screen's loading chrome from a page state. It controls a loading
 * dialog, the pull-to-refresh spinner, and a shared loading layout. That layout shows a spinner
 * while the page loads or a server-error message when it fails, and is hidden to reveal the list
 * otherwise. Page loading takes precedence over page error, and any other state counts as loaded.
 */
package app.ship.checkout

import android.view.View
import android.widget.TextView
import com.normebex.NormeBex.R
import app.shipment.state.ShipmentDetailPageState
import app.core2.AppUtils

class LoadingStateObserver(private val fragment: ShipDetailFragment) :
    (ShipmentDetailPageState) -> Unit {
    override fun invoke(loadingState: ShipmentDetailPageState) {
        if (loadingState.isLoading) {
            fragment.showLoadingDialog(false)
        } else {
            fragment.dismissLoading()
        }
        // The refresh spinner is only ever stopped here, whenever the state is not a refresh. It
        // is never started.
        if (!loadingState.isRefresh) {
            fragment.binding.refreshLayout.isRefreshing = false
        }
        if (loadingState.isPageLoading) {
            fragment.binding.apply {
                // Pull-to-refresh is disabled while the full-page loader shows, so a refresh
                // gesture cannot start on top of it.
                refreshLayout.isEnabled = false
                listRv.visibility = View.GONE
                emptyFl.visibility = View.GONE

                // These views are looked up from the root rather than the binding and
                // force-unwrapped, so the layout must contain them or this throws.
                root.findViewById<View>(R.id.layout_loading)!!.visibility = View.VISIBLE
                root.findViewById<View>(R.id.sv_loading)!!.visibility = View.VISIBLE// 菊花可见
                root.findViewById<TextView>(R.id.tv_loading)!!.text =
                    AppUtils.getStringRes(R.string.common_loading_text)


            }
        } else if (loadingState.isPageError) {
            //列表刷新数据异常的时候，展示异常页面（菊花折叠）
            fragment.binding.apply {
                listRv.visibility = View.GONE
                refreshLayout.isEnabled = false// 刷新不可用
                root.findViewById<View>(R.id.layout_loading)!!.visibility = View.VISIBLE
                root.findViewById<View>(R.id.sv_loading)!!.visibility = View.GONE// 菊花折叠
                root.findViewById<TextView>(R.id.tv_loading)!!.text =
                    AppUtils.getStringRes(R.string.common_server_error_text)

            }
        } else {
            //加载成功
            //展示列表控件
            fragment.binding.apply {
                refreshLayout.isEnabled = true
                listRv.visibility = View.VISIBLE
                // emptyFl is left as it is here; MenuVisibilityObserver sets it from the menu
                // entity.
                root.findViewById<View>(R.id.layout_loading)!!.visibility = View.GONE
            }
        }
    }
}
