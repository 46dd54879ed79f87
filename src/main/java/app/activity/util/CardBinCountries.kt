package app.activity.util

/**
 * Test card numbers mapped to country codes.
 */
object CardBinCountries {

    /**
     * Test card numbers mapped to countries.
     */
    val testCardCountryMap = mapOf<Long, String>(
        // Brazil
        4000000760000002L to "BR",

        // Canada
        4000001240000000L to "CA",

        // Mexico
        4000004840008001L to "MX",

        // United States
        2223003122003222L to "US",

        // Austria
        4000000400000008L to "AT",

        // Belgium
        4000000560000004L to "BE",

        // Bulgaria
        4000001000000000L to "BG",

        // Czech Republic
        4000002030000002L to "CZ",

        // Cyprus
        4000001960000008L to "CY",

        // Denmark
        4000002080000001L to "DK",

        // Estonia
        4000002330000009L to "EE",

        // Finland
        4000002460000001L to "FI",

        // France
        4000002500000003L to "FR",
        4000002500003221L to "FR",

        // Germany
        4000002760000016L to "DE",

        // Greece
        4000003000000030L to "GR",

        // Ireland
        4000003720000005L to "IE",

        // Italy
        4000003800000008L to "IT",

        // Latvia
        4000004280000005L to "LV",

        // Lithuania
        4000004400000000L to "LT",

        // Luxembourg
        4000004420000006L to "LU",

        // Malta
        4000004700000007L to "MT",

        // Netherlands
        4000005280000002L to "NL",

        // Norway
        4000005780000007L to "NO",

        // Poland
        4000006160000005L to "PL",

        // Portugal
        4000006200000007L to "PT",

        // Romania
        4000006420000001L to "RO",

        // Russia
        4000006430000009L to "RU",

        // Spain
        4000007240000007L to "ES",

        // Sweden
        4000007520000008L to "SE",

        // Switzerland
        4000007560000009L to "CH",

        // United Kingdom
        4000008260000000L to "GB",
        4000058260000005L to "GB",

        // Asia/Pacific
        // Australia
        4000000360000006L to "AU",

        // China
        4000001560000002L to "CN",

        // Hong Kong
        4000003440000004L to "HK",

        // India
        4000003560000008L to "IN",

        // Japan
        4000003920000003L to "JP",
        3530111333300000L to "JP",

        // Malaysia
        4000004580000002L to "MY",

        // New Zealand
        4000005540000008L to "NZ",

        // Singapore
        4000007020000003L to "SG"
    )
}
