/*
 * Declares no members of its own; it only extends AccountBaseView.
 */
package app.shipment.detail.view

import app.account.base.AccountBaseView

interface TrackingCallback : AccountBaseView
