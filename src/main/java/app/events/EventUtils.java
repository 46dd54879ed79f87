/*
 * bind accepts a callback and a visibility but does nothing with them.
 */
package app.events;

/**
 * 项目工具类集合
 */
public final class EventUtils {

    public static void bind(EventCallback eventCallback, Visibility visibility) {
    }

}
