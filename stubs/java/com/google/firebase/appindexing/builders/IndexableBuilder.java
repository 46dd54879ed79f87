// Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing, not served): builds
// one Indexable of a schema.org type from the set fields.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Indexable;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class IndexableBuilder<T extends IndexableBuilder<?>> {
    private final Map<String, Object> fields = new LinkedHashMap<>();
    private boolean worksOffline;

    IndexableBuilder(String type) {
        fields.put("type", type);
    }

    @SuppressWarnings("unchecked")
    private T put(String key, Object value) {
        fields.put(key, value);
        return (T) this;
    }

    public T setName(String name) {
        return put("name", name);
    }

    public T setText(String text) {
        return put("text", text);
    }

    public T setUrl(String url) {
        return put("url", url);
    }

    public T setKeywords(String... keywords) {
        return put("keywords", Arrays.asList(keywords));
    }

    @SuppressWarnings("unchecked")
    public T setMetadata(Indexable.Metadata.Builder metadata) {
        worksOffline = metadata.worksOffline;
        return (T) this;
    }

    public Indexable build() {
        if (!fields.containsKey("url")) {
            throw new IllegalStateException("Indexable needs a url");
        }
        return new Indexable(new LinkedHashMap<>(fields), worksOffline);
    }
}
