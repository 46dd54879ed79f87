/*
 * Stand-in for the Logan log writer (see LoganConfig): appends each record as one line to the
 * file of the current day in logDir (named by the day's local midnight in epoch milliseconds), AES/CBC-encrypted and Base64-encoded when a key is set,
 * deletes days past the retention on start, and copies requested days out for upload.
 * Asynchronous writes go through one worker thread.
 */
package com.dianping.logan;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class LoganControlCenter {
    public static final String CMD_WRITE = "clogan_write";
    public static final int CODE_FILE_FULL = -4030;

    public static volatile LoganControlCenter instance;

    public final LoganConfig config;
    public final String logDir;
    public final Object crashLock = new Object();
    public final AtomicBoolean crashed = new AtomicBoolean(false);
    public final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    public volatile LoganThread worker;

    public LoganControlCenter(LoganConfig config) {
        this.config = config;
        this.logDir = config.logDir;
        File dir = new File(logDir);
        dir.mkdirs();
        deleteExpired(System.currentTimeMillis());
        worker = new LoganThread(queue);
        worker.start();
    }

    public static String dayOf(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    /** The file of the day that holds millis. */
    public File dayFile(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return new File(logDir, String.valueOf(calendar.getTimeInMillis()));
    }

    /** Deletes the files of days that ended more than retentionMillis before now. */
    public void deleteExpired(long now) {
        File[] files = new File(logDir).listFiles();
        if (files == null) {
            return;
        }
        long today = Long.parseLong(dayFile(now).getName());
        for (File file : files) {
            try {
                if (today - Long.parseLong(file.getName()) > config.retentionMillis) {
                    file.delete();
                }
            } catch (NumberFormatException ignored) {
                // not a day file
            }
        }
    }

    public void write(final String log, final int type, boolean sync) {
        final long now = System.currentTimeMillis();
        Runnable job = new Runnable() {
            @Override
            public void run() {
                writeNow(log, type, now);
            }
        };
        LoganThread current = worker;
        if (sync || current == null) {
            job.run();
        } else {
            queue.add(job);
        }
    }

    /** Queues nothing but wakes the worker, so what is queued reaches the file. */
    public void flush() {
        LoganThread current = worker;
        if (current != null) {
            current.wake();
        }
    }

    synchronized void writeNow(String log, int type, long now) {
        File file = dayFile(now);
        if (config.maxFileSize > 0 && file.length() >= config.maxFileSize) {
            Logan.notifyStatus(CMD_WRITE, CODE_FILE_FULL);
            return;
        }
        if (config.minFreeSpace > 0 && new File(logDir).getUsableSpace() < config.minFreeSpace) {
            return;
        }
        String line = "{\"c\":" + quote(log) + ",\"f\":" + type + ",\"l\":" + now + "}";
        // This stub appends each record straight to the day file and ignores cachePath, unlike the
        // real Logan writer, which buffers records through an mmap cache in native code and
        // compresses them before encrypting.
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(encrypt(line).getBytes(StandardCharsets.UTF_8));
            out.write('\n');
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    String encrypt(String line) throws Exception {
        if (config.encryptKey == null || config.encryptIv == null) {
            return line;
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(config.encryptKey, "AES"),
                new IvParameterSpec(config.encryptIv));
        return Base64.encodeToString(cipher.doFinal(line.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : String.valueOf(s).toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c == '\n') {
                sb.append("\\n");
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    /** Copies the existing files of the given days to uploadDir and hands their paths over. */
    public void send(String[] days, SendLogCallback callback) {
        List<String> copied = new ArrayList<>();
        File target = new File(config.uploadDir != null ? config.uploadDir : logDir + "_upload");
        target.mkdirs();
        synchronized (this) {
            for (String day : days) {
                File source;
                try {
                    source = dayFile(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day).getTime());
                } catch (java.text.ParseException e) {
                    continue;
                }
                if (!source.isFile()) {
                    continue;
                }
                File copy = new File(target, source.getName());
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(copy)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    copied.add(copy.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        callback.onFilesReady(copied);
    }
}
