/*
 * Base button that draws itself relative to a caller-given origin, draws nothing when inactive,
 * and can centre optional text on itself; update does nothing so subclasses add timing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Button widget: it shows the selected image when not enabled, else the hit image while hit and
 * the normal image at rest.
 */
public class Tile extends GameObject {

    public static int frameCount = 0;
    private String text;
    private BitmapFont font;
    private int scroll;
    private int timer;

    /**
     * New tiles start active and enabled, neither hit nor focused.
     */
    public Tile() {
        active = true;
        hit = false;
        focused = false;
        enabled = true;
        timer = 0;
        scroll = 0;
    }

    public final void draw(Graphics g, int originX, int originY) {
        if (!active) {
            return;
        }

        // Position is relative to the origin, so a caller can shift all tiles by one offset.
        int ox = originX + x;
        int oy = originY + y;

        if (!enabled) {
            if (imageSelected != null) {
                g.drawImage(imageSelected, ox, oy, Graphics.TOP | Graphics.LEFT);
            }
        } else if (!hit) {
            if (imageNormal != null) {
                g.drawImage(imageNormal, ox, oy, Graphics.TOP | Graphics.LEFT);
            }
        } else {
            if (imageHit != null) {
                g.drawImage(imageHit, ox, oy, Graphics.TOP | Graphics.LEFT);
            }
        }
        if (font != null && text != null) {
            // Text is drawn only when both font and text are set, at the tile's centre: x 10,
            // width 40 and origin 0 give textX 30.
            int textX = originX + x + width / 2;
            int textY = originY + y + height / 2;
            font.drawAuto(g, text, textX, textY, 0, 0);
        }
    }

    public void update(int elapsedTime) {
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setFont(BitmapFont font) {
        this.font = font;
    }
}
