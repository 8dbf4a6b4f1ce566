package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Singleton that owns at most one Player at a time; starts muted, so nothing plays until
 * setMuted(false) is called.
 */
public final class SoundManager {

    /**
     * The player of the sound that is currently played
     */
    protected Player player = null;
    
    /**
     * When true, no sound is played
     */
    private boolean muted = true;

    private boolean ready = false;

    private static SoundManager instance = null;
    
    /**
     * Lazy creation without synchronization, so the first call should come from a single thread.
     */
    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    protected SoundManager() {
    }
    
    private GameLifecycle listener;

    public final void setListener(GameLifecycle l) {
        listener = l;
    }

    /**
     * Play the passed file once using a WAV player
     * @param fileName resource path of the sound file
     */
    public final void play(String fileName) {
        // Muted returns before the previous player is closed, so a sound already playing keeps
        // going.
        if (muted) {
            return;
        }
        // clean up the old player if any
        if (player != null) {
            // Only one sound plays at a time; starting a new one stops the current one.
            player.close();
        }
        try {
            // create the WAV player and play the sound once
            player = Manager.createPlayer(
                    getClass().getResourceAsStream(fileName),
                    "audio/x-wav");
            player.setLoopCount(1);
        } catch (IOException ex) {
            ex.printStackTrace();
            return;
        } catch (MediaException ex) {
            ex.printStackTrace();
            // disable sound
            muted = true;
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        // Playback runs on its own thread so the caller is not blocked.
        new SoundThread(this).start();
    }

    public final void setMuted(boolean value) {
        muted = value;
    }

    public final boolean isMuted() {
        return muted;
    }
}
