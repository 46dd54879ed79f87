/*
 * List modes, each paired with the string used as its API value.
 */
package app.model.tracking

enum class ListMode(val apiValue: String) {
    NORMAL("NORMAL"),
    SHIPPING("SHIPPING");
}
