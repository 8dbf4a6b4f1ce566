/*
 * A timer task that, while running, advances every added GameObject by calling update(500) on each
 * in insertion order; the objects sit in a fixed array of 100 slots.
 */
package unnamed;

import java.util.TimerTask;

public final class ActorScheduler extends TimerTask {
    private boolean running;
    private GameObject[] items;
    private int size;
    private int capacity;

    public ActorScheduler(boolean enabled, int period) {
        this.running = true;
        this.items = new GameObject[100];
        this.size = 0;
        this.capacity = 100;
    }

    public final void run() {
        if (this.running) {
            int length = this.items.length;
            // Stops at the first null slot; add fills slots in order without gaps, so this visits
            // just the added objects.
            for (int i = 0; i < length && this.items[i] != null; i++) {
                this.items[i].update(500);
            }
        }
    }

    public final boolean add(GameObject gameObject) {
        if (this.size >= this.capacity || gameObject == null) {
            return false;
        }
        this.items[this.size] = gameObject;
        this.size++;
        return true;
    }
}
