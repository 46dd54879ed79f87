/*
 * Bundles static helpers for fragment transactions, JWT claim reading, WebView link routing and
 * setup, package and network info, and symmetric decryption. Fragment helpers save per-fragment
 * options (container id, tag, hide flag, back-stack flag) in the fragment's argument Bundle.
 * commitFragmentOperation then opens a transaction, and performTransaction reads those options
 * back and commits with state loss allowed. Token helpers parse the string from getToken with the
 * JWT library and turn any failure into a logged default of 0, empty string, false or null.
 * getAppInfo joins package name, version code, version name and language tag, and setUserAgent
 * appends it to the WebView user agent. decryptHex turns hex text into bytes and hands them to
 * cipher with an AES key.
 */
package app.util.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import account.auth.AccountsService;
import app.activity.util.ShipmentHelper;
import app.log.Logger;
import app.locale.LocaleUtils;
import app.util2.App;
import app.util2.ViewUtils;

import com.auth0.android.jwt.JWT;

import androidx.fragment.app.FragmentTransaction;
import com.blankj.utilcode.util.ActivityUtils;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AppHelper {
    private static final String FRAGMENT_UTILS_TAG = "FragmentUtils";

    /**
     * Keys under which addFragmentWithOptions stores placement options in the fragment's
     * arguments; performTransaction reads the same keys at commit time.
     */
    private static final String ARGS_IS_HIDE = "args_is_hide";
    private static final String ARGS_IS_ADD_STACK = "args_is_add_stack";
    private static final String ARGS_TAG = "args_tag";
    private static final String ARGS_ID = "args_id";

    /**
     * Codes chosen by performTransaction's switch, which matches one code per call; an OR of two
     * codes matches no case and commits an empty transaction.
     */
    private static final int OPERATION_ADD = 1;
    private static final int OPERATION_SHOW = 2;
    private static final int OPERATION_REPLACE = 16;
    private static final int OPERATION_DETACH_ALL = 32;
    private static final int OPERATION_DETACH_TO = 64;


    private static final int OPERATION_SHOW_ONLY = 8;
    private static final int OPERATION_HIDE = 4;
    public static List<Field> cachedFields;

    /**
     * Adds the fragment visible and without a back-stack entry.
     */
    public static void addFragment(@NonNull FragmentManager fm, Fragment fragment, int id, String tag) {
        addFragmentWithOptions(fm, fragment, id, tag, false, false);
    }


    public static void addFragmentWithOptions(FragmentManager fm, Fragment fragment, int id, String tag, boolean isHide, boolean isAddToStack) {
        // Existing arguments are kept and only these four keys are overwritten, so other arguments
        // the fragment carries survive.
        Bundle args = fragment.getArguments();
        if(args == null)
            fragment.setArguments(args = new Bundle());
        args.putInt(ARGS_ID, id);
        args.putBoolean(ARGS_IS_HIDE, isHide);
        args.putBoolean(ARGS_IS_ADD_STACK, isAddToStack);
        args.putString(ARGS_TAG, tag);
        commitFragmentOperation(fm, OPERATION_ADD, null, fragment);
    }


    /**
     * Records the visible state in the arguments before showing. If the fragment is not attached,
     * getFragmentManager is null and commitFragmentOperation does nothing, but the flag is still
     * written.
     */
    public static void showFragment(@SuppressWarnings("rawtypes") Fragment fragment) {
        Bundle args = fragment.getArguments();
        if(args == null)
            fragment.setArguments(args = new Bundle());
        args.putBoolean(ARGS_IS_HIDE, false);
        commitFragmentOperation(fragment.getFragmentManager(), OPERATION_SHOW, null, fragment);
    }

    /**
     * Mirror of showFragment: the hide flag is saved in the arguments, then a hide transaction is
     * committed on the fragment's own manager.
     */
    public static void hideFragment(@SuppressWarnings("rawtypes") Fragment fragment) {
        Bundle args = fragment.getArguments();
        if(args == null)
            fragment.setArguments(args = new Bundle());
        args.putBoolean(ARGS_IS_HIDE, true);
        commitFragmentOperation(fragment.getFragmentManager(), OPERATION_HIDE, null, fragment);
    }


    /**
     * Finds the deepest "top" fragment by descending through child managers, or returns fallback
     * when nothing qualifies at this level.
     */
    public static Fragment findStackFragment(@NonNull FragmentManager fm, Fragment fallback, boolean isOnlyAddStack) {
        List<Fragment> fragments = fm.getFragments();
        if(fragments == null || fragments.isEmpty())
            fragments = Collections.emptyList();

        // Walks from the last fragment in the manager's list backwards, so the most recently added
        // candidate wins.
        for(int i = fragments.size() - 1; i >= 0; i--) {
            @SuppressWarnings("rawtypes")
            Fragment f = fragments.get(i);
            if(f == null)
                continue;

            if(!isOnlyAddStack) {
                // Without the back-stack filter, the last non-null fragment is always taken and
                // the search continues in its children. If it has none, the recursion returns that
                // fragment itself as the fallback.
                return findStackFragment(f.getChildFragmentManager(), f, false);
            } else {
                Bundle args = f.getArguments();
                // The literal equals ARGS_IS_ADD_STACK, so only fragments added with isAddToStack
                // true are considered; fragments without arguments are skipped.
                if(args == null || !args.getBoolean("args_is_add_stack"))
                    continue;

                return findStackFragment(f.getChildFragmentManager(), f, true);
            }
        }
        // At the top call this is the caller's fallback; at deeper levels it is the parent
        // fragment whose children were searched.
        return fallback;
    }


    public static Fragment findFragment(@NonNull FragmentManager fm, String tag) {
        return fm.findFragmentByTag(tag);
    }

    /**
     * Converts the "iat" claim from seconds to milliseconds, e.g. iat 1000 gives 1000000. A
     * missing claim or a bad token gives 0.
     */
    public static long getIssuedAt(String token) {
        return  getLongClaim(token, "iat") *1000;
    }
    /**
     * Returns 0 for an empty token or name, a missing claim, or a parse failure, so a real claim
     * value of 0 cannot be told apart from these cases.
     */
    public static long getLongClaim(String accessToken, String name) {
        try {
            if (ViewUtils.allNotEmpty(accessToken, name)) {
                Long value = new JWT(accessToken).getClaim(name).asLong();
                return value != null ? value : 0;
            }
        } catch (Exception e) {
            Logger.logFatal(e);
        }
        return 0;
    }
    /**
     * Gives "" for an empty token or name, a missing or empty claim, or a parse failure; it never
     * returns null.
     */
    public static String getStringClaim(String accessToken, String name) {
        try {
            return !ViewUtils.allNotEmpty(accessToken, name) ? "" :
                    ViewUtils.defaultIfEmpty(new JWT(accessToken).getClaim(name).asString(), "");
        } catch (Exception e) {
            Logger.logFatal(e);
        }
        return "";
    }
    /**
     * The claim name passed to allNotEmpty is a non-empty constant, so the check only tests the
     * token. Any missing, non-boolean or unparsable value leaves the result false.
     */
    public static Boolean isEmailVerified() {
        Boolean result = Boolean.FALSE;
        String accessToken = getToken();

        try {
            if (ViewUtils.allNotEmpty(accessToken, "email_verified")) {
                Boolean verified = new JWT(accessToken).getClaim("email_verified").asBoolean();
                if (verified != null) {
                    result = verified;
                }
            }
        } catch (Exception e) {
            Logger.logFatal(e);
        }
        return result;
    }
    /**
     * Takes the part of "sub" after its last colon, e.g. "x:y:42" gives "42". A value without a
     * colon is returned whole, and an empty claim yields "".
     */
    public static String getAccountId()
    {
        String result = "";
        String accessToken = getToken();
        try {
            String[] pairs = getStringClaim(accessToken, "sub").split("[:]");
            if(!app.core2.AppUtils.isArrayEmpty((Object[]) pairs)) {
                result = pairs[pairs.length - 1];
            }
        } catch (Exception e) {
            Logger.logFatal(e);
        }
        return result;
    }

    public static String getEmail() {
        return getStringClaim(getToken(), "email");
    }
    /**
     * Picks the token source by isSupported: the anonymous account token when true, otherwise the
     * value of getServiceName.
     */
    public static String getToken() {
        return AccountsService.getInstance().isSupported() ?  ShipmentHelper.getAnonymousAccountToken() :  AccountsService.getInstance().getServiceName();
    }
    /**
     * exp and auth_time stay null when the token is empty or cannot be parsed, but become "0" when
     * the token parses and the claim is absent. is_guest reuses the isSupported flag that getToken
     * uses.
     */
    public static Map<String, Object> getTokenInfo() {
        Map<String, Object> accounts_infos = new HashMap<>();

        String access_token = getToken();

        String exp = null, auth_time = null;

        if (!TextUtils.isEmpty(access_token)) {

            try {
                JWT jwt = new JWT(access_token);

                exp = readLongClaim(jwt, "exp").toString();

                auth_time = readLongClaim(jwt, "auth_time").toString();
            } catch (Exception e) {
                Logger.logFatal(e);
            }
        }
        accounts_infos.put("access_token_exp", exp);
        accounts_infos.put("access_token_account_id", getAccountId());
        accounts_infos.put("access_token_auth_time", auth_time);
        accounts_infos.put("is_guest", AccountsService.getInstance().isSupported());
        return accounts_infos;
    }
    /**
     * Returns 0 for an empty claim name, a missing claim, or any exception, including a null jwt,
     * which fails inside the try.
     */
    public static Long readLongClaim(JWT jwt, String claim) {
        if (!TextUtils.isEmpty(claim)) {
            try {
                return ViewUtils.valueOrDefault(jwt.getClaim(claim).asLong(), 0L);
            } catch (Exception e) {
                Logger.logFatal(e);
            }
        }
        return 0L;
    }
    public static void performTransaction(int operation,
                                          FragmentManager fm,
                                          FragmentTransaction transaction,
                                          Fragment primaryNavigationFragment,
                                          Fragment... fragments)
    {
        // A primary fragment that is being removed cancels the whole call: nothing is queued and
        // the transaction is never committed.
        if(primaryNavigationFragment != null && primaryNavigationFragment.isRemoving()) {
            Log.e(FRAGMENT_UTILS_TAG, primaryNavigationFragment.getClass().getName() + " is isRemoving");
            return;
        }

        switch(operation) {

            case OPERATION_ADD: {
                for(Fragment f : fragments) {
                    Bundle args = f.getArguments();
                    // Returning here also skips the commit, so fragments queued earlier in this
                    // loop are dropped too. Fragments from addFragmentWithOptions always have
                    // arguments.
                    if(args == null)
                        return;

                    // Without a stored tag, the class name serves as the tag, so two untagged
                    // fragments of one class replace each other.
                    String tag = args.getString(ARGS_TAG, f.getClass().getName());
                    Fragment existing = fm.findFragmentByTag(tag);
                    // The fragment already added under the same tag is removed in this same
                    // transaction, so the manager does not end up with two fragments for one tag.
                    if(existing != null && existing.isAdded()) {
                        transaction.remove(existing);
                    }
                    transaction.add(args.getInt(ARGS_ID), f, tag);
                    if(args.getBoolean(ARGS_IS_HIDE)) {
                        // A hidden add still creates the fragment in its container; it only starts
                        // invisible.
                        transaction.hide(f);
                    }
                    if(args.getBoolean(ARGS_IS_ADD_STACK)) {
                        transaction.addToBackStack(tag);
                    }
                }
                break;
            }

            case OPERATION_SHOW: {
                for(Fragment f : fragments) {
                    transaction.show(f);
                }
                break;
            }

            case OPERATION_HIDE: {
                for(Fragment f : fragments) {
                    transaction.hide(f);
                }
                break;
            }

            // Shows the primary and hides every other listed fragment, so at most one of the
            // listed fragments stays visible.
            case OPERATION_SHOW_ONLY: {
                transaction.show(primaryNavigationFragment);
                for(Fragment f : fragments) {
                    if(f != primaryNavigationFragment) {
                        transaction.hide(f);
                    }
                }
                break;
            }

            // Despite the name, fragments are removed rather than detached; only the primary is
            // kept.
            case OPERATION_DETACH_ALL: {
                for(Fragment f : fragments) {
                    if(f != primaryNavigationFragment) {
                        transaction.remove(f);
                    }
                }
                break;
            }

            case OPERATION_REPLACE: {
                // Only the first fragment is used and the rest are ignored; at least one fragment
                // must be passed.
                Bundle args = fragments[0].getArguments();
                if(args == null)
                    return;

                String tag = args.getString(ARGS_TAG, fragments[0].getClass().getName());
                transaction.replace(args.getInt(ARGS_ID), fragments[0], tag);
                if(args.getBoolean(ARGS_IS_ADD_STACK)) {
                    transaction.addToBackStack(tag);
                }
                break;
            }

            case OPERATION_DETACH_TO: {
                // Removes fragments from last to first and stops at the first element, e.g. [A, B,
                // C] removes C then B. A itself is removed only when a primary fragment was given.
                for(int i = fragments.length - 1; i >= 0; i--) {
                    Fragment f = fragments[i];
                    if(f == fragments[0]) {
                        if(primaryNavigationFragment != null) {
                            transaction.remove(f);
                        }
                        break;
                    }
                    transaction.remove(f);
                }
                break;
            }
        }

        // Committing with state loss allowed avoids the exception after the host saved its state,
        // at the cost that such a change can be lost when state is restored.
        transaction.commitAllowingStateLoss();
    }

    public static void commitFragmentOperation(FragmentManager fm, int operation, Fragment primaryNavigationFragment, Fragment... fragment) {
        // A null manager, such as that of an unattached fragment, makes the call a no-op.
        if(fm == null)
            return;
        // the primary fragment argument is forwarded to the transaction
        performTransaction(operation, fm, fm.beginTransaction(), primaryNavigationFragment, fragment);

    }

    /**
     * Object arrays go through deepToString so nested arrays print their contents; null gives
     * "null" and a non-array argument throws.
     */
    public static String arrayToString(Object array) {
        if (array == null) {
            return "null";
        } else if (array instanceof Object[]) {
            return Arrays.deepToString((Object[]) array);
        } else if (array instanceof boolean[]) {
            return Arrays.toString((boolean[]) array);
        } else if (array instanceof byte[]) {
            return Arrays.toString((byte[]) array);
        } else if (array instanceof char[]) {
            return Arrays.toString((char[]) array);
        } else if (array instanceof double[]) {
            return Arrays.toString((double[]) array);
        } else if (array instanceof float[]) {
            return Arrays.toString((float[]) array);
        } else if (array instanceof int[]) {
            return Arrays.toString((int[]) array);
        } else if (array instanceof long[]) {
            return Arrays.toString((long[]) array);
        } else if (array instanceof short[]) {
            return Arrays.toString((short[]) array);
        } else {
            throw new IllegalArgumentException("Array has incompatible type: " + array.getClass());
        }
    }

    /**
     * Web links stay inside the WebView. Every other scheme is sent to an external activity, and
     * failures are only logged.
     */
    public static boolean handleUrl(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // HTTP/HTTPS link - open inside WebView
            view.loadUrl(url);
            return true;
        } else {
            // Non-HTTP scheme - open with external application
            try {
                Intent intent;
                if (url.startsWith("intent://")) {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                } else if (url.startsWith("android-app://")) {
                    intent = Intent.parseUri(url, Intent.URI_ANDROID_APP_SCHEME);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                }
                // For parsed intents, the browsable category is added and the explicit component
                // and selector are cleared, so resolution depends on action, data and categories
                // instead of a target named in the URL.
                if (url.startsWith("intent://") || url.startsWith("android-app://")) {
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                }
                // setFlags replaces any flags parsed from the URL, leaving NEW_TASK as the only
                // flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // IMPORTANT: Needed for Intents outside Activity
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                Logger.logFatal( e);
            }
            // True is returned even when launching failed, so the WebView never tries to load the
            // non-web URL itself.
            return true;
        }
    }

    public static void setUserAgent(WebSettings settings, boolean isWeb) {
        String userAgent;

        // isWeb selects a desktop browser string; otherwise a mobile Android browser string is
        // used.
        if (isWeb) {
            userAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_3) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/69.0.3497.100 Safari/537.36";
        } else {
            userAgent = "Mozilla/5.0 (Linux; Android 8.1.0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3384.0 Mobile Safari/537.36";
        }
        // The app info is appended after a tab, e.g. "...Safari/537.36\tpkg/12
        // (android-1.2.0)/lang:en-US".
        userAgent += "\t"+ getAppInfo();
        settings.setUserAgentString(userAgent);

    }

    public static void destroyWebView(WebView webView) {
        // Loading empty content and clearing history first drops the current page before teardown.
        webView.loadDataWithBaseURL(null,"", "text/html", "utf-8", null);
        webView.clearHistory();

        // The view is detached from its parent before destroy(), so a destroyed WebView is not
        // left in the layout.
        if(webView.getParent() instanceof ViewGroup){
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }

    
    /**
     * Finishes every activity in the activity list.
     * Without animation, the exit transition of each activity is suppressed.
     */
    public static void finishAllActivities(boolean isAnimation) {
        List<Activity> activities = ActivityUtils.getActivityList();

        for (Activity act : activities) {
            act.finish();
            // overridePendingTransition applies to the transition started by the preceding
            // finish(), so it must follow that call.
            if(!isAnimation)
                act.overridePendingTransition(0, 0);
        }
    }

    /**
     * Builds "package/versionCode (android-versionName)/lang:tag"; the version parts fall back to
     * -1 and "" when lookup fails.
     */
    public static String getAppInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append(getPackageName2());
        builder.append("/");
        builder.append(getVersionCode());
        builder.append(" (android-");
        builder.append(getVersionName());
        builder.append(")/lang:");
        builder.append(LocaleUtils.getCurrentLanguageTag());

        return builder.toString();
    }

    @SuppressWarnings("deprecation")
    public static NetworkInfo getActiveNetworkInfo() {
        // Requires App.instance to be set before any network check.
        Context context = App.instance;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm == null) {
            return null;
        }
        return cm.getActiveNetworkInfo();
    }
    public static String getPackageName2() {
        return App.instance.getPackageName();
    }

    public static int getVersionCode() {
        String packageName = App.instance.getPackageName();
        // -1 marks an empty package name or a failed package lookup.
        int result = -1;
        
        if(!TextUtils.isEmpty(packageName)) {
            try {
                PackageInfo info = App.instance.getPackageManager().getPackageInfo(packageName, 0);
                if (info != null) {
                    result = info.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    public static boolean isNetworkConnected() {
        NetworkInfo ni = getActiveNetworkInfo();
        // False when there is no ConnectivityManager or no active network.
        return ni != null && ni.isConnected();
    }
    public static String getVersionName() {
        String packageName = getPackageName2();
        String result = "";

        if(!TextUtils.isEmpty(packageName)) {
            try {
                PackageInfo info = App.instance.getPackageManager().getPackageInfo(packageName, 0);
                // A null PackageInfo yields null here, whereas an empty package name or a failed
                // lookup yields "".
                result = (info == null) ? null : info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * The key is always treated as an AES key; algorithm is the full transformation string. Empty
     * text becomes an empty array, which makes cipher return null.
     */
    public static byte[] decryptHex(String textHex, byte[] key, String algorithm, byte[] iv) {
        byte[] textBytes = TextUtils.isEmpty(textHex)? new byte[0] : hexToBytes(textHex);
        return cipher(textBytes, key, "AES", algorithm, iv, false);
    }
    private static byte[] hexToBytes(String hex) {
        int length = hex.length();
        if (length % 2 != 0) {
            // Odd-length input gets a leading zero, e.g. "ABC" becomes "0ABC" and decodes to
            // {0x0A, 0xBC}.
            hex = "0" + hex;
            length++;
        }

        char[] chars = hex.toUpperCase().toCharArray();
        byte[] result = new byte[length >> 1];
        for (int i = 0; i < length; i += 2) {
            // Each pair of hex digits forms one byte: the high nibble is shifted left by 4 and
            // OR-ed with the low nibble.
            result[i >> 1] = (byte) (Character.digit(chars[i], 16) << 4 | Character.digit(chars[i + 1], 16));
        }
        return result;
    }

    /**
     * Returns null for null or empty data or key, and for any failure in key building, cipher
     * setup or processing, after printing the stack trace.
     */
    public static byte[] cipher(byte[] bytes, byte[] key, String keyAlgorithm, String algorithm, byte[] iv, boolean isEncrypt) {
        if(bytes == null || bytes.length == 0 || key == null || key.length == 0)
            return null;

        try {
            // DES keys go through DESKeySpec and the DES key factory; any other algorithm wraps
            // the raw key bytes directly.
            SecretKey theKey = ("DES".equals(keyAlgorithm) ? SecretKeyFactory.getInstance(keyAlgorithm).generateSecret(new DESKeySpec(key)) : new SecretKeySpec(key, keyAlgorithm));
            Cipher cipher = Cipher.getInstance(algorithm);
            // The IV is used only when present and non-empty; otherwise the cipher is initialised
            // with the key alone.
            if(iv != null && iv.length != 0) {
                cipher.init(isEncrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, theKey, new IvParameterSpec(iv));
            } else {
                cipher.init(isEncrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, theKey);
            }

            return cipher.doFinal(bytes);
        } catch(Throwable  throwable) {
            throwable.printStackTrace();
        }
        return null;
    }
}
