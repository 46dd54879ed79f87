package app.logupload;

import app.log.Logger;
import app.task.TaskBuilder;
import b.j.a.b.r.b_2;
import b.j.a.b.r.j_2;

import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

public final class UploadLogsCompleteListener implements b_2 {

    public final LogUploadManager logUploadManager;
    public final List logFiles;
    public final FirebaseAuth auth;

    @Override
    public final Object a(j_2 task) {
        LogUploadManager manager = this.logUploadManager;
        List files = this.logFiles;
        FirebaseAuth firebaseAuth = this.auth;
        // After sign-in succeeds, the current user's uid names the upload folder. On failure the
        // error is logged and nothing is uploaded.
        if (task.q()) {
            String uid = firebaseAuth.f.q1();
            TaskBuilder builder = TaskBuilder.create(
                    new LogFileUploadTask(manager, "upload-log-file", files, uid));
            // Same priority as the direct path in LogUploadController.
            builder.priority = 25;
            builder.schedule();
        } else {
            Logger.logFatal(task.l());
        }
        return null;
    }

    public UploadLogsCompleteListener(LogUploadManager logUploadManager, List logFiles,
            FirebaseAuth auth) {
        this.logUploadManager = logUploadManager;
        this.logFiles = logFiles;
        this.auth = auth;
    }
}
