/*
 * Single shared splash screen that paints white and centers splash.png. When the inherited frame
 * counter times out, it switches to the game loading screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class IntroScreen extends SplashScreen {
	private static BaseScreen instance;

	public static BaseScreen getInstance(GameContext canvas) {
		if (instance == null) {
			instance = new IntroScreen(canvas);
		}
		instance.resume();
		return instance;
	}
	
	private IntroScreen(GameContext canvas) {
		super(canvas);
	}
	
	public final void paint(Graphics g) {
		int w = this.canvas.getWidth();
		int h = this.canvas.getHeight();
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, w, h);
		
		int sw = this.imageCache.getImage("splash.png").getWidth();
	    int sh = this.imageCache.getImage("splash.png").getHeight();
		
		// The image is centered by halving both sizes: a 240x320 canvas and a 200x100 image place
		// it at (20, 110).
		this.imageCache.draw(g, "splash.png", w/2-sw/2, h/2-sh/2);		
	}
	
	protected final void onTimeout() {
		canvas.setScreen(GameLoadingScreen.create(canvas));
	}
}
