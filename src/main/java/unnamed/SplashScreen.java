/*
 * Base splash screen: loads splash.png on construction, counts updates in steps of 5 and calls the
 * onTimeout hook once the count passes 200. The default paint draws the image on black.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class SplashScreen extends BaseScreen {
	protected Assets imageCache = Assets.getInstance();
	private int frameCounter;
	
	public SplashScreen() {
		this(null);
	}
	
	public SplashScreen(GameContext canvas) {
		super(canvas);
		imageCache.load("splash.png");
	}
	
	protected final void resume() {
		frameCounter = 0;
	}
	
	public final void update(int elapsedTime) {
		// The count is checked before it is increased, so onTimeout first runs on the 42nd update
		// after resume (count 205). It runs again on each later update while this screen stays
		// current.
		if (frameCounter > 200) {
			onTimeout();
		}
		frameCounter += 5;
	}
	
	protected void onTimeout() {
	}
	
	public void paint(Graphics g) {
		g.setColor(0x0);
		g.fillRect(0, 0,canvas.getWidth(), canvas.getHeight());
		imageCache.draw(g, "splash.png", 20, 94);
	}
}
