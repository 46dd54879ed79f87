/*
 * Formats and measures login-screen text and layouts against the device screen. Screen width and
 * height are read once and cached lazily, and the short-screen flag is derived from them.
 * Dimension values are also resolved from resources only once. The span builders join resource
 * strings in a SpannableStringBuilder, attach a grey span and clickable coloured spans by
 * character offset, and set the result on the given TextView. The measuring methods inflate
 * layouts that are never attached and measure them, or their title text, against the cached screen
 * width.
 */
package app.login.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.core2.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import app.shipment.getTextLineCount
import app.ui.binding.CarouselsContainerBinding
import app.ui.binding.LayoutCarouselsContainerForCalcBinding
import app.ui.binding.LayoutCarouselsContainerSmallForCalcBinding
import app.ui.binding.LayoutCarouselsContainerSmallestForCalcBinding
import com.normebex.NormeBex.R
import ui.span.ColoredClickableSpan

object LoginTextHelper {

    /**
     * This is cached on first access, so a later change to the screen size is not reflected.
     */
    private val screenWidthPx: Int by lazy {
        ScreenUtils.getScreenWidth()
    }
    val screenHeight: Int by lazy {
        ScreenUtils.getScreenHeight()
    }

    // 高宽比不超过 16:9
    private val shortScreen: Boolean by lazy {
        // Height divided by width. For example, 1280×800 gives 1.6 and counts as short, while
        // 2340×1080 gives about 2.17 and does not.
        screenHeight * 1.0f / getScreenWidth() * 1.0f <= 1.7777778f
    }
    /**
     * Each dimension is looked up once on first access and truncated to whole pixels.
     */
    val dp12: Int by lazy { AppUtils.getDimensionValue(R.dimen.dp_12).toInt() }
    val dp16: Int by lazy { AppUtils.getDimensionValue(R.dimen.dp_16).toInt() }
    val dp18: Int by lazy { AppUtils.getDimensionValue(R.dimen.dp_18).toInt() }
    val dp20: Int by lazy { AppUtils.getDimensionValue(R.dimen.dp_20).toInt() }
    val dp22: Int by lazy { AppUtils.getDimensionValue(R.dimen.dp_22).toInt() }
    val dp28: Int by lazy { AppUtils.getDimensionValue(R.dimen.dp_28).toInt() }
    val dp30: Int by lazy { AppUtils.getDimensionValue(R.dimen.dp_30).toInt() }
    val dp32: Int by lazy { AppUtils.getDimensionValue(R.dimen.dp_32).toInt() }
    val dp36: Int by lazy { AppUtils.getDimensionValue(R.dimen.dp_36).toInt() }
    val dp38: Int by lazy { AppUtils.getDimensionValue(R.dimen.dp_38).toInt() }
    val dp40: Int by lazy { AppUtils.getDimensionValue(R.dimen.dp_40).toInt() }
    val dp48: Int by lazy { AppUtils.getDimensionValue(R.dimen.dp_48).toInt() }
    val dp54: Int by lazy { AppUtils.getDimensionValue(R.dimen.dp_54).toInt() }

    // Sizes of the login layouts on short screens, and the default carousel indicator height.
    val tipsTopMarginShort: Int get() = dp30
    /**
     * These getters only alias the cached values above, so repeated reads cost no resource lookup.
     */
    val emailSignUpTopMarginShort: Int get() = dp30
    val policyBottomMarginShort: Int get() = dp12
    val tabHeightShortThreeLines: Int get() = dp36
    val tabHeightShort: Int get() = dp38
    val tabHeightDefault: Int get() = dp54

    fun getScreenWidth(): Int {
        return screenWidthPx
    }

    fun isShortScreen(): Boolean {
        return shortScreen
    }

    /**
     * Builds part1, two spaces, part2 and one space. If that text would take more than one line
     * within the screen width minus 32dp, it is rebuilt so that part2 starts a new line.
     */
    @JvmStatic
    fun setEmailSignUpText(textView: TextView, listener: View.OnClickListener) {
        val part1 = AppUtils.getStringRes(R.string.text_login_register_email)
        val part2 = AppUtils.getStringRes(R.string.sign_up_with_gmail_text)
        val builder = SpannableStringBuilder()
        builder.append(part1).append("  ").append(part2).append(" ")
        val colorSpan = ForegroundColorSpan(AppUtils.getColorRes(R.color.color_73000000))
        val email = ColoredClickableSpan(
            AppUtils.getColorRes(R.color.color_f19b38),
            pressedColor = AppUtils.getColorRes(R.color.color_33ABABAB),
            listener = listener
        )
        val curWidth = getScreenWidth() - dp32
        if (getTextLineCount(textView, builder, curWidth) > 1) {
            //两行
            builder.clear()
            builder.clearSpans()
            // The two-space gap becomes a newline plus a space, which is the same length, so the
            // span offsets below fit either form.
            builder.append(part1).append("\n ").append(part2).append(" ")
        }
        builder.setSpan(colorSpan, 0, part1.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // The range starts one character before part2. For example, part1 of 5 and part2 of 4 give
        // a length of 12, so the span covers offsets 6 to 12: one separator character, part2 and
        // the trailing space.
        builder.setSpan(
            email,
            builder.length - part2.length - 2,
            builder.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        textView.text = builder
    }

    /**
     * Joins prefix, service, conjunction and policy text with no separators. For example, lengths
     * 10, 4, 3 and 6 give service offsets 10 to 14 and policy offsets 17 to 23. Part3 keeps the
     * TextView's own colour.
     */
    @JvmStatic
    fun setPolicyText(textView: TextView, serviceListener: View.OnClickListener, policyListener: View.OnClickListener) {
        val part1 = AppUtils.getStringRes(R.string.text_login_register_service_policy_prefix)
        val part2 = AppUtils.getStringRes(R.string.text_login_register_service)
        val part3 = AppUtils.getStringRes(R.string.text_login_register_service_policy_and)
        val part4 = AppUtils.getStringRes(R.string.text_login_register_policy)
        val builder = SpannableStringBuilder()
        builder.append(part1).append(part2).append(part3).append(part4)

        val colorSpan = ForegroundColorSpan(AppUtils.getColorRes(R.color.color_73000000))

        val service = ColoredClickableSpan(
            AppUtils.getColorRes(R.color.color_f19b38),
            pressedColor = AppUtils.getColorRes(R.color.color_33ABABAB),
            listener = serviceListener
        )

        val policy = ColoredClickableSpan(
            AppUtils.getColorRes(R.color.color_f19b38),
            pressedColor = AppUtils.getColorRes(R.color.color_33ABABAB),
            listener = policyListener
        )
        builder.setSpan(colorSpan, 0, part1.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        builder.setSpan(
            service,
            part1.length,
            part1.length + part2.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        builder.setSpan(
            policy,
            part1.length + part2.length + part3.length,
            builder.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        textView.text = builder
    }

    /**
     * 计算轮播容器高度
     *
     * @param smallScreen 是否是小屏幕比例
     * @param smallMode   是否是小模式
     * @return 返回的是高度
     */
    fun measureCarouselHeight(context: Context, smallScreen: Boolean, smallMode: Boolean): Int {
        var binding: ViewBinding
        // If both flags are set, the smallest layout is used; if only one is set, the small
        // layout; if neither, the regular layout.
        when {
            smallMode && smallScreen -> {
                binding =  LayoutCarouselsContainerSmallestForCalcBinding.inflate(LayoutInflater.from(context), null, false)
            }
            smallMode || smallScreen -> {
                binding =  LayoutCarouselsContainerSmallForCalcBinding.inflate(LayoutInflater.from(context), null, false)
            }
            else -> {
                binding =  LayoutCarouselsContainerForCalcBinding.inflate(LayoutInflater.from(context), null, false)
            }
        }

        // AT_MOST lets the layout wrap its content, capped at the full screen in each direction.
        val widthMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(getScreenWidth(), View.MeasureSpec.AT_MOST)
        val heightMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST)
        binding.root.measure(widthMeasureSpec, heightMeasureSpec)
        return binding.root.measuredHeight + 1
    }

    /**
     * 计算title 占多少行
     */
    fun measureTitleLines(context: Context): Int {
        // Reads text_login_register_title1 to title3 by name and keeps the longest; on equal
        // lengths the earlier one wins because the comparison is strict. If a name is missing,
        // getIdentifier returns 0 and getString throws.
        var index = 1
        var longestString = ""
        while (true) {
            val text = context.getString(context.resources.getIdentifier("text_login_register_title" + index++, "string", context.packageName))
            if (text.length > longestString.length) {
                longestString = text
            }
            // The index is post-incremented, so it reaches 4 after the third read, and the loop
            // stops after exactly three strings.
            if (index > 3) {
                break
            }
        }
        // Short screens measure against the width minus 40dp and others against the width minus
        // 72dp, so the same title can wrap to more lines on taller screens.
        if (isShortScreen()) {
            val binding = CarouselsContainerBinding.inflate(LayoutInflater.from(context),null, false)
            return getTextLineCount(
                binding.titleText,
                longestString,
                (getScreenWidth() - AppUtils.getDimensionValue(R.dimen.dp_40)).toInt()
            )
        } else {
            val binding = CarouselsContainerBinding.inflate(LayoutInflater.from(context),null, false)
            return getTextLineCount(
                binding.titleText,
                longestString,
                (getScreenWidth() - AppUtils.getDimensionValue(R.dimen.dp_72)).toInt()
            )
        }
    }

}
