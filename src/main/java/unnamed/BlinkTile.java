package unnamed;

public final class BlinkTile extends Tile {

    /**
     * Shared by every BlinkTile; the splash loader lowers it to 10.
     */
    public static int limit = 500;
    private int elapsed;

    public final void update(int interval) {
        if (!active) {
            return;
        }
        if (!pressed) {
            return;
        }
        if (!visible) {
            return;
        }

        elapsed += interval;
        if (elapsed >= limit) {
            // release the button and notify the listener
            visible = false;
            if (listener != null) {
                listener.onButtonClicked(this);
            }
        }
    }

    

    public final void setVisible(boolean visible) {
        if (!active) {
            return;
        }
        if (!pressed) {
            return;
        }
        super.setVisible(visible);
        if (visible == true) {
            // Showing the tile again restarts the blink countdown.
            this.elapsed = 0;
        }
    }
}
