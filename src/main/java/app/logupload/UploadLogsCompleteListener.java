/*
 * Continuation that runs after anonymous sign-in. On success it schedules the log upload task
 * under the signed-in user's uid, the same way LogUploadController does for an existing user. On
 * failure it reports the exception through Logger.logFatal and uploads nothing.
 */
package app.logupload;

import app.log.Logger;
import app.task.TaskBuilder;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

public final class UploadLogsCompleteListener implements Continuation<AuthResult, Object> {

    public final LogUploadManager logUploadManager;
    public final List logFiles;
    public final FirebaseAuth auth;

    @Override
    public final Object then(Task<AuthResult> task) {
        LogUploadManager manager = this.logUploadManager;
        List files = this.logFiles;
        FirebaseAuth firebaseAuth = this.auth;
        if (task.isSuccessful()) {
            // After a successful sign-in the current user is expected to be set, so getUid is
            // called without a null check.
            String uid = firebaseAuth.getCurrentUser().getUid();
            TaskBuilder builder = TaskBuilder.create(
                    new LogFileUploadTask(manager, "upload-log-file", files, uid));
            builder.progress = 25;
            builder.schedule();
        } else {
            Logger.logFatal(task.getException());
        }
        // Returns null, because the caller never reads the continuation's result.
        return null;
    }

    public UploadLogsCompleteListener(LogUploadManager logUploadManager, List logFiles,
            FirebaseAuth auth) {
        this.logUploadManager = logUploadManager;
        this.logFiles = logFiles;
        this.auth = auth;
    }
}
