/*
 * Handles a click on the email list's back control by finishing the host activity of the given
 * EmailListFragment and then logging the click as email_list_back_click.
 */
package app.email.list.fragment;

import android.view.View;

import app.ui.fragment.base.BaseMvpFragment;
import app.analytics.EventTracker;

public final class BackClickListener implements View.OnClickListener {
    public final EmailListFragment outer;

    public BackClickListener(EmailListFragment emailListFragment) {
        this.outer = emailListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseMvpFragment baseMvpFragment = this.outer;
        baseMvpFragment.finishActivity();
        EventTracker.INSTANCE.trackElementClick("email_list_back_click");
    }
}
