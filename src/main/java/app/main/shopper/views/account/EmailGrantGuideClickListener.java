/*
 * Skip handler on the email grant guide. It calls skipGuide first and then tracks the click using
 * the clicked view's numeric id as the element name, so the event key follows the view's resource
 * id.
 */
package app.main.shopper.views.account;

import android.view.View;

import app.analytics.EventTracker;

import com.normebex.shopper.views.account.EmailGrantGuideActivity;

public final class EmailGrantGuideClickListener implements View.OnClickListener {

  public final EmailGrantGuideActivity activity;

  @Override
  public final void onClick(View view) {
    final EmailGrantGuideActivity activity = this.activity;
    activity.skipGuide();
    EventTracker.INSTANCE.trackElementClick(String.valueOf(view.getId()));
  }

  public EmailGrantGuideClickListener(EmailGrantGuideActivity activity) {
    this.activity = activity;
  }
}
