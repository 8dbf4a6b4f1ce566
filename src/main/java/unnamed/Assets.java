package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shared cache of images keyed by their path under the resource root.
 */
public final class Assets {
    /**
     * Entries are never removed. Loading a path again replaces its entry.
     */
    private Hashtable images = new Hashtable();
    private static Assets instance;

    public static Assets getInstance() {
        if (instance == null) {
            instance = new Assets();
        }
        return instance;
    }

    private Assets() {
    }

    /**
     * On an IOException the trace is printed and nothing is cached, so the loader goes on.
     */
    public final void load(String path) {
        try {
            // The leading slash makes the name absolute, so the path is taken from the resource
            // root.
            this.images.put(path, Image.createImage("/" + path));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null for a path that was not loaded.
     */
    public final Image getImage(String path) {
        return (Image) this.images.get(path);
    }

    public final void draw(Graphics g, String path, int x, int y) {
        // A path that was never loaded gives a null image, which drawImage rejects with a
        // NullPointerException.
        g.drawImage(getImage(path), x, y, Graphics.TOP | Graphics.LEFT);
    }
}
