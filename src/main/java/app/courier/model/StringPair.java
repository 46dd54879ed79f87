/*
 * A mutable pair of two strings; the empty constructor leaves both of them null.
 */
package app.courier.model;

public class StringPair {

    public String first;

    public String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public StringPair() {
    }
}
