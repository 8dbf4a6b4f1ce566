package unnamed;

import javax.microedition.media.MediaException;

/**
 * Starts the manager's player away from the game loop.
 */
public final class SoundThread extends Thread {
    private SoundManager manager;

    public SoundThread(SoundManager manager) {
        this.manager = manager;
    }

    /**
     * A MediaException is only printed, then the thread ends without playing.
     */
    public final void run() {
        try {
            manager.player.start();
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }
}
