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

/** The one-line field shows each menu icon only while its condition holds, and taps reach the screen. */
@RunWith(RobolectricTestRunner.class)
public class SingleInputLayoutTest {

    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void clearIconShowsWithTextAndClearsIt() {
        SingleInputLayout field = new SingleInputLayout(context, null);
        List<SingleInputLayout.MenuItem> items = new ArrayList<>();
        items.add(new SingleInputLayout.MenuItem(R.drawable.ic_back_major,
                layout -> { layout.setText(""); return Unit.INSTANCE; },
                layout -> !layout.getText().isEmpty(), true));
        field.setMenuItems(items);
        ViewGroup menu = field.findViewById(R.id.menu_layout);

        field.setText("1Z999");
        assertEquals(View.VISIBLE, menu.getChildAt(0).getVisibility());

        menu.getChildAt(0).performClick();
        assertEquals("", field.getText());
        assertEquals(View.GONE, menu.getChildAt(0).getVisibility());
    }
}
