/*
 * Shared sans-serif regular and medium typefaces, created once when the class loads.
 */
package app.feed.list.state;

import android.graphics.Typeface;

public class Typefaces {

    public final static Typeface sansSerif = Typeface.create("sans-serif", Typeface.NORMAL);
    public final static Typeface sansSerifMedium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
}
