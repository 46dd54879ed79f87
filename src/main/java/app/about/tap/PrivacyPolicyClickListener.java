/*
 * Click listener that adds "3" to the owning AboutFragment's tap sequence, whichever view it is
 * on.
 */
package app.about.tap;

import android.view.View;

public final class PrivacyPolicyClickListener implements View.OnClickListener {

  public final AboutFragment fragment;

  @Override
  public final void onClick(View view) {
    fragment.recordTap("3");
  }

  public PrivacyPolicyClickListener(AboutFragment fragment) {
    this.fragment = fragment;
  }
}
