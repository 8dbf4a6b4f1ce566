/*
 * Sprite that draws an outlined rectangle and fills its left part in proportion to percent, which
 * update raises and caps at 100.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Outlined bar filled from the left by a percentage.
 */
public final class ProgressBar extends Sprite {
    private int width;
    private int height;
    private int color;
    private float percent;

    public ProgressBar(int x, int y, int width, int height, int color) {
        super(x, y);
        this.width = width;
        this.height = height;
        this.color = color;
    }

    /**
     * Adds dt percent, up to 100.
     */
    public final void update(float dt) {
        percent = Math.min(100F, percent + dt);
    }

    public final void paint(Graphics g) {
        g.setColor(color);
        g.drawRect(x, y, width, height);
        // The fill width scales linearly: a 200-wide bar at 37.5 percent fills 75 pixels,
        // truncated by the cast.
        g.fillRect(x, y, (int) (width * percent / 100F), height);
    }
}
