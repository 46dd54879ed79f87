package app.model;

/**
 * Posted when text shared to the app has been put on the clipboard; it carries nothing beyond its
 * type.
 */
public class ClipboardTextEvent {}
