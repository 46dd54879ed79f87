package app.logupload;

import app.task.TaskBuilder;
import b.j.a.b.i.g.fg;
import b.j.a.b.i.g.jf;
import b.j.a.b.i.g.uh;
import b.j.a.b.r.j_2;
import b.j.d.d;
import b.j.d.q.e0;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.internal.zzr;
import com.google.firebase.auth.internal.zzx;

import java.util.List;

public final class LogUploadController {

    public final LogUploadManager owner;

    /**
     * Files go to a folder named by the Firebase user's uid. With no user, sign-in runs first and
     * the upload starts from its completion listener.
     */
    public final void uploadLogs(List files) {
        LogUploadManager manager = this.owner;
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(manager.firebaseApp);
        FirebaseUser user = firebaseAuth.f;
        if (user != null) {
            String uid = user.q1();

            TaskBuilder builder = TaskBuilder.create(
                    new LogFileUploadTask(manager, "upload-log-file", files, uid));
            builder.priority = 25;
            builder.schedule();
        } else {
            // Sign in anonymously before uploading
            j_2 task;
            if (user == null || !user.r1()) {
                jf authApi = firebaseAuth.e;
                d app = firebaseAuth.a;
                e0 callback = new e0(firebaseAuth);
                String tenantId = firebaseAuth.i;
                uh signInCall = new fg(tenantId);
                signInCall.d(app);
                signInCall.f(callback);
                task = authApi.b(signInCall);
            } else {
                zzx anonymousUser = (zzx) firebaseAuth.f;
                anonymousUser.j = false;
                task = b.j.a.b.e.n.n.b_2.j(new zzr(anonymousUser));
            }

            // The listener checks the task result, so files are uploaded only when sign-in worked.
            task.i(new UploadLogsCompleteListener(manager, files, firebaseAuth));
        }
    }

    public LogUploadController(LogUploadManager owner) {
        this.owner = owner;
    }

}
