package app.permission.callback;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention lets it be read by reflection; it applies to methods only.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionSuccess {

    /**
     * The request code, matching
     * {@link app.permission.api.PermissionRequest2#requestCode(int)}; '-1' when not
     * specified.
     */
    int value() default -1;
}
