/*
 * Builds the issue list for the report screen when a Single subscribes. It reads a JSON map of
 * language codes to string lists from remote config and picks the entries for the device language
 * and for English. When neither is usable, it falls back to the built-in items from
 * FeedbackContentProvider. In every case it appends a final entry from a string resource before
 * handing the list to the emitter.
 */
package app.feedback.report;

import com.normebex.NormeBex.R;
import com.google.gson.Gson;

import app.feedback.content.ContentMapTypeToken;
import app.feedback.content.FeedbackContentProvider;
import app.feedback.model.IssueContentEntity;
import app.core2.AppUtils;
import app.locale.LocaleUtils;
import app.shipment.AppUtilsKt;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ReportIssueItemsSource implements SingleOnSubscribe<List<IssueContentEntity>> {

    public static final ReportIssueItemsSource INSTANCE = new ReportIssueItemsSource();

    @Override
    public final void subscribe(SingleEmitter<List<IssueContentEntity>> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        FeedbackContentProvider provider = FeedbackContentProvider.InstanceHolder.instance;
        ArrayList<IssueContentEntity> items = new ArrayList<>();
        // An empty config string skips parsing and goes straight to the built-in items.
        String json = AppUtilsKt.getRemoteConfigString("feedback_j_content");
        if (json.isEmpty()) {
            provider.fillDefaultItems(items);
        } else {
            // Prefer the list in the device language, then the English one, then the built-in items.
            Map map = (Map) new Gson().fromJson(json, new ContentMapTypeToken(provider).getType());
            // Either lookup yields null when the map has no such key.
            List localized = (List) map.get(LocaleUtils.getLanguage());
            List english = (List) map.get("en");
            if (!AppUtils.isCollectionEmpty(localized)) {
                if (!AppUtils.isCollectionEmpty(english)) {
                    // Items are paired by index; entries beyond the English list use the
                    // localized text as the English text.
                    for (int index = 0; index < localized.size(); index++) {
                        String content = (String) localized.get(index);
                        String enContent = (String) (index < english.size() ? english.get(index) : localized.get(index));
                        items.add(new IssueContentEntity(content, false, enContent));
                    }
                } else {
                    // With no English list, each localized string also serves as its own English
                    // text.
                    for (int index = 0; index < localized.size(); index++) {
                        String content = (String) localized.get(index);
                        String enContent = (String) localized.get(index);
                        items.add(new IssueContentEntity(content, false, enContent));
                    }
                }
            } else if (!AppUtils.isCollectionEmpty(english)) {
                // With only English present, both fields of each entry take the English string.
                for (int index = 0; index < english.size(); index++) {
                    String content = (String) english.get(index);
                    String enContent = (String) english.get(index);
                    items.add(new IssueContentEntity(content, false, enContent));
                }
            } else {
                // Neither list has entries, so the built-in defaults are used, just as for an
                // empty config string.
                provider.fillDefaultItems(items);
            }
        }
        String otherContent = AppUtils.getStringRes(R.string.feedback_content_text10);
        // Appended after every branch, so the emitted list always ends with this entry and is
        // never empty. It uses the five-argument constructor, with empty strings for the last two
        // fields.
        items.add(new IssueContentEntity(otherContent, false, true, "", ""));

        // Deliver the list once, unless the emitter has already been disposed.
        it.onSuccess(items);
    }
}
