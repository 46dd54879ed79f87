package app.activity.util;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Orders app maps by their "simpleName" label. A map with no label compares equal to every other
 * map.
 */
public final class SimpleNameComparator implements Comparator {
    public static final SimpleNameComparator INSTANCE = new SimpleNameComparator();

    @Override
    public final int compare(Object obj, Object other) {
        String otherName = (String) ((HashMap) other).get("simpleName");
        String name = (String) ((HashMap) obj).get("simpleName");
        if (name == null || otherName == null) {
            return 0;
        }
        return name.compareTo(otherName);
    }
}
