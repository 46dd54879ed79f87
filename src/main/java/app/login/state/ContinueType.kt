/*
 * Lists the continue types, each paired with a fixed string value.
 */
package app.login.state

enum class ContinueType(val value: String) {
    REGISTER("register"), LOGIN_H5_GMAIL("third_platform"), LOGIN_NATIVE("own"), NONE("none");

    companion object
}
