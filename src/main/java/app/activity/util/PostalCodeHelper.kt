package app.activity.util

/**
 * Card numbers whose issuing country is known, with that country's code; the card form asks for
 * a postal code for cards of the US, Canada and the UK. No card is listed: the postal code of the
 * others follows the number ranges of ship/postcode_array.json.
 */
object PostalCodeHelper {
    val postalCountryMap: Map<Long, String> = emptyMap()
}
