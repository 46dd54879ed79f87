/*
 * Minimal contract for anything that can be shown and picked by its label, as the wheel picker
 * does.
 */
package app.tracking.ui.choice;

public interface ChoiceLabel {
    String getLabel();
}
