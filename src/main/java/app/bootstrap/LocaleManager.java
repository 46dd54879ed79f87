/*
 * Keeps the chosen language in one static field and applies it to activities and to the
 * application context. updateLocale reads the stored language code, resolves it to a Language with
 * follow-system as the fallback, writes it back and applies it. The lifecycle callbacks then
 * reapply it on each activity create and resume. isGoogleChannel picks the distribution channel
 * from debug flags or a manifest meta-data value.
 */
package app.bootstrap;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.core2.AppUtils;
import app.error.CrashReporter;
import app.locale.Language;
import app.locale.LocaleUtils;
import app.shipment.AppUtilsKt;
import app.testconfig.TestConfigState;
import app.ui.click.guard.ActivityCallbacks;
import app.util2.App;

import java.util.Locale;

public class LocaleManager {

    public static int sActivityCount = 0;
    /**
     * Read by applyLocale; it stays FOLLOW_SYSTEM until updateLocale runs.
     */
    public static Language sLanguage = Language.FOLLOW_SYSTEM;

    /**
     * Reapplies the locale on create and resume, so an activity created or returned to after a
     * language change picks up the new locale.
     */
    public static final Application.ActivityLifecycleCallbacks sLifecycleCallbacks = new ActivityCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            applyLocale(activity);
            // The application context is updated as well, so both contexts carry the same locale.
            applyLocale(App.instance);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            applyLocale(activity);
            applyLocale(App.instance);
        }

    };

    public static void updateLocale() {
        // Captured before the chosen language is applied.
        LocaleUtils.fallbackLocale = Locale.getDefault();
        Application context = App.instance;
        Language language = null;
        int languageCode = AppUtils.getLanguageCode();
        for (Language iterLang : Language.values()) {
            if (languageCode == iterLang.code) {
                language = iterLang;
                break;
            }
        }
        // A stored code that matches no Language resolves to FOLLOW_SYSTEM, and that code is then
        // written back in place of the old one.
        if (null == language) {
            language = Language.FOLLOW_SYSTEM;
        }
        sLanguage = language;
        AppUtils
                .setIntPreference("Common_setting", "language_code",
                        language.code);
        LocaleUtils.applyLocale(context, language);
    }

    public static boolean isGoogleChannel() {
        // In debug mode the result is true unless the test flag forcing the domestic channel is
        // set. Other builds compare the CHANNEL_NAME meta-data with "google".
        if (CrashReporter.debugMode) {
            if (!CrashReporter.debugMode || !TestConfigState.forceDomesticChannel) {
                return true;
            }
            return false;
        }
        return TextUtils.equals(AppUtilsKt.getMetaDataString("CHANNEL_NAME"), "google");
    }

    public static void applyLocale(Context context) {
        Language toUpdate = sLanguage;
        // The locale is applied only when it differs from the context's current one, so repeated
        // resumes of an already-correct context do nothing.
        if (!toUpdate.getLocale2().equals(context.getResources().getConfiguration().locale)) {
            LocaleUtils.applyLocale(context, toUpdate);
        }
    }

}
