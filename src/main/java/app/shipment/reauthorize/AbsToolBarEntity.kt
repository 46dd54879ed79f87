/*
 * Models the toolbar banners; each subclass fixes its ToolbarType, which both the diff callback
 * and the adapter's view type read.
 */
package app.shipment.reauthorize

import androidx.recyclerview.widget.DiffUtil

sealed class AbsToolBarEntity(val type: ToolbarType) {

  class AuthorizeEntity : AbsToolBarEntity(ToolbarType.AUTHORIZE_ENABLE)

  class ReAuthorizeEntity protected constructor(
  ) :
      AbsToolBarEntity(ToolbarType.REAUTHORIZE) {

    /**
     * Any two ReAuthorizeEntity instances are equal here, since the only field compared is the
     * type they all share.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false
      other as ReAuthorizeEntity
      if (type != other.type) return false
      return true
    }

    // Hash follows equals, which compares only the type.
    override fun hashCode(): Int {
      return type.hashCode()
    }
  }

  class VerifyEntity : AbsToolBarEntity(ToolbarType.VERIFY)

  companion object {
    val diffCallback = object : DiffUtil.ItemCallback<AbsToolBarEntity>() {
      override fun areItemsTheSame(oldItem: AbsToolBarEntity, newItem: AbsToolBarEntity): Boolean {
        return oldItem.type == newItem.type
      }

      override fun areContentsTheSame(oldItem: AbsToolBarEntity,
                                      newItem: AbsToolBarEntity): Boolean {
        // AuthorizeEntity and VerifyEntity keep reference equality, so a new instance of either
        // counts as changed and is rebound.
        return oldItem == newItem
      }
    }
  }
}
