/*
 * Shows bound email accounts as avatar rows. Each row shows the address, an Outlook or Gmail icon
 * chosen from the account's platform, and a badge that depends on whether the entry is selected.
 * Clicks go through a CountryClickListener built with this adapter and the row's item, and callers
 * can set the public listener field.
 */
package app.tracking.add.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.account.state.EmailSyncManager
import app.activity.util.ShipmentHelper
import app.core2.AppUtils
import app.tracking.add.model.BindEmailEntity
import app.ui.binding.CircleAvatarBinding

import com.normebex.NormeBex.R

class EmailAddressAdapter(diffCallback: DiffUtil.ItemCallback<BindEmailEntity>) :
    ListAdapter<BindEmailEntity, RecyclerView.ViewHolder>(diffCallback) {

    @JvmField
    var listener: OnItemClickListener<BindEmailEntity>? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return EmailAddressViewHolder(
            CircleAvatarBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EmailAddressViewHolder) {
            val binding = holder.binding
            val item = getItem(position)
            item?.let {
                // The badge is set from isSelected on every bind, so a recycled holder never keeps
                // the previous row's badge.
                ShipmentHelper.setVisibleOrInvisible(binding.badgeIv, it.isSelected)
                binding.nameTv.text = it.emailAddress
                // Any platform that isOutlook rejects, including an unknown one, gets the Gmail
                // icon.
                if (EmailSyncManager.SingletonHolder.INSTANCE.isOutlook(it.emailPlatform)) {
                    binding.avatarCiv.setImageDrawable(AppUtils.getDrawableRes(R.drawable.outlook_circle_ic))
                } else {
                    binding.avatarCiv.setImageDrawable(AppUtils.getDrawableRes(R.drawable.gmail_circle_ic))
                }
                // A new listener is built on each bind so it captures this position's item rather
                // than the item of an earlier row that used the holder.
                binding.root.setOnClickListener(CountryClickListener(this, it))
            }
        }
    }
}
