/*
 * Checks the record store round trip under the emulator. The class start launches the app and
 * reads record 1 as that start left it. One test saves a player with every field set and reads it
 * back through the app's createPlayer.
 */
package games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Emulator;
import unnamed.PlayerData;
import unnamed.PlayerStore;
import unnamed.SoundManager;

public class PlayerStoreTest {
  private static PlayerData atStart;

  @BeforeClass
  public static void start() {
    Emulator.start(320);
    // Read right after launch, before any test saves, so it shows what the start itself wrote.
    atStart = (PlayerData) PlayerStore.open(PlayerStore.STORE_NAME).read(1);
  }

  @Test
  public void emptyStoreReadsNullAndTheStartWritesAFreshPlayer() {
    // A store named "empty" has no record 1, so read turns the record store failure into null.
    assertNull(PlayerStore.open("empty").read(1));
    assertEquals(0, atStart.getScore());
    assertTrue(atStart.isMuted());
  }

  @Test
  public void savedPlayerIsReadBackWithEveryFieldAtTheNextStart() {
    PlayerData p = new PlayerData("Dorian");
    p.setScore(512);
    p.setCoins(7);
    p.setMuted(false);
    p.setSoundOn(true);
    p.setMusicOn(true);
    p.setVibrationOn(true);
    p.setUnlocked(true);
    PlayerStore store = PlayerStore.open(PlayerStore.STORE_NAME);
    store.save(p);

    PlayerData q = (PlayerData) ((GameApp) Emulator.app).createPlayer();
    assertEquals(512, q.getScore());
    assertEquals(7, q.getCoins());
    assertFalse(q.isMuted());
    // The muted flag read back also reaches the shared sound manager when the app creates the
    // player.
    assertFalse(SoundManager.getInstance().isMuted());
    assertTrue(q.isSoundOn());
    assertTrue(q.isMusicOn());
    assertTrue(q.isVibrationOn());
    assertTrue(q.isUnlocked());
  }
}
