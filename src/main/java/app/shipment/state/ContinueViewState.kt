/*
 * Wraps one AddressErrorType, which is UN_VALID when no value is passed.
 */
package app.shipment.state

data class ContinueViewState(
    val state: AddressErrorType = AddressErrorType.UN_VALID
)
