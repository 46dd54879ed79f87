/*
 * Holds a zero constant. Its static initializer builds a yyyy/MM/dd formatter and discards it.
 */
package app.util2;

import java.text.SimpleDateFormat;
import java.util.Locale;

@SuppressWarnings({"DefaultAnnotationParam", "UnusedDeclaration", "WeakerAccess"})
public class DateFormats {


    public static final int DEFAULT_VALUE = 0;

    static {
        new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
    }

}
