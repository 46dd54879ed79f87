package app.model.event;

/**
 * Has no members, so every instance is interchangeable apart from identity.
 */
public class PlainEvent {}
