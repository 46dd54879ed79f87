/*
 * Robolectric tests of SingleInputLayout. One test gives the field a menu icon shown only while
 * text is non-empty, and checks that clicking it clears the text and hides it again. The other
 * saves the hierarchy state of two fields and restores it into freshly built empty fields,
 * checking that each gets its own text back.
 */
package com.normebex.ui.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

    /**
     * Wraps the application in AppTheme so the field is built with the app's theme.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void clearIconShowsWithTextAndClearsIt() {
        SingleInputLayout field = new SingleInputLayout(context, null);
        List<SingleInputLayout.MenuItem> items = new ArrayList<>();
        // The click action returns Unit.INSTANCE because it is a Kotlin function type.
        items.add(new SingleInputLayout.MenuItem(R.drawable.ic_back_major,
                layout -> { layout.setText(""); return Unit.INSTANCE; },
                layout -> !layout.getText().isEmpty(), true));
        field.setMenuItems(items);
        // Child 0 of menu_layout is the icon of the single item set above.
        ViewGroup menu = field.findViewById(R.id.menu_layout);

        field.setText("1Z999");
        assertEquals(View.VISIBLE, menu.getChildAt(0).getVisibility());

        menu.getChildAt(0).performClick();
        assertEquals("", field.getText());
        // Clearing the text makes the condition false, so the icon hides again.
        assertEquals(View.GONE, menu.getChildAt(0).getVisibility());
    }

    @Test
    public void twoFieldsKeepTheirOwnTextAcrossRecreation() {
        SparseArray<Parcelable> saved = new SparseArray<>();
        twoFields("1Z999", "jane@example.com").saveHierarchyState(saved);

        // Built empty, so any text seen after restoring came from the saved state.
        LinearLayout restored = twoFields("", "");
        restored.restoreHierarchyState(saved);
        assertEquals("1Z999", ((SingleInputLayout) restored.getChildAt(0)).getText());
        assertEquals("jane@example.com", ((SingleInputLayout) restored.getChildAt(1)).getText());
    }

    private LinearLayout twoFields(String first, String second) {
        LinearLayout screen = new LinearLayout(context);
        String[] texts = {first, second};
        for (int i = 0; i < texts.length; i++) {
            SingleInputLayout field = new SingleInputLayout(context, null);
            // Ids 1 and 2 are the keys of each field's state in the SparseArray, and both builds
            // use the same ids, so each restore finds its own field.
            field.setId(i + 1);
            field.setText(texts[i]);
            screen.addView(field);
        }
        return screen;
    }
}
