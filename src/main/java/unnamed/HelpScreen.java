package unnamed;

/**
 * Opens the help page: the about page's layout in its help state.
 */
public final class HelpScreen {
	public static BaseScreen create(GameContext canvas) {
		AboutScreen screen = (AboutScreen) AboutScreen.getInstance(canvas);
		// Must come after getInstance, whose resume sets state back to 1.
		screen.state = 2;
		return screen;
	}
}
