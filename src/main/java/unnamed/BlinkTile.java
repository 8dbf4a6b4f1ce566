/*
 * Button tile that stays pressed for a while after a hit: setHit(true) restarts a countdown, and
 * update adds time while the tile is active, enabled and hit, then releases it and reports the
 * click.
 */
package unnamed;

public final class BlinkTile extends Tile {

    /**
     * Shared by every BlinkTile; the loading screen sets it to 10.
     */
    public static int limit = 500;
    private int elapsed;

    public final void update(int interval) {
        if (!active) {
            return;
        }
        if (!enabled) {
            return;
        }
        if (!hit) {
            return;
        }

        // With limit 10 and intervals of 4, elapsed goes 4, 8, 12, so the third call releases the
        // tile.
        elapsed += interval;
        if (elapsed >= limit) {
            // release the button and notify the listener
            hit = false;
            if (listener != null) {
                listener.onButtonClicked(this);
            }
        }
    }

    

    public final void setHit(boolean hit) {
        if (!active) {
            return;
        }
        if (!enabled) {
            return;
        }
        super.setHit(hit);
        if (hit) {
            // A new hit restarts the blink countdown.
            this.elapsed = 0;
        }
    }
}
