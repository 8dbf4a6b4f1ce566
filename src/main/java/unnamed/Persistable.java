/*
 * Base class holding a muted flag and a state that starts at 1; save and load do nothing beyond
 * rejecting null streams with IllegalArgumentException.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class Persistable {
    private int state = 1;
    private int priority = 0;
    protected boolean muted = false;

    public Persistable(String data) {
        this(data, 0);
    }

    protected Persistable(String data, int section) {
    }

    public final void setMuted(boolean isMuted) {
        this.muted = isMuted;
    }

    public final boolean isMuted() {
        return this.muted;
    }

    public final int getState() {
        return this.state;
    }

    /**
     * An override that calls super first keeps this null check.
     */
    public void save(DataOutputStream dataOutputStream) {
        if (dataOutputStream == null) {
            throw new IllegalArgumentException("outputStream is null");
        }
    }

    public void load(DataInputStream dataInputStream) {
        if (dataInputStream == null) {
            throw new IllegalArgumentException("inputStream is null");
        }
    }
}
