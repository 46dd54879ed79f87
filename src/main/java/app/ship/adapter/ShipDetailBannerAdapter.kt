/*
 * Binds ShipTrackBannerEntity items into a banner row that shows a courier's icon, name, website
 * and contacts buttons, and a tracking number. onCreateViewHolder looks up six required child
 * views and wraps them in a StatusItemBinding. If one is absent, it throws with the resource name
 * of the first missing id. onBindViewHolder fills those views from the entity's courier data and
 * trackingNumber. Taps go to the BannerActionListener given at construction: the website icon
 * calls onWebsiteClick, the contacts icon calls onContactsClick, and the tracking-number text
 * calls onPhoneClick.
 */
package app.ship.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.activity.util.ShipmentHelper
import app.ship.entity.ShipTrackBannerEntity
import app.ui.binding.StatusItemBinding
import com.normebex.NormeBex.R
import com.normebex.framework.http.data.tracking.courier.CourierData

//banner adapter
class ShipDetailBannerAdapter(
    diffCallback: DiffUtil.ItemCallback<ShipTrackBannerEntity>,
    val mListener: BannerActionListener
) : ListAdapter<ShipTrackBannerEntity, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Receives the banner's tap events; each method gets the tapped view plus the value the row
     * shows for it.
     */
    interface BannerActionListener {
        // Website
        fun onWebsiteClick(v: View, website: String)

        /**
         * This adapter calls it only from the tracking-number text, passing entity.trackingNumber
         * as the phone argument.
         */
        fun onPhoneClick(v: View, phone: String)

        // Contacts
        fun onContactsClick(v: View, contacts: MutableList<String>, courier: CourierData)
    }

    class BannerViewHolder(val binding: StatusItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Checks the required views in a fixed order and advances missingId before each lookup, so the
     * error names the first absent one. For example, if courier_icon_iv is found but
     * courier_name_tv is not, missingId is courier_name_tv when the throw is reached.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_ship_detail_list_banner_item, parent, false)
        // id of the first required view that the layout lacks
        var missingId = R.id.courier_contact_container_ll
        val contactContainer = view.findViewById<LinearLayout>(R.id.courier_contact_container_ll)
        if (contactContainer != null) {
            missingId = R.id.courier_icon_iv
            val iconView = view.findViewById<ImageView>(R.id.courier_icon_iv)
            if (iconView != null) {
                missingId = R.id.courier_name_tv
                val nameView = view.findViewById<TextView>(R.id.courier_name_tv)
                if (nameView != null) {
                    missingId = R.id.shipping_detail_banner_courier_contact_iv
                    val contactView =
                        view.findViewById<ImageView>(R.id.shipping_detail_banner_courier_contact_iv)
                    if (contactView != null) {
                        missingId = R.id.shipping_detail_banner_courier_web_iv
                        val webView =
                            view.findViewById<ImageView>(R.id.shipping_detail_banner_courier_web_iv)
                        if (webView != null) {
                            missingId = R.id.shipping_detail_banner_track_number_tv
                            val trackNumberView =
                                view.findViewById<TextView>(R.id.shipping_detail_banner_track_number_tv)
                            if (trackNumberView != null) {
                                // The inflated root must be a LinearLayout, or the cast throws
                                // ClassCastException.
                                return BannerViewHolder(
                                    StatusItemBinding(
                                        view as LinearLayout,
                                        contactContainer,
                                        iconView,
                                        nameView,
                                        contactView,
                                        webView,
                                        trackNumberView
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bannerHolder = holder as BannerViewHolder
        val entity = getItem(position)

        val binding = bannerHolder.binding
        val courier = entity.data
        // Courier-derived views are set from data when it is non-null. Otherwise they are reset
        // below so a recycled row does not keep what it last showed.
        courier?.let { courier ->
            ShipmentHelper.displayImage(
                binding.leftIcon,
                courier.iconUrl,
                ShipmentHelper.getPlaceholderOptions(R.drawable.shipment_list_courier_default_ic)
            )
            // A null name leaves firstText as it was.
            courier.name?.let {
                binding.firstText.text = it
            }
            // The website icon becomes INVISIBLE and keeps its space, while the contacts icon
            // below uses GONE and gives its space up.
            binding.thirdIcon.visibility =
                if (courier.websiteUrl.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            if (!courier.websiteUrl.isNullOrEmpty()) {
                binding.thirdIcon.setOnClickListener {
                    mListener.onWebsiteClick(it, courier.websiteUrl)
                }
            }
            binding.secondIcon.visibility =
                if (courier.contacts.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!courier.contacts.isNullOrEmpty()) {
                binding.secondIcon.setOnClickListener {
                    mListener.onContactsClick(it, courier.contacts, courier)
                }

            }

            ShipmentHelper.setVisibleOrGone(
                binding.leftLayout,
                !entity.trackingNumber.isNullOrEmpty()
            )
        }

        // Resets every courier-driven view, including both click handlers, to the empty look.
        if (courier == null) {
            binding.leftIcon.setImageResource(R.drawable.shipment_list_courier_default_ic)
            binding.firstText.text = null
            binding.thirdIcon.visibility = View.INVISIBLE
            binding.thirdIcon.setOnClickListener(null)
            binding.secondIcon.visibility = View.GONE
            binding.secondIcon.setOnClickListener(null)
        }

        // also runs its block before the value is assigned, so visibility and the click handler
        // are set first; lastText then gets the tracking number, which may be null.
        binding.lastText.text = entity.trackingNumber.also {
            // leftLayout visibility is decided here for every entity, with or without courier
            // data. For example, trackingNumber "" hides it and "AB1" shows it.
            binding.leftLayout.visibility =
                if (entity.trackingNumber.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!entity.trackingNumber.isNullOrEmpty()) {
                binding.lastText.setOnClickListener {
                    mListener.onPhoneClick(it, entity.trackingNumber)
                }
            }
        }
    }
}
