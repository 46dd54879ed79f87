/*
 * Forwards a click on an email-address row to the owning EmailAddressAdapter's item listener, with
 * the BindEmailEntity captured at construction. The listener is read at click time, so one set
 * later still receives it.
 */
package app.tracking.add.adapter;

import android.view.View;

import app.tracking.add.model.BindEmailEntity;

public final class CountryClickListener implements View.OnClickListener {
  public final EmailAddressAdapter owner;
  public final BindEmailEntity data;

  public CountryClickListener(EmailAddressAdapter owner, BindEmailEntity data) {
    super();
    this.owner = owner;
    this.data = data;
  }

  @Override
  public final void onClick(View view) {
    EmailAddressAdapter adapter = this.owner;
    BindEmailEntity entity = this.data;
    OnItemClickListener<BindEmailEntity> listener = adapter.listener;
    if (listener != null) {
      listener.onItemClick(entity);
    }
  }
}
