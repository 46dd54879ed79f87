/*
 * Drives the app's log writer end to end under Robolectric. The test fills LoggerConfig's shared
 * instance with the app's directories, a seven-day retention and an AES key and IV, starts Logger,
 * and writes one info and one debug record. Records pass through the file logger's thread pool and
 * then to Logan's writer thread, so the test polls both under a single ten-second deadline before
 * reading the day's file. Each line of that file is Base64 text of AES/CBC ciphertext, which
 * decrypt turns back into plain text for the content checks.
 */
package app.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import app.util2.App;

import com.dianping.logan.Logan;
import com.dianping.logan.LoganControlCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The log file job: records go to one encrypted file a day, days past the retention go at start.
 */
@RunWith(RobolectricTestRunner.class)
public class LoggerFileTest {

    private static final byte[] KEY = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "fedcba9876543210".getBytes(StandardCharsets.UTF_8);

    @Test
    public void recordsGoToTodaysFileAndOldDaysAreDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        App.instance = app;
        File logDir = new File(app.getCacheDir(), "log");
        logDir.mkdirs();
        long day = 86_400_000L;
        // The names are millisecond timestamps: nine days ago lies past the seven-day maxLogDays
        // set below and three days ago within it, so only the first should be gone once the logger
        // has started.
        File expired = new File(logDir, String.valueOf(System.currentTimeMillis() - 9 * day));
        File kept = new File(logDir, String.valueOf(System.currentTimeMillis() - 3 * day));
        assertTrue(expired.createNewFile());
        assertTrue(kept.createNewFile());

        LoggerConfig config = LoggerConfig.Holder.INSTANCE;
        config.application = app;
        config.deviceId = "install-1";
        config.filesDir = app.getFilesDir().getPath();
        config.logDir = logDir.getPath();
        config.uploadDir = new File(app.getCacheDir(), "upload_log").getPath();
        config.maxLogDays = 7L;
        config.encryptKey = KEY;
        config.encryptIv = IV;
        Logger.initLogging(false, config, null);

        Logger.logValueI("Tag", "shipment added");
        Logger.logValueD("Tag", "debug records stay out of the file");
        // The cast relies on the file logger's executor being a ThreadPoolExecutor, whose active
        // count and queue show when the pool has handed every record on.
        ThreadPoolExecutor writers = (ThreadPoolExecutor) Logger.fileLogger.executor;
        long deadline = System.currentTimeMillis() + 10000;
        // The deadline is shared with the next loop, so both waits together take at most ten
        // seconds, after which the assertions run on whatever was read.
        while ((writers.getActiveCount() > 0 || !writers.getQueue().isEmpty())
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        // From the pool's threads the records go on to Logan's writer thread: wait for the file.
        LoganControlCenter logan = Logan.requireControlCenter();
        File today = logan.dayFile(System.currentTimeMillis());
        List<String> lines = List.of();
        // Polling stops at two whole lines, the count the last assertion expects.
        while (lines.size() < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            // Flushing makes Logan write out what it still buffers, so the file can grow between
            // polls.
            logan.flush();
            String written = today.exists() ? Files.readString(today.toPath()) : "";
            // Only whole lines: a record's line may still be on its way.
            lines = written.endsWith("\n") ? written.lines().collect(Collectors.toList()) : List.of();
        }

        assertFalse(expired.exists());
        assertTrue(kept.exists());
        StringBuilder plain = new StringBuilder();
        for (String line : lines) {
            plain.append(decrypt(line)).append('\n');
        }
        String text = plain.toString();
        assertTrue(text, text.contains("shipment added"));
        assertTrue(text, text.contains("install-1"));
        // Debug records are written to no file line, which is why only the info record's text is
        // expected.
        assertFalse(text, text.contains("debug records stay out"));
        assertEquals(2, lines.size());
    }

    private static String decrypt(String line) throws Exception {
        // Decryption uses the writer's settings: AES in CBC mode with PKCS5 padding, the KEY and
        // IV given to the config, and Base64 lines without wraps.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return new String(cipher.doFinal(Base64.decode(line, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
