/*
 * With the one-key-back keyboard property, the on-screen Quit and Back buttons do nothing and the
 * BACK command does their work. It returns from About and from the game, and quits from the menu.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OneKeyBackTest {
  @Test
  public void backCommandTakesThePlaceOfTheQuitAndBackButtons() {
    // Set before start so the app finds it while it builds its screens.
    System.setProperty("com.nokia.keyboard.type", "onekeyback");
    Emulator.startToMenu(320);
    Emulator.tap(216, 29);
    assertTrue(Emulator.running());

    Emulator.tap(48, 285);
    Emulator.waitForScreen(AboutScreen.class);
    Emulator.tap(216, 29);
    assertTrue(Emulator.screen() instanceof AboutScreen);
    Emulator.back();
    Emulator.waitForScreen(MainMenuScreen.class);

    Emulator.tap(120, 160);
    Emulator.waitForScreen(GameScreen.class);
    Emulator.tap(216, 29);
    assertTrue(Emulator.screen() instanceof GameScreen);
    Emulator.back();
    Emulator.waitForScreen(MainMenuScreen.class);

    Emulator.back();
    Emulator.waitForEnd();
  }
}
