/*
 * Returning false from onCreateActionMode cancels the mode, so a view using this callback shows no
 * action menu.
 */
package app.widget.edit

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * Action mode callback that never lets the action mode start.
 */
class NoOpActionModeCallback : ActionMode.Callback {
    override fun onCreateActionMode(actionMode: ActionMode, menu: Menu) = false
    override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu) = false
    override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem) = false
    /**
     * Nothing to release, since no mode is created.
     */
    override fun onDestroyActionMode(actionMode: ActionMode) {
    }
}
