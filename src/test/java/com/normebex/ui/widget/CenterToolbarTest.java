/*
 * Checks CenterToolbar built in code with the app theme. One test wires the back and right-text
 * callbacks, sets the right text, then replaces it with a menu, and checks both which taps arrive
 * and which views are shown. The other puts the toolbar in a visible activity, removes it and adds
 * it back, and rebuilds its menu. It then checks that the centre container is padded by the right
 * layout's width on both sides, so the title stays centred.
 */
package com.normebex.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.normebex.NormeBex.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screen toolbar: back and right-text taps reach the screen; the right side shows text or menu. */
@RunWith(RobolectricTestRunner.class)
public class CenterToolbarTest {

    /**
     * The toolbar's styles come from AppTheme, so views are built through this themed wrapper
     * rather than the bare application.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void tapsReachTheScreenAndTheRightSideShowsTextOrMenu() {
        CenterToolbar toolbar = new CenterToolbar(context, null);
        List<String> taps = new ArrayList<>();
        // The callbacks are Kotlin functions, so each Java lambda must return Unit.INSTANCE.
        toolbar.setOnBackClick(() -> { taps.add("back"); return Unit.INSTANCE; });
        toolbar.setOnRightTextClick(() -> { taps.add("right"); return Unit.INSTANCE; });
        View rightLayout = toolbar.findViewById(R.id.right_layout);
        // The right side stays hidden until text or menu items are set.
        assertEquals(View.GONE, rightLayout.getVisibility());

        toolbar.setRightText("Save");
        toolbar.findViewById(R.id.back_iv).performClick();
        toolbar.findViewById(R.id.right_tv).performClick();
        // Each click reaches its own callback, in the order clicked.
        assertEquals(List.of("back", "right"), taps);
        assertEquals(View.VISIBLE, rightLayout.getVisibility());

        List<CenterToolbar.MenuItem> items = new ArrayList<>();
        // One menu item with an icon and a click callback that records "menu".
        items.add(new CenterToolbar.MenuItem(R.drawable.ic_back_major, () -> { taps.add("menu"); return Unit.INSTANCE; }, true));
        toolbar.setMenuItems(items);
        ViewGroup menu = toolbar.findViewById(R.id.menu_layout);
        // The first child of the menu layout is the view built for the first item.
        menu.getChildAt(0).performClick();

        // Once menu items are set, the right text is hidden.
        assertEquals(View.GONE, toolbar.findViewById(R.id.right_tv).getVisibility());
        assertEquals(List.of("back", "right", "menu"), taps);
    }

    @Test
    public void titleStaysCentredAfterTheToolbarLeavesAndReturnsToTheWindow() {
        // The activity is visible, so views in it are laid out and get real widths.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        CenterToolbar toolbar = new CenterToolbar(context, null);
        root.addView(toolbar);
        List<CenterToolbar.MenuItem> items = new ArrayList<>();
        items.add(new CenterToolbar.MenuItem(R.drawable.ic_back_major, null, true));
        items.add(new CenterToolbar.MenuItem(R.drawable.ic_back_major, null, true));
        // Two items make the right layout wider than the dp_68 dimension that the width is checked
        // against below.
        toolbar.setMenuItems(items);
        // The page holding it is swapped out and back in.
        root.removeView(toolbar);
        root.addView(toolbar);
        shadowOf(Looper.getMainLooper()).idle();
        // This runs after the main looper is idle, so the re-attached toolbar has been laid out
        // before the menu is rebuilt.
        toolbar.rebuildMenuItems();

        View rightLayout = toolbar.findViewById(R.id.right_layout);
        View center = toolbar.findViewById(R.id.center_container_ll);
        assertTrue(rightLayout.getWidth() > context.getResources().getDimensionPixelSize(R.dimen.dp_68));
        // Equal start and end padding, each the right layout's width, keeps the title in the
        // middle.
        assertEquals(rightLayout.getWidth(), center.getPaddingStart());
        assertEquals(rightLayout.getWidth(), center.getPaddingEnd());
    }
}
