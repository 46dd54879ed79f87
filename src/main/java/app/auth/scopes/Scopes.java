/*
 * Holds fixed OAuth scope lists for Gmail mail-modify access and for Microsoft Graph mail reading
 * with offline access.
 */
package app.auth.scopes;

public class Scopes {
  // Gmail Scopes
  public static final String[] GMAIL_SCOPES = {"https://www.googleapis.com/auth/gmail.modify"};

  // Outlook / Microsoft Scopes
  public static final String[] MICROSOFT_SCOPES = {
    "offline_access",
    "User.Read",
    "https://graph.microsoft.com/mail.read"
  };
}
