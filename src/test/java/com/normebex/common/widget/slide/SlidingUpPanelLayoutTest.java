/*
 * Checks the sliding panel layout under Robolectric. A layout with two child views, a 100-pixel
 * panel height and a 0.5 anchor point is laid out at 500 by 1000. It is then brought to a state in
 * one of two ways: by stepping the clock and calling computeScroll until it stops dragging, or by
 * setting a minimum state before layout. A listener records each reported state, so the order of
 * transitions can be asserted.
 */
package com.normebex.common.widget.slide;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** The detail panel rests collapsed, anchored or expanded, and never below its minimum state. */
@RunWith(RobolectricTestRunner.class)
public class SlidingUpPanelLayoutTest {

    /**
     * The second child is the panel that the tests read back with getChildAt(1); the first is the
     * content behind it.
     */
    private static SlidingUpPanelLayout panelLayout() {
        SlidingUpPanelLayout layout = new SlidingUpPanelLayout(RuntimeEnvironment.getApplication(), null);
        layout.addView(new View(RuntimeEnvironment.getApplication()));
        layout.addView(new View(RuntimeEnvironment.getApplication()));
        layout.setPanelHeight(100);
        layout.setAnchorPoint(0.5f);
        return layout;
    }

    /**
     * Exact measure specs fix the sizes, so panel tops are predictable: collapsed, the top is 1000
     * - 100 = 900, which the first assert expects.
     */
    private static void layOut(SlidingUpPanelLayout layout) {
        layout.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 500, 1000);
    }

    @Test
    public void panelSettlesAtTheRequestedStateAndReportsIt() {
        SlidingUpPanelLayout layout = panelLayout();
        List<String> states = new ArrayList<>();
        layout.panelSlideListeners.add(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override public void onPanelSlide(View panel, float slideOffset) { }
            @Override public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState from,
                                                      SlidingUpPanelLayout.PanelState to) {
                states.add(to.name());
            }
        });
        layOut(layout);
        View panel = layout.getChildAt(1);
        assertEquals(900, panel.getTop());

        layout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        // Each step moves the shadow clock one frame of 16 ms so the scroll can progress. The
        // 100-step cap (1.6 s of virtual time) makes a panel that never settles fail the asserts
        // instead of looping forever.
        for (int i = 0; i < 100 && layout.getPanelState() == SlidingUpPanelLayout.PanelState.DRAGGING; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            layout.computeScroll();
        }

        assertEquals(450, panel.getTop());
        assertEquals(450, layout.computePanelTopPosition(layout.getAnchorPoint()));
        // The first layout adds no entry, so exactly one pass through DRAGGING is expected before
        // ANCHORED.
        assertEquals(List.of("DRAGGING", "ANCHORED"), states);
    }

    @Test
    public void anchoredMinimumKeepsThePanelFromCollapsing() {
        SlidingUpPanelLayout layout = panelLayout();
        // The minimum is set before the COLLAPSED request and before any layout, so no scroll
        // steps are needed for the panel to end anchored at 450.
        layout.setMinimumState(SlidingUpPanelLayout.PanelState.ANCHORED);
        layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        layOut(layout);

        assertEquals(SlidingUpPanelLayout.PanelState.ANCHORED, layout.getPanelState());
        assertEquals(450, layout.getChildAt(1).getTop());
    }
}
