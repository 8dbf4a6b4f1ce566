package unnamed;

/**
 * Marks the MIDlet that hosts the game.
 */
public interface GameHost {
}
