package unnamed;

import org.junit.Test;

public class NoKeyboardTest {
  @Test
  public void layoutMovesDownOnTheTallerScreen() {
    // Set before start; Play moves from y 160 to 200, Back from 29 to 54, About from 285 to 350.
    System.setProperty("com.nokia.keyboard.type", "none");
    Emulator.startToMenu(400);
    // each point lies below the same button on a 240x320 screen
    Emulator.tap(120, 200);
    Emulator.waitForScreen(GameScreen.class);
    Emulator.tap(216, 54);
    Emulator.waitForScreen(MainMenuScreen.class);
    Emulator.tap(48, 350);
    Emulator.waitForScreen(AboutScreen.class);
  }
}
