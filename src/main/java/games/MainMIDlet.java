/*
 * MIDlet entry point that creates the GameApp canvas once, runs its loop on a new thread and shows
 * it. exitMIDlet stops the loop and ends the MIDlet.
 */
package games;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameHost;

public class MainMIDlet extends MIDlet implements GameHost {
  private GameApp game;
  private Thread gameThread;
  private Display display;

  public void startApp() {
    startMainApp();
  }

  public void pauseApp() {
  }

  public void destroyApp(boolean unconditional) {
    game.stop();
  }

  public void exitMIDlet() {
    Display.getDisplay(this).setCurrent(null);
    if (gameThread != null) {
      game.stop();
      gameThread = null;
    }
    // destroyApp calls stop again, which only sets the same flag a second time.
    destroyApp(true);
    notifyDestroyed();
  }

  public void constructorMainApp() {
  }

  public void startMainApp() {
    // The null check keeps later startApp calls, such as the one after a pause, from building a
    // second canvas and a second loop thread.
    if (game == null) {
      game = new GameApp(this);
      // The loop thread starts before the canvas is made current, so its first passes can paint
      // before the canvas is shown.
      gameThread = new Thread(game);
      gameThread.start();
      display = Display.getDisplay(this);
      display.setCurrent(game);
    }
  }

  public void resumeMainApp() {
    Display.getDisplay(this).setCurrent(game);
  }
}
