/*
 * Plays audio through one MediaPlayer shared behind a static singleton, from either a file
 * descriptor or a URI string. Each play call first tells the listener that playback stopped, then
 * resets, loads, prepares and starts the player. The same listener is also called when a clip
 * completes. IO errors are logged and swallowed, so callers get no failure signal. getDuration
 * uses a separate temporary player.
 */
package cn.zenmedor.edr_t.utils;

import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import cn.zenmedor.edr_t.app.App;

import java.io.FileInputStream;
import java.io.IOException;

public class MediaUtil {

    private static final String TAG = "MediaUtil";
    private static MediaUtil instance = new MediaUtil();
    private MediaPlayer player = new MediaPlayer();
    private EventListener eventListener;

    private MediaUtil() {
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    public static MediaUtil getInstance() {
        return instance;
    }

    public void setEventListener(EventListener eventListener) {
        if (this.player != null) {
            // The completion hook captures the listener passed in, so a later call replaces both
            // the hook and the field.
            this.player.setOnCompletionListener(mp -> eventListener.onStop());
        }
        this.eventListener = eventListener;
    }

    public interface EventListener {
        void onStop();
    }

    public void play(FileInputStream fis) {
        try {
            if (this.eventListener != null) {
                // Signals that the previous clip has ended before reset cuts it off, since reset
                // fires no completion callback.
                eventListener.onStop();
            }
            // Returns the player to the idle state, which MediaPlayer requires before
            // setDataSource can be called again.
            player.reset();
            player.setDataSource(fis.getFD());
            // Synchronous prepare blocks the calling thread until the source is ready.
            player.prepare();
            player.start();
        } catch (IOException e) {
            Log.e(TAG, "play error:" + e);
        }
    }

    public void play(String path) {
        try {
            if (this.eventListener != null) {
                eventListener.onStop();
            }
            player.reset();
            player.setDataSource(App.getInstance(), Uri.parse(path));
            player.prepare();
            player.start();
        } catch (IOException e) {
            Log.e(TAG, "play error:" + e);
        }
    }

    public void stop() {
        // Stops only while playing, so a paused or idle player is left as it is.
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    public long getDuration(String file) {
        // A player of its own, released once read, so the shared player and its listener stay.
        MediaPlayer player = MediaPlayer.create(App.getInstance(), Uri.parse(file));
        // MediaPlayer reports the duration in milliseconds.
        long time = player.getDuration();
        player.release();
        return time;
    }
}
