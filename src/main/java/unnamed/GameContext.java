package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import games.GameCanvasBase;

/**
 * Screen context: holds the current screen and the player, and hands the canvas's loop, input and
 * platform calls on.
 */
public final class GameContext {
  private GameCanvasBase canvas;
  private Persistable player;
  private BaseScreen screen;
  /**
   * Pausing stops update only. paint and pointer input still reach the screen.
   */
  private boolean paused;

  public GameContext(GameCanvasBase canvas, Persistable player) {
    this.canvas = canvas;
    this.player = player;
  }

  public final void setScreen(BaseScreen screen) {
    // The new screen gets the next update and paint. The old one is not told it was replaced.
    this.screen = screen;
  }

  public final void setPaused(boolean paused) {
    this.paused = paused;
  }

  public final void update(int keyStates) {
    if (!paused) {
      // A screen must be set before the first update or paint, or this throws a
      // NullPointerException.
      screen.update(keyStates);
    }
  }

  public final void paint(Graphics g) {
    screen.paint(g);
  }

  /**
   * The screens keep only the first point of a gesture, so each drag point goes to pointerPressed.
   */
  public final void pointerDragged(int x, int y) {
    screen.pointerPressed(x, y);
  }

  public final void pointerReleased(int x, int y) {
    screen.pointerReleased(x, y);
  }

  public final int getWidth() {
    return canvas.getWidth();
  }

  public final int getHeight() {
    return canvas.getHeight();
  }

  public final void addCommand(Command c) {
    canvas.addCommand(c);
  }

  public final void setCommandListener(CommandListener l) {
    canvas.setCommandListener(l);
  }

  public final Persistable getPlayerData() {
    return player;
  }

  public final MIDlet getMidlet() {
    return canvas.getMidlet();
  }

  public final void openUrl(String url) throws ConnectionNotFoundException {
    canvas.openUrl(url);
  }

  public final void exit() {
    canvas.exitApp();
  }
}
