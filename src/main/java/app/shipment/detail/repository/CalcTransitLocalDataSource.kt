/*
 * Local half of the CalcTransit pair; its storing work lives in the saveDestination extension.
 */
package app.shipment.detail.repository

import app.data.source.LocalDataSource

class CalcTransitLocalDataSource : LocalDataSource
