/*
 * Finishes the asynchronously inflated sign-up variant of the login screen. It attaches the view,
 * binds the carousel, Google row, email sign-up, policy and skip views, copies them to the
 * activity, and sizes the carousel by screen height and title line count. Unlike the register
 * variant, it has no Outlook or email icons; email sign-up is a clickable span in a text view. The
 * title lines are measured before attachment, the activity fields are set before setupCarousel
 * reads them, and initView is called last.
 */
package app.login.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core2.AppUtils
import app.ui.binding.GoogleLoginBinding
import app.ui.binding.LoginCarouselBinding
import com.normebex.NormeBex.R
import com.normebex.common.widget.span.ClickableSpanTextView
import com.normebex.shopper.views.login.LoginRegisterStateActivity
import androidx.asynclayoutinflater.view.AsyncLayoutInflater

class LoginSignUpViewInflater(
    private val activity: LoginRegisterStateActivity,
    private val container: FrameLayout
) : AsyncLayoutInflater.OnInflateFinishedListener {

    /**
     * Runs on the UI thread once AsyncLayoutInflater has finished, with the inflated root and the
     * layout resource id.
     */
    override fun onInflateFinished(inflated: View, layoutResId: Int, parent: ViewGroup?) {
        // 1. 测量标题行数
        val lines = LoginTextHelper.measureTitleLines(activity)
        // 2. 附加到父容器
        container.addView(inflated)
        // 3. ViewBinding 绑定
        val carouselBinding = LoginCarouselBinding.bind(inflated.findViewById(R.id.login_carousels_container) ?: run {
            throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.login_carousels_container)}")
        })
        // A missing view throws NullPointerException with its resource name, so the screen never
        // proceeds with a partly bound layout.
        val emailSignUpTv = inflated.findViewById<ClickableSpanTextView>(R.id.login_register_email_sign_up_tv) ?: run {
            throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.login_register_email_sign_up_tv)}")
        }
        val googleBinding = GoogleLoginBinding.bind(inflated.findViewById(R.id.login_register_google_login) ?: run {
            throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.login_register_google_login)}")
        })
        val policyTv = inflated.findViewById<ClickableSpanTextView>(R.id.login_register_service_policy_tv) ?: run {
            throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.login_register_service_policy_tv)}")
        }
        val skipTv = inflated.findViewById<TextView>(R.id.login_register_skip_tv) ?: run {
            throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.login_register_skip_tv)}")
        }
        // Throws if the root is not a ConstraintLayout. It is used only for its context when
        // measuring the carousel.
        val constraintLayout: ConstraintLayout = inflated as ConstraintLayout
        // 4. 赋值字段
        activity.loginButton = skipTv
        activity.registerButton = googleBinding.root
        // The Google row's label is set in code, overriding whatever text the layout holds.
        googleBinding.titleText.text = AppUtils.getStringRes(R.string.text_login_register_continue_with_google)
        activity.carouselPager = carouselBinding.carouselPager
        activity.carouselTabs = carouselBinding.tabLayout
        // 5. 设置轮播图
        activity.setupCarousel(activity.carouselPager, activity.carouselTabs, lines)
        // 6. 根据标题行数调整尺寸
        val isThreeLines = lines >= 3
        // Three or more title lines selects the three-line sizes, for example 3 lines gives true
        // and 2 gives false. On short screens the email sign-up top margin and policy bottom
        // margin are reduced.
        if (LoginTextHelper.isShortScreen()) {
            (emailSignUpTv.layoutParams as ViewGroup.MarginLayoutParams).let { lp ->
                lp.topMargin = LoginTextHelper.emailSignUpTopMarginShort
            }
            (policyTv.layoutParams as ViewGroup.MarginLayoutParams).let { lp ->
                lp.bottomMargin = LoginTextHelper.policyBottomMarginShort
            }
            // Tab height on short screens is one of two helper values picked by the line flag. The
            // params object is changed in place.
            val tabLayoutParams = carouselBinding.tabLayout.layoutParams
            if (isThreeLines) {
                tabLayoutParams.height = LoginTextHelper.tabHeightShortThreeLines
            } else {
                tabLayoutParams.height = LoginTextHelper.tabHeightShort
            }
            carouselBinding.carouselPager.layoutParams.let { lp ->
                lp.height = LoginTextHelper.measureCarouselHeight(constraintLayout.context, isThreeLines, true)
                // Setting the params back on the pager triggers a relayout so the new height takes
                // effect.
                carouselBinding.carouselPager.layoutParams = lp
            }
        } else {
            // On taller screens the tab height is fixed whatever the title length; only the
            // carousel height depends on it.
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
            LoginRegisterNextClickListener(activity),
            LoginRegisterBackClickListenerAlt(activity)
        )
        // 8. 邮箱注册文字 span 点击
        LoginTextHelper.setEmailSignUpText(emailSignUpTv, LoginRegisterStateClickListenerAlt(activity))
        // 9. 回调初始化函数
        activity.initView()
    }
}
