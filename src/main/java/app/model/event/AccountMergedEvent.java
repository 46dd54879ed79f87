package app.model.event;

/**
 * Posted once the anonymous account has been merged into the signed-in one; it has no members.
 */
public class AccountMergedEvent {}
