package app.ship.model

/** The shipping tab's list model under the name its callers use. */
typealias ShipListViewModel = ShipListModel
