package backend;

import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Google's and Microsoft's OAuth sign-in (accounts.google.com,
 * login.microsoftonline.com), which cannot be had here. Given the authorization request the app
 * opens in the browser and the mailbox the user signs in with, it answers as their redirect does:
 * the request's redirect_uri with a one-time code, the request's state and the granted scopes.
 * The backend stand-in's email/oauth exchanges the code for the mailbox address (see
 * {@link EmailEndpoints}).
 */
public final class MailOAuth {

    static final List<String> PLATFORMS = Arrays.asList("gmail", "outlook");

    private final Map<String, String[]> codes = new HashMap<>();

    /** The scopes each provider grants, as the backend lists them for the app. */
    static List<String> scopesOf(String platform) {
        return "gmail".equals(platform)
                ? Collections.singletonList("https://www.googleapis.com/auth/gmail.modify")
                : Arrays.asList("offline_access", "User.Read", "https://graph.microsoft.com/mail.read");
    }

    /** Signs the user in as that mailbox and grants every scope the request asks for. */
    public String answer(String authorizationUrl, String mailbox) {
        return answer(authorizationUrl, mailbox, null);
    }

    /**
     * Signs the user in as that mailbox and grants the given scopes (space separated; null grants
     * what the request asks for). Returns the redirect URL with code, state and scope.
     */
    public synchronized String answer(String authorizationUrl, String mailbox, String grantedScopes) {
        URI uri = URI.create(authorizationUrl);
        Map<String, String> query = Backend.parseQuery(uri.getRawQuery());
        String platform = uri.getHost().endsWith("google.com") ? "gmail" : "outlook";
        if (!"code".equals(query.get("response_type")) || query.get("redirect_uri") == null) {
            throw new IllegalArgumentException("not a code request: " + authorizationUrl);
        }
        String code = UUID.randomUUID().toString();
        codes.put(code, new String[]{platform, mailbox, query.getOrDefault("login_hint", "")});
        String scope = grantedScopes != null ? grantedScopes : query.getOrDefault("scope", "");
        return query.get("redirect_uri") + "?code=" + Backend.urlEncode(code) + "&state=" + Backend.urlEncode(query.getOrDefault("state", ""))
                + "&scope=" + Backend.urlEncode(scope);
    }

    /** The mailbox the request named (login_hint) for the code it was answered with; "" if none. */
    synchronized String hintOf(String code) {
        String[] issued = codes.get(code);
        return issued == null ? "" : issued[2];
    }

    /** The mailbox a code was issued for, once; null for an unknown, used or other provider's code. */
    synchronized String exchange(String platform, String code) {
        String[] issued = codes.get(code);
        if (issued == null || !issued[0].equals(platform)) {
            return null;
        }
        codes.remove(code);
        return issued[1];
    }
}
