/*
 * Finishes the asynchronously inflated login/register screen. It attaches the view to the
 * container, looks up the required child views, stores them on the activity, sizes the carousel
 * for the screen and title length, and wires the click handlers. The title line count is measured
 * before the view is attached and drives both carousel setup and the sizing branch. Activity
 * fields are assigned before setupCarousel and the click wiring, which read them back from the
 * activity. initView runs last, once every field and listener is in place.
 */
package app.login.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core2.AppUtils
import app.ui.binding.GoogleLoginBinding
import app.ui.binding.LoginCarouselBinding
import com.normebex.NormeBex.R
import com.normebex.common.widget.span.ClickableSpanTextView
import com.normebex.shopper.views.login.LoginRegisterStateActivity
import androidx.asynclayoutinflater.view.AsyncLayoutInflater

class LoginRegisterViewInflater(
    private val activity: LoginRegisterStateActivity,
    private val container: FrameLayout
) : AsyncLayoutInflater.OnInflateFinishedListener {

    /**
     * AsyncLayoutInflater delivers this callback on the UI thread, so all view changes here happen
     * on that thread.
     */
    override fun onInflateFinished(inflated: View, layoutResId: Int, parent: ViewGroup?) {
        // 1. 测量标题行数
        val lines = LoginTextHelper.measureTitleLines(activity)
        // 2. 附加到父容器
        container.addView(inflated)
        // 3. ViewBinding 绑定
        val carouselBinding = LoginCarouselBinding.bind(inflated.findViewById(R.id.login_carousels_container) ?: run {
            // Each lookup throws NullPointerException naming the resource, so a layout missing any
            // required view fails at once instead of leaving a field unset.
            throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.login_carousels_container)}")
        })
        val emailIv = inflated.findViewById<ImageView>(R.id.login_register_email_iv) ?: run {
            throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.login_register_email_iv)}")
        }
        val googleBinding = GoogleLoginBinding.bind(inflated.findViewById(R.id.login_register_google_login) ?: run {
            throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.login_register_google_login)}")
        })
        val outlookIv = inflated.findViewById<ImageView>(R.id.login_register_outlook_iv) ?: run {
            throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.login_register_outlook_iv)}")
        }
        val policyTv = inflated.findViewById<ClickableSpanTextView>(R.id.login_register_service_policy_tv) ?: run {
            throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.login_register_service_policy_tv)}")
        }
        val skipTv = inflated.findViewById<TextView>(R.id.login_register_skip_tv) ?: run {
            throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.login_register_skip_tv)}")
        }
        val tipsTv = inflated.findViewById<TextView>(R.id.login_register_tips_tv) ?: run {
            throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.login_register_tips_tv)}")
        }
        // The inflated root must be a ConstraintLayout or this cast throws. Only its context is
        // used below.
        val constraintLayout: ConstraintLayout = inflated as ConstraintLayout
        // 4. 赋值字段
        activity.loginButton = skipTv
        // The skip text view is stored as the activity's loginButton, and the Google row's root as
        // its registerButton.
        activity.registerButton = googleBinding.root
        googleBinding.titleText.text = AppUtils.getStringRes(R.string.text_login_register_continue_with_google)
        activity.outlookIv = outlookIv
        activity.emailIv = emailIv
        activity.carouselPager = carouselBinding.carouselPager
        activity.carouselTabs = carouselBinding.tabLayout
        // 5. 设置轮播图
        activity.setupCarousel(activity.carouselPager, activity.carouselTabs, lines)
        // 6. 根据标题行数调整尺寸
        val isThreeLines = lines >= 3
        // A title of three or more lines counts as three-line: 2 lines gives false, 4 gives true.
        // On short screens the tips and policy margins are tightened, and the tab height depends
        // on that flag.
        if (LoginTextHelper.isShortScreen()) {
            (tipsTv.layoutParams as ViewGroup.MarginLayoutParams).let { lp ->
                lp.topMargin = LoginTextHelper.tipsTopMarginShort
            }
            (policyTv.layoutParams as ViewGroup.MarginLayoutParams).let { lp ->
                lp.bottomMargin = LoginTextHelper.policyBottomMarginShort
            }
            // The tab and margin params are changed in place and not set back on their views,
            // unlike the pager's params below.
            val tabLayoutParams = carouselBinding.tabLayout.layoutParams
            if (isThreeLines) {
                tabLayoutParams.height = LoginTextHelper.tabHeightShortThreeLines
            } else {
                tabLayoutParams.height = LoginTextHelper.tabHeightShort
            }
            carouselBinding.carouselPager.layoutParams.let { lp ->
                lp.height = LoginTextHelper.measureCarouselHeight(constraintLayout.context, isThreeLines, true)
                // Setting the params back on the pager makes it request a new layout with the
                // computed height.
                carouselBinding.carouselPager.layoutParams = lp
            }
        } else {
            // On taller screens only the tab and pager heights change, so the margins keep the
            // values from the layout.
            carouselBinding.tabLayout.layoutParams.let { lp ->
                lp.height = LoginTextHelper.tabHeightDefault
            }
            carouselBinding.carouselPager.layoutParams.let { lp ->
                lp.height = LoginTextHelper.measureCarouselHeight(constraintLayout.context, isThreeLines, false)
                carouselBinding.carouselPager.layoutParams = lp
            }
        }
        // 7. 协议文字 span 点击
        LoginTextHelper.setPolicyText(
            policyTv,
            LoginRegisterNextClickListenerAlt(activity),
            LoginRegisterBackClickListenerTwo(activity)
        )
        // 8. 按钮点击监听
        activity.outlookIv.setOnClickListener(OutlookLoginClickListener(activity))
        // Both listeners are attached through the activity fields assigned above, so those
        // assignments must come first.
        activity.emailIv.setOnClickListener(LoginRegisterStateClickListenerTwo(activity))
        // 9. 回调初始化函数
        activity.initView()
    }
}
