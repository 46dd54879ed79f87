/*
 * Three tracking categories, in ordinal order: HAS_ORDER, JOYFUL_TRACKING, OTHERS.
 */
package app.tracking.category

enum class TrackingCategory {
    HAS_ORDER,
    JOYFUL_TRACKING,
    OTHERS;
}
