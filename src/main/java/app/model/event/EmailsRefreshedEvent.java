package app.model.event;

/**
 * Posted when the bound mailboxes and their scopes have been cached anew from the backend.
 */
public class EmailsRefreshedEvent {}
