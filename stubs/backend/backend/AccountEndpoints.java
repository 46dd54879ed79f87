package backend;

import static backend.Backend.str;

import com.google.gson.JsonObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The account part's endpoints of the backend stand-in, and a stand-in for the sign-in
 * servers (the Keycloak realm with its Google and Microsoft identity providers), which cannot be
 * had here.
 *
 * The sign-in stand-in answers an authorization request as the realm's redirect would: with a
 * one-time code for the request's redirect_uri and state; it remembers the code challenge and the
 * identity provider the request named. oauth/token then checks the code, the redirect_uri and the
 * PKCE verifier and signs the provider's user in. Email users sign in and up with a password
 * (account/native/*). Tokens are JWTs with the claims the app reads (sub, email, app_slug, iat,
 * exp); a refresh gives new tokens and ends the old refresh token. Account endpoints: password change,
 * identity connections (with a token the provider gave the device), the emailed verification code
 * and deactivation with that code (42291 when it is wrong).
 */
public final class AccountEndpoints {

    /** A signed-in user: an email account with a password, or one of an identity provider. */
    public static final class User {
        public final String id;
        public final String email;
        /** "email", "google" or "microsoft": the app_slug claim of its tokens. */
        public final String slug;
        public volatile String password;
        /** provider -> username of the identities connected to the account. */
        public final Map<String, String> connections = new ConcurrentHashMap<>();
        /** The verification codes emailed to the user, latest last. */
        public final List<String> mail = Collections.synchronizedList(new ArrayList<>());
        public Backend.Account account;

        User(String id, String email, String slug, String password) {
            this.id = id;
            this.email = email;
            this.slug = slug;
            this.password = password;
        }

        public String lastMail() {
            synchronized (mail) {
                return mail.isEmpty() ? null : mail.get(mail.size() - 1);
            }
        }
    }

    private static final Map<Backend, AccountEndpoints> BY_BACKEND =
            Collections.synchronizedMap(new WeakHashMap<>());
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Backend backend;
    private final Map<String, User> usersByEmail = new ConcurrentHashMap<>();
    /** One-time authorization codes: code -> [redirect_uri, code_challenge, idp, email]. */
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    private final Map<String, User> byRefreshToken = new ConcurrentHashMap<>();
    private final Map<Backend.Account, User> byAccount = new ConcurrentHashMap<>();
    /** Tokens the providers gave a device for one of their users: token -> [provider, username]. */
    private final Map<String, String[]> providerTokens = new ConcurrentHashMap<>();

    private AccountEndpoints(Backend backend) {
        this.backend = backend;
    }

    /** The account endpoints of that backend. */
    public static AccountEndpoints of(Backend backend) {
        return BY_BACKEND.get(backend);
    }

    /** An email account with that password, as signing up would make it. */
    public User addUser(String email, String password) {
        return newUser(email, "email", password);
    }

    public User user(String email) {
        return usersByEmail.get(email.toLowerCase());
    }

    /** The user a token of the app belongs to, or null. */
    public User userOf(String accessToken) {
        Backend.Account account = backend.accounts.get(accessToken);
        return account == null ? null : byAccount.get(account);
    }

    /**
     * The sign-in servers' answer to an authorization request URI (the user signs in there as
     * {@code email}): the redirect URI with a code and the request's state.
     */
    public String authorize(String requestUri, String email) {
        Map<String, String> q = Backend.parseQuery(URI.create(requestUri).getRawQuery());
        String redirect = q.get("redirect_uri");
        if (redirect == null || !"code".equals(q.get("response_type")) || q.get("client_id") == null) {
            throw new IllegalArgumentException("not an authorization code request: " + requestUri);
        }
        String idp = q.containsKey("kc_idp_hint") ? q.get("kc_idp_hint") : "email";
        String code = UUID.randomUUID().toString();
        codes.put(code, new String[]{redirect, q.get("code_challenge"), idp, email});
        StringBuilder answer = new StringBuilder(redirect).append("?code=").append(code);
        if (q.get("state") != null) {
            answer.append("&state=").append(Backend.urlEncode(q.get("state")));
        }
        return answer.toString();
    }

    /**
     * The provider's token for its user {@code username}, as its servers give it to the device's
     * account manager (Google's for a Google account of the device).
     */
    public String providerToken(String provider, String username) {
        String token = UUID.randomUUID().toString();
        providerTokens.put(token, new String[]{provider, username});
        return token;
    }

    static void install(Backend backend) {
        AccountEndpoints a = new AccountEndpoints(backend);
        BY_BACKEND.put(backend, a);
        backend.on("GET", "tracking/v1/account/native/get-login-method", false, call -> {
            User user = a.user(call.query.getOrDefault("email", ""));
            if (user == null) {
                throw new Backend.ApiError(404, 40400, "no account for this email");
            }
            return Collections.singletonMap("method", user.password != null ? "own" : "third_platform");
        });
        backend.on("POST", "tracking/v1/account/native/login", false, call -> {
            JsonObject body = call.json();
            User user = a.user(str(body, "username"));
            if (user == null || user.password == null || !user.password.equals(str(body, "password"))) {
                throw new Backend.ApiError(422, 42293, "The email or password is incorrect");
            }
            return a.tokens(user);
        });
        backend.on("POST", "tracking/v1/account/native/register", false, call -> {
            JsonObject body = call.json();
            String email = str(body, "email");
            String password = str(body, "password");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || password.length() < 6) {
                throw new Backend.ApiError(422, 42202, "A valid email and a password of 6 characters or more are required");
            }
            if (a.user(email) != null) {
                throw new Backend.ApiError(409, 40900, "An account with this email already exists");
            }
            return a.tokens(a.addUser(email, password));
        });
        backend.on("POST", "tracking/v1/oauth/token", false, call -> {
            JsonObject params = call.json().getAsJsonObject("params");
            String[] grant = params == null ? null : a.codes.remove(str(params, "code"));
            if (grant == null || !grant[0].equals(str(params, "redirect_uri"))
                    || (grant[1] != null && !grant[1].equals(s256(str(params, "code_verifier"))))) {
                throw new Backend.ApiError(400, 40001, "invalid_grant");
            }
            User user = a.user(grant[3]);
            if (user == null) {
                user = a.newUser(grant[3], grant[2], null);
            }
            user.connections.put(grant[2], grant[3]);
            return Collections.singletonMap("token", a.tokens(user));
        });
        backend.on("POST", "tracking/v1/oauth/refresh-token", false, call -> {
            JsonObject params = call.json().getAsJsonObject("params");
            User user = params == null ? null : a.byRefreshToken.remove(str(params, "refresh_token"));
            if (user == null) {
                throw new Backend.ApiError(401, 401, "invalid refresh token");
            }
            return Collections.singletonMap("token", a.tokens(user));
        });
        backend.on("PUT", "consumers/v1/accounts/me/password", true, call -> {
            User user = a.signedIn(call);
            JsonObject body = call.json();
            if (user.password == null || !user.password.equals(str(body, "old_password"))) {
                throw new Backend.ApiError(422, 42201, "The current password is incorrect");
            }
            String next = str(body, "new_password");
            if (next.length() < 8 || next.length() > 20) {
                throw new Backend.ApiError(422, 42202, "The password must be 8 to 20 characters");
            }
            user.password = next;
            return new JsonObject();
        });
        backend.on("GET", "consumers/v1/identity-connections", true, call ->
                Collections.singletonMap("connections", a.connections(a.signedIn(call))));
        backend.on("POST", "consumers/v1/identity-connections", true, call -> {
            User user = a.signedIn(call);
            JsonObject body = call.json();
            String provider = str(body, "provider");
            if (provider.isEmpty() || str(body, "code").isEmpty()) {
                throw new Backend.ApiError(422, 42202, "provider and code are required");
            }
            // The code is the provider's token for the user's identity there, which it tells.
            String[] identity = a.providerTokens.get(str(body, "code"));
            if (identity == null || !identity[0].equals(provider)) {
                throw new Backend.ApiError(422, 42203, "The " + provider + " account could not be verified");
            }
            user.connections.put(provider, identity[1]);
            return connection(provider, identity[1]);
        });
        backend.on("DELETE", "consumers/v1/identity-connections", true, call -> {
            User user = a.signedIn(call);
            String provider = call.query.getOrDefault("provider", "");
            String username = user.connections.get(provider);
            if (username == null || !username.equals(call.query.get("username"))) {
                throw new Backend.ApiError(404, 40400, "no such connection");
            }
            user.connections.remove(provider);
            return connection(provider, username);
        });
        backend.on("POST", "tracking/v1/account/manage/deactivate", true, call -> {
            User user = a.byAccount.get(call.account);
            // An account with an email confirms with the code emailed to it.
            if (user != null && user.email != null
                    && (user.lastMail() == null || !user.lastMail().equals(str(call.json(), "verification_code")))) {
                throw new Backend.ApiError(422, 42291, "The verification code is incorrect");
            }
            java.time.Instant now = java.time.Instant.now();
            call.account.deactivated = true;
            call.account.lockedAt = now.toString();
            call.account.expectedDeletedAt = now.plus(java.time.Duration.ofDays(Backend.DELETION_GRACE_DAYS)).toString();
            return new JsonObject();
        });
    }

    /** A new user, with accounts/{id}/email-verification-code emailing it a six-digit code. */
    private User newUser(String email, String slug, String password) {
        User user = new User(String.valueOf(100000 + usersByEmail.size()), email, slug, password);
        usersByEmail.put(email.toLowerCase(), user);
        backend.on("POST", "consumers/v1/accounts/" + user.id + "/email-verification-code", true, call -> {
            if (byAccount.get(call.account) != user) {
                throw new Backend.ApiError(403, 40300, "not this account");
            }
            user.mail.add(String.format("%06d", RANDOM.nextInt(1_000_000)));
            return new JsonObject();
        });
        return user;
    }

    private User signedIn(Backend.Call call) {
        User user = byAccount.get(call.account);
        if (user == null) {
            throw new Backend.ApiError(401, 401, "sign in first");
        }
        return user;
    }

    private List<Object> connections(User user) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String> e : user.connections.entrySet()) {
            list.add(connection(e.getKey(), e.getValue()));
        }
        return list;
    }

    private static Map<String, String> connection(String provider, String username) {
        Map<String, String> c = new LinkedHashMap<>();
        c.put("provider", provider);
        c.put("username", username);
        return c;
    }

    /** New tokens for the user (an access token works until it expires, an hour later). */
    private Map<String, String> tokens(User user) throws Exception {
        if (user.account == null) {
            user.account = new Backend.Account("user-" + user.id, false);
            byAccount.put(user.account, user);
        }
        long now = System.currentTimeMillis() / 1000L;
        String access = jwt(user, now, now + 3600L, "Bearer");
        String refresh = jwt(user, now, now + 30L * 86400L, "Refresh");
        backend.accounts.put(access, user.account);
        byRefreshToken.put(refresh, user);
        Map<String, String> token = new LinkedHashMap<>();
        token.put("access_token", access);
        token.put("refresh_token", refresh);
        token.put("scope", "openid email profile");
        token.put("token_type", "Bearer");
        return token;
    }

    private String jwt(User user, long iat, long exp, String type) throws Exception {
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", "f:consumer:" + user.id);
        claims.addProperty("email", user.email);
        claims.addProperty("email_verified", true);
        claims.addProperty("app_slug", user.slug);
        claims.addProperty("typ", type);
        claims.addProperty("iat", iat);
        claims.addProperty("auth_time", iat);
        claims.addProperty("exp", exp);
        claims.addProperty("jti", UUID.randomUUID().toString());
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String unsigned = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(backend.deriveKey("jwt").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return unsigned + "." + b64.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)));
    }

    private static String s256(String verifier) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(d);
    }
}
