/*
 * Reports a tapped contact row to the adapter's selection listener, passing that row's contact
 * phone and country name.
 */
package app.courier.contact.item;

import android.view.View;

import app.contact.model.ContactItemEntity;

import kotlin.jvm.internal.Intrinsics;

public final class ContactItemClickListener implements View.OnClickListener {

    public final ContactAdapter owner;

    public final ContactItemEntity item;

    public ContactItemClickListener(ContactAdapter owner, ContactItemEntity item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ContactAdapter owner = this.owner;
        ContactItemEntity item = this.item;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(item, "$contactItemEntity");
        // The listener is read at click time rather than when the row is bound. A listener set
        // after binding is therefore still used, and with none set the tap does nothing.
        ContactSelectListener listener = owner.getListener();
        if (listener != null) {
            listener.onSelect(item.getContactPhone(), item.getCountryName());
        }
    }
}
