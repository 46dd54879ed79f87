/*
 * Shared IntFunction for Stream.toArray that returns a String array of the requested size.
 */
package app.logging.crash;

import java.util.function.IntFunction;

public final class StringArrayFactory implements IntFunction<String[]> {

    public static final StringArrayFactory INSTANCE = new StringArrayFactory();

    @Override
    public String[] apply(int size) {
        return new String[size];
    }
}
