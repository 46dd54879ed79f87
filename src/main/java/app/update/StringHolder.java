/*
 * Immutable holder for one string; the constructor ignores its int code.
 */
package app.update;

public class StringHolder {
    public final String value;

    public StringHolder(int code, String value){
        super();
        this.value = value;
    }
}
