/*
 * Follows startup from the intro through loading to the menu, then checks that the loading bar
 * ended full and that the loaded texts are set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
  @Test
  public void startShowsIntroThenFillsTheLoadingBarThenTheMenu() {
    Emulator.start(320);
    assertTrue(Emulator.screen() instanceof IntroScreen);
    Emulator.waitForScreen(GameLoadingScreen.class);
    // The bar is taken while loading runs, so its final percent can still be read after the screen
    // changes.
    ProgressBar bar = (ProgressBar) ((LoadingScreen) Emulator.screen()).progressBar;
    Emulator.waitForScreen(MainMenuScreen.class);
    assertEquals(100F, ((Float) Emulator.field(ProgressBar.class, bar, "percent")).floatValue(), 0F);
    assertEquals("BEST", Texts.bestLabel);
  }
}
