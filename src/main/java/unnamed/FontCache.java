/*
 * load builds a BitmapFont from the named directory once per key and stores it; get returns only
 * fonts already stored, so load must run first, and both ignore null or empty keys.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Lazy singleton cache of bitmap fonts keyed by directory name.
 */
public final class FontCache {
    private Hashtable fonts = new Hashtable();
    private static FontCache instance;

    public static FontCache getInstance() {
        if (instance == null) {
            instance = new FontCache();
        }
        return instance;
    }

    protected FontCache() {
    }

    public final void load(String key) {
        try {
            if (key == null || key.length() == 0 || this.fonts.containsKey(key)) {
                return;
            }
            BitmapFont font = new BitmapFont();
            font.load(key);
            this.fonts.put(key, font);
        } catch (IOException e) {
            // A failed load stores nothing, so get returns null for that key and a later load
            // tries again.
            e.printStackTrace();
        }
    }

    public final BitmapFont get(String key) {
        if (key == null || key.length() == 0) {
            return null;
        }
        if (!this.fonts.containsKey(key)) {
            return null;
        }
        return (BitmapFont) this.fonts.get(key);
    }
}
