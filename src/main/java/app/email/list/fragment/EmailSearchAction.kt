/*
 * Reruns the fragment's email query for the current platform and address, using the search field's
 * current text as the search key.
 */
package app.email.list.fragment

import app.picker.EditTextBinder

class EmailSearchAction(private val fragment: EmailListFragment) : () -> Unit {

    override fun invoke() {
        val searchKey = EditTextBinder.readText(fragment.inputWatcher)
        fragment.presenter.loadEmails(
            false,
            fragment.emailPlatform,
            fragment.emailAddress,
            searchKey
        )
    }
}
