/*
 * Starts log uploads under a Firebase user of the upload app. With a current user it schedules the
 * upload task at once, using that user's uid. Otherwise it signs in anonymously first and hands
 * the files to UploadLogsCompleteListener.
 */
package app.logupload;

import app.task.TaskBuilder;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.List;

public final class LogUploadController {

    public final LogUploadManager owner;

    public final void uploadLogs(List files) {
        LogUploadManager manager = this.owner;
        // Uses the auth instance of the separate upload app, not the default app.
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(manager.firebaseApp);
        FirebaseUser user = firebaseAuth.getCurrentUser();
        if (user != null) {
            String uid = user.getUid();

            // The uid becomes the folder name, so each user's logs go to their own storage folder.
            TaskBuilder builder = TaskBuilder.create(
                    new LogFileUploadTask(manager, "upload-log-file", files, uid));
            builder.progress = 25;
            builder.schedule();
        } else {
            // Sign in anonymously before uploading. The listener checks the task result, so files
            // are uploaded only when sign-in worked.
            firebaseAuth.signInAnonymously()
                    .continueWith(new UploadLogsCompleteListener(manager, files, firebaseAuth));
        }
    }

    public LogUploadController(LogUploadManager owner) {
        this.owner = owner;
    }

}
