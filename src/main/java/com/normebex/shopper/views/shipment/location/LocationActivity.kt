/*
 * Builds the destination picker: a toolbar with back and Done over a container that holds the
 * country list. onCreate inflates the layout, wraps it in a ContentToolbarBinding, wires the
 * toolbar buttons and sets Done's enabled state. On a first start it then adds CountryFragment,
 * passing the current destination's country id as its argument; after a restore the fragment
 * manager brings back the fragments it held. Done's enabled state follows the country field, so
 * code that changes country must call onSelectionChanged afterwards.
 */
package com.normebex.shopper.views.shipment.location

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import app.feed.click.CountryEntity
import app.feed.click.RegionEntity
import app.shipment.location.country.BackClickListener2
import app.shipment.location.country.CountryFragment
import app.shipment.location.country.DoneClickListener
import app.shipment.location.country.RegionFragment
import app.ui.binding.CommonToolbarBinding
import app.ui.binding.ContentToolbarBinding
import com.normebex.NormeBex.R
import com.normebex.common.mvp.base.abs.AbsCommonActivity
import com.normebex.shopper.views.shipment.adapter.TransitAddressEntity

/**
 * The destination picker, opened from the transit-time screen with the current destination as
 * extra "current_country". It hosts CountryFragment and, for a country with states,
 * RegionFragment; Done hands the pick back under "current_country".
 */
class LocationActivity : AbsCommonActivity() {
    lateinit var binding: ContentToolbarBinding

    /**
     * Null until a country is picked, so Done starts disabled; whoever sets this must call
     * onSelectionChanged for Done to follow.
     */
    var country: CountryEntity? = null
    var region: RegionEntity? = null

    /**
     * Looked up by tag on each read, so it finds the fragment again after the activity is
     * recreated; null while no fragment is attached under that tag.
     */
    val countryFragment: CountryFragment?
        get() = supportFragmentManager.findFragmentByTag(CountryFragment.TAG) as? CountryFragment

    val regionFragment: RegionFragment?
        get() = supportFragmentManager.findFragmentByTag(RegionFragment.TAG) as? RegionFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent because it becomes the content view itself; the cast requires
        // the layout's root to be a RelativeLayout.
        val root = layoutInflater.inflate(R.layout.activity_location, null) as RelativeLayout
        setContentView(root)
        // The root serves as both of the binding's first two views; the !! throws at once if the
        // layout has no container_fl.
        binding = ContentToolbarBinding(
            root, root, root.findViewById<FrameLayout>(R.id.container_fl)!!,
            CommonToolbarBinding.bind(root.findViewById(R.id.location_toolbar))
        )
        binding.toolbarBinding.titleText.setText(R.string.text_country_list_title)
        binding.toolbarBinding.rightMenuText.setText(R.string.text_location_done)
        binding.toolbarBinding.backImage.setOnClickListener(BackClickListener2(this))
        binding.toolbarBinding.rightMenuText.setOnClickListener(DoneClickListener(this))
        // Must come after binding is assigned, since onSelectionChanged reads it; with country
        // still null, Done starts disabled.
        onSelectionChanged()
        // Only on a first start: after recreation the fragment manager restores CountryFragment,
        // and adding it again would stack a second one in the container.
        if (savedInstanceState == null) {
            val current = intent.getParcelableExtra<TransitAddressEntity>("current_country")
            supportFragmentManager.beginTransaction().add(
                R.id.container_fl,
                CountryFragment().apply { arguments = bundleOf("current_country" to current?.countryId) },
                CountryFragment.TAG
            ).commit()
        }
    }

    /** Done is enabled while a country is picked. */
    fun onSelectionChanged() {
        binding.toolbarBinding.rightMenuText.isEnabled = country != null
    }
}
