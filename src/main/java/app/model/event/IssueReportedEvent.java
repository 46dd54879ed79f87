package app.model.event;

/**
 * Posted on the EventBus once a reported issue has been accepted by the server.
 */
public class IssueReportedEvent {}
