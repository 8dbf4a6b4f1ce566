/*
 * Receives the object a button click came from, such as a released BlinkTile.
 */
package unnamed;

public interface ButtonListener {
    void onButtonClicked(GameObject w);
}
