/*
 * Abstract base for on-screen widgets. It holds public bounds, hit, active, enabled and focus
 * flags, one image per visual state, and a ButtonListener to notify. Subclasses supply update,
 * which takes the elapsed time.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public abstract class GameObject {
    public int x;
    public int y;
    public int width;
    public int height;
    protected  boolean hit, active, enabled;
    protected Image imageNormal, imageHit, imageDisabled, imageSelected;
    protected boolean focused;

    protected ButtonListener listener;

    /**
     * Unlike the other setters this one is not final, so subclasses can react to hit changes.
     */
    public void setHit(boolean b) {
        hit = b;
    }

    public final void setActive(boolean b) {
        this.active = b;
    }

    public final void setImageSelected(final Image image) {
        imageSelected = image;
    }

    public final void setImageHit(final Image image) {
        imageHit = image;
    }


    public final void setImageNormal(final Image image) {
        imageNormal = image;
    }

    public final void setImageDisabled(final Image image) {
        imageDisabled = image;
    }

    public final void setListener(ButtonListener listener) {
        this.listener = listener;
    }

    public abstract void update(int elapsedTime);

}
