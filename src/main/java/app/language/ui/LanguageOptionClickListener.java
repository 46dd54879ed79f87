/*
 * Handles a tap on a language row: a row that is already selected is ignored, otherwise the tapped
 * view's id is matched to a language option and the choice is handed to the language view model.
 * If no device id is stored in the common settings, the choice is posted straight to the view
 * model's language live data as a success. If a device id is stored, a coroutine on the view
 * model's scope performs the change, using a locale tag and that id.
 */
package app.language.ui;

import android.view.View;

import app.core2.AppUtils;
import app.data.state.BaseLiveDataState;
import app.data.state.LoadState;
import androidx.lifecycle.ViewModelKt;

import app.language.viewmodel.ChangeLanguageCoroutineKt;
import app.language.viewmodel.LanguageViewModel;
import app.locale.Language;
import app.locale.LocaleUtils;
import app.shipment.AppUtilsKt;

import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageOptionClickListener implements View.OnClickListener {
    public final LanguageFragment owner;

    public LanguageOptionClickListener(LanguageFragment languageFragment) {
        this.owner = languageFragment;
    }

    @Override
    public final void onClick(View view) {
        LanguageFragment owner = this.owner;
        Objects.requireNonNull(owner);
        // A selected row is the current choice, so tapping it again does nothing.
        if (!view.isSelected()) {
            LanguageViewModel value = owner.getViewModel();
            int id = view.getId();
            LanguageFragment.LanguageOption[] options = LanguageFragment.LanguageOption.values();
            LanguageFragment.LanguageOption languageOption = null;
            int index = 0;
            // Linear scan of the first 13 options, comparing the tapped view id with each option's
            // container id and stopping at the first match.
            while (true) {
                if (index >= 13) {
                    break;
                }
                LanguageFragment.LanguageOption candidate = options[index];
                if (id == candidate.getContainerId()) {
                    languageOption = candidate;
                    break;
                }
                index++;
            }
            // An id that matches no option falls back to FOLLOW_SYSTEM instead of failing.
            if (languageOption == null) {
                languageOption = LanguageFragment.LanguageOption.FOLLOW_SYSTEM;
            }
            Language language = languageOption.getLanguageCode();
            Objects.requireNonNull(value);
            Intrinsics.checkNotNullParameter(language, "langEnum");
            String stringPreference = AppUtils.getStringPreference("Common_setting", "device_server_unique_id", null);
            // Both a null preference (the default passed above) and an empty string count as a
            // missing device id.
            boolean missingDeviceId = stringPreference == null || stringPreference.length() == 0;
            if (missingDeviceId) {
                value.getLanguageLiveData().setValue(new BaseLiveDataState<>(LoadState.SUCCESS, null, language));
                return;
            }
            Locale locale = LocaleUtils.SPANISH_SPAIN;
            String country = language.getLocale2().getCountry();
            // Joins the tag with the locale's country: a tag "es" with country "ES" gives "es_ES",
            // and an empty country gives "es_".
            String localeTag = language.getTag(false) + "_" + country;
            // Runs changeLanguage on the view model's scope, so the work is tied to the view
            // model's lifetime and this click handler returns without waiting for it.
            AppUtilsKt.launchWithCatch(ViewModelKt.getViewModelScope(value), (scope, continuation) -> ChangeLanguageCoroutineKt.changeLanguage(value, localeTag, stringPreference, language, continuation), null, null);
        }
    }
}
