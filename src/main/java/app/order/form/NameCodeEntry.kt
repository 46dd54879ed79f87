/*
 * Holds a name and code read from JSON keys of the same names, and acts as an always-enabled
 * ChoiceItem labelled by its name.
 */
package app.order.form

import app.common.choose.ChoiceItem
import com.google.gson.annotations.SerializedName

class NameCodeEntry : ChoiceItem {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("code")
    var code: String? = null

    override fun getLabel(): String {
        // A null name gives an empty label.
        return name ?: ""
    }

    override fun isEnabled(): Boolean = true

    fun hasNameAndCode(): Boolean {
        return !name.isNullOrEmpty() && !code.isNullOrEmpty()
    }
}
