/*
 * Dialog button handler that writes the given text to message.txt at the root of external storage,
 * replacing any earlier file, and then toasts whether the write worked.
 */
package app.testconfig;

import android.content.DialogInterface;
import android.os.Environment;

import app.log.Logger;

import com.normebex.framework.test.TestConfigActivity;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileWriter;

public final class SaveMessageListener implements DialogInterface.OnClickListener {
    public final CharSequence message;

    public SaveMessageListener(CharSequence message) {
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CharSequence message = this.message;
        int i = TestConfigActivity.DEFAULT_VALUE;
        String content = message.toString();
        boolean saved;
        try (FileWriter writer = new FileWriter(Environment.getExternalStorageDirectory() + File.separator
                    + "message.txt")) {
            writer.flush();
            writer.write(content);
            writer.close();
            saved = true;
        } catch (Exception e) {
            Logger.logFatal(e);
            saved = false;
        }
        // The boolean is appended as text, for example 保存结果=false after a failed write.
        ToastUtils.showShort("保存结果=" + saved);
    }
}
