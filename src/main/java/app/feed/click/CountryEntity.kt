/*
 * Holds one country record (its id, two ISO codes, display name and whether it has states) and
 * compares by value. equals, hashCode and toString all cover the same five fields, so two
 * instances with equal fields compare equal and hash alike. CountryListItemEntity depends on this
 * when it folds a country into its own equality and hash.
 */
package app.feed.click

class CountryEntity(
    countryId: String,
    countryISO2: String,
    countryISO3: String,
    countryName: String,
    hasStates: Boolean
) {
    val countryId: String = countryId
    val countryISO2: String = countryISO2
    val countryISO3: String = countryISO3
    val countryName: String = countryName
    val hasStates: Boolean = hasStates

    /**
     * Folds each field into the result with multiplier 31, starting from countryId; hasStates adds
     * 1 when true and 0 when false.
     */
    override fun hashCode(): Int {
        var result = countryId.hashCode()
        result = result * 31 + countryISO2.hashCode()
        result = result * 31 + countryISO3.hashCode()
        result = result * 31 + countryName.hashCode()
        result = result * 31 + if (hasStates) 1 else 0
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder("CountryEntity(countryId=")
        builder.append(countryId)
        builder.append(", countryISO2=")
        builder.append(countryISO2)
        builder.append(", countryISO3=")
        builder.append(countryISO3)
        builder.append(", countryName=")
        builder.append(countryName)
        builder.append(", hasStates=")
        builder.append(hasStates)
        builder.append(')')
        return builder.toString()
    }

    /**
     * Returns true at once for the same instance, then returns false at the first field that
     * differs, in declaration order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CountryEntity) {
            return false
        }
        if (countryId != other.countryId) {
            return false
        }
        if (countryISO2 != other.countryISO2) {
            return false
        }
        if (countryISO3 != other.countryISO3) {
            return false
        }
        if (countryName != other.countryName) {
            return false
        }
        // Compare hasStates (non-nullable Boolean)
        if (hasStates != other.hasStates) {
            return false
        }
        return true
    }
}
