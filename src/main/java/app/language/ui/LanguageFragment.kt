/*
 * Shows a screen for choosing the app language and keeps its option rows in step with the current
 * setting. onCreateView inflates the layout and builds the binding by looking up every view by ID,
 * failing at once if one is missing. onViewCreated then marks the current language, gives each
 * option container a click listener and observes the view model's language.
 * updateLanguageSelection maps the app's language code to a Language and then to a LanguageOption,
 * falling back to FOLLOW_SYSTEM at each step, and styles every row. Visibility changes are
 * reported to EventTracker as page enters and leaves.
 */
package app.language.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.viewModels
import app.ui.fragment.base.BaseCommonFragment
import app.activity.util.ShipmentHelper
import app.analytics.EventPayloadSource
import app.analytics.EventTracker
import app.core2.AppUtils
import app.language.viewmodel.LanguageViewModel
import app.locale.Language
import app.ui.binding.FragmentLanguageBinding
import com.normebex.NormeBex.R
import androidx.core.widget.NestedScrollView

class LanguageFragment : BaseCommonFragment(), EventPayloadSource {

    /**
     * Assigned in onCreateView; onViewCreated and updateLanguageSelection read it, so neither may
     * run before the view is inflated.
     */
    private lateinit var binding: FragmentLanguageBinding
    /**
     * Lazily created and scoped to this fragment, so it outlives view recreation.
     */
    val viewModel by viewModels<LanguageViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_language, container, false)
        // Every bound view is required; a missing one fails with its resource name.
        fun <T : View> requireBoundView(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(id))
            )
        // The layout root must be a NestedScrollView, and each ID's view must fit the matching
        // constructor parameter type, otherwise the cast fails at runtime.
        binding = FragmentLanguageBinding(
            view as NestedScrollView,
            requireBoundView(R.id.language_auto_ll),
            requireBoundView(R.id.language_auto_selected_img),
            requireBoundView(R.id.language_auto_tv),
            requireBoundView(R.id.language_cn_ll),
            requireBoundView(R.id.language_cn_selected_img),
            requireBoundView(R.id.language_cn_tv),
            requireBoundView(R.id.language_de_ll),
            requireBoundView(R.id.language_de_selected_img),
            requireBoundView(R.id.language_de_tv),
            requireBoundView(R.id.language_en_ll),
            requireBoundView(R.id.language_en_selected_img),
            requireBoundView(R.id.language_en_tv),
            requireBoundView(R.id.language_es_ll),
            requireBoundView(R.id.language_es_selected_img),
            requireBoundView(R.id.language_es_tv),
            requireBoundView(R.id.language_fr_ll),
            requireBoundView(R.id.language_fr_selected_img),
            requireBoundView(R.id.language_fr_tv),
            requireBoundView(R.id.language_hk_ll),
            requireBoundView(R.id.language_hk_selected_img),
            requireBoundView(R.id.language_hk_tv),
            requireBoundView(R.id.language_it_ll),
            requireBoundView(R.id.language_it_selected_img),
            requireBoundView(R.id.language_it_tv),
            requireBoundView(R.id.language_ja_ll),
            requireBoundView(R.id.language_ja_selected_img),
            requireBoundView(R.id.language_ja_tv),
            requireBoundView(R.id.language_ko_ll),
            requireBoundView(R.id.language_ko_selected_img),
            requireBoundView(R.id.language_ko_tv),
            requireBoundView(R.id.language_ne_ll),
            requireBoundView(R.id.language_ne_selected_img),
            requireBoundView(R.id.language_ne_tv),
            requireBoundView(R.id.language_po_ll),
            requireBoundView(R.id.language_po_selected_img),
            requireBoundView(R.id.language_po_tv),
            requireBoundView(R.id.language_sv_ll),
            requireBoundView(R.id.language_sv_selected_img),
            requireBoundView(R.id.language_sv_tv),
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Styles the rows right away, so the current choice shows even before the observer below
        // receives anything.
        updateLanguageSelection()
        // These 13 containers match the 13 LanguageOption entries, so adding a language means
        // updating this list, the enum and the binding together.
        listOf(
            binding.languageAutoLl,
            binding.languageCnLl,
            binding.languageHkLl,
            binding.languageDeLl,
            binding.languageEnLl,
            binding.languageEsLl,
            binding.languageFrLl,
            binding.languageJaLl,
            binding.languageKoLl,
            binding.languageItLl,
            binding.languageNeLl,
            binding.languagePoLl,
            binding.languageSvLl,
        ).forEach {
            it.setOnClickListener(LanguageOptionClickListener(this))
        }
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and is
        // not doubled when the view is recreated.
        viewModel.language.observe(viewLifecycleOwner, LanguageSelectObserver(this))
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // Every visibility change sends exactly one event, enterPage when the screen is shown and
        // leavePage when it is hidden.
        if (visible) {
            EventTracker.enterPage(this)
        } else {
            EventTracker.leavePage(this)
        }
    }

    fun updateLanguageSelection() {
        // For example, a code that matches no Language entry becomes FOLLOW_SYSTEM, which selects
        // the automatic row.
        val currentLocale = AppUtils.getLanguageCode()
        val currentLanguage = Language.values()
            .firstOrNull { currentLocale == it.code }
            ?: Language.FOLLOW_SYSTEM
        // A Language that has no LanguageOption entry also falls back to the automatic row.
        val currentLanguageOption = LanguageOption.values()
            .firstOrNull { currentLanguage == it.languageCode }
            ?: LanguageOption.FOLLOW_SYSTEM
        // Both colours are resolved once, before the loop, and reused for every row.
        val selectedColor = AppUtils.getColorRes(R.color.color_main_tone)
        val unselectedColor = AppUtils.getColorRes(R.color.color_de000000)
        // Every row is restyled on each call, and only one option equals currentLanguageOption, so
        // the previous selection is cleared and a single row ends up marked.
        for (languageOption in LanguageOption.values()) {
            // Views are looked up through the enum's IDs rather than the binding fields, and the
            // safe calls below skip any view that is not found.
            val textView = binding.root.findViewById<TextView>(languageOption.textId)
            val selectedImg = binding.root.findViewById<View>(languageOption.imageId)
            val selectedContainer = binding.root.findViewById<View>(languageOption.containerId)
            val selected = languageOption == currentLanguageOption
            textView?.setTextColor(if (selected) selectedColor else unselectedColor)
            selectedContainer?.isSelected = selected
            ShipmentHelper.setVisibleOrGone(selectedImg, selected)
        }
    }

    /**
     * Fixed identifier this screen supplies as an EventPayloadSource.
     */
    override fun getName(): String {
        return "P00023"
    }

    /**
     * Maps each Language to its row's container, text and check-image IDs. NL and PT use the ne
     * and po IDs, and the entry order sets the order in which updateLanguageSelection restyles the
     * rows.
     */
    enum class LanguageOption(
        val languageCode: Language,
        @IdRes val containerId: Int,
        @IdRes val textId: Int,
        @IdRes val imageId: Int,
    ) {
        CH(Language.CH, R.id.language_cn_ll, R.id.language_cn_tv, R.id.language_cn_selected_img),
        HK(Language.HK, R.id.language_hk_ll, R.id.language_hk_tv, R.id.language_hk_selected_img),
        DE(Language.DE, R.id.language_de_ll, R.id.language_de_tv, R.id.language_de_selected_img),
        EN(Language.EN, R.id.language_en_ll, R.id.language_en_tv, R.id.language_en_selected_img),
        ES(Language.ES, R.id.language_es_ll, R.id.language_es_tv, R.id.language_es_selected_img),
        FR(Language.FR, R.id.language_fr_ll, R.id.language_fr_tv, R.id.language_fr_selected_img),
        JA(Language.JA, R.id.language_ja_ll, R.id.language_ja_tv, R.id.language_ja_selected_img),
        IT(Language.IT, R.id.language_it_ll, R.id.language_it_tv, R.id.language_it_selected_img),
        KO(Language.KO, R.id.language_ko_ll, R.id.language_ko_tv, R.id.language_ko_selected_img),
        NL(Language.NL, R.id.language_ne_ll, R.id.language_ne_tv, R.id.language_ne_selected_img),
        PT(Language.PT, R.id.language_po_ll, R.id.language_po_tv, R.id.language_po_selected_img),
        SV(Language.SV, R.id.language_sv_ll, R.id.language_sv_tv, R.id.language_sv_selected_img),
        FOLLOW_SYSTEM(
            Language.FOLLOW_SYSTEM,
            R.id.language_auto_ll,
            R.id.language_auto_tv,
            R.id.language_auto_selected_img
        ),
    }

}
