/*
 * Drives an issue-report screen: it remembers which entry of issues the user picked, loads report
 * items off the main thread, and sends the chosen issue as a "reported_issue" data-bus event.
 * setIssueType fills selectedPosition, which getIssueType returns and onDescriptionChanged uses to
 * index issues, so a selection must come before that call. Both RxJava chains work on the io
 * scheduler and deliver their results on the main thread.
 */
package com.normebex.shopper.views.feedback.presenter

import app.action.TaskExecutors
import app.analytics.EventTracker
import app.base.message.ButtonState
import app.databus.DataBusEventReporter
import app.databus.DeviceIdEmitter
import app.databus.DeviceUuidMapper
import app.databus.EventCallback
import app.feedback.model.IssueContentEntity
import app.feedback.report.ReportIssueConsumer
import app.feedback.report.ReportIssueItemsSource
import app.feedback.view.IssueListView
import app.log.Logger
import app.model.event.IssueReportedEvent
import com.normebex.framework.http.data.databus.EventMeta
import com.normebex.framework.http.data.databus.EventResult
import com.normebex.framework.http.retrofits.Repo
import com.normebex.shopper.views.feedback.contact.IReportIssueContact
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus

class ReportIssuePresenter(view: IssueListView) : IReportIssueContact.IReportIssuePresenter(view) {

    /**
     * Index into issues of the chosen entry; -1 means nothing has been chosen yet.
     */
    var selectedPosition: Int = -1
    @JvmField
    var issues: List<IssueContentEntity> = emptyList()

    override fun getIssueType(): Int = selectedPosition

    /**
     * Builds a Single from ReportIssueItemsSource, ties it to the view through autoDispose, and
     * hands the result to a ReportIssueConsumer built with this presenter; errors are only logged.
     */
    override fun submit() {
        Single.create(ReportIssueItemsSource.INSTANCE)
            .lift(view.autoDispose())
            .subscribeOn(TaskExecutors.getIoScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReportIssueConsumer(this), { Logger.logFatal(it) })
    }

    override fun onDescriptionChanged(sid: String?) {
        view.showLiveChat(ButtonState.LOADING)
        // Throws if selectedPosition is -1 or outside issues, so setIssueType must have picked a
        // valid row first.
        val issue = issues[selectedPosition]
        // A typed-in issue reports its editContent with an empty category; a picked one reports
        // content plus enContent as the category.
        val submitType = if (issue.isEdit) "typein" else "selected"
        val issueSubmitted = if (issue.isEdit) issue.editContent else issue.content
        val issueCategory = if (issue.isEdit) "" else issue.enContent

        val eventCallback = object : EventCallback {
            override fun onSuccess(repo: Repo<EventResult>) {
                view.showLiveChat(ButtonState.ENABLE)
                view.hideLoading()
                EventBus.getDefault().post(IssueReportedEvent())
            }

            override fun onFailure() {
                EventTracker.trackDevEvent("dev_reported_issue_failed_count")
                view.showLiveChat(ButtonState.ENABLE)
                view.showLoading()
            }
        }

        // A null sid is sent as an empty string, and is_submited is always true on this path.
        val dataMap = HashMap<String, Any?>()
        dataMap["submit_type"] = submitType
        dataMap["issue_submited"] = issueSubmitted
        dataMap["is_submited"] = true
        dataMap["error_msg"] = ""
        dataMap["issue_category"] = issueCategory
        dataMap["sid"] = sid ?: ""
        dataMap["platform"] = "Android"
        // Timestamp in nanoseconds
        val meta = EventMeta("reported_issue", "reported_issue", System.currentTimeMillis() * 1000000)
        // For each value the emitter yields, DeviceUuidMapper receives dataMap and meta, and
        // DataBusEventReporter consumes the result on the main thread, reporting back through
        // eventCallback.
        Observable.create(DeviceIdEmitter.INSTANCE)
            .flatMap(DeviceUuidMapper(dataMap, meta))
            .subscribeOn(TaskExecutors.getIoScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DataBusEventReporter(meta, eventCallback))
    }

    /**
     * Choosing the same position again only logs and leaves the selection unchanged.
     */
    override fun setIssueType(position: Int) {
        if (position == selectedPosition) {
            Logger.logValueI("当前点击的 item 与上一次点击的相同")
        } else {
            selectedPosition = position
        }
    }
}
