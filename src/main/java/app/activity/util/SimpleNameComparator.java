package app.activity.util;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Orders app maps by their "simpleName" label. Maps with no label sort before labelled maps and
 * compare equal to each other.
 */
public final class SimpleNameComparator implements Comparator {
    public static final SimpleNameComparator INSTANCE = new SimpleNameComparator();

    @Override
    public final int compare(Object item, Object other) {
        String otherName = (String) ((HashMap) other).get("simpleName");
        String name = (String) ((HashMap) item).get("simpleName");
        if (name == null || otherName == null) {
            return name == null ? (otherName == null ? 0 : -1) : 1;
        }
        return name.compareTo(otherName);
    }
}
