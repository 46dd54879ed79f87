/*
 * Enumerates the five input kinds, from single text input to HTML UI.
 */
package app.input;

public enum InputType {
    SINGLE_TEXT_INPUT, SINGLE_SELECT, MULTI_SELECT, OUT_OF_BAND, HTML_UI
}
