package app.logupload;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import app.log.Logger;
import app.task.BackgroundTask;
import app.util2.App;
import b.e.a.a.h_2;
import b.j.d.i0.b_2;
import b.j.d.i0.f0;
import b.j.d.i0.g_2;

import com.branebex.sig.EncryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;

/**
 * Uploads each log file to Firebase Storage with an MD5-based signature, deleting each local file
 * after its upload calls complete.
 */
public class LogFileUploadTask extends BackgroundTask<Object> {

    public final LogUploadManager uploadManager;
    public final List files;
    public final String folderName;

    public LogFileUploadTask(LogUploadManager uploadManager, String taskId,
            List files, String folderName) {
        super(taskId);
        this.uploadManager = uploadManager;
        this.files = files;
        this.folderName = folderName;
    }

    @Override
    public void doWork() {

        for (Object entry : files) {

            String filePath = (String) entry;
            // Keeps only the last path segment as the object name. For example, "/data/logs/12345"
            // gives "12345"; a path without "/" is used whole.
            int index = filePath.lastIndexOf("/");
            String filename;
            if (index != -1) {
                filename = filePath.substring(index + 1);
            } else {
                filename = filePath;
            }

            // Build the storage reference "log/<utc date>/android/<folder>/<file>"
            b_2 storage = this.uploadManager.storage;
            // The UTC date is computed per file, so one batch can span two date folders around
            // midnight UTC.
            String location = "log/" + ZonedDateTime.now().withZoneSameInstant(ZoneOffset.UTC)
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    + "/android/" + folderName + "/" + filename;
            h_2.b(!TextUtils.isEmpty(location), "location must not be null or empty");
            String lowerLocation = location.toLowerCase();
            // The reference must be relative to the bucket. A full URL is rejected.
            if (lowerLocation.startsWith("gs://") || lowerLocation.startsWith("https://")
                    || lowerLocation.startsWith("http://")) {
                throw new IllegalArgumentException("location should not be a full URL.");
            }
            // The storage instance must have a bucket name, or every file in the batch fails here.
            if (TextUtils.isEmpty(storage.c)) {
                throw new IllegalStateException("FirebaseApp was not initialized with a bucket name.");
            }
            Uri rootUri = new Uri.Builder().scheme("gs").authority(storage.c).path("/").build();
            h_2.j(rootUri, "uri must not be null");
            String bucket = storage.c;
            h_2.b(TextUtils.isEmpty(bucket) || rootUri.getAuthority().equalsIgnoreCase(bucket),
                    "The supplied bucketname does not match the storage bucket of the current instance.");
            b.j.d.i0.h_2 rootRef = new b.j.d.i0.h_2(rootUri, storage);
            h_2.b(!TextUtils.isEmpty(location), "childName cannot be null or empty");
            String childPath = b.j.d.a0.f0.h_2.M(location);
            Uri childUri = rootRef.a.buildUpon()
                    .appendEncodedPath(b.j.d.a0.f0.h_2.N(childPath))
                    .build();
            b.j.d.i0.h_2 ref = new b.j.d.i0.h_2(childUri, rootRef.b_4);

            File file = new File(filePath);
            g_2 metadata = new g_2();
            metadata.f = g_2.c.b("text/plain");
            FileInputStream inputStream = null;
            byte[] digest;
            try {
                inputStream = new FileInputStream(file);
                MessageDigest digestAlgorithm = MessageDigest.getInstance("MD5");
                DigestInputStream digestInputStream = new DigestInputStream(inputStream,
                        digestAlgorithm);
                // A 256 KiB buffer. Reading only feeds the digest; the bytes themselves are
                // discarded.
                byte[] buf = new byte[1024 * 256];

                // read returns -1 at end of file, which ends the loop.
                while (digestInputStream.read(buf) > 0) {
                }

                digest = digestInputStream.getMessageDigest().digest();
            } catch (NoSuchAlgorithmException | IOException e) {
                e.printStackTrace();
                // When reading or the MD5 algorithm fails, the signature is built from an empty
                // string instead.
                digest = null;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Flag 2 is Base64.NO_WRAP, so the encoded MD5 contains no line breaks.
            String encodedMd5 = digest != null && digest.length != 0
                    ? Base64.encodeToString(digest, 2) : "";
            EncryptUtils encryptUtils = new EncryptUtils();
            String signStr = encryptUtils
                    .nativeGetMD5String(App.instance, false, encodedMd5, "as-tracking-log");
            Logger.logDebugValue("upload-log", "signStr is:" + signStr);
            // The custom-metadata map is created lazily, before the first put.
            if (!metadata.p.a) {
                metadata.p = g_2.c.b(new HashMap<>());
            }
            metadata.p.b.put("sign", signStr);
            String version = b.g.a.c.d;
            if (!metadata.p.a) {
                metadata.p = g_2.c.b(new HashMap<>());
            }
            metadata.p.b.put("version", version);
            g_2 finalMetadata = new g_2(metadata, false, null);

            try {
                Uri uri = Uri.fromFile(file);
                h_2.b(uri != null, "uri cannot be null");
                h_2.b(finalMetadata != null, "metadata cannot be null");
                f0 task = new f0(ref, finalMetadata, uri, null);
                if (task.D(2, false)) {
                    task.G();
                }

                b.j.a.b.e.n.n.b_2.a(task);
                // Reached only when the upload calls did not throw. The logged flag is the delete
                // result, not the upload result.
                boolean deleteSucc = file.delete();
                Logger.logDebugValue("upload-log", "Upload is success: " + deleteSucc);
            } catch (Exception ex) {
                // A failed file is logged and kept on disk, and the loop moves on to the next
                // file.
                Logger.logErrorDetail("upload-log", null, ex);
            }
        }

    }

}
