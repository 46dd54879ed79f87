/*
 * Background task that uploads each given log file path to Firebase Storage, one file after
 * another. For every file it builds a dated storage path and computes the file's MD5, then
 * Base64-encodes that digest. The encoded digest is turned into a signature by the native
 * EncryptUtils call, and the signature and Logan version are attached as custom metadata. Each
 * upload is awaited synchronously. A file is deleted only after its upload completes; a failure is
 * logged and the loop moves on.
 */
package app.logupload;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import app.log.Logger;
import app.task.BackgroundTask;
import app.util2.App;

import com.branebex.sig.EncryptUtils;
import com.dianping.logan.Logan;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;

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

            // Entries must be String paths; any other type fails this cast and ends the whole
            // task.
            String filePath = (String) entry;
            // Keeps the part after the last slash, so "a/b/c.txt" gives "c.txt"; a path with no
            // slash is used whole.
            int index = filePath.lastIndexOf("/");
            String filename;
            if (index != -1) {
                filename = filePath.substring(index + 1);
            } else {
                filename = filePath;
            }

            // Build the storage reference "log/<utc date>/android/<folder>/<file>"
            FirebaseStorage storage = this.uploadManager.storage;
            // The date is the current UTC day at upload time, not the day the log was written.
            String location = "log/" + ZonedDateTime.now().withZoneSameInstant(ZoneOffset.UTC)
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    + "/android/" + folderName + "/" + filename;
            StorageReference ref = storage.getReference().child(location);

            File file = new File(filePath);
            StorageMetadata.Builder metadata = new StorageMetadata.Builder();
            metadata.setContentType("text/plain");
            FileInputStream inputStream = null;
            byte[] digest;
            try {
                inputStream = new FileInputStream(file);
                MessageDigest digestAlgorithm = MessageDigest.getInstance("MD5");
                DigestInputStream digestInputStream = new DigestInputStream(inputStream,
                        digestAlgorithm);
                // A 256 KiB buffer; its contents are discarded, and only the digest updated by
                // each read matters.
                byte[] buf = new byte[1024 * 256];

                // Reads to the end of the stream so every byte passes through MD5; the read itself
                // does the work.
                while (digestInputStream.read(buf) > 0) {
                }

                digest = digestInputStream.getMessageDigest().digest();
            } catch (NoSuchAlgorithmException | IOException e) {
                e.printStackTrace();
                digest = null;
            } finally {
                // Closing the underlying stream is enough, since the digest stream only wraps it.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Flag 2 is Base64.NO_WRAP, giving one line with no trailing newline; 16 MD5 bytes
            // become 24 characters.
            String encodedMd5 = digest != null && digest.length != 0
                    ? Base64.encodeToString(digest, 2) : "";
            EncryptUtils encryptUtils = new EncryptUtils();
            // The signed input is the encoded MD5 together with the fixed tag string.
            String signStr = encryptUtils
                    .nativeGetMD5String(App.instance, false, encodedMd5, "as-tracking-log");
            Logger.logValueD("upload-log", "signStr is:" + signStr);
            metadata.setCustomMetadata("sign", signStr);
            metadata.setCustomMetadata("version", Logan.VERSION);
            StorageMetadata finalMetadata = metadata.build();

            try {
                Uri uri = Uri.fromFile(file);
                // Tasks.await blocks this background thread until the upload ends, and throws if
                // it failed, which skips the delete.
                Tasks.await(ref.putFile(uri, finalMetadata));
                boolean deleteSucc = file.delete();
                // The logged flag is the delete result; reaching this line already means the
                // upload succeeded.
                Logger.logValueD("upload-log", "Upload is success: " + deleteSucc);
            } catch (Exception ex) {
                Logger.logErrorDetail("upload-log", null, ex);
            }
        }

    }

}
