package app.feedback.report;

import com.normebex.NormeBex.R;
import com.google.gson.Gson;

import app.feedback.content.ContentMapTypeToken;
import app.feedback.content.FeedbackContentProvider;
import app.feedback.model.IssueContentEntity;
import app.core2.AppUtils;
import app.locale.LocaleUtils;
import app.shipment.AppUtilsKt;

import i.c.u;
import i.c.w;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import l.x.c.j_2;

/**
 * Builds the report issue list from the "feedback_j_content" config, falling back to the built-in
 * items.
 */
public final class ReportIssueItemsSource implements w {

    public static final ReportIssueItemsSource INSTANCE = new ReportIssueItemsSource();

    @Override
    public final void a(u it) {
        j_2.e(it, "it");
        FeedbackContentProvider provider = FeedbackContentProvider.InstanceHolder.instance;
        ArrayList<IssueContentEntity> items = new ArrayList<>();
        String json = AppUtilsKt.getRemoteConfigString("feedback_j_content");
        // An empty config string skips parsing and uses the built-in items.
        if (json.isEmpty()) {
            provider.fillDefaultItems(items);
        } else {
            // Prefer the list in the device language, then the English one, then the built-in items.
            Map map = (Map) new Gson().fromJson(json, new ContentMapTypeToken(provider).b_4);
            List localized = (List) map.get(LocaleUtils.getLanguage());
            List english = (List) map.get("en");
            if (!AppUtils.isCollectionEmpty(localized)) {
                if (!AppUtils.isCollectionEmpty(english)) {
                    // Items are paired by index, so the English list needs at least as many
                    // entries as the localized one.
                    for (int index = 0; index < localized.size(); index++) {
                        String content = (String) localized.get(index);
                        String enContent = (String) english.get(index);
                        items.add(new IssueContentEntity(content, false, enContent));
                    }
                } else {
                    // Without an English list, the localized text also serves as the English text.
                    for (int index = 0; index < localized.size(); index++) {
                        String content = (String) localized.get(index);
                        String enContent = (String) localized.get(index);
                        items.add(new IssueContentEntity(content, false, enContent));
                    }
                }
            } else if (!AppUtils.isCollectionEmpty(english)) {
                for (int index = 0; index < english.size(); index++) {
                    String content = (String) english.get(index);
                    String enContent = (String) english.get(index);
                    items.add(new IssueContentEntity(content, false, enContent));
                }
            } else {
                // With neither the device language nor "en" present, the built-in items are used.
                provider.fillDefaultItems(items);
            }
        }
        String otherContent = AppUtils.getStringRes(R.string.feedback_content_text10);
        // This item is always appended last, whichever source filled the list.
        items.add(new IssueContentEntity(otherContent, false, true, null, "", 8));

        // Deliver the list once, unless the emitter has already been disposed.
        i.c.e0.e.f.a_2.a_3 emitter = (i.c.e0.e.f.a_2.a_3) it;
        Object current = emitter.get();
        i.c.e0.a.b_2 disposed = i.c.e0.a.b_2.DISPOSED;
        // Swapping in the disposed marker lets delivery happen at most once. The previous value
        // gets k() in finally, even if onSuccess throws.
        if (current != disposed) {
            i.c.a0.b_2 previous = (i.c.a0.b_2) emitter.getAndSet(disposed);
            if (previous != disposed) {
                try {
                    emitter.a.onSuccess(items);
                } finally {
                    if (previous != null) {
                        previous.k();
                    }
                }
            }
        }
    }
}
