/*
 * Street, city and country levels, each with a string code and a weight; finer levels carry larger
 * weights.
 */
package app.tracking.address.level

/**
address level
 */
enum class AddressLevel(val code: String, val weight: Float) {
        STREET("street", 15.0f),
        CITY("city", 10.0f),
        COUNTRY("country", 5.0f);

        companion object
}
