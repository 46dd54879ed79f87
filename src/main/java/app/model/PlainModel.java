/*
 * Declares a class with no fields or methods of its own.
 */
package app.model;

public class PlainModel {}
