package unnamed;

/**
 * Opens the help page: the about page's layout in its help state.
 */
public final class GameScreenFactory {
	public static BaseScreen create(GameCanvas2 canvas) {
		MenuScreen screen = (MenuScreen) MenuScreen.getInstance(canvas);
		screen.state = 2;
		return screen;
	}
}
