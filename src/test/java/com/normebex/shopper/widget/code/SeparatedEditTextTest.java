/*
 * Checks two behaviours of the segmented code field. One test limits the field to four characters
 * and records, in order, the complete and incomplete callbacks that three setText calls fire. The
 * other runs CaretBlinkTask once on a field and checks that the caret visibility flips.
 */
package com.normebex.shopper.widget.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.InputFilter;

import app.widget.edit.CaretBlinkTask;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The code field tells its screen when every box is filled, and its caret blinks. */
@RunWith(RobolectricTestRunner.class)
public class SeparatedEditTextTest {

    @Test
    public void reportsCompleteOnlyWhenEveryBoxIsFilled() {
        SeparatedEditText code = new SeparatedEditText(RuntimeEnvironment.getApplication(), null);
        // A length limit of 4 makes "1234" the complete case and shorter text incomplete.
        code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        List<String> events = new ArrayList<>();
        code.setTextChangedListener(new SeparatedEditText.InputListener() {
            @Override public void onInputComplete(CharSequence text) { events.add("complete:" + text); }
            @Override public void onInputIncomplete(CharSequence text) { events.add("incomplete:" + text); }
        });

        // Each setText fires exactly one callback, recorded with its text, so the list also proves
        // the order.
        code.setText("123");
        code.setText("1234");
        code.setText("12");

        assertEquals(List.of("incomplete:123", "complete:1234", "incomplete:12"), events);
    }

    @Test
    public void blinkTaskTogglesTheCaret() {
        SeparatedEditText code = new SeparatedEditText(RuntimeEnvironment.getApplication(), null);
        boolean before = code.isCursorShowing();
        // A single run is compared with the state before it, whichever state the field starts in.
        new CaretBlinkTask(code).run();
        assertTrue(code.isCursorShowing() != before);
    }
}
