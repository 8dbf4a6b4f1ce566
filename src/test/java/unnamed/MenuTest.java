/*
 * Drives the main menu in the emulator on a 240x320 screen. It taps Play and the bottom-row About,
 * Help and social buttons at their positions, and each page's Back button at 216, 29 leads back to
 * the menu. One test draws wrapped help text into an off-screen image.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {
  @BeforeClass
  public static void start() {
    Emulator.startToMenu(320);
  }

  @Test
  public void playOpensTheGameAndBackSlidesBackToTheMenu() {
    Emulator.tap(120, 160);
    Emulator.waitForScreen(GameScreen.class);
    Emulator.tap(216, 29);
    Emulator.waitForScreen(MainMenuScreen.class);
  }

  @Test
  public void aboutOpensTheAboutPageAndBackReturns() {
    Emulator.tap(48, 285);
    Emulator.waitForScreen(AboutScreen.class);
    // About and help share AboutScreen; state 1 is the about page and state 2 the help page that
    // HelpScreen sets.
    assertEquals(1, ((AboutScreen) Emulator.screen()).state);
    Emulator.tap(216, 29);
    Emulator.waitForScreen(MainMenuScreen.class);
  }

  @Test
  public void helpOpensTheHelpPageAndBackReturns() {
    Emulator.tap(96, 285);
    Emulator.waitForScreen(AboutScreen.class);
    assertEquals(2, ((AboutScreen) Emulator.screen()).state);
    Emulator.tap(216, 29);
    Emulator.waitForScreen(MainMenuScreen.class);
  }

  @Test
  public void aHelpLineWithNoSpaceToBreakAtIsDrawnUnwrapped() {
    BitmapFont font = FontCache.getInstance().get("famiguy14g");
    Graphics g = Image.createImage(240, 320).getGraphics();
    // At 100 pixels, SWIPE and the long word cannot share a line. The long word has no space to
    // break at, so it stays whole on a second line and 2 is returned.
    assertEquals(2, font.drawWrapped(g, "SWIPE ABCDEFGHIJKLMNOPQRSTUVWXYZ", 0, 0, 100, 20, 0));
  }

  @Test
  public void socialButtonsHandTheirUrlsToTheHostAndTheMenuStays() {
    Emulator.tap(144, 285);
    Emulator.tap(192, 285);
    assertTrue(Emulator.urls.contains("http://fb.me/ExampleDev"));
    assertTrue(Emulator.urls.contains("http://twitter.com/ExampleDev"));
    assertTrue(Emulator.screen() instanceof MainMenuScreen);
  }
}
