/*
 * Two visibility states; the Int given to each is a constructor argument that is not kept as a
 * property.
 */
package app.events

enum class Visibility(value: Int) {
    VISIBLE(2),
    INVISIBLE(3);
}
