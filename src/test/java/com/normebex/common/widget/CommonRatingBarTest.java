/*
 * Builds a CommonRatingBar with no attributes, records each star change as old rating/old index ->
 * new rating/new index, and taps its child views. After locking with setSelectable(false), a
 * further tap must change nothing and report nothing.
 */
package com.normebex.common.widget;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tapping a star rates, reports old and new ratings, and does nothing once rating is locked. */
@RunWith(RobolectricTestRunner.class)
public class CommonRatingBarTest {

    @Test
    public void tapRatesAndReportsUntilLocked() {
        CommonRatingBar bar = new CommonRatingBar(RuntimeEnvironment.getApplication(), null);
        List<String> changes = new ArrayList<>();
        bar.setOnStarChangeListener((oldRating, oldIndex, newRating, newIndex) ->
                changes.add(oldRating + "/" + oldIndex + "->" + newRating + "/" + newIndex));
        // Position 2 sets the starting point, which the listener later reports as rating 2.0 at
        // index 1.
        bar.setNewRatingSelectedNumberPosition(2);

        // Tapping child 3 sets position 3 and reports 2.0/1 -> 4.0/3.
        bar.getChildAt(3).performClick();
        assertEquals(3, bar.getPosition());

        bar.setSelectable(false);
        // The bar is locked, so this tap leaves position 3 and adds no entry to the change list.
        bar.getChildAt(0).performClick();

        assertEquals(3, bar.getPosition());
        assertEquals(List.of("2.0/1->4.0/3"), changes);
    }
}
