/*
 * Process-wide holder for the email list that AllEmailsCallback last converted.
 */
package app.email.manage.task

import app.db.EmailEncryptBean

object EmailCache {
    @JvmField
    var emails: MutableList<EmailEncryptBean>? = null
    var lastEmail: String? = null
}
