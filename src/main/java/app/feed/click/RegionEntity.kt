/*
 * Holds one state or region record, linked to its country by countryId, and compares by value.
 * equals, hashCode and toString all cover the same four fields, so a region inside a list item
 * takes part in that item's equality.
 */
package app.feed.click

class RegionEntity(
    stateId: String,
    countryId: String,
    stateCode: String,
    stateName: String
) {
    val stateId: String = stateId
    val countryId: String = countryId
    val stateCode: String = stateCode
    val stateName: String = stateName

    /**
     * Starts from stateId and folds in the other three fields with multiplier 31, matching the
     * fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = stateId.hashCode()
        result = result * 31 + countryId.hashCode()
        result = result * 31 + stateCode.hashCode()
        result = result * 31 + stateName.hashCode()
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder("RegionEntity(stateId=")
        builder.append(stateId)
        builder.append(", countryId=")
        builder.append(countryId)
        builder.append(", stateCode=")
        builder.append(stateCode)
        builder.append(", stateName=")
        builder.append(stateName)
        builder.append(')')
        return builder.toString()
    }

    /**
     * Returns false at the first differing field, in declaration order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RegionEntity) {
            return false
        }
        if (stateId != other.stateId) {
            return false
        }
        if (countryId != other.countryId) {
            return false
        }
        if (stateCode != other.stateCode) {
            return false
        }
        if (stateName != other.stateName) {
            return false
        }
        return true
    }
}
