package com.normebex.ui.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.normebex.NormeBex.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screen toolbar: back and right-text taps reach the screen; the right side shows text or menu. */
@RunWith(RobolectricTestRunner.class)
public class CenterToolbarTest {

    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void tapsReachTheScreenAndTheRightSideShowsTextOrMenu() {
        CenterToolbar toolbar = new CenterToolbar(context, null);
        List<String> taps = new ArrayList<>();
        toolbar.setOnBackClick(() -> { taps.add("back"); return Unit.INSTANCE; });
        toolbar.setOnRightTextClick(() -> { taps.add("right"); return Unit.INSTANCE; });
        View rightLayout = toolbar.findViewById(R.id.right_layout);
        assertEquals(View.GONE, rightLayout.getVisibility());

        toolbar.setRightText("Save");
        toolbar.findViewById(R.id.back_iv).performClick();
        toolbar.findViewById(R.id.right_tv).performClick();
        assertEquals(List.of("back", "right"), taps);
        assertEquals(View.VISIBLE, rightLayout.getVisibility());

        List<CenterToolbar.MenuItem> items = new ArrayList<>();
        items.add(new CenterToolbar.MenuItem(R.drawable.ic_back_major, () -> { taps.add("menu"); return Unit.INSTANCE; }, true));
        toolbar.setMenuItems(items);
        ViewGroup menu = toolbar.findViewById(R.id.menu_layout);
        menu.getChildAt(0).performClick();

        assertEquals(View.GONE, toolbar.findViewById(R.id.right_tv).getVisibility());
        assertEquals(List.of("back", "right", "menu"), taps);
    }
}
