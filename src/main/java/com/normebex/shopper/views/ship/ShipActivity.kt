/*
 * Runs a shipping checkout flow. The companion start checks the Stripe config, customer id and
 * optional CheckoutViewEntity, then puts them in an intent. onCreate reads them back, stores a
 * fresh checkout UUID, and finishes if either string is empty. On first creation only, it hosts
 * nav_ship_graph in a NavHostFragment whose start destination gets the same three values as
 * arguments.
 */
package com.normebex.shopper.views.ship

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.core2.AppUtils
import app.ui.binding.FrameContainerBinding
import com.normebex.NormeBex.R
import com.normebex.common.mvp.base.abs.AbsCommonActivity
import com.normebex.shopper.views.ship.state.CheckoutViewEntity
import java.io.Serializable
import java.util.UUID

class ShipActivity : AbsCommonActivity() {

    /**
     * Set from the intent in onCreate, falling back to an empty string when the extra is missing.
     */
    lateinit var stripeConfig: String
    lateinit var externalCustomerId: String

    /**
     * Inflated without a parent; the same FrameLayout serves as both root and container of the
     * binding.
     */
    private val binding by lazy {
        val layout = LayoutInflater.from(this).inflate(R.layout.activity_ship, null, false) as FrameLayout
        return@lazy FrameContainerBinding(layout, layout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Runs before the extras are checked, so even a launch that finishes at once replaces the
        // stored checkout UUID.
        resetUUID()
        stripeConfig = intent.getStringExtra("stripe_config") ?: ""
        externalCustomerId = intent.getStringExtra("external_customer_id") ?: ""
        // Repeats the check in start() for intents built elsewhere that lack either value.
        if (stripeConfig.isEmpty() || externalCustomerId.isEmpty()) {
            finish()
            return
        }
        val entity: CheckoutViewEntity? = intent.getParcelableExtra("check_entity")
        // After recreation the fragment manager restores the existing nav host, and replacing it
        // would throw away the navigation back stack.
        if (savedInstanceState == null) {
            navto(stripeConfig, externalCustomerId, entity)
        }
    }

    /**
     * Builds the arguments Bundle in the form NavHostFragment reads: a graph id plus a nested
     * Bundle of start destination arguments.
     */
    private fun navto(stripeConfig: String, externalCustomerId: String, entity: CheckoutViewEntity?) {
        // Arguments of the start destination of the ship navigation graph
        val arguments = hashMapOf<String, Any?>(
            "stripe_config" to stripeConfig,
            "external_customer_id" to externalCustomerId
        )
        arguments["check_entity"] = entity
        val startDestinationArgs = Bundle()
        if (arguments.containsKey("stripe_config")) {
            startDestinationArgs.putString("stripe_config", arguments["stripe_config"] as String?)
        }
        if (arguments.containsKey("external_customer_id")) {
            startDestinationArgs.putString("external_customer_id", arguments["external_customer_id"] as String?)
        }
        // A null entity always takes the putParcelable branch, storing null under the key.
        if (arguments.containsKey("check_entity")) {
            val checkEntity = arguments["check_entity"] as CheckoutViewEntity?
            if (!Parcelable::class.java.isAssignableFrom(CheckoutViewEntity::class.java) && checkEntity != null) {
                if (!Serializable::class.java.isAssignableFrom(CheckoutViewEntity::class.java)) {
                    throw UnsupportedOperationException(
                        CheckoutViewEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                startDestinationArgs.putSerializable("check_entity", Serializable::class.java.cast(checkEntity))
            } else {
                startDestinationArgs.putParcelable("check_entity", Parcelable::class.java.cast(checkEntity))
            }
        }
        val navArguments = Bundle()
        // These are the keys NavHostFragment reads from its own arguments to choose the graph and
        // the start destination's arguments.
        navArguments.putInt("android-support-nav:fragment:graphId", R.navigation.nav_ship_graph)
        navArguments.putBundle("android-support-nav:fragment:startDestinationArgs", startDestinationArgs)
        val navHostFragment: Fragment = NavHostFragment()
        navHostFragment.arguments = navArguments
        supportFragmentManager.beginTransaction().run {
            replace(
                R.id.ship_nav_host_fragment_container, navHostFragment,
                null
            )
            // Making the host primary sends back presses to its child back stack before the
            // activity.
            setPrimaryNavigationFragment(
                navHostFragment
            )
            commit()
        }
    }

    /**
     * Each launch gets a new random value under "checkout_uuid" in the "NORMEBEX_INFO"
     * preferences.
     */
    private fun resetUUID() {
        AppUtils.setStringPreference(
            "NORMEBEX_INFO", "checkout_uuid",
            UUID.randomUUID().toString()
        )
    }

    companion object {
        fun start(activity: Activity?, stripeConfig: String?, externalCustomerId: String?, entity: CheckoutViewEntity?) {
            // Returns without starting anything if there is no activity or either string is null
            // or empty; a null entity is allowed.
            if (activity == null || stripeConfig.isNullOrEmpty() || externalCustomerId.isNullOrEmpty()) {
                return
            }
            val intent = Intent(activity, ShipActivity::class.java)
            intent.run {
                putExtra("stripe_config", stripeConfig)
                putExtra("external_customer_id", externalCustomerId)
                putExtra("check_entity", entity)
            }
            activity.startActivity(intent)
        }
    }
}
