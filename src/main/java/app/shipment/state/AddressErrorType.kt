/*
 * Lists the address error kinds; ContinueViewState defaults to UN_VALID.
 */
package app.shipment.state

enum class AddressErrorType{
    ADDRESS_VERIFY,
    UN_VALID,
    API_REQUEST_LIMIT,
    POSTAL_CODE_ERROR
}
