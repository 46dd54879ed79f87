package app.model.event;

/**
 * Posted when the mailboxes page has fetched the bound mailboxes again.
 */
public class EmailListRefreshEvent {}
