/*
 * Given an auth state, finds the first cached email whose authState equals it and removes that one
 * entry from EmailCache.emails; a null auth state, a null cache or no match changes nothing.
 */
package app.email.presenter;

import app.db.EmailEncryptBean;
import app.email.manage.task.EmailCache;
import app.task.ResultCallback;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EmailRemoveCallback implements ResultCallback<String> {
    /**
     * The callback holds no fields, so one shared instance serves every caller.
     */
    public static final EmailRemoveCallback INSTANCE = new EmailRemoveCallback();

    @Override // app.task.ResultCallback
    public final void onResult(String authState) {
        if (authState != null) {
            List<EmailEncryptBean> emails = EmailCache.emails;
            Integer matchIndex = null;
            if (emails != null) {
                // index of the first cached email whose auth state matches, or -1
                Iterator<EmailEncryptBean> it = emails.iterator();
                int i = 0;
                while (true) {
                    if (!it.hasNext()) {
                        // Running past the end marks not found: with two cached emails and no
                        // match, the loop ends with -1 instead of 2.
                        i = -1;
                        break;
                    } else if (Intrinsics.areEqual(it.next().authState, authState)) {
                        break;
                    } else {
                        i++;
                    }
                }
                matchIndex = Integer.valueOf(i);
            }
            if (matchIndex != null && matchIndex.intValue() != -1) {
                int intValue = matchIndex.intValue();
                // Only the first match is removed, so further emails with the same auth state stay
                // cached.
                List<EmailEncryptBean> current = EmailCache.emails;
                if (current != null) {
                    current.remove(intValue);
                }
            }
        }
    }
}
