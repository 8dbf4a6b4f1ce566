/*
 * Plays the game screen inside the emulator. The class start taps Play on the menu and takes the
 * screen and its board by reflection. The tests then swipe, force a full board or toggle the
 * screen's private flags. All tests share one running app and one board, so each begins by waiting
 * for the current tile count with no move in progress.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameScreenTest {
  private static GameScreen screen;
  private static Board board;

  @BeforeClass
  public static void play() {
    Emulator.startToMenu(320);
    Emulator.tap(120, 160);
    Emulator.waitForScreen(GameScreen.class);
    screen = (GameScreen) Emulator.screen();
    board = (Board) Emulator.field(GameScreen.class, screen, "board");
  }

  private static boolean flag(String name) {
    return ((Boolean) Emulator.field(GameScreen.class, screen, name)).booleanValue();
  }

  private static void waitForTiles(final int count) {
    Emulator.waitFor(new Emulator.Condition() {
      public boolean holds() {
        // moveLocked is taken as the flag held while tiles slide, so waiting for it to clear means
        // the board and sprites are at rest.
        return tiles() == count && !flag("moveLocked");
      }
    });
  }

  private static int tiles() {
    int count = 0;
    for (int row = 0; row < Board.rows; row++) {
      for (int col = 0; col < Board.cols; col++) {
        count += board.values[row][col] == 0 ? 0 : 1;
      }
    }
    return count;
  }

  private static int sum() {
    int sum = 0;
    for (int row = 0; row < Board.rows; row++) {
      for (int col = 0; col < Board.cols; col++) {
        sum += board.values[row][col];
      }
    }
    return sum;
  }

  @Test
  public void swipeMovesTheTilesAddsOneAndSlidesEachSpriteToItsCell() {
    waitForTiles(2);
    int before = sum();
    int[][] swipes = {{200, 150, 40, 150}, {40, 150, 200, 150}, {120, 280, 120, 40}, {120, 40, 120, 280}};
    // A swipe that moves nothing leaves the sum unchanged, so left, right, up and down are tried
    // in turn until one changes it.
    for (int i = 0; i < swipes.length && sum() == before; i++) {
      Emulator.swipe(swipes[i][0], swipes[i][1], swipes[i][2], swipes[i][3]);
      Emulator.settle();
    }
    // A merge keeps the total, since two equal tiles become their sum, so any growth is the single
    // new tile of 2 or 4.
    int added = sum() - before;
    assertTrue(added == 2 || added == 4);

    ImageSprite[] sprites = (ImageSprite[]) Emulator.field(GameScreen.class, screen, "tiles");
    for (int row = 0; row < Board.rows; row++) {
      for (int col = 0; col < Board.cols; col++) {
        int shown = 0;
        for (int i = 0; i < sprites.length; i++) {
          SlideTile t = (SlideTile) sprites[i];
          // Cell (row, col) is drawn at x 24+50*col and y 24+70*row; for example, row 1, col 2
          // sits at 124, 94.
          if (t.visible && t.x == 24 + 50 * col && t.y == 24 + 70 * row) {
            assertEquals(String.valueOf(board.values[row][col]), t.label);
            shown++;
          }
        }
        assertEquals(board.values[row][col] == 0 ? 0 : 1, shown);
      }
    }
  }

  @Test
  public void fullBoardEndsTheGameSavesTheBestAndOffersShareAndRestart() {
    waitForTiles(tiles());
    Emulator.context.setPaused(true);
    ((PlayerData) Emulator.context.getPlayerData()).setScore(100);
    // Paused so the game loop does not update the screen while the board is rebuilt.
    board.reset();
    // sixteen different values: no two can merge
    for (int i = 1; i <= 16; i++) {
      // 1 << i for i from 1 to 16 gives sixteen distinct powers, 2 up to 65536.
      board.addTile(1 << i);
    }
    // 300 is above the stored best of 100, so game over is expected to save it as the new best.
    board.score = 300;
    Emulator.context.setPaused(false);
    Emulator.waitFor(new Emulator.Condition() {
      public boolean holds() {
        return flag("gameOver");
      }
    });
    assertEquals(300, ((PlayerData) PlayerStore.open(PlayerStore.STORE_NAME).read(1)).getScore());

    // Taps on the end overlay's two share buttons; each URL handed to the host carries the final
    // score of 300.
    Emulator.tap(121, 201);
    Emulator.tap(171, 201);
    assertTrue(Emulator.urls.elementAt(0).toString().endsWith("facebookScore.php?score=300&src=asha"));
    assertTrue(Emulator.urls.elementAt(1).toString().endsWith("twitterScore.php?score=300&src=asha"));

    // The restart button clears the end state, deals two new tiles and brings the score back to 0.
    Emulator.tap(71, 201);
    assertFalse(flag("gameOver"));
    waitForTiles(2);
    assertEquals(0, board.score);
  }

  @Test
  public void aTileSlidingLeftStepsTowardItsCellAndReportsItsArrivalOnce() {
    SlideTile t = new SlideTile(0, 0, 1, 0, 0, "images/2048 Button2.png", false);
    final int[] arrivals = new int[1];
    t.setListener(new EventCallback() {
      public void onEvent(ImageSprite sprite) {
        arrivals[0]++;
      }
    });
    t.setSpeed(20f);
    t.setPosition(174, 164);
    t.setTarget(24, 164);
    t.setDelay(0);
    t.start();
    // The first update moves the tile by its speed, from 174 to 154. The 150 pixels take 7.5
    // steps, so eleven updates must stop exactly at 24 and fire the listener once.
    t.update();
    assertEquals(154f, t.x, 0f);
    for (int i = 0; i < 10; i++) {
      t.update();
    }
    assertEquals(24f, t.x, 0f);
    assertEquals(1, arrivals[0]);
  }

  /** A swipe that moves nothing must not leave its start point behind for the next tap. */
  private static void swipeIgnoredWhile(String flag) {
    // The flag makes the screen ignore the swipe. The tap at 216, 29 is the Back button, and
    // reaching the menu and then the game again shows that the ignored swipe left no press behind.
    Emulator.set(GameScreen.class, screen, flag, Boolean.TRUE);
    Emulator.swipe(200, 300, 40, 300);
    Emulator.sleep(300);
    Emulator.set(GameScreen.class, screen, flag, Boolean.FALSE);
    Emulator.tap(216, 29);
    Emulator.waitForScreen(MainMenuScreen.class);
    Emulator.tap(120, 160);
    Emulator.waitForScreen(GameScreen.class);
  }

  @Test
  public void swipeWhileTilesSlideOrOnTheEndOverlayStillEndsTheGesture() {
    waitForTiles(tiles());
    swipeIgnoredWhile("moveLocked");
    waitForTiles(2);
    swipeIgnoredWhile("gameOver");
  }
}
