/*
 * clear() passes eight login-screen keys, all literal strings, to track under page P00007. Block
 * codes group them: S00013 holds skip and return, S00101 the two legal links, and S00014 the
 * sign-in choices.
 */
package app.analytics.events

import app.analytics.ElementTracker

class LoginRegisterEvents : ElementTracker {

    override fun clear() {
        track("P00007", "S00013", "E00028", "login_register_skip", "跳过登陆按钮")
        track("P00007", "S00014", "E00030", "login_register_google_login", "Google登陆")
        track("P00007", "S00014", "E00031", "login_register_email_sign_up", "新建账号")
        // The sync checkbox shares block S00014 with the sign-in buttons but has its own element
        // code.
        track("P00007", "S00014", "E00107", "login_register_gmail_sync", "Gmail Sync checkbox")
        track("P00007", "S00101", "E00196", "login_register_terms_of_service", "terms of service")
        track("P00007", "S00101", "E00197", "login_register_service_and_policy", "service and policy")
        track("P00007", "S00014", "E00214", "login_register_outlook_click", "outlook_login click")
        track("P00007", "S00013", "E00246", "login_register_virtual_return_click", "virtual_return")
    }
}
