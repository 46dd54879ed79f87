package app.feedback.report;

import com.normebex.shopper.views.feedback.presenter.ReportIssuePresenter;

import app.feedback.view.IssueListView;

import i.c.d0.c;

import java.util.List;

import l.x.c.j_2;

/**
 * Success callback for the issue list. It stores the list in presenter.issues and then shows it in
 * the view.
 */
public final class ReportIssueConsumer implements c {

    public final ReportIssuePresenter presenter;

    public ReportIssueConsumer(ReportIssuePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object o) {
        ReportIssuePresenter presenter = this.presenter;
        List it = (List) o;
        j_2.e(presenter, "this$0");
        j_2.d(it, "it");
        presenter.issues = it;
        ((IssueListView) presenter.view).showIssueContents(it);
    }
}
