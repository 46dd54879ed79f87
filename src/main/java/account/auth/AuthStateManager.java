/*
 * Keeps the AppAuth AuthState encrypted in the "AuthState" preferences under "state_v590". The
 * state is stored as hex text of AES/CBC ciphertext made with the token key and IV from
 * KeyProvider. A single AtomicReference caches the decoded state, so all update paths work on one
 * shared object. Each update reads the cached state, applies the response, re-encrypts and stores
 * it, then sets it as the cached value again. migrateOldAuthData moves older data from the plain
 * "state" preference, or from the database, into the encrypted key.
 */
package account.auth;

import android.text.TextUtils;

import com.branebex.sig.KeyProvider;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.TokenResponse;

import org.json.JSONException;

import app.core2.AppUtils;
import app.log.Logger;
import app.util2.App;
import app.extras.codec.hex.HexChars;
import app.util.helper.AppHelper;
import app.db.EncryptHelper;
import app.db.KeyValueBean;

public class AuthStateManager {
    /**
     * Empty until the first getAuthState or persistAuthState; after that, callers share this one
     * object.
     */
    public final AtomicReference<AuthState> authStateRef = new AtomicReference<>();
    public volatile boolean initialized = false;

    private AuthStateManager() {
    }

    public void migrateOldAuthData() {
        // Runs only while "state_v590" is absent; it is written on every path below, so migration
        // happens at most once.
        if (!AppUtils.getPreferences("AuthState").contains("state_v590")) {
            Logger.logValueD("jdoe", "checkAndUpdateOldAuthDataV590 需要迁移");
            String auth = AppUtils.getStringPreference("AuthState", "state", null);
            if (TextUtils.isEmpty(auth)) {
                // Database access is done under EncryptHelper's lock, and the helper is
                // initialized on first use.
                synchronized (EncryptHelper.instanceLock) {
                    if (EncryptHelper.isNotReady()) {
                        EncryptHelper.init();
                    }
                    KeyValueBean bean = EncryptHelper.getDaoSession().authStateJsonBeanDao.load("state");
                    if (bean != null) {
                        auth = bean.value;
                    }
                }
                Logger.logValueD("jdoe", "checkAndUpdateOldAuthDataV590 尝试从db取");
            }

            if (!TextUtils.isEmpty(auth)) {
                storeEncryptedState(auth);
                Logger.logValueD("jdoe", "checkAndUpdateOldAuthDataV590 转移成功");
            }else {
                //this authState is null actually.
                storeEncryptedState(null);
                Logger.logValueD("jdoe", "checkAndUpdateOldAuthDataV590 防止每次都走check逻辑");
            }
        }
    }

    public AuthState getAuthState() {
        // Returns the cached state when there is one, so storage is decrypted only once.
        if (authStateRef.get() != null) {
            return authStateRef.get();
        }
        String currentState = AppUtils.getStringPreference("AuthState", "state_v590", null);
        if (!TextUtils.isEmpty(currentState)) {
            try {
                currentState = new String(AppHelper.decryptHex(currentState
                                , KeyProvider.getTokenKey(App.instance, false).getBytes(StandardCharsets.UTF_8)
                                , "AES/CBC/PKCS5Padding"
                                , KeyProvider.getTokenIVKey(App.instance, false).getBytes(StandardCharsets.UTF_8))
                        , StandardCharsets.UTF_8);
                Logger.logValueD("jdoe", "getAuthState");
            } catch (Exception e) {
                // A decryption failure is logged, and the result is a fresh, empty AuthState.
                Logger.logFatal(e);
                currentState = null;
            }
        } else {
            currentState = null;
        }

        AuthState currentAuthState;
        if (currentState == null) {
            currentAuthState = new AuthState();
        } else {
            try {
                currentAuthState = AuthState.jsonDeserialize(currentState);
            } catch (JSONException ex) {
                Logger.logValueW("AccountsStateManager", "Failed to deserialize stored auth state - discarding");
                // A stored value that is not valid AuthState JSON is discarded in the same way.
                currentAuthState = new AuthState();
            }
        }
        // If two threads decode at once, only the first value is kept, and the other caller
        // returns that winner.
        if (authStateRef.compareAndSet(null, currentAuthState)) {
            return currentAuthState;
        } else {
            return authStateRef.get();
        }
    }

    /**
     * A null state is stored as an empty string; otherwise the UTF-8 bytes are encrypted and
     * stored as hex.
     */
    public final void storeEncryptedState(String state) {
        if (state != null) {
            try {
                byte[] encrypted = AppHelper.cipher(
                        state.getBytes(StandardCharsets.UTF_8)
                        , KeyProvider.getTokenKey(App.instance, false).getBytes(StandardCharsets.UTF_8)
                        , "AES"
                        , "AES/CBC/PKCS5Padding"
                        , KeyProvider.getTokenIVKey(App.instance, false).getBytes(StandardCharsets.UTF_8)
                        , true);
                // 加密结果转为十六进制字符串
                String hex = "";
                // If the cipher returns null or no bytes, hex stays empty, which reads back as no
                // state.
                if (encrypted != null && encrypted.length > 0) {
                    char[] digits = HexChars.DIGITS;
                    // Each byte becomes two characters, so 16 ciphertext bytes give 32 hex
                    // characters.
                    char[] chars = new char[encrypted.length << 1];
                    int index = 0;
                    for (byte value : encrypted) {
                        // The mask removes sign extension: byte -85 (0xAB) gives -85 >> 4 = -6,
                        // and -6 & 0xf = 10, then -85 & 0xf = 11, so the characters are DIGITS[10]
                        // and DIGITS[11].
                        chars[index++] = digits[value >> 4 & 0xf];
                        chars[index++] = digits[value & 0xf];
                    }
                    hex = new String(chars);
                }
                Logger.logValueD("jdoe", "putAuthState");
                AppUtils.setStringPreference("AuthState", "state_v590", hex);
            } catch (Exception e) {
                Logger.logFatal(e);
            }
        } else {
            AppUtils.setStringPreference("AuthState", "state_v590", "");
        }
    }

    /**
     * The cache is updated even when serialization or storage fails, so in-memory state can run
     * ahead of what is stored.
     */
    public final void persistAuthState(AuthState authState) {
        try {
            storeEncryptedState(authState.jsonSerializeString());
        } catch (Exception e) {
            Logger.logFatal(e);
        }
        authStateRef.set(authState);
    }

    public void updateAfterAuthorization(AuthorizationResponse response, AuthorizationException ex) {
        AuthState current = getAuthState();
        // An OAuth authorization error is kept; a new response clears the earlier token response,
        // refresh token and error, and takes the response's scope (or its request's).
        current.update(response, ex);
        persistAuthState(current);
    }

    /**
     * Updates the authorization state based on the result of a token response.
     */
    public void updateAfterTokenResponse(TokenResponse response) {
        AuthState current = getAuthState();
        // An earlier error is logged and cleared so the new token response is accepted; fields
        // missing from the token response keep their previous values.
        current.update(response, null);
        persistAuthState(current);
    }


    public static class SingletonHolder{
        /**
         * Created when SingletonHolder is first used; JVM class initialization ensures a single
         * instance.
         */
        public static final AuthStateManager INSTANCE = new AuthStateManager();
    }
}
