package app.locale

import android.content.Context
import android.content.res.Configuration
import app.core2.AppUtils
import java.nio.charset.Charset
import java.util.Locale

/**
 * The app's language setting ("Common_setting/language_code", a [Language] code) resolved to
 * locales, and applied to contexts.
 */
object LocaleUtils {

    /** The system locale, recorded at start before the app's own locale is applied. */
    @JvmField
    var fallbackLocale: Locale = Locale.getDefault()

    @JvmField
    val SPANISH_SPAIN: Locale = Locale("es", "ES")

    @JvmField
    val NL: Locale = Locale("nl", "NL")

    @JvmField
    val PT: Locale = Locale("pt", "PT")

    @JvmField
    val SV: Locale = Locale("sv", "SE")

    /** FOLLOW_SYSTEM resolves to the recorded system locale. */
    @JvmStatic
    fun getLocale(language: Language): Locale =
        if (language == Language.FOLLOW_SYSTEM) fallbackLocale else language.getLocale2()

    /** The stored language; an unknown code counts as FOLLOW_SYSTEM. */
    @JvmStatic
    fun getCurrentLanguage(): Language {
        val code = AppUtils.getLanguageCode()
        return Language.values().firstOrNull { it.code == code } ?: Language.FOLLOW_SYSTEM
    }

    @JvmStatic
    fun getCurrentLocale(): Locale = getLocale(getCurrentLanguage())

    /** BCP 47 tag of the current locale, such as "en-US" or "zh-CN". */
    @JvmStatic
    fun getCurrentLanguageTag(): String = getCurrentLocale().toLanguageTag()

    /** The current language's tag as the app names languages: "en", "zh-Hans", "zh-Hant", ... */
    @JvmStatic
    fun getLanguage(): String = getCurrentLanguage().getTag(false)

    @JvmStatic
    fun isSimplifiedChinese(locale: Locale): Boolean {
        if (locale.language != "zh") return false
        return when {
            locale.script == "Hans" -> true
            locale.script == "Hant" -> false
            else -> locale.country.isEmpty() || locale.country == "CN" || locale.country == "SG"
        }
    }

    /** True when every character has a GB2312 code, that is, the text is in simplified Chinese. */
    @JvmStatic
    fun hasOnlyAllowedChars(text: String): Boolean =
        Charset.forName("GB2312").newEncoder().canEncode(text)

    /** Whether one of the app's languages is this language and country. */
    @JvmStatic
    fun isSupported(language: String, country: String): Boolean =
        Language.values().any {
            it != Language.FOLLOW_SYSTEM && it.getLocale2().language == language && it.getLocale2().country == country
        }

    @JvmStatic
    fun applyLocale(context: Context, language: Language) {
        val locale = getLocale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
