package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Button widget. Here pressed means enabled and visible means not yet hit; it shows the selected,
 * hit or normal image to match.
 */
public class Tile extends GameObject {

    public static int frameCount = 0;
    private String text;
    private BitmapFont font;
    private int scroll;
    private int timer;

    public Tile() {
        active = true;
        visible = false;
        focused = false;
        // A new tile starts enabled but showing its hit image until setVisible(true).
        pressed = true;
        timer = 0;
        scroll = 0;
    }

    public final void draw(Graphics g, int originX, int originY) {
        if (!active) {
            return;
        }

        // The image is placed at origin plus width and height, not at origin plus x and y.
        int ox = originX + width;
        int oy = originY + height;

        if (!pressed) {
            if (imageSelected != null) {
                g.drawImage(imageSelected, ox, oy, Graphics.TOP | Graphics.LEFT);
            }
        } else if (!visible) {
            if (imageHit != null) {
                g.drawImage(imageHit, ox, oy, Graphics.TOP | Graphics.LEFT);
            }
        } else {
            if (imageNormal != null) {
                g.drawImage(imageNormal, ox, oy, Graphics.TOP | Graphics.LEFT);
            }
        }
        if (font != null && text != null) {
            // The text is placed from half of x and y, not half of width and height.
            int textX = originX + width + x / 2;
            int textY = originY + height + y / 2;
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
