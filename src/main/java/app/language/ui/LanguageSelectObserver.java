/*
 * Reacts to each language live-data state on the language screen. State ordinal 1 shows the
 * default dialog, ordinal 2 finishes a switch, and any other ordinal only dismisses loading. On
 * the ordinal-2 path with non-null data, the previously stored language is looked up, the new one
 * is stored and applied, and the selection is refreshed. An analytics event then records both
 * tags, and the app restarts from RouterActivity in a new task.
 */
package app.language.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.analytics.EventTracker;
import app.bootstrap.LocaleManager;
import app.core2.AppUtils;
import app.data.state.BaseLiveDataState;
import app.locale.Language;
import app.locale.LocaleUtils;
import app.util2.App;

import com.normebex.shopper.views.scheme.RouterActivity;

import androidx.lifecycle.Observer;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.MapsKt;

public final class LanguageSelectObserver implements Observer {
    public final LanguageFragment owner;

    public LanguageSelectObserver(LanguageFragment owner) {
        this.owner = owner;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        LanguageFragment owner = this.owner;
        BaseLiveDataState liveDataState = (BaseLiveDataState) value;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Branches on the state's ordinal rather than its constants, so reordering LoadState
        // changes which branch runs.
        int ordinal = liveDataState.getState().ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                owner.dismissLoading();
                return;
            }
            owner.dismissLoading();
            Language language = (Language) liveDataState.getData();
            // Null data leaves loading dismissed and changes nothing else.
            if (language != null) {
                // Read before the preference write below so that it still holds the old code; read
                // afterwards, from_language and to_language would always be equal.
                int lastLanguageCode = AppUtils.getLanguageCode();
                Language[] languages = Language.values();
                Language previousLanguage = null;
                int index = 0;
                while (true) {
                    // Same 13-entry scan as the click listener; a stored code that matches no
                    // language is reported as FOLLOW_SYSTEM.
                    if (index >= 13) {
                        break;
                    }
                    Language candidate = languages[index];
                    if (lastLanguageCode == candidate.code) {
                        previousLanguage = candidate;
                        break;
                    }
                    index++;
                }
                if (previousLanguage == null) {
                    previousLanguage = Language.FOLLOW_SYSTEM;
                }
                Application application = App.instance;
                // The in-memory language, the persisted code and the application locale are all
                // updated before the selection refresh and the restart.
                LocaleManager.sLanguage = language;
                AppUtils.setIntPreference("Common_setting", "language_code", language.code);
                LocaleUtils.applyLocale(application, language);
                owner.updateLanguageSelection();
                EventTracker eventTracker = EventTracker.INSTANCE;
                Pair[] pairs = {new Pair<>("from_language", previousLanguage.getTag(true)), new Pair<>("to_language", language.getTag(true))};
                Intrinsics.checkNotNullParameter(pairs, "pairs");
                // Capacity is sized for the two pairs, and LinkedHashMap keeps from_language ahead
                // of to_language.
                LinkedHashMap map = new LinkedHashMap<>(MapsKt.mapCapacity(2));
                MapsKt.putAll(map, pairs);
                eventTracker.trackElementClick("LANGUAGE_ITEM", map);
                // Relaunch the app through RouterActivity on a fresh task
                Activity activity = owner.requireActivity();
                Intent intent = new Intent(activity, RouterActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // CLEAR_TASK together with NEW_TASK finishes every activity in the current task,
                // this fragment's host included, so RouterActivity becomes the root of the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return;
            }
            return;
        }
        owner.showDefaultDialog();
    }
}
