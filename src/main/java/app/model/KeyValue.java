/*
 * Holds a final string key and a mutable value, which stays null when only the key is given.
 */
package app.model;

public class KeyValue {
    public final String key;
    public Object value;
    public KeyValue(String key) {
        this.key = key;
    }
    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
