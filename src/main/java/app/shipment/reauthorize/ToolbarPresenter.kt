/*
 * Edits the toolbar list inside a shared MutableLiveData, replacing or removing entities by
 * ToolbarType and keeping the list in ascending priority order.
 */
package app.shipment.reauthorize

import androidx.lifecycle.MutableLiveData
import app.util2.ThreadUtils

class ToolbarPresenter(private val toolbarLiveData :MutableLiveData<TrackingListToolbarViewState>) {
  /**
   * Drops entities of the same type, appends the new one and sorts: adding a ReAuthorizeEntity
   * (priority 1) to [AUTHORIZE_ENABLE(2), VERIFY(3)] gives [REAUTHORIZE, AUTHORIZE_ENABLE,
   * VERIFY]. The LiveData must already hold a state, or a NullPointerException is thrown.
   */
  fun replaceEntity(entity :AbsToolBarEntity) {
    val toolbarList = toolbarLiveData.value?.toolbarList
        ?.filterNot { it.type == entity.type }.orEmpty()
        .plus(entity)
        .sortedWith { left, right -> left.type.priority.compareTo(right.type.priority) }

    val viewState = toolbarLiveData.value?.copy(toolbarList = toolbarList)
        ?: throw NullPointerException("MutableLiveData<${TrackingListToolbarViewState::class.java}> not contain value.")

    // On the main thread the value is set at once; elsewhere postValue delivers it later on the
    // main thread.
    if (ThreadUtils.isMainThread()) {
      toolbarLiveData.value = viewState
    } else {
      toolbarLiveData.postValue(viewState)
    }
  }

  fun hideEntitiesOfType(type :ToolbarType) {
    val toolbarList = toolbarLiveData.value?.toolbarList
        ?.filterNot { it.type == type }.orEmpty()
        .sortedWith { left, right -> left.type.priority.compareTo(right.type.priority) }

    val viewState = toolbarLiveData.value?.copy(toolbarList = toolbarList)
        ?: throw NullPointerException("MutableLiveData<${TrackingListToolbarViewState::class.java}> not contain value.")

    if (ThreadUtils.isMainThread()) {
      toolbarLiveData.value = viewState
    } else {
      toolbarLiveData.postValue(viewState)
    }
  }
}
