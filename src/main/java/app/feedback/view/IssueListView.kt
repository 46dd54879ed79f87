/*
 * Declares what an issue-list screen must show: issue options, the live-chat button state and a
 * loading indicator, on top of ProgressAccountView.
 */
package app.feedback.view

import app.account.base.ProgressAccountView
import app.base.message.ButtonState
import app.feedback.model.IssueContentEntity

interface IssueListView : ProgressAccountView {

    fun showIssueContents(contents: MutableList<IssueContentEntity>)
    fun showLiveChat(buttonState: ButtonState)
    fun showLoading()
    fun hideLoading()

}
