/*
 * Hides the canvas behind a form and checks that the intro does not advance, so updates stop while
 * it is hidden. Then it shows the canvas again and waits for loading.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;

import org.junit.Test;

public class PauseTest {
  @Test
  public void hiddenCanvasStopsScreenUpdatesUntilShownAgain() {
    Emulator.start(320);
    Emulator.display().setCurrent(new Form("other"));
    Emulator.sleep(2500);
    // the intro ends after about 42 updates, under a second
    assertTrue(Emulator.screen() instanceof IntroScreen);
    Emulator.display().setCurrent(Emulator.app);
    Emulator.waitForScreen(GameLoadingScreen.class);
  }
}
