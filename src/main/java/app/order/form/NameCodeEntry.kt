package app.order.form

import app.common.choose.ChoiceItem
import b.j.e.v.b_2

class NameCodeEntry : ChoiceItem {
    @b_2("name")
    var name: String? = null

    @b_2("code")
    var code: String? = null

    override fun getLabel(): String {
        return name ?: ""
    }

    override val isEnabled: Boolean = true

    /**
     * True only when both name and code are non-null and non-empty.
     */
    fun hasNameAndCode(): Boolean {
        return !name.isNullOrEmpty() && !code.isNullOrEmpty()
    }
}
