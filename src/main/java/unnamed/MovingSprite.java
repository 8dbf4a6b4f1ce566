/*
 * A sprite that steps from its start position toward a target in float coordinates, taking one
 * step per update once delay milliseconds have passed since the inherited lastTime, with speed
 * scaling each step. Passing the target either sends a looping sprite back to its start and
 * restarts it, or resets the sprite and notifies the inherited listener. Drawing truncates the
 * position, tries the image name with and then without ".png", and centres the label on the image.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MovingSprite extends ImageSprite {
    protected float x;
    protected float y;
    protected float stepX;
    protected float stepY;
    protected int targetX;
    protected int targetY;
    protected int delay;
    protected float speed;

    public MovingSprite(int startX, int startY, int delayMillis, int targetX, int targetY, String imageName, boolean looping) {
        super(startX, startY, imageName, looping);
        this.delay = delayMillis;
        this.x = startX;
        this.y = startY;
        this.speed = 1.0f;
        // The larger axis moves by a magnitude of 1 per step and the other by its ratio. Example:
        // start (0,0), target (10,5) gives steps 1 and 0.5.
        setTarget(targetX, targetY);
    }

    /**
     * Moves the start point too, so reset and looping return here; the steps are not recomputed,
     * so setTarget is needed to re-aim from the new start.
     */
    public final void setPosition(int newX, int newY) {
        this.startX = newX;
        this.startY = newY;
        this.x = newX;
        this.y = newY;
    }

    public final void setSpeed(float newSpeed) {
        this.speed = newSpeed;
    }

    public final void setDelay(int newDelay) {
        this.delay = newDelay;
    }

    public final void setTarget(int newTargetX, int newTargetY) {
        this.targetX = newTargetX;
        this.targetY = newTargetY;
        float dx = newTargetX - this.startX;
        float dy = newTargetY - this.startY;
        // Zero distance falls back to steps of 1 and 1, so the sprite counts as arrived after its
        // first step.
        if (dx == 0.0f && dy == 0.0f) {
            dx = 1.0f;
            dy = 1.0f;
        }
        if (Math.abs(dx) > Math.abs(dy)) {
            this.stepX = dx / Math.abs(dx);
            this.stepY = dy / Math.abs(dx);
            return;
        }
        // Ties go here: dx = -3 and dy = 3 give steps -1 and 1.
        this.stepX = dx / Math.abs(dy);
        this.stepY = dy / Math.abs(dy);
    }

    public void reset() {
        super.reset();
        this.x = this.startX;
        this.y = this.startY;
    }

    public final void start() {
        super.start();
    }

    public void update() {
        if (this.running != 0) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - this.lastTime >= this.delay) {
                // Example: speed 2 with steps 1 and 0.5 moves 2 and 1 pixels per step.
                this.x += this.stepX * this.speed;
                this.y += this.stepY * this.speed;
                // Passing the target in the direction of travel on either axis counts as arrival.
                if ((this.x - this.targetX) * this.stepX > 0 || (this.y - this.targetY) * this.stepY > 0) {
                    // With step 1 toward 10, x = 10 gives a product of 0 and continues, while x =
                    // 11 triggers; an axis with step 0 never triggers.
                    if (this.looping) {
                        this.x = this.startX;
                        this.y = this.startY;
                        super.start();
                        return;
                    }
                    reset();
                    if (this.listener != null) {
                        this.listener.onEvent(this);
                        return;
                    }
                    return;
                }
                // Updated only after a step, so steps stay at least delay milliseconds apart.
                this.lastTime = System.currentTimeMillis();
            }
        }
    }

    public void draw(Graphics graphics, int offsetX, int offsetY) {
        if (!this.visible) {
            return;
        }
        // A sprite that is visible but not running is not drawn.
        if (this.running != 0) {
            int drawX = ((int) this.x) + offsetX;
            int drawY = ((int) this.y) + offsetY;
            String path = new StringBuffer().append(this.imageName).append(".png").toString();
            Image image = this.assets.getImage(path);
            if (image == null) {
                path = this.imageName;
                image = this.assets.getImage(path);
            }
            this.assets.draw(graphics, path, drawX, drawY);
            if (image != null) {
                drawLabelCentered(graphics, image.getWidth(), image.getHeight(), offsetX, offsetY);
            }
        }
    }

    /**
     * Passing the image centre with width and height 0 makes drawAuto centre the label on that
     * point.
     */
    protected final void drawLabelCentered(Graphics graphics, int width, int height, int offsetX, int offsetY) {
        if (this.font == null || this.label == null) {
            return;
        }
        this.font.drawAuto(graphics, this.label, offsetX + ((int) this.x) + (width / 2), offsetY + ((int) this.y) + (height / 2), 0, 0);
    }
}
