/*
 * Test harness that boots the app once per JVM in MicroEmulator's headless mode, with a resizable
 * device 240 pixels wide and of the given height. It waits until the canvas is current, then
 * reaches the context and the active screen by reflection. Tests drive it through the emulator
 * display's pointer and command calls. They wait on conditions polled every 20 ms with a 15 second
 * limit, while settle allows a fixed 1.5 seconds for animations. URLs the app opens are captured
 * from the emulator's messages.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.Vector;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import games.GameCanvasBase;
import games.MainMIDlet;

/**
 * Starts MainMIDlet once in this JVM as MicroEmulator does, and hands it input through the
 * emulator's display, as the device does.
 */
public final class Emulator {
  /** The URLs the MIDlet asked the host to handle. */
  public static final Vector urls = new Vector();
  public static GameCanvasBase app;
  public static GameContext context;

  public static void start(int height) {
    Message.addListener(new MessageListener() {
      public void showMessage(int level, String title, String text, Throwable t) {
        // Only the last word of the message text is kept, on the premise that the URL follows its
        // last space.
        urls.addElement(text.substring(text.lastIndexOf(' ') + 1));
      }
    });
    Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240",
        String.valueOf(height), "games.MainMIDlet"});
    waitFor(new Condition() {
      public boolean holds() {
        return running() && display().getCurrent() instanceof GameCanvasBase;
      }
    });
    app = (GameCanvasBase) display().getCurrent();
    // context is private in GameCanvasBase, so it is read by reflection; field and set wrap any
    // reflection failure in a RuntimeException.
    context = (GameContext) field(GameCanvasBase.class, app, "context");
  }

  public static void startToMenu(int height) {
    start(height);
    waitForScreen(MainMenuScreen.class);
    settle();
  }

  public static boolean running() {
    return MIDletBridge.getCurrentMIDlet() instanceof MainMIDlet;
  }

  public static void waitForEnd() {
    waitFor(new Condition() {
      public boolean holds() {
        return !running();
      }
    });
  }

  public static DisplayAccess display() {
    return MIDletBridge.getMIDletAccess().getDisplayAccess();
  }

  public static Object field(Class type, Object owner, String name) {
    try {
      Field f = type.getDeclaredField(name);
      f.setAccessible(true);
      return f.get(owner);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public static void set(Class type, Object owner, String name, Object value) {
    try {
      Field f = type.getDeclaredField(name);
      f.setAccessible(true);
      f.set(owner, value);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public static BaseScreen screen() {
    return (BaseScreen) field(GameContext.class, context, "screen");
  }

  public static void waitForScreen(final Class type) {
    waitFor(new Condition() {
      public boolean holds() {
        return type.isInstance(screen());
      }
    });
  }

  /** A tap, then the time the button's blink and the slide take. */
  public static void tap(int x, int y) {
    display().pointerPressed(x, y);
    display().pointerReleased(x, y);
    settle();
  }

  public static void swipe(int x1, int y1, int x2, int y2) {
    display().pointerPressed(x1, y1);
    // Two drag points, the midpoint and then the end, reach the screen as presses through
    // GameContext.pointerDragged.
    display().pointerDragged((x1 + x2) / 2, (y1 + y2) / 2);
    display().pointerDragged(x2, y2);
    // Unlike tap, there is no settle here, so callers choose their own wait.
    display().pointerReleased(x2, y2);
  }

  /** The BACK command, as the device hands it to the canvas's listener. */
  public static void back() {
    display().commandAction(BaseScreen.backCommand, app);
    settle();
  }

  public static void settle() {
    sleep(1500);
  }

  public static void sleep(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }
  }

  public interface Condition {
    boolean holds();
  }

  public static void waitFor(Condition c) {
    long end = System.currentTimeMillis() + 15000;
    while (!c.holds()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out");
      }
      sleep(20);
    }
  }
}
