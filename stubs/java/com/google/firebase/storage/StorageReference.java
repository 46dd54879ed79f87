/*
 * Stand-in for a Cloud Storage path (see FirebaseStorage).
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;

public class StorageReference {
    private final File root;
    private final String path;

    StorageReference(File root, String path) {
        this.root = root;
        this.path = path;
    }

    public String getPath() {
        return "/" + path;
    }

    public StorageReference child(String childPath) {
        String clean = childPath.replaceAll("^/+", "");
        return new StorageReference(root, path.isEmpty() ? clean : path + "/" + clean);
    }

    /** Copies the file into the bucket folder; the task fails when the copy does. */
    public Task<StorageReference> putFile(Uri file, StorageMetadata metadata) {
        // The copy runs on the calling thread and reads only the uri's path, so the task comes
        // back already complete; the real putFile uploads in the background and returns an
        // UploadTask.
        File target = new File(root, path);
        try {
            target.getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(file.getPath()); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            Properties properties = new Properties();
            if (metadata.getContentType() != null) {
                properties.setProperty("contentType", metadata.getContentType());
            }
            for (Map.Entry<String, String> entry : metadata.getCustomMetadata().entrySet()) {
                properties.setProperty("custom." + entry.getKey(), String.valueOf(entry.getValue()));
            }
            try (OutputStream out = new FileOutputStream(new File(target.getPath() + ".metadata"))) {
                properties.store(out, null);
            }
            return Tasks.forResult(this);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
