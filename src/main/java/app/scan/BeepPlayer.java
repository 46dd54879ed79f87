/*
 * Plays a short beep from a raw resource through a single MediaPlayer that is created lazily and
 * tied to an Activity. updatePlayer builds the player only when beepEnabled is true and no player
 * exists. close releases the player, and the error listener either finishes the activity or
 * rebuilds the player by calling close and then updatePlayer. The methods that change state are
 * synchronized on the instance, so creation and release do not interleave.
 */
package app.scan;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.util.Log;

import com.normebex.NormeBex.R;

import java.io.Closeable;
import java.io.IOException;

public final class BeepPlayer implements
        MediaPlayer.OnErrorListener,
        Closeable {

    public final Activity activity;

    public MediaPlayer mediaPlayer;
    public boolean ready;
    public boolean beepEnabled;

    public static final String logTag = BeepPlayer.class.getSimpleName();

    public BeepPlayer(Activity activity) {
        this.activity = activity;
        mediaPlayer = null;
        updatePlayer();
    }

    /**
     * Returns a prepared player or null; on IOException the partly set-up player is released
     * before null is returned.
     */
    public final MediaPlayer createPlayer(Context context) {
        MediaPlayer mediaPlayer = new MediaPlayer();

        try (AssetFileDescriptor file = context.getResources().openRawResourceFd(R.raw.scan_beep_file)) {
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            // Plays at one tenth of full volume on both channels.
            mediaPlayer.setVolume(0.10f, 0.10f);
            mediaPlayer.prepare();
        } catch (IOException e) {
            Log.w(logTag, e);
            mediaPlayer.release();
            return null;
        }
        return mediaPlayer;
    }

    public synchronized void updatePlayer() {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(activity);

        Context context = activity;

        if (sharedPreferences.getBoolean("preferences_play_beep", false)) {
            ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
        }

        // Creates at most one player, so a call made while mediaPlayer is set does nothing; it
        // also routes the volume keys to the music stream the player uses.
        if (beepEnabled && mediaPlayer == null) {
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = createPlayer(activity);
        }
    }

    @Override
    public synchronized void close() {

        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Cleared so that a later updatePlayer can build a fresh player.
            mediaPlayer = null;
        }
    }

    @Override
    public synchronized boolean onError(
            MediaPlayer media,
            int what,
            int extra
    ) {
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            // media server died
            activity.finish();
        } else {
            // release and recreate the player
            close();
            updatePlayer();
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call an
        // OnCompletionListener.
        return true;
    }

}
