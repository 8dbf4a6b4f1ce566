/*
 * Player record that writes its fields to a DataOutputStream and reads them back from a
 * DataInputStream in the same fixed order: two ints, then five booleans, 13 bytes in all. Defaults
 * are zero score and coins, muted, every option off and the mission locked.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Saved player state: score, coins, the sound mute flag,
 * options and the mission unlock.
 */
public final class PlayerData extends Persistable {
  private int score = 0;
  private int coins = 0;
  
  //OPTIONS
  private boolean soundOn, musicOn;
  private boolean vibrationOn = false;
  
  //MISSION
  private boolean unlocked;

  public PlayerData(String n) {
    super(n);
    // With no saved data sound starts muted.
    this.muted = true;
    unlocked = false;
  }

  public final int getScore() {
    return score;
  }

  public final void setScore(int score) {
    this.score = score;
  }
  
  public final int getCoins() {
    return coins;
  }

  public final void setCoins(int coins) {
    this.coins = coins;
  }
  
  public final void setSoundOn(boolean b) {
	  this.soundOn = b;
  }
  
  public final boolean isSoundOn() {
	  return soundOn;
  }
  
  public final void setMusicOn(boolean b) {
	  this.musicOn = b;
  }
  
  public final boolean isMusicOn() {
	  return musicOn;
  }
  

	public final void setVibrationOn(boolean vibrationOn) {
		this.vibrationOn = vibrationOn;
	}

	public final boolean isVibrationOn() {
		return vibrationOn;
	}
  
  public final void setUnlocked(boolean b) {
	  this.unlocked = b;
  }
  
  public final boolean isUnlocked() {
	  return unlocked;
  }

  public final void save(DataOutputStream dos) {
    // A null stream is rejected before anything is written. I/O failures after that are only
    // printed, so a save can stop part way without the caller knowing.
    if (dos == null) {
      throw new IllegalArgumentException ("outputStream is null");
    }
    try {
      // The field order here must match load exactly. A new field belongs at the end of both
      // methods, and GameApp.createPlayer must copy it as well.
      dos.writeInt(score);
      dos.writeInt(coins);
      dos.writeBoolean(isMuted());
      
      dos.writeBoolean(soundOn);
      dos.writeBoolean(musicOn);
      dos.writeBoolean(vibrationOn);
      dos.writeBoolean(unlocked);
    } catch (IOException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void load(DataInputStream dis) {
    if (dis == null) {
      throw new IllegalArgumentException ("inputStream is null");
    }
    // A short or older record runs out mid-read; the exception is printed, and fields not yet read
    // keep their current values.
    try {
      score = dis.readInt();
      coins = dis.readInt();
      setMuted(dis.readBoolean());
      
      soundOn = dis.readBoolean();
      musicOn = dis.readBoolean();
      vibrationOn = dis.readBoolean();
      unlocked = dis.readBoolean();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
