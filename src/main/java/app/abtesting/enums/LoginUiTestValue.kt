/*
 * Enumerates the login UI experiment's groups, each wrapping its remote config string value.
 */
package app.abtesting.enums

/**
 * 登陆页2.0 UI 样式 灰度实验
 */
enum class LoginUiTestValue(val value: String) {
    TEST_A("login_s_ui_type_v2_test_a"),
    TEST_B("login_s_ui_type_v2_test_b"),
    NORMAL("login_s_ui_type_v2_normal"),
    NONE("login_s_ui_type_v2_none");

    companion object
}
