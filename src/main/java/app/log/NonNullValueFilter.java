/*
 * Predicate for map entries: it passes an entry only when its value is non-null. The single
 * INSTANCE is shared.
 */
package app.log;

import java.util.Map;
import java.util.function.Predicate;

public final class NonNullValueFilter implements Predicate
{
	public static final NonNullValueFilter INSTANCE = new NonNullValueFilter();

	@Override
	public final boolean test(Object o) {
		return ((Map.Entry) o).getValue() != null;
	}
}
