/*
 * Base for sprites that slide from a start point, holding the image path, an optional font and
 * label, visibility, a listener and the slide's run flag and start time. Subclasses implement
 * update and draw, and start must come before update so the slide counts its time from that call.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base of the sliding sprites: start point, image, label and the slide's running state.
 */
public abstract class ImageSprite {
    public int startX;
    public int startY;
    /**
     * 1 while a slide runs, 0 once stopped; start sets it to 1 and reset sets it to 0.
     */
    protected int running;
    protected long lastTime;
    protected boolean looping;
    protected EventCallback listener;
    protected boolean visible;
    protected String imageName;
    protected BitmapFont font;
    protected String label;
    /**
     * The shared image cache, through which the image named by imageName is looked up when drawn.
     */
    protected Assets assets = Assets.getInstance();

    protected ImageSprite(int startX, int startY, String imageName, boolean looping) {
        this.startX = startX;
        this.startY = startY;
        this.imageName = imageName;
        this.looping = looping;
    }

    /**
     * Stops the slide.
     */
    public void reset() {
        running = 0;
    }

    /**
     * Starts a slide, timed from now.
     */
    public void start() {
        running = 1;
        lastTime = System.currentTimeMillis();
    }

    public abstract void update();

    public abstract void draw(Graphics g, int offsetX, int offsetY);

    public final void setFont(BitmapFont font) {
        this.font = font;
    }

    public final void setText(String text) {
        this.label = text;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setListener(EventCallback listener) {
        this.listener = listener;
    }

    public final void setImagePath(String path) {
        this.imageName = path;
    }
}
