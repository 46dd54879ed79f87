package backend;

import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The email-sync endpoints of the backend stand-in (tracking/v1/email/...): the mailboxes an
 * account has bound, their sync switches, unbinding, and binding a mailbox with the code that
 * Google's or Microsoft's OAuth gave the app ({@link MailOAuth} stands in for both). A mailbox is
 * kept as the app reads it (EmailDetailData): email_address, email_platform, email_type
 * ("primary" or "others"), enabled_email_sync, opened_email_sync_switch, need_reauthorize.
 */
public final class EmailEndpoints {

    /** What the stand-in holds for one backend: each account's mailboxes and the OAuth stand-in. */
    public static final class State {
        /** Mailboxes by account token, in the order they were bound. */
        public final Map<String, List<JsonObject>> mailboxes = new LinkedHashMap<>();
        public final MailOAuth oauth = new MailOAuth();

        /** Binds a mailbox to the account, or updates the one it has, and returns it. */
        public synchronized JsonObject bind(String token, String address, String platform,
                boolean syncOn, boolean needReauthorize) {
            List<JsonObject> list = mailboxes.computeIfAbsent(token, t -> new ArrayList<>());
            JsonObject box = find(list, address);
            if (box == null) {
                box = new JsonObject();
                box.addProperty("email_address", address);
                // An account's first mailbox is its primary one; later ones are others.
                box.addProperty("email_type", list.isEmpty() ? "primary" : "others");
                list.add(box);
            }
            box.addProperty("email_platform", platform);
            box.addProperty("enabled_email_sync", true);
            box.addProperty("opened_email_sync_switch", syncOn);
            box.addProperty("need_reauthorize", needReauthorize);
            return box;
        }

        public synchronized List<JsonObject> of(String token) {
            return new ArrayList<>(mailboxes.getOrDefault(token, Collections.emptyList()));
        }

        /** The account token that has bound that address, or null. */
        synchronized String ownerOf(String address) {
            for (Map.Entry<String, List<JsonObject>> e : mailboxes.entrySet()) {
                if (find(e.getValue(), address) != null) {
                    return e.getKey();
                }
            }
            return null;
        }
    }

    private static final Map<Backend, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private EmailEndpoints() {
    }

    public static State of(Backend backend) {
        return STATES.get(backend);
    }

    static void install(Backend backend) {
        State state = new State();
        STATES.put(backend, state);
        backend.on("GET", "tracking/v1/email/get-all-bind-emails", true, call -> {
            List<JsonObject> primary = new ArrayList<>();
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject box : state.of(call.account.token)) {
                ("primary".equals(str(box, "email_type")) ? primary : others).add(box);
            }
            Map<String, Object> emails = new LinkedHashMap<>();
            emails.put("primary", primary);
            emails.put("others", others);
            List<Map<String, Object>> types = new ArrayList<>();
            for (String platform : MailOAuth.PLATFORMS) {
                Map<String, Object> type = new LinkedHashMap<>();
                type.put("name", platform);
                type.put("scopes", MailOAuth.scopesOf(platform));
                types.add(type);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("emails", emails);
            data.put("support_email_types", types);
            return data;
        });
        // Sets the switch of each listed mailbox the account has; others are reported failed.
        backend.on("POST", "tracking/v1/email/update-email-sync-switch", true, call -> {
            List<JsonObject> succeed = new ArrayList<>();
            List<JsonObject> failed = new ArrayList<>();
            JsonArray emails = call.json().has("emails") ? call.json().getAsJsonArray("emails") : new JsonArray();
            synchronized (state) {
                List<JsonObject> mine = state.mailboxes.getOrDefault(call.account.token, Collections.emptyList());
                for (JsonElement e : emails) {
                    JsonObject wanted = e.getAsJsonObject();
                    JsonObject box = find(mine, str(wanted, "email_address"));
                    if (box == null) {
                        failed.add(wanted);
                        continue;
                    }
                    boolean on = wanted.has("opened_email_sync_switch") && wanted.get("opened_email_sync_switch").getAsBoolean();
                    box.addProperty("opened_email_sync_switch", on);
                    JsonObject done = new JsonObject();
                    done.addProperty("email_address", str(box, "email_address"));
                    done.addProperty("opened_email_sync_switch", on);
                    succeed.add(done);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("succeed_emails", succeed);
            data.put("failed_emails", failed);
            return data;
        });
        backend.on("POST", "tracking/v1/email/unbind", true, call -> {
            JsonObject email = call.json().has("email") ? call.json().getAsJsonObject("email") : new JsonObject();
            String address = str(email, "email_address");
            synchronized (state) {
                List<JsonObject> mine = state.mailboxes.getOrDefault(call.account.token, Collections.emptyList());
                JsonObject box = find(mine, address);
                if (box == null) {
                    throw new Backend.ApiError(404, 40400, "mailbox not bound: " + address);
                }
                mine.remove(box);
                // The next mailbox becomes primary when the primary one goes.
                if ("primary".equals(str(box, "email_type")) && !mine.isEmpty()) {
                    mine.get(0).addProperty("email_type", "primary");
                }
            }
            return new JsonObject();
        });
        // Exchanges the code with the provider (the OAuth stand-in) and binds the mailbox it names
        // with sync on; a mailbox another account has bound is a duplicate (40900); one other than
        // the mailbox the app asked to grant (the request's login_hint) is refused (42260).
        backend.on("POST", "tracking/v1/email/oauth", true, call -> {
            JsonObject body = call.json();
            String platform = str(body, "email_type");
            String hint = state.oauth.hintOf(str(body, "code"));
            String address = state.oauth.exchange(platform, str(body, "code"));
            if (address == null) {
                throw new Backend.ApiError(400, 40000, "invalid code");
            }
            if (!hint.isEmpty() && !hint.equalsIgnoreCase(address)) {
                throw new Backend.ApiError(422, 42260, "granted " + address + ", not " + hint);
            }
            String owner = state.ownerOf(address);
            if (owner != null && !owner.equals(call.account.token)) {
                throw new Backend.ApiError(409, 40900, "mailbox bound to another account");
            }
            state.bind(call.account.token, address, platform, true, false);
            return Collections.singletonMap("email_address", address);
        });
    }

    private static JsonObject find(List<JsonObject> list, String address) {
        for (JsonObject box : list) {
            if (str(box, "email_address").equalsIgnoreCase(address == null ? "" : address)) {
                return box;
            }
        }
        return null;
    }

}
