/*
 * Declares a class with no fields or methods of its own.
 */
package app.model.event;

public class EmptyEvent {}
