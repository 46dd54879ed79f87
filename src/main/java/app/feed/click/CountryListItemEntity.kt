/*
 * Describes one row of the country list: either a section title or an entry for a country or
 * region, told apart by itemType, which the adapter reads as 0 for entry rows and 1 for title
 * rows. Every constructor argument has a default, so a title row can pass only a title and type.
 * isSelected is the only mutable field, and the adapter flips it in place.
 */
package app.feed.click

class CountryListItemEntity(
    title: String = "",
    countryEntity: CountryEntity? = null,
    regionEntity: RegionEntity? = null,
    isSelected: Boolean = false,
    itemType: Int = 0
) {
    val title: String = title
    val countryEntity: CountryEntity? = countryEntity
    val regionEntity: RegionEntity? = regionEntity
    
    /**
     * Because equals and hashCode include this flag, an item's hash changes when it is selected,
     * so it should not sit in hashed collections while selection changes.
     */
    var isSelected: Boolean = isSelected
    
    val itemType: Int = itemType

    override fun hashCode(): Int {
        var result = title.hashCode()
        // A null country or region adds 0, so for equal other fields an item with no entity hashes
        // the same as one whose entity hashes to 0.
        result = (result * 31 + (countryEntity?.hashCode() ?: 0))
        result = (result * 31 + (regionEntity?.hashCode() ?: 0))
        result = (result * 31 + if (isSelected) 1 else 0)
        result = (result * 31 + itemType)
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder("CountryListItemEntity(title=")
        builder.append(title)
        builder.append(", countryEntity=")
        builder.append(countryEntity)
        builder.append(", regionEntity=")
        builder.append(regionEntity)
        builder.append(", isSelected=")
        builder.append(isSelected)
        builder.append(", itemType=")
        builder.append(itemType)
        builder.append(')')
        return builder.toString()
    }

    /**
     * The nested comparisons rely on CountryEntity.equals and RegionEntity.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CountryListItemEntity) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (countryEntity != other.countryEntity) {
            return false
        }
        if (regionEntity != other.regionEntity) {
            return false
        }
        if (isSelected != other.isSelected) {
            return false
        }
        if (itemType != other.itemType) {
            return false
        }
        return true
    }
}
