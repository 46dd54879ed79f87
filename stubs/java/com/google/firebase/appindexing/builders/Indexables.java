// Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing, not served): the
// builder factory the app calls.
package com.google.firebase.appindexing.builders;

public final class Indexables {
    private Indexables() {
    }

    public static IndexableBuilder<?> noteDigitalDocumentBuilder() {
        return new IndexableBuilder<>("NoteDigitalDocument");
    }
}
