/*
 * Maps each supported app language, identified by an integer code, to a language tag and a
 * java.util.Locale. Fixed languages map directly. FOLLOW_SYSTEM defers to LocaleUtils, and getTag
 * reduces that locale to a script tag for Chinese or to a bare language code for other languages.
 * When asked for display, getTag returns "Auto" instead.
 */
package app.locale

import java.util.Locale

enum class Language(@JvmField val code: Int) {
    FOLLOW_SYSTEM(0),
    CH(1),
    HK(2),
    DE(3),
    EN(4),
    ES(5),
    FR(6),
    JA(7),
    KO(8),
    IT(9),
    NL(10),
    PT(11),
    SV(12);

    companion object

    /**
     * Returns the language tag of this language, or "Auto" for [FOLLOW_SYSTEM] when [isFromView].
     *
     * @return tag
     */
    fun getTag(isFromView: Boolean): String {
        return when (this) {
            FOLLOW_SYSTEM -> {
                if (isFromView) return "Auto"
                val curLocale = if (this == FOLLOW_SYSTEM) LocaleUtils.fallbackLocale else this.getLocale2()
                // Drops the last subtag. For example, "zh-Hant-TW" becomes "zh-Hant" and "en-US"
                // becomes "en", while a tag with no dash, such as "en", is kept whole.
                val languageTagNoCountry = curLocale.toLanguageTag().substringBeforeLast("-")
                return when {
                    languageTagNoCountry.contains("zh-Hant") -> "zh-Hant"
                    languageTagNoCountry.contains("zh-Hans") -> "zh-Hans"
                    // Catches Chinese locales that have no script subtag: TRADITIONAL_CHINESE has
                    // the tag "zh-TW", which the step above reduces to "zh".
                    curLocale == Locale.TRADITIONAL_CHINESE -> "zh-Hant"
                    curLocale == Locale.SIMPLIFIED_CHINESE -> "zh-Hans"
                    else -> curLocale.language
                }
            }
            CH -> "zh-Hans"
            HK -> "zh-Hant"
            DE -> "de"
            EN -> "en"
            ES -> "es"
            FR -> "fr"
            JA -> "ja"
            KO -> "ko"
            IT -> "it"
            NL -> "nl"
            PT -> "pt"
            SV -> "sv"
        }
    }

    fun getLocale2(): Locale {
        return when (this) {
            // Only FOLLOW_SYSTEM asks LocaleUtils; every other language returns a fixed Locale.
            FOLLOW_SYSTEM -> LocaleUtils.getLocale(this)
            CH -> Locale.SIMPLIFIED_CHINESE
            HK -> Locale.TRADITIONAL_CHINESE
            DE -> Locale.GERMANY
            EN -> Locale.US
            ES -> LocaleUtils.SPANISH_SPAIN
            FR -> Locale.FRANCE
            JA -> Locale.JAPAN
            KO -> Locale.KOREA
            IT -> Locale.ITALY
            NL -> LocaleUtils.NL
            PT -> LocaleUtils.PT
            SV -> LocaleUtils.SV
        }
    }
}
