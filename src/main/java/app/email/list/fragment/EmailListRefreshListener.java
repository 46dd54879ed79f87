package app.email.list.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.picker.EditTextBinder;

public final class EmailListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final EmailListFragment outer;

    public EmailListRefreshListener(EmailListFragment emailListFragment) {
        this.outer = emailListFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        EmailListFragment emailListFragment = this.outer;
        // Reruns the current search text, trimmed. The keyboard is hidden, and the loading state
        // (third argument) is not shown.
        emailListFragment.loadEmails(EditTextBinder.Companion.readText(emailListFragment.inputWatcher, true), true, false, false);
    }
}
