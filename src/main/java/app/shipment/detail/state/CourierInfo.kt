/*
 * Serializable courier description with mutable, nullable fields. Its equals and hashCode cover
 * only the six fields other than contacts, so two couriers that differ only in contacts compare
 * equal and hash alike.
 */
package app.shipment.detail.state

import java.io.Serializable

data class CourierInfo(
        @JvmField var slug: String? = "",
        @JvmField var name: String? = null,
        @JvmField var iconUrl: String? = null,
        @JvmField var websiteUrl: String? = null,
        @JvmField var optionalFields: List<String>? = null,
        @JvmField var requiredFields: List<String>? = null,
        @JvmField var contacts: List<String>? = null,
) : Serializable {

    // contacts is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects subclasses as well as unrelated types.
        if (javaClass != other?.javaClass) return false

        other as CourierInfo

        if (slug != other.slug) return false
        if (name != other.name) return false
        if (iconUrl != other.iconUrl) return false
        if (websiteUrl != other.websiteUrl) return false
        if (optionalFields != other.optionalFields) return false
        if (requiredFields != other.requiredFields) return false

        return true
    }

    override fun hashCode(): Int {
        // A 31-multiplier hash over the same six fields that equals compares, with null counting
        // as 0, so equal objects always get equal hashes.
        var result = slug?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (websiteUrl?.hashCode() ?: 0)
        result = 31 * result + (optionalFields?.hashCode() ?: 0)
        result = 31 * result + (requiredFields?.hashCode() ?: 0)
        return result
    }
}
