/*
 * Shows one shipment's details. The id, title and status extras are copied into arguments for a
 * ShipDetailFragment placed in the activity's container. The toolbar gets a back listener, a white
 * background and the title from the intent. The fragment can later change that title through
 * onToolbarTitleChanged.
 */
package com.normebex.shopper.views.ship

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.core2.AppUtils
import app.ship.checkout.ShipDetailFragment
import app.ship.listeners.ShipDetailBackListener
import app.ui.binding.LinearFrameBinding
import com.normebex.NormeBex.R
import com.normebex.common.mvp.base.abs.AbsCommonActivity

class ShipDetailActivity: AbsCommonActivity(), ShipDetailFragment.TitleChangeListener {

    private val binding: LinearFrameBinding by lazy {
        LinearFrameBinding.inflate(LayoutInflater.from(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A missing extra is stored as a null string under the same key.
        val bundle = Bundle()
        bundle.putString(
            "shipmentId",
            intent.getStringExtra("shipmentId")
        )
        bundle.putString(
            "shipmentTitle",
            intent.getStringExtra("shipmentTitle")
        )
        bundle.putString(
            "status",
            intent.getStringExtra("status")
        )
        // fragment transaction on the support fragment manager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            R.id.ship_detail_fragment_container,
            AppUtils.instantiateFragment(ShipDetailFragment::class.java, bundle),
            null
        )
        // commitAllowingStateLoss does not throw if the state was already saved, but the
        // transaction may then be lost on restore. Each onCreate, including after recreation,
        // replaces the container's fragment with a new one.
        transaction.commitAllowingStateLoss()

        // The !! makes a missing toolbar view fail here with a NullPointerException rather than
        // later.
        val toolbar = binding.root.findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        toolbar.setNavigationOnClickListener(ShipDetailBackListener(this))
        toolbar.setBackgroundResource(R.color.white)

        binding.root.findViewById<TextView>(R.id.toolbar_title)!!
            .setText(intent?.getStringExtra("shipmentTitle"))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.send_ship_detail_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Called by ShipDetailFragment through TitleChangeListener; it overwrites the title set from
     * the "shipmentTitle" extra.
     */
    override fun onToolbarTitleChanged(title: String) {
        binding.root.findViewById<TextView>(R.id.toolbar_title)!!
            .setText(title)
    }
}
