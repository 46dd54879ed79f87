/*
 * Pairs a final boolean flag with optional text; the one-argument constructor leaves text null.
 */
package app.model;

public class FlagState {
    public final boolean flag;
    public String text;
    public FlagState(boolean enable) {
        flag = enable;
    }

    public FlagState(boolean enable, String text) {
        this(enable);
        this.text = text;
    }

}
