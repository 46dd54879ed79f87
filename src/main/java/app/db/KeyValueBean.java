/*
 * Plain holder for one public string key and value pair.
 */
package app.db;

public class KeyValueBean {
    public String key;
    public String value;
    public KeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }
    public KeyValueBean() {
    }
}
