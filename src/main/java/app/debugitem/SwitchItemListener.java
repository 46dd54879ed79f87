/*
 * Click listener for switch items. It passes the linked entity's defaultBool to onSwitchChanged
 * and ignores clicks until an entity is set.
 */
package app.debugitem;

import app.abtesting2.TestItemEntity;

public abstract class SwitchItemListener implements ItemClickListener {

    public TestItemEntity entity;

    @Override
    public void onClick() {
        if (entity == null) return;
        onSwitchChanged(entity.defaultBool);
    }

    public abstract void onSwitchChanged(boolean switchOn);
}
