package account.auth;

import android.text.TextUtils;

import com.branebex.sig.KeyProvider;

import i.a.f1.k2;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import n.a.a.r_2;

import org.json.JSONException;

import app.core2.AppUtils;
import app.log.Logger;
import app.util2.App;
import app.extras.codec.hex.HexChars;
import app.util.helper.AppHelper;
import app.db.EncryptHelper;
import app.db.KeyValueBean;

/**
 * Caches one shared auth state and keeps its encrypted copy under state_v590 in the AuthState
 * preferences.
 */
public class AuthStateManager {
    public final AtomicReference<n.a.a.b_2> authStateRef = new AtomicReference<>();
    public volatile boolean initialized = false;

    private AuthStateManager() {
    }

    public void migrateOldAuthData() {
        // Runs only while state_v590 is absent; both branches below write that key, so migration
        // happens at most once.
        if (!AppUtils.getPreferences("AuthState").contains("state_v590")) {
            Logger.logValueD("jdoe", "checkAndUpdateOldAuthDataV590 需要迁移");
            String auth = AppUtils.getStringPreference("AuthState", "state", null);
            // Falls back to the database row when the old preference is missing or empty.
            if (TextUtils.isEmpty(auth)) {
                synchronized (EncryptHelper.instanceLock) {
                    if (EncryptHelper.isNotReady()) {
                        EncryptHelper.init();
                    }
                    KeyValueBean bean = EncryptHelper.getDaoSession().keyValueDao.load("state");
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

    public n.a.a.b_2 getAuthState() {
        if (authStateRef.get() != null) {
            return authStateRef.get();
        }
        // An absent or empty stored value yields a fresh, empty auth state, never null.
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
                Logger.logFatal(e);
                currentState = null;
            }
        } else {
            currentState = null;
        }

        n.a.a.b_2 currentAuthState;
        if (currentState == null) {
            currentAuthState = new n.a.a.b_2();
        } else {
            try {
                currentAuthState = n.a.a.b_2.d(currentState);
            } catch (JSONException ex) {
                Logger.logValueW("AccountsStateManager", "Failed to deserialize stored auth state - discarding");
                currentAuthState = new n.a.a.b_2();
            }
        }
        // If another thread cached a state first, that instance is returned so all callers share
        // one object.
        if (authStateRef.compareAndSet(null, currentAuthState)) {
            return currentAuthState;
        } else {
            return authStateRef.get();
        }
    }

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
                if (encrypted != null && encrypted.length > 0) {
                    char[] digits = HexChars.DIGITS;
                    // Two hex digits per byte, high nibble first; a 16-byte result gives 32
                    // characters.
                    char[] chars = new char[encrypted.length << 1];
                    int index = 0;
                    for (byte value : encrypted) {
                        // Masking after the shift keeps negative bytes, which sign-extend, within
                        // indexes 0 to 15.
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

    public final void persistAuthState(n.a.a.b_2 authState) {
        try {
            storeEncryptedState(authState.e());
        } catch (Exception e) {
            Logger.logFatal(e);
        }
        // The in-memory state is replaced even if saving failed, so the cache can be ahead of
        // storage.
        authStateRef.set(authState);
    }

    public void updateAfterAuthorization(n.a.a.e_2 response, n.a.a.c ex) {
        n.a.a.b_2 current = getAuthState();
        k2.Q(!(ex != null), "exactly one of authResponse or authException should be non-null");
        if (ex != null) {
            // Authorization completed with an OAuth error of some sort.
            if (ex.b_4 == 1) {
                current.g = ex;
            }
        } else {
            // A new authorization response clears the earlier token response, the fields below and
            // any stored error.
            current.d_4 = response;
            current.c_3 = null;
            current.e = null;
            current.a = null;
            current.g = null;
            // Uses the response's i_4, or its request's i_4 when the response has none.
            current.b_4 = response.i_4 != null
                    ? response.i_4
                    : response.b_4.i_4;
        }

        persistAuthState(current);
    }

    /**
     * Updates the authorization state based on the result of a token response.
     */
    public void updateAfterTokenResponse(
            r_2 response) {
        n.a.a.b_2 current = getAuthState();
        k2.Q(!(false), "exactly one of tokenResponse or authException should be non-null");

        // An earlier error is logged and cleared so the new token response is accepted.
        if (current.g != null) {
            n.a.a.u.a_2.f("AuthState.update should not be called in an error state (%s), call update"
                            + "with the result of the fresh authorization response first",
                    current.g);
            current.g = null;
        }

        current.e = response;

        // Fields missing from the token response keep their previous values.
        if (response.h != null) {
            current.b_4 = response.h;
        }
        if (response.g != null) {
            current.a = response.g;
        }

        persistAuthState(current);
    }


    public static class SingletonHolder{
        public static final AuthStateManager INSTANCE = new AuthStateManager();
    }
}
