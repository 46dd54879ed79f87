// Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing, not served): one
// document for the device search index, its fields as set by the builder.
package com.google.firebase.appindexing;

import java.util.Collections;
import java.util.Map;

public final class Indexable {
    private final Map<String, Object> fields;
    private final boolean worksOffline;

    public Indexable(Map<String, Object> fields, boolean worksOffline) {
        this.fields = Collections.unmodifiableMap(fields);
        this.worksOffline = worksOffline;
    }

    public Map<String, Object> getFields() {
        return fields;
    }

    public interface Metadata {
        final class Builder {
            public boolean worksOffline;

            public Builder setWorksOffline(boolean worksOffline) {
                this.worksOffline = worksOffline;
                return this;
            }
        }
    }
}
