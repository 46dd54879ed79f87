/*
 * Builds a TagFlowLayout, adds 40x10 child views, and measures it at exactly 100 px wide with
 * unbounded height. It then lays it out and reads each child's left and top edges and the measured
 * height. The tests cover default wrapping, right gravity set through tfTagGravity, and line
 * spacing when the last tag is GONE.
 */
package app.ui.taglayout;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.normebex.NormeBex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tags flow into rows that wrap at the layout's width, aligned by the row gravity. */
@RunWith(RobolectricTestRunner.class)
public class TagFlowLayoutTest {

    /**
     * Three 40 px tags in 100 px: the first two take 80 px, and a third would reach 120, so it
     * must start a second row.
     */
    private static TagFlowLayout layout(AttributeSet attrs) {
        TagFlowLayout flow = new TagFlowLayout(RuntimeEnvironment.getApplication(), attrs);
        for (int i = 0; i < 3; i++) {
            View tag = new View(RuntimeEnvironment.getApplication());
            flow.addView(tag, new ViewGroup.MarginLayoutParams(40, 10));
        }
        // An EXACTLY width fixes the wrap point at 100, and an UNSPECIFIED height lets the layout
        // report the height its rows need.
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());
        return flow;
    }

    @Test
    public void tagsWrapToANewRowAtTheWidth() {
        TagFlowLayout flow = layout(null);

        assertEquals(0, flow.getChildAt(0).getLeft());
        assertEquals(40, flow.getChildAt(1).getLeft());
        assertEquals(0, flow.getChildAt(2).getLeft());
        // The second row starts below the first row's 10 px with no line spacing set, so two rows
        // of 10 give a measured height of 20.
        assertEquals(10, flow.getChildAt(2).getTop());
        assertEquals(20, flow.getMeasuredHeight());
    }

    @Test
    public void rightGravityPutsRowsAgainstTheEndInReverse() {
        TagFlowLayout flow = layout(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tfTagGravity, "right").build());

        // Right gravity fills each row from the end: child 0 goes at 100 - 40 = 60 and child 1 at
        // 60 - 40 = 20, so the first tag sits rightmost. Child 2 is alone on its row at 60.
        assertEquals(60, flow.getChildAt(0).getLeft());
        assertEquals(20, flow.getChildAt(1).getLeft());
        assertEquals(60, flow.getChildAt(2).getLeft());
    }

    @Test
    public void hiddenLastTagLeavesRoomForTheSpacingBetweenRows() {
        TagFlowLayout flow = new TagFlowLayout(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tfLineSpacing, "5px").build());
        for (int i = 0; i < 4; i++) {
            View tag = new View(RuntimeEnvironment.getApplication());
            tag.setVisibility(i == 3 ? View.GONE : View.VISIBLE);
            flow.addView(tag, new ViewGroup.MarginLayoutParams(40, 10));
        }
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());

        // The third tag still wraps, to 10 + 5 = 15. The height is 10 + 5 + 10 = 25, so the GONE
        // fourth tag adds no row and no extra spacing.
        assertEquals(15, flow.getChildAt(2).getTop());
        assertEquals(25, flow.getMeasuredHeight());
    }
}
