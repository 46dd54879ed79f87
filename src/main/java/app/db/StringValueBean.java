/*
 * Holds one string value, empty unless a constructor sets it.
 */
package app.db;

public class StringValueBean {

    public String value = "";
    public StringValueBean(String value) {
        this.value = value;
    }
    public StringValueBean() {
    }



}
