/*
 * Builds its GameContext during construction through the overridable initGame and createPlayer
 * hooks. run then drives that context on whatever thread was given this Runnable. Visibility
 * callbacks pause and resume the context. stop sets a flag that ends the loop for good.
 */
package games;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

import unnamed.GameContext;
import unnamed.Persistable;

/**
 * Full-screen canvas that owns the fixed-rate update/paint loop and forwards pointer input to the
 * GameContext context.
 */
public class GameCanvasBase extends GameCanvas implements Runnable {
  protected GameContext context;
  /**
   * It is written by stop from another thread and read on every loop pass, which is why it is
   * volatile.
   */
  private volatile boolean stopped;
  private MIDlet midlet;

  public GameCanvasBase() {
	  this(null);
  }

  public GameCanvasBase(MIDlet midlet) {
    // Passing true asks GameCanvas to suppress key events for game keys, so movement is read
    // instead by polling getKeyStates in run.
    super(true);
    try {
      this.midlet = midlet;
      setFullScreenMode (true);
      // This runs subclass overrides before their constructors finish. An IOException is only
      // printed, which leaves context null; the null checks in the callbacks below cover that
      // case.
      initGame();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  
  protected void hideNotify(){
	  super.hideNotify();
	  System.out.println("Hide Notify");
	  setPaused(true);
  }
  
  protected void showNotify(){
	  super.showNotify();
	  System.out.println("Show Notify");
	  setPaused(false);
  }

  protected void initGame() throws IOException {
    Persistable player = createPlayer();
    context = new GameContext(this, player);
  }

  protected Persistable createPlayer() {
    return new Persistable("dorian");
  }

  public void run() {
    Graphics g = getGraphics();
    // The loop exits once stop() sets stopped and is not restarted by showNotify; hide/show only
    // pause the context.
    while (!stopped) {
      int key = getKeyStates();
      context.update(key);
      context.paint(g);
      flushGraphics();
      try {
        // A 20 ms sleep caps the loop near 50 passes per second, and the time spent in update and
        // paint is added to each pass.
        Thread.sleep(20);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  private void setPaused(boolean paused) {
    // context stays null if initGame failed, so pausing is skipped in that case.
    if (context == null) {
      return;
    }
    this.context.setPaused(paused);
  }

  public final void stop() {
    stopped = true;
  }

  public final void exitApp() {
    midlet.notifyDestroyed();
  }

  public final MIDlet getMidlet() {
    return midlet;
  }
  
  public final void openUrl(String url) throws ConnectionNotFoundException {
	  // platformRequest returns true when the MIDlet must exit before the request can be served,
	  // so the MIDlet is destroyed in that case.
	  if (midlet.platformRequest(url)) {
		  midlet.notifyDestroyed();
	  }
  }
  
  protected void pointerDragged(int x, int y) {
	  if (context == null) {
	      return;
	    }
	    context.pointerDragged(x, y);
  }
  
  protected void pointerPressed(int x, int y) {
	  if (context == null) {
	      return;
	    }
  }
  
  protected void pointerReleased(int x, int y) {
	  if (context == null) {
	      return;
	    }
	    context.pointerReleased(x, y);
  }

  protected void keyPressed(int keyCode) {
    if (context == null) {
      return;
    }
  }

  protected void keyReleased(int keyCode) {
    if (context == null) {
      return;
    }
  }

  protected void keyRepeated(int keyCode) {
    if (context == null) {
      return;
    }
  }
}
