/*
 * The contract ChoiceAdapter needs from each row: the text to show and whether the row can be
 * clicked.
 */
package app.common.choose;

public interface ChoiceItem {
    String getLabel();
    boolean isEnabled();
}
