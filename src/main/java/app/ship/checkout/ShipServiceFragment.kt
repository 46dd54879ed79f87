package app.ship.checkout

import app.ui.fragment.base.BaseCommonFragment

/**
 * The box or envelope service page of ChooseServiceActivity ("send_shipment_data", "is_box").
 */
class ShipServiceFragment : BaseCommonFragment()
