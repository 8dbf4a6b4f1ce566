package unnamed;

import static org.junit.Assert.assertTrue;

import javax.sound.sampled.Clip;

import org.junit.Test;

public class SoundTest {
  @Test
  public void clickPlaysTheWavToItsEndWhenUnmuted() {
    Emulator.startToMenu(320);
    final SoundManager sound = SoundManager.getInstance();
    // Unmuted first, since a fresh start writes a muted player.
    sound.setMuted(false);
    // The Facebook button plays the click and leaves the menu in place.
    Emulator.tap(144, 285);
    assertTrue(Emulator.screen() instanceof MainMenuScreen);
    // the emulator's player closes its line once the sound has played to its end
    Emulator.waitFor(new Emulator.Condition() {
      public boolean holds() {
        return sound.player != null
            && !((Clip) Emulator.field(sound.player.getClass(), sound.player, "clip")).isOpen();
      }
    });
  }
}
