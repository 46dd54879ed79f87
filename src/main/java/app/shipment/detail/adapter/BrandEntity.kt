/*
 * Holds a brand's contact channels, web links, identity, status and timestamps, with every field
 * nullable and mutable so it can be filled in piece by piece and passed around as a Serializable.
 */
package app.shipment.detail.adapter

import java.io.Serializable

/**
 * The timestamps are held as text, so callers have to parse them before comparing.
 */
data class BrandEntity(

    var customerEmails: MutableList<String>? = null,
    var customerPhones: MutableList<String>? = null,
    var websiteUrl: String? = null,
    var brandName: String? = null,
    var brandDomain: String? = null,
    var kind: String? = null,
    var brandId: String? = null,
    var status: String? = null,
    var createdAtMillis: String? = null,
    var updatedAtMillis: String? = null,
    var logoUrl: String? = null,
    var returnPolicyUrl: String? = null,
    ) : Serializable
