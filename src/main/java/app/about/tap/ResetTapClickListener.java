/*
 * Click listener that clears the AboutFragment tap sequence and then records "1", so a matching
 * sequence always starts with this tap.
 */
package app.about.tap;

import android.view.View;

public final class ResetTapClickListener implements View.OnClickListener {

  public final AboutFragment fragment;

  @Override
  public final void onClick(View view) {
    final AboutFragment fragment = this.fragment;
    fragment.tapSequence.clear();
    fragment.recordTap("1");
  }

  public ResetTapClickListener(AboutFragment fragment) {
    this.fragment = fragment;
  }
}
