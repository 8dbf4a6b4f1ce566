/*
 * Shared singleton: getInstance builds the screen once and calls resume on every call, which
 * restarts the slide and sets state to 1. The help page therefore needs state set to 2 after that
 * call. Each update advances the slide. paint shifts the title down, the ribbon and heading in
 * from the left, and the text and back button in from the right, each by target minus scrollY. A
 * back click or Back command reverses the slide, and onSlideComplete then opens the main menu.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Credits screen (state 1) or help page (state 2, set by HelpScreen) reached from another
 * screen; a single back button or softkey slides it out and opens MainMenuScreen.
 */
public final class AboutScreen extends BaseScreen implements ButtonListener,
		CommandListener {
	private static BaseScreen instance;

	public static BaseScreen getInstance(GameContext canvas) {
		if (instance == null) {
			instance = new AboutScreen(canvas);
		}
		instance.resume();
		return instance;
	}

	private Assets imageCache;
	private BitmapFont titleFont;
	private BitmapFont textFont;
	private BlinkTile[] buttons;
	int state;
	private boolean pressed;

	private AboutScreen(GameContext canvas) {
		super(canvas);
		imageCache = Assets.getInstance();
		FontCache fontManager = FontCache.getInstance();
		titleFont = fontManager.get("famiguy14b");
		textFont = fontManager.get("famiguy14g");
		init();
	}

	protected final void resume() {
		resetLayout();
		state = 1;
		pressed = false;
		// Keyboard type 2 uses the softkey Back command instead of the touch button, so the
		// command listener is registered again on each resume.
		if (GameConfig.keyboardType == 2) {
			canvas.setCommandListener(this);
		}
	}

	/**
	 * A value of -1 means no touch position is recorded.
	 */
	private int touchX = -1;
	private int touchY = -1;

	protected final void init() {
		resetLayout();

		BitmapFont font = FontCache.getInstance().get(
				"manteka12w");

		buttons = new BlinkTile[1];
		Image up = imageCache.getImage("buttons/btnBack.png");
		Image press = imageCache.getImage("buttons/btnBack_hit.png");
		int tileWidth = up.getWidth();
		int tileHeight = up.getHeight();
		// The button is right-aligned with a 4 px margin: a 240 px canvas and a 40 px tile give x
		// = 196.
		int x = (canvas.getWidth() - tileWidth - 4);
		int y = 9;

		// Keyboard type 1 (no keyboard) moves the button 10 px down, to y = 19.
		if (GameConfig.keyboardType == 1) {
			y += 10;
		}

		buttons[0] = BaseScreen.createButton("", up, press, press, x, y, tileWidth, tileHeight,
				font, this);

		if (GameConfig.keyboardType == 2) {
			this.addBackCommand();
			// The on-screen button stays in the array but is inactive, so the Back command can
			// reuse its click path.
			buttons[0].setActive(false);
		}
	}

	public final void update(int elapsedTime) {
		super.update(elapsedTime);
		advanceSlide(1);
		markFrameTime();
	}

	public final void paint(Graphics g) {
		g.setColor(GameConfig.backgroundColor);
		g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());

		int x = 0;
		// The title image rests at y 65, or 105 with keyboard type 1. It starts target - scrollY
		// above that point, which is 270 px at scrollY 0.
		int y = 65 - target + scrollY;

		if (GameConfig.keyboardType == 1) {
			y += 40;
		}

		Image img = imageCache.getImage("images/title.png");
		int imgWidth = img.getWidth();
		x = (canvas.getWidth() - imgWidth) / 2;
		imageCache.draw(g, "images/title.png", x, y);

		y = 65;
		if (GameConfig.keyboardType == 1) {
			y += 10;
		}

		x = 0;
		img = imageCache.getImage("images/ribbon.png");
		// The ribbon top sits at y - 56 (9 px when y is 65) and the heading at y - 49 (16 px).
		// Both are shifted left by target - scrollY.
		g.drawImage(img, x - target + scrollY, y - 56, 0);
		titleFont.drawString(g, state == 2 ? Texts.helpTitle : Texts.aboutTitle,
				x - target + scrollY + 18, y - 65 + 16);

		// Body text and buttons start 270 px to the right at scrollY 0 and reach their place once
		// scrollY equals 270.
		x = target - scrollY;

		int w = canvas.getWidth();

		y = 0;
		if (GameConfig.keyboardType == 1) {
			y += 40;
		}

		switch (state) {
		case 1:
			// Credit lines are 20 px apart with 40 px between groups, starting at y 130, or 170
			// with keyboard type 1.
			y += 130;
			textFont.drawJustified(g, GameConfig.version, x, y, w, 0);
			y += 20;
			textFont.drawJustified(g, Texts.developerLabel, x, y, w, 0);
			y += 20;
			textFont.drawJustified(g, "NORTHWIND GAMES 2014", x, y, w, 0);
			y += 40;
			
			textFont.drawJustified(g, Texts.basedOnLabel, x, y, w, 0);
			y += 20;
			textFont.drawJustified(g, "2048 - GABRIELE CIRULLI", x, y, w, 0);
			y += 20;
			textFont.drawJustified(g, "1024 - VEEWO STUDIO", x, y, w, 0);
			y += 40;
			
			textFont.drawJustified(g, Texts.similarLabel, x, y, w, 0);
			y += 20;
			textFont.drawJustified(g, "THREES - ASHER V", x, y, w, 0);
			break;
		case 2:
			y += 130;
			// Help text wraps within the width minus 20, leaving 10 px on each side.
			textFont.drawWrapped(g, Texts.helpText, x + 10, y, w - 20, 20, 0);
			break;
		}

		paintButtonsAt(g, target - scrollY, 0, buttons);
	}

	public final void pointerPressed(int x, int y) {
		if (this.touchX == -1) {
			this.touchX = x;
		}
		if (this.touchY == -1) {
			this.touchY = y;
		}
	}

	public final void pointerReleased(int x, int y) {
		if (this.touchX == -1) {
			handleButtonPress(buttons, x, y);
		} else {
			this.touchX = -1;
			this.touchY = -1;
		}
	}

	public final void onButtonClicked(GameObject b) {
		SoundManager.getInstance().play(GameConfig.keyboardSoundPath);
		// The click sound plays on every click, but only the first click starts the slide-out.
		// Later clicks are ignored until onSlideComplete clears pressedWidget.
		if (pressedWidget != null) {
			return;
		}
		pressedWidget = b;
		advanceSlide(-1);
	}

	protected final void resetLayout() {
		// Each resume restarts the slide at scrollY 0 with target 270, so every element begins 270
		// px from its rest position.
		super.scrollY = 0;
		super.slideSpeed = 15;
		super.slideCountdown = 0.03D;
		super.slideInterval = 0.03D;
		super.target = 270;
	}

	protected final void onSlideComplete() {
		// When scrollY equals target nothing happens. Otherwise the screen changes only if the
		// back button started the slide, and the pending click is then cleared.
		if (super.scrollY == super.target) {
			return;
		}
		if (pressedWidget == buttons[0]) {
			canvas.setScreen(MainMenuScreen.create(canvas));
		}
		pressedWidget = null;
	}

	public final void commandAction(Command c, Displayable s) {
		// Back commands are matched by command type and sent through the same click path as the
		// on-screen button.
		if (c.getCommandType() == backCommand.getCommandType()) {
			onButtonClicked(buttons[0]);
		}
	}
}
