/*
 * Base for drawable objects at an integer position, which subclasses paint and update with a float
 * time step.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

abstract public class Sprite {
    public int x;
    public int y;
    protected int offset;
    
    protected Sprite(int posX, int posY) {
        this.x = posX;
        this.y = posY;        
        this.offset = 0;
    }
    
    abstract public void paint(Graphics g);
    abstract public void update(float dt);    
}
