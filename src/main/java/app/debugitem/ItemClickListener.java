/*
 * Declares the single onClick callback that debug item listeners implement.
 */
package app.debugitem;

public interface ItemClickListener {

    void onClick();
}
