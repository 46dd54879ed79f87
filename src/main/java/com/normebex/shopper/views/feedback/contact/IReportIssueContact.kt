/*
 * Declares the presenter contract for reporting an issue on an IssueListView: issue type set and
 * read as an Int, description edits, then submit.
 */
package com.normebex.shopper.views.feedback.contact

import app.feedback.view.IssueListView
import com.normebex.common.mvp.base.view.MvpBasePresenter

interface IReportIssueContact {

    abstract class IReportIssuePresenter(view: IssueListView) : MvpBasePresenter<IssueListView>(view) {
        abstract fun setIssueType(type: Int)

        abstract fun getIssueType(): Int

        abstract fun onDescriptionChanged(description: String?)

        abstract fun submit()
    }
}
