/*
 * Lists the shipping services for a box or an envelope and turns a tap into a checkout request.
 * onViewCreated makes this fragment the adapter's click listener, shows the service model's list
 * and observes the activity-scoped config state. It then starts the service request with the
 * "is_box" flag. A tap stores the picked service on the shared config model and asks that model to
 * check the order; ShipListStateObserver acts on the state that results.
 */
package app.ship.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ship.adapter.ShipServiceAdapter
import app.ship.diff.StatusItemDiffCallback
import app.ship.entity.ShipServiceEntity
import app.ship.model.ShipConfigModel
import app.ship.model.ShipServiceModel
import app.ship.model.requestServiceList
import app.shipment.launchWithCatch
import app.shipment.observeLiveData
import app.ui.binding.RecyclerListBinding
import app.ui.fragment.base.BaseCommonFragment
import com.normebex.NormeBex.R

/**
 * The box or envelope service page of ChooseServiceActivity ("send_shipment_data", "is_box"): the
 * services of each package, and a picked service opens the checkout once the payment settings are
 * loaded ([ShipListStateObserver]).
 */
class ShipServiceFragment : BaseCommonFragment(), ShipServiceAdapter.ItemClickListener {

    /**
     * Set in onCreateView; it holds the root, the list and its empty text.
     */
    lateinit var viewBinding: RecyclerListBinding

    val serviceModel: ShipServiceModel by viewModels()

    /** The activity's payment settings, shared by the box and envelope pages. */
    private val configModel: ShipConfigModel by activityViewModels()

    /**
     * Held in a field, so the same adapter outlives a destroyed view and is attached again to the
     * new list.
     */
    val adapter = ShipServiceAdapter(StatusItemDiffCallback())

    /**
     * Exposes the private activity-scoped model to code outside this class.
     */
    fun getSharedViewModel(): ShipConfigModel = configModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout's root must be a LinearLayout, or this cast throws.
        val root = inflater.inflate(R.layout.fragment_ship_service, container, false) as LinearLayout
        viewBinding = RecyclerListBinding(
            root,
            root.findViewById<RecyclerView>(R.id.ship_service_rv),
            root.findViewById<TextView>(R.id.ship_service_empty_tv)
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.listener = this
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.recyclerView.adapter = adapter
        // The empty text is shown only while loadUi is true, and the whole list is replaced on
        // every state.
        observeLiveData(viewLifecycleOwner, serviceModel.state) { state ->
            viewBinding.empty.visibility = if (state.loadUi) View.VISIBLE else View.GONE
            adapter.submitList(state.serviceList)
        }
        observeLiveData(viewLifecycleOwner, configModel.shipConfigState, ShipListStateObserver(this))
        // Bundle.getBoolean returns false when "is_box" is absent, so a missing flag asks for the
        // services as if the package were not a box.
        val isBox = requireArguments().getBoolean("is_box")
        // The request runs in the service model's scope.
        launchWithCatch(serviceModel.viewModelScope, { serviceModel.requestServiceList(isBox) })
    }

    override fun onItemClick(entity: ShipServiceEntity) {
        // The pick is stored first because checkShipConfirm runs on the same shared model that
        // holds it.
        configModel.cardPicker = entity
        configModel.checkShipConfirm()
    }
}
