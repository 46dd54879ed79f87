/*
 * Adds read-only extension properties that give the address screen's id-based names to
 * AddressFormBinding's fields. Each getter returns the named field on every access, so the view is
 * the one the binding already holds and nothing is looked up by id or cached.
 */
package com.normebex.shopper.views.ship

import app.ui.binding.AddressFormBinding

// The address screen names the views of its binding (AddressFormBinding, built from the layout's
// views in the order of their ids) by their ids: activity_init_address.
val AddressFormBinding.addressFromClearTv get() = nameLabel
val AddressFormBinding.addressToClearTv get() = noteLabel
val AddressFormBinding.confirmTv get() = zipLabel
val AddressFormBinding.viewPanel get() = dividerView
/**
 * The sender's fields run from here to fromEmailErrorHint, with each input followed by its error
 * hint where it has one.
 */
val AddressFormBinding.fromNameCet get() = addressInput
val AddressFormBinding.fromDetailAddressCet get() = nameInput
val AddressFormBinding.fromCityEt get() = noteInput
val AddressFormBinding.fromStatesTv get() = streetLabel
val AddressFormBinding.fromCountryTv get() = addressLabel
val AddressFormBinding.fromZipCodeEt get() = countryInput
val AddressFormBinding.fromZipCodeErrorHint get() = cityHint
val AddressFormBinding.fromMobileCet get() = emailInput
val AddressFormBinding.fromMobileErrorHint get() = emailHint
val AddressFormBinding.fromEmailCet get() = phoneInput
val AddressFormBinding.fromEmailErrorHint get() = addressHint
/**
 * The recipient's fields follow in the same order as the sender's.
 */
val AddressFormBinding.toNameCet get() = extraInput
val AddressFormBinding.toDetailAddressCet get() = zipField
val AddressFormBinding.toCityEt get() = stateInput
val AddressFormBinding.toStatesTv get() = zipHintText
val AddressFormBinding.toCountryTv get() = stateHint
val AddressFormBinding.toZipCodeEt get() = zipInput
val AddressFormBinding.toZipCodeErrorHint get() = stateHintText
val AddressFormBinding.toMobileCet get() = countryField
val AddressFormBinding.toMobileErrorHint get() = countryHintText
val AddressFormBinding.toEmailCet get() = streetInput
val AddressFormBinding.toEmailErrorHint get() = streetHint
