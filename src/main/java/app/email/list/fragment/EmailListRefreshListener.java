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
        // Reruns the current search text. Mask 10 defaults the second and fourth arguments, so the
        // third (false) is the only explicit flag.
        EmailListFragment.loadEmails$default(emailListFragment, EditTextBinder.readText$default(emailListFragment.inputWatcher, false, 1), false, false, false, 10);
    }
}
