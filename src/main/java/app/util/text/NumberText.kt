package app.util.text

import java.math.BigDecimal

/**
 * Parses a decimal string such as an API amount ("12.50") into a number for formatting.
 * Throws NumberFormatException when the text is not a number.
 */
fun String.toNumber(): Number = BigDecimal(trim())
