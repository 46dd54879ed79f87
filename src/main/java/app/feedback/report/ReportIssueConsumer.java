/*
 * RxJava consumer that stores the loaded issue list in the presenter's issues field, then asks the
 * presenter's view to show it.
 */
package app.feedback.report;

import com.normebex.shopper.views.feedback.presenter.ReportIssuePresenter;

import app.feedback.model.IssueContentEntity;

import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReportIssueConsumer implements Consumer<List<IssueContentEntity>> {

    public final ReportIssuePresenter presenter;

    public ReportIssueConsumer(ReportIssuePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(List<IssueContentEntity> it) {
        ReportIssuePresenter presenter = this.presenter;
        // Both checks throw if their value is null, before any presenter state changes.
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        presenter.issues = it;
        presenter.view.showIssueContents(it);
    }
}
