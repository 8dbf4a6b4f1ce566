package unnamed;

/**
 * Marks the game canvas that SoundManager is bound to.
 */
public interface GameLifecycle {
}
