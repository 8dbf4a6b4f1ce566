/*
 * Game canvas for this app: after the base setup it opens the intro screen and registers itself as
 * the sound manager's listener. createPlayer runs inside the base constructor. It loads the first
 * saved player record, or saves a new one, and sets the sound manager's mute flag from it.
 */
package games;

import java.io.IOException;

import javax.microedition.midlet.MIDlet;

import unnamed.GameLifecycle;
import unnamed.IntroScreen;
import unnamed.Persistable;
import unnamed.PlayerData;
import unnamed.PlayerStore;
import unnamed.SoundManager;

public final class GameApp extends GameCanvasBase implements GameLifecycle {

  public GameApp(MIDlet midlet) {
    super(midlet);
  }

  protected final void initGame() throws IOException {
    super.initGame();
    context.setScreen(IntroScreen.getInstance(context));
    SoundManager.getInstance().setListener(this);
  }

  protected final Persistable createPlayer() {
    PlayerStore recordStore = PlayerStore.open(PlayerStore.STORE_NAME);
    Persistable player = null;
    try {
      try {
        // read the first record
        player = recordStore.read(1);
        // On a first run the new player starts muted and is saved at once.
        if (player == null) {
          player = new PlayerData("Dorian");
          recordStore.write(player);
          SoundManager.getInstance().setMuted(player.isMuted());
        } else {
          // A saved record is copied field by field into a fresh PlayerData, so any new PlayerData
          // field must also be copied here. A record of another type fails this cast and falls
          // through to the default below.
          PlayerData p = (PlayerData) player;
          PlayerData pd = new PlayerData("Dorian");
          pd.setScore(p.getScore());
          pd.setCoins(p.getCoins());
          pd.setMuted(p.isMuted());
          SoundManager.getInstance().setMuted(p.isMuted());
          
          pd.setSoundOn(p.isSoundOn());
          pd.setMusicOn(p.isMusicOn());
          pd.setVibrationOn(p.isVibrationOn());
          pd.setUnlocked(p.isUnlocked());
          player = pd;
        }
        return player;
      } catch (Exception e) {
        return new PlayerData("Dorian");
      }
    } catch (Throwable t) {
      return player;
    }
  }

}
