/*
 * Stand-in for Cloud Storage object metadata (see FirebaseStorage).
 */
package com.google.firebase.storage;

import java.util.HashMap;
import java.util.Map;

public class StorageMetadata {
    private String contentType;
    private final Map<String, String> customMetadata = new HashMap<>();

    public String getContentType() {
        return contentType;
    }

    /**
     * The real class offers getCustomMetadata(key) and getCustomMetadataKeys() rather than this
     * map.
     */
    public Map<String, String> getCustomMetadata() {
        return customMetadata;
    }

    public static class Builder {
        private final StorageMetadata metadata = new StorageMetadata();

        public Builder setContentType(String contentType) {
            metadata.contentType = contentType;
            return this;
        }

        public Builder setCustomMetadata(String key, String value) {
            metadata.customMetadata.put(key, value);
            return this;
        }

        public StorageMetadata build() {
            return metadata;
        }
    }
}
