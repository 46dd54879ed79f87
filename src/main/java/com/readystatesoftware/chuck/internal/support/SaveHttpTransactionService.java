/*
 * Writes one HTTP transaction, received as a parcelable "data" extra, to a text file in a "chuck"
 * folder under the app's external cache directory. FormatUtils builds the text, which is encoded
 * with the default charset, and a success toast showing the path is posted to the main thread.
 */
package com.readystatesoftware.chuck.internal.support;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.readystatesoftware.chuck.internal.data.HttpTransaction;

import com.blankj.utilcode.util.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public class SaveHttpTransactionService extends IntentService {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public SaveHttpTransactionService() {
        super("Chuck-SaveHttpTransactionService");
    }

    /**
     * onHandleIntent runs off the main thread, so the toast is posted through a Handler on the
     * main Looper.
     */
    public final void showToast(final String text) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> ToastUtils.showShort(text));
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        HttpTransaction transaction = (HttpTransaction) intent.getParcelableExtra("data");
        if (transaction == null) {
            return;
        }
        File file = new File(getExternalCacheDir(), "chuck");
        // If a regular file named "chuck" already exists, mkdir fails and nothing is saved.
        if (!file.isDirectory() || !file.exists()) {
            if (!file.mkdir()) {
                return;
            }
        }
        // Saving the same transaction again overwrites this file, because FileOutputStream
        // truncates it.
        File fileSave = new File(file, "id-" + transaction.getId() + " " + transaction.getRequestStartTimeString() + ".txt");
        String dataStr = FormatUtils.getShareText(this, transaction);
        BufferedOutputStream bos = null;
        try {
            byte[] dataBytes = dataStr.getBytes(Charset.defaultCharset());
            bos = new BufferedOutputStream(new FileOutputStream(fileSave));
            bos.write(dataBytes);
            bos.flush();
            showToast("保存成功:" + fileSave.getAbsolutePath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // bos stays null if the stream could not be opened.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
