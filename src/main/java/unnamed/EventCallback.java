package unnamed;

/** Callback that receives the Tile2 an event happened on. */
public interface EventCallback {

    /**
     * Called with the tile the event happened on.
     */
    void onEvent(Tile2 x);
}
