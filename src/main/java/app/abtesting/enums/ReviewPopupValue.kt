/*
 * Lists the review popup experiment's three groups; @JvmField exposes value directly to Java.
 */
package app.abtesting.enums

/**
 * reviews 弹框 ab test
 */
enum class ReviewPopupValue(@JvmField val value: String) {
    NEW("review_s_popup_strategy_new"),
    OLD("review_s_popup_strategy_old"),
    NONE("review_s_popup_strategy_none");

    companion object
}
