package app.page.transition

/**
 * The direction pages move in during a transition.
 */
enum class SlideDirection {
    FromLeftToRight, // Pages slide from: 1 --> 2
    FromRightToLeft // Pages slide from: 1 <-- 2
}
