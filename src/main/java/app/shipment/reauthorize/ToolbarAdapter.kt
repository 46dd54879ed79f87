/*
 * Shows the toolbar banners held in a list of AbsToolBarEntity, diffed with
 * AbsToolBarEntity.diffCallback. getItemViewType maps each entity's ToolbarType to its viewType,
 * onCreateViewHolder picks a layout and holder class from that number, and onBindViewHolder casts
 * the holder back according to the entity subclass, fills its texts and attaches click listeners
 * built around this adapter. The listener passed to the constructor is exposed as a field for
 * those click listeners.
 */
package app.shipment.reauthorize

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.activity.util.ShipmentHelper
import app.core2.AppUtils.getStringFormatted
import app.core2.AppUtils.getStringRes
import app.shipment.reauthorize.AbsToolBarEntity.AuthorizeEntity
import app.shipment.reauthorize.AbsToolBarEntity.ReAuthorizeEntity
import app.shipment.reauthorize.AbsToolBarEntity.VerifyEntity
import app.ui.binding.ImageTextRowBinding
import app.ui.binding.ToolBannerBinding
import com.normebex.NormeBex.R

class ToolbarAdapter(@JvmField val listener :ToolbarListener) :
		ListAdapter<AbsToolBarEntity, RecyclerView.ViewHolder>(
				ShipmentHelper.newBackgroundLoader(AbsToolBarEntity.diffCallback)
		) {
	override fun getItemViewType(position :Int) :Int {
		// A null item falls back to VERIFY's view type 4, which onCreateViewHolder serves with the
		// banner holder.
		return getItem(position)?.type?.viewType ?: ToolbarType.VERIFY.viewType
	}

	override fun onBindViewHolder(holder :RecyclerView.ViewHolder, position :Int) {
		// Each cast below depends on the view-type mapping: for example a ReAuthorizeEntity has
		// type REAUTHORIZE, viewType 2, which onCreateViewHolder serves with an
		// AuthorizeViewHolder, so the cast succeeds.
		when (val entity = getItem(position)) {
			is AuthorizeEntity -> {
				holder as AuthorizeViewHolder
				with(holder.binding) {
					subtitle.setText(getStringRes(R.string.google_grant_authorization_normal_content))
					description.setText(getStringRes(R.string.common_dialog_enable))
					price.setText(getStringRes(R.string.toolbar_tip_normal_emoji_text))
				}
				// Listeners are set on every bind, replacing those left from the row's previous
				// item when a holder is recycled.
				holder.binding.image.setOnClickListener(DismissClickListener(this@ToolbarAdapter))
				with(holder.binding.title) { setOnClickListener(ConfirmClickListener(this@ToolbarAdapter)) }
			}
			is ReAuthorizeEntity -> {
				holder as AuthorizeViewHolder
				var buttonText = R.string.common_authorize_text
				var tipText = R.string.toolbar_tip_expired_emoji_text
				var contentTextVisibility = true
				var contentText = R.string.google_grant_authorization_expired_dialog_content
				with(holder.binding) {
					// The entity carries no value for the format argument.
					subtitle.setText(getStringFormatted(contentText, null))
					description.setText(getStringRes(buttonText))
					price.setText(getStringRes(tipText))
				}
				ShipmentHelper.setVisibleOrGone(holder.binding.image, contentTextVisibility)
				holder.binding.image.setOnClickListener(RetryClickListener(this@ToolbarAdapter))
				with(holder.binding.title) {
					setOnClickListener(ReauthorizeClickListener(this@ToolbarAdapter, entity))
				}
			}
			is VerifyEntity -> {
				holder as VerifyViewHolder
				holder.binding.tipText.setText(getStringRes(R.string.verify_dialog_content))
				holder.binding.emojiText.setText(getStringRes(R.string.verify_banner_emoji))
				holder.binding.closeImage.setOnClickListener(SkipClickListener(this@ToolbarAdapter))
			}
			// Nothing to bind when no item is available at this position.
			null -> {
			}
		}
	}

	override fun onCreateViewHolder(parent :ViewGroup, viewType :Int) :RecyclerView.ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		return when (viewType) {
			// Both authorize variants share the layout_email_tip layout and AuthorizeViewHolder;
			// view type 4 and any other value get a ToolBannerBinding.
			ToolbarType.AUTHORIZE_ENABLE.viewType, ToolbarType.REAUTHORIZE.viewType -> {
				val view = inflater.inflate(R.layout.layout_email_tip, parent, false)
				AuthorizeViewHolder(ImageTextRowBinding.bind(view))
			}
			else -> {
				val binding = ToolBannerBinding.inflate(inflater, parent, false)
				VerifyViewHolder(binding)
			}
		}
	}

	class AuthorizeViewHolder(val binding :ImageTextRowBinding) :RecyclerView.ViewHolder(binding.root)
	class VerifyViewHolder(val binding :ToolBannerBinding) :RecyclerView.ViewHolder(binding.root)

	interface ToolbarListener {
		fun onCloseClick()
		fun onAuthorizeClick()
		fun onEnableClick()
		fun onVerifyClick()
		fun onToolbarTipAction(emojiText :String, offerText :String)
	}
}
