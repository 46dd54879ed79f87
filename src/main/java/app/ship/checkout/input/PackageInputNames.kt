package app.ship.checkout.input

import app.ui.binding.EditTextBinding
import app.ui.binding.FormScrollBinding

// The package page's inputs name the views of their bindings by what they hold: the dimension
// form (layout_package_dimension_view) in FormScrollBinding, the weight entry in EditTextBinding.
val FormScrollBinding.dimensionWidthEt get() = passwordEt
val FormScrollBinding.dimensionLengthEt get() = emailEt
val FormScrollBinding.dimensionHeightEt get() = nameEt
val FormScrollBinding.widthEt get() = passwordEt
val FormScrollBinding.lengthEt get() = emailEt
val FormScrollBinding.heightEt get() = nameEt
val FormScrollBinding.heightTipsTv get() = titleTv
val FormScrollBinding.lengthTipsTv get() = hintTv
val FormScrollBinding.widthTipsTv get() = errorTv
val EditTextBinding.weightEt get() = inputEt
val EditTextBinding.weightTipsTv get() = helperTv
