/*
 * Draws text from one PNG image per character, placing glyphs left to right and advancing x by
 * each image's width. load fills the images for the main character list, and the string drawing
 * paths index them, so load must come first. drawWrapped measures glyph widths to break text into
 * lines at spaces or newlines, and the centred paths measure a string before drawing it in a box.
 */
package unnamed;

import java.io.IOException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont {
    /**
     * Each glyph image is stored at the same index as its character here; the last entry is a
     * space, so spaces are drawn as an image too.
     */
    private static String charset = "1234567890-'\".,:!?/ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz\u00a9 ";
    private static String digits = "1234567890-";
    private static String symbols = "1234567890-+x/:=., ";
    private Image[] digitImages;
    private Image[] charImages;
    private Image[] symbolImages;

    // one image per character, named by its char code
    private static void loadImages(String directory, String charSequence, Image[] imageArray) throws IOException {
        int length = charSequence.length();
        for (int i = 0; i < length; i++) {
            char charAt = charSequence.charAt(i);
            // Example: directory "font" and character 'A' (code 65) load "/font/65.png"; the
            // target array must be at least as long as the character list.
            imageArray[i] = Image.createImage(new StringBuffer().append("/").append(directory).append("/").append((int) charAt).append(".png").toString());
        }
    }

    public final void load(String directory) throws IOException {
        this.charImages = new Image[charset.length()];
        loadImages(directory, charset, this.charImages);
    }

    private static int indexOf(char c, String charSequence) {
        int length = charSequence.length();
        for (int i = 0; i < length; i++) {
            if (charSequence.charAt(i) == c) {
                return i;
            }
        }
        return -1;
    }

    private int drawChar(Graphics graphics, char c, int x, int y, String charSequence, Image[] imageArray) {
        // Characters outside the list throw, except space, which is still looked up; the glyph
        // width is returned so callers can advance x.
        if (c != ' ' && charSequence.indexOf(c) == -1) {
            throw new IllegalArgumentException("unsupported character");
        }
        Image image = imageArray[indexOf(c, charSequence)];
        int width = image.getWidth();
        graphics.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
        return width;
    }

    /**
     * Returns the x just past the last glyph. Example: glyphs 5 and 7 pixels wide drawn from x=10
     * return 22; an empty string returns x unchanged.
     */
    public final int drawString(Graphics graphics, String str, int x, int y) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            x += drawChar(graphics, charAt, x, y, charset, this.charImages);
        }
        return x;
    }

    private void drawDigits(Graphics graphics, String str, int x, int y) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            x += drawChar(graphics, charAt, x, y, digits, this.digitImages);
        }
    }

    private void drawSymbols(Graphics graphics, String str, int x, int y) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            x += drawChar(graphics, charAt, x, y, symbols, this.symbolImages);
        }
    }

    // wraps at spaces or newlines; returns the number of lines
    public final int drawWrapped(Graphics graphics, String str, int x, int y, int width, int lineHeight, int option) {
        int length = str.length();
        // Alignment is fixed at 1, so each line goes through drawJustified and is centred within
        // width.
        int alignment = 1;
        // An empty string draws nothing but still counts as one line.
        if (length == 0) {
            return 1;
        }
        int currentLine = 1;
        int lineWidth = 0;
        int lineStart = 0;
        int lastSpace = -1;
        boolean wrapped = false;
        int i = 0;
        while (i < length) {
            char charAt = str.charAt(i);
            if (charAt == ' ') {
                lastSpace = i;
            }
            if (charAt != '\n') {
                // Spaces count toward the line width; a newline adds nothing, and a character
                // outside the charset makes this lookup throw.
                lineWidth += this.charImages[indexOf(charAt, charset)].getWidth();
            }
            if (charAt == '\n' || lineWidth > width) {
                if (charAt == '\n') {
                    drawAligned(graphics, str.substring(lineStart, i), x, y, width, alignment);
                } else {
                    // A line with no space to break at draws the rest of the text unwrapped.
                    if (lastSpace < lineStart) {
                        drawAligned(graphics, str.substring(lineStart, length), x, y, width, alignment);
                        return currentLine;
                    }
                    drawAligned(graphics, str.substring(lineStart, lastSpace), x, y, width, alignment);
                }
                lineWidth = 0;
                if (charAt == '\n') {
                    lineStart = i + 1;
                } else {
                    lineStart = lastSpace + 1;
                    i = lastSpace;
                }
                y += lineHeight;
                currentLine++;
                wrapped = true;
            }
            i++;
        }
        // Draws the text after the last break; after wrapping, an empty remainder, such as after a
        // trailing newline, is skipped even though that newline already counted a line.
        if (!wrapped) {
            drawAligned(graphics, str.substring(lineStart, length), x, y, width, alignment);
        } else if (lineStart < length) {
            drawAligned(graphics, str.substring(lineStart, length), x, y, width, alignment);
        }
        return currentLine;
    }

    /**
     * Alignment 0 draws left-aligned from x, 1 centres within width, and 2 right-aligns to x +
     * width.
     */
    private void drawAligned(Graphics graphics, String str, int x, int y, int width, int alignment) {
        if (alignment == 0) {
            drawString(graphics, str, x, y);
            return;
        }
        if (alignment == 1) {
            drawJustified(graphics, str, x, y, width, 0);
        } else if (alignment == 2) {
            // right-aligned within the given width
            int right = x + width;
            Image[] images = this.charImages;
            int length = str.length();
            int totalWidth = 0;
            for (int i = 0; i < length; i++) {
                char charAt = str.charAt(i);
                Image image = images[indexOf(charAt, charset)];
                int charWidth = image.getWidth();
                totalWidth += charWidth;
            }
            int startX = right - totalWidth;
            if (images == this.charImages) {
                drawString(graphics, str, startX, y);
            } else if (images == this.digitImages) {
                drawDigits(graphics, str, startX, y);
            } else if (images == this.symbolImages) {
                drawSymbols(graphics, str, startX, y);
            }
        }
    }

    /**
     * Uses the first loaded image set; passing width and height 0 centres the text on the point
     * (x, y). Returns the text width, or -1 when no set is loaded.
     */
    protected final int drawAuto(Graphics graphics, String str, int x, int y, int width, int height) {
        if (this.charImages != null) {
            return drawJustified(graphics, str, x, y, 0, 0);
        }
        if (this.digitImages != null) {
            return drawCentered(graphics, str, x, y, 0, 0, digits, this.digitImages);
        }
        if (this.symbolImages != null) {
            return drawCentered(graphics, str, x, y, 0, 0, symbols, this.symbolImages);
        }
        return -1;
    }

    /**
     * Measures the total width and tallest glyph first, then offsets the start to centre the text
     * in the box. Example: width 100 and text 30 wide give startX = x + 35; with width 0 the text
     * starts at x - 15, centred on x.
     */
    private int drawCentered(Graphics graphics, String str, int x, int y, int width, int height, String charSequence, Image[] imageArray) {
        int length = str.length();
        int totalWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            int index = indexOf(charAt, charSequence);
            try {
                Image image = imageArray[index];
                int charWidth = image.getWidth();
                int charHeight = image.getHeight();
                totalWidth += charWidth;
                if (charHeight > maxHeight) {
                    maxHeight = charHeight;
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                // A character outside the list has index -1 and lands here; the error is printed
                // and nothing is drawn.
                System.out.println(new StringBuffer().append("ERROR: ").append(charAt).append("\n").append(e.getMessage()).toString());
                return -1;
            }
        }
        int startX = x + ((width / 2) - (totalWidth / 2));
        int startY = y + ((height / 2) - (maxHeight / 2));
        if (imageArray == this.charImages) {
            drawString(graphics, str, startX, startY);
        } else if (imageArray == this.digitImages) {
            drawDigits(graphics, str, startX, startY);
        } else if (imageArray == this.symbolImages) {
            drawSymbols(graphics, str, startX, startY);
        }
        return totalWidth;
    }

    /**
     * Centres str in the width by height box at (x, y) using the main character list; returns the
     * text width, or -1 on an unknown character.
     */
    public final int drawJustified(Graphics graphics, String str, int x, int y, int width, int height) {
        return drawCentered(graphics, str, x, y, width, height, charset, this.charImages);
    }
}
