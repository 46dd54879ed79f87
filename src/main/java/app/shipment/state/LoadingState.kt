/*
 * Lists four loading stages; ShippingListViewState starts at DEFAULT.
 */
package app.shipment.state

enum class LoadingState{
    DEFAULT,
    LOADING,
    SUCCESS,
    FAILED
}
