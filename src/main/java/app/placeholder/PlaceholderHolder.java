/*
 * Empty public class with no fields or methods, so it carries no behaviour.
 */
package app.placeholder;

public class PlaceholderHolder {
}
