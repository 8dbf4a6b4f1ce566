/*
 * Sets a score on the running player, taps Quit on the menu, and reads record 1 once the MIDlet
 * has ended to check that the score was saved.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class QuitTest {
  @Test
  public void quitSavesThePlayerAndEndsTheMidlet() {
    Emulator.startToMenu(320);
    ((PlayerData) Emulator.context.getPlayerData()).setScore(77);
    Emulator.tap(216, 29);
    Emulator.waitForEnd();
    PlayerData saved = (PlayerData) PlayerStore.open(PlayerStore.STORE_NAME).read(1);
    assertEquals(77, saved.getScore());
  }
}
