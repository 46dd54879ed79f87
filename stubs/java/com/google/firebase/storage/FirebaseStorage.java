/*
 * Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage), which the
 * registry does not serve: a bucket is a folder under the app's files dir
 * (files/storage/<bucket>/...), and an upload copies the file there with its metadata beside it.
 */
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    private final String bucket;
    private final File root;

    private FirebaseStorage(String bucket, File root) {
        this.bucket = bucket;
        this.root = root;
    }

    public static FirebaseStorage getInstance(FirebaseApp app, String url) {
        String bucket = url == null ? "default" : url.replaceFirst("^gs://", "");
        File root = new File(app.getApplicationContext().getFilesDir(), "storage/" + bucket);
        return new FirebaseStorage(bucket, root);
    }

    public String getBucket() {
        return bucket;
    }

    public StorageReference getReference() {
        return new StorageReference(root, "");
    }
}
