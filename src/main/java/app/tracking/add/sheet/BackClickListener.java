/*
 * Back click handler for the email detail web fragment. It logs EVENT_DETAIL_BACK, then pops the
 * top entry of the parent fragment manager's back stack, returning to the previous fragment.
 */
package app.tracking.add.sheet;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.analytics.EventTracker;

import java.util.Objects;

public final class BackClickListener implements View.OnClickListener {
    public final EmailDetailWebFragment fragment;

    public BackClickListener(EmailDetailWebFragment emailDetailWebFragment) {
        this.fragment = emailDetailWebFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EmailDetailWebFragment emailDetailWebFragment = this.fragment;
        EventTracker.INSTANCE.trackElementClick("EVENT_DETAIL_BACK");
        FragmentManager parentFragmentManager = emailDetailWebFragment.getParentFragmentManager();
        // A null manager throws NullPointerException here, before popBackStack is reached; the
        // click has already been logged by then.
        Objects.requireNonNull(parentFragmentManager, "Argument 'fm' of type FragmentManager (#0 out of 1, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
        parentFragmentManager.popBackStack();
    }
}
