/*
 * Holds one issue option: its text, an English text, a selection flag and the user's typed text
 * for editable options.
 */
package app.feedback.model

data class IssueContentEntity(
    val content: String,
    var isSelected: Boolean,
    val isEdit: Boolean = false,
    var editContent: String = "",
    var enContent: String) {

    /**
     * Builds a non-editable option whose editContent starts empty.
     */
    constructor(content: String, isSelected: Boolean, enContent: String)
            : this(content, isSelected, false, "", enContent)

}
