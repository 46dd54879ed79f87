/*
 * Keeps the email list fragment hidden while any entry sits on the activity's back stack, and
 * shows it again once the stack is empty. It does nothing when the activity has no list fragment.
 */
package app.tracking.add.email;

import androidx.fragment.app.FragmentManager;

import com.normebex.shopper.views.tracking.email.EmailListActivity;

import app.email.list.fragment.EmailListFragment;

public final class EmailListBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final EmailListActivity activity;

    @Override
    public final void onBackStackChanged() {
        EmailListActivity emailListActivity = activity;
        EmailListFragment fragment = emailListActivity.findListFragment();
        if (fragment != null) {
            // the list is hidden while another entry sits on the back stack
            if (emailListActivity.getSupportFragmentManager().getBackStackEntryCount() >= 1) {
                // Each back stack change commits its own hide or show transaction, and that
                // transaction is not added to the back stack itself.
                emailListActivity.getSupportFragmentManager().beginTransaction().hide(fragment).commit();
            } else {
                emailListActivity.getSupportFragmentManager().beginTransaction().show(fragment).commit();
            }
        }
    }

    public EmailListBackStackListener(EmailListActivity emailListActivity) {
        this.activity = emailListActivity;
    }
}
