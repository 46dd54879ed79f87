/*
 * Send callback that queues a synchronous device-info write, hands the prepared file paths to the
 * upload controller if one exists, then calls finish; unlike LogManager's inline callback, it has
 * no today check.
 */
package app.logging.crash;

import app.logupload.LogUploadController;

import java.util.List;

public class LogSendCallback extends com.dianping.logan.SendLogCallback {

    public final LogManager logger;

    public LogSendCallback(final LogManager logger) {
        this.logger = logger;
    }

    @Override
    public void onFilesReady(final List<String> pre) {
        logger.executor.execute(new LogFlushTask(logger, true));
        final LogUploadController listener = logger.uploadListener;
        if (listener != null) {
            listener.uploadLogs(pre);
        }
        finish();
    }
}
