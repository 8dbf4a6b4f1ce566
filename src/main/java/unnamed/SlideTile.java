/*
 * Sprite that steps toward a target point, at most once per delay. When a coordinate passes the
 * target it either returns to the start and restarts, if looping, or applies the value queued by
 * setTargetValue, notifies its listener and resets so the target becomes the next start. draw
 * tries the image name with .png first.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SlideTile extends MovingSprite {

    /**
     * Every constructor argument except imageName is ignored by this super call.
     */
    public SlideTile(int startX, int startY, int delayMillis, int targetX, int targetY, String imageName, boolean looping) {
        super(0, 0, 1, 0, 0, imageName, false);
    }

    private int target;
    private boolean moving;
    private boolean dirty;

    /**
     * Only queued: visibility and label change when the current slide ends.
     */
    public final void setTargetValue(int target, boolean moving) {
        this.target = target;
        this.moving = moving;
        dirty = true;
    }

    public final int getTargetValue() {
        return target;
    }

    /**
     * The finished position becomes the start of the next slide, and any queued value is dropped.
     */
    public final void reset() {
        super.reset();
        x = super.startX = this.targetX;
        y = super.startY = this.targetY;
        dirty = false;
    }

    public final void update() {
        if (running == 0) {
            return;
        }

        long now = System.currentTimeMillis();

        // lastTime is refreshed only after a step that does not finish the slide.
        if (now - lastTime < delay) {
            return;
        }

        // Example: stepX 1, speed 5, x 95, targetX 100 gives x 100, where 0 * 1 is not above 0, so
        // one more step to 105 ends the slide.
        x += stepX * speed;
        y += stepY * speed;

        // Movement is treated as finished once either coordinate passes its target in the
        // direction of travel.
        if ((x - targetX) * stepX > 0 || (y - targetY) * stepY > 0) {
            if (looping) {
                x = super.startX;
                y = super.startY;
                start();
                return;
            }

            // apply the pending target once the slide is over
            if (dirty) {
                visible = moving;
                label = String.valueOf(target);
                dirty = false;
            }
            // Listener runs before reset, so it sees the position past the target and the updated
            // label.
            if (listener != null) {
                listener.onEvent(this);
            }
            reset();
            return;
        }
        lastTime = System.currentTimeMillis();
    }

    public final void draw(Graphics g, int offsetX, int offsetY) {
        if (!visible) {
            return;
        }

        int alignedX = (int) x + offsetX;
        int alignedY = (int) y + offsetY;
        String imageName = this.imageName + ".png";

        // fall back to the name without extension
        Image img = assets.getImage(imageName);
        if (img == null) {
            imageName = this.imageName;
            img = assets.getImage(imageName);
        }

        assets.draw(g, imageName, alignedX, alignedY);

        if (img != null) {
            drawLabelCentered(g, img.getWidth(), img.getHeight(), offsetX, offsetY);
        }
    }
}
