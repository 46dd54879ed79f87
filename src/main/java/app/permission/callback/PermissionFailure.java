package app.permission.callback;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime for reflective lookup and allowed on methods only.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionFailure {

    /**
     * The request code, matching
     * {@link app.permission.api.PermissionRequest2#requestCode(int)}; '-1' when not
     * specified.
     */
    int value() default -1;
}
