/*
 * Appends text and spans it in one call: the span covers exactly the appended range, from the old
 * length to the new length.
 */
package app.base.ui;

import android.text.SpannableStringBuilder;

public class SpanStringBuilder extends SpannableStringBuilder {
    @Override
    public SpannableStringBuilder append(CharSequence value, Object span, int flags) {
        int start = length();
        append(value);
        setSpan(span, start, length(), flags);
        return this;
    }
}
