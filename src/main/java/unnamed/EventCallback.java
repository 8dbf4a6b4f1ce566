package unnamed;

/** Callback that receives the ImageSprite an event happened on. */
public interface EventCallback {

    /**
     * Called with the tile the event happened on.
     */
    void onEvent(ImageSprite x);
}
