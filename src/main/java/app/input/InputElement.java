/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package app.input;

public interface InputElement {
}
