/*
 * Mirrors an edit field into an IssueContentEntity. Each change shows the current character count
 * in the form's wordCount view, and after each edit the full text is stored in editContent.
 */
package app.feedback

import android.text.Editable
import android.text.TextWatcher
import app.feedback.model.IssueContentEntity
import app.ui.binding.ConstraintFormBinding

class CharCountWatcher(
    val entity: IssueContentEntity,
    val counterVB: ConstraintFormBinding,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Counts characters of the whole text, not words. A null sequence leaves the shown count
        // as it was.
        s?.let { counterVB.wordCount.text = it.length.toString() }
    }

    override fun afterTextChanged(s: Editable?) {
        // Null text is stored as an empty string, so editContent is never null.
        entity.editContent = s?.toString() ?: ""
    }
}
