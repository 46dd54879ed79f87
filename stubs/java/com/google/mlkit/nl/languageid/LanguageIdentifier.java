// Stand-in for ML Kit language identification (com.google.mlkit:language-id, not served; an
// on-device model). Without the model no language is recognised: every text gets the one answer
// the real client gives for that case, "und" (undetermined).
package com.google.mlkit.nl.languageid;

import androidx.lifecycle.LifecycleObserver;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.Closeable;
import java.util.Collections;
import java.util.List;

public class LanguageIdentifier implements Closeable, LifecycleObserver {
    public static final String UNDETERMINED_LANGUAGE_TAG = "und";

    private boolean closed;

    LanguageIdentifier() {
    }

    public Task<List<IdentifiedLanguage>> identifyPossibleLanguages(String text) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("LanguageIdentifier is closed"));
        }
        return Tasks.forResult(Collections.singletonList(
                new IdentifiedLanguage(UNDETERMINED_LANGUAGE_TAG, 1.0f)));
    }

    @Override
    public void close() {
        closed = true;
    }
}
