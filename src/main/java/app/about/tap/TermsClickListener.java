/*
 * Click listener that opens the update flow while the fragment's new-version tip is visible and
 * then records "2" in the tap sequence.
 */
package app.about.tap;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.main.shopper.update.UpdateHelper;

public final class TermsClickListener implements View.OnClickListener {

  public final AboutFragment fragment;

  @Override
  public final void onClick(View view) {
    final AboutFragment fragment = this.fragment;
    // If the fragment has no activity, the update step is skipped, but the tap is still recorded.
    if (fragment.newVersionTipsTv.getVisibility() == View.VISIBLE) {
      FragmentActivity activity = fragment.getActivity();
      if (activity != null) {
        UpdateHelper.goToUpdate(activity);
      }
    }
    fragment.recordTap("2");
  }

  public TermsClickListener(AboutFragment fragment) {
    this.fragment = fragment;
  }
}
