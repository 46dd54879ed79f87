package app.activity.util

/**
 * Which way the looping carousel scrolls on its own.
 */
enum class Direction {
    START_TO_END,
    END_TO_START
}
