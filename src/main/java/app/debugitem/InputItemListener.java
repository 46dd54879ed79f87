/*
 * Click listener for input items. onClick passes the linked entity's defaultContent to onInput,
 * and does nothing until an entity is set, as createInputItem does.
 */
package app.debugitem;

import app.abtesting2.TestItemEntity;

public abstract class InputItemListener implements ItemClickListener {

    public TestItemEntity entity;

    @Override
    public void onClick() {
        if (entity == null) return;
        onInput(entity.defaultContent);
    }

    public abstract void onInput(String curContent);

    public String getTitle() {
        if (entity != null) return entity.title;
        return null;
    }
}
