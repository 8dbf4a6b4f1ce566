/*
 * Tests the board's move rules without the emulator. place forces addTile's random cell by
 * swapping in a scripted Random, then commits with saveBackup, so each test builds an exact
 * layout. The moves are then checked against values, score, tile lookup, and the win and
 * full-board checks.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

public class BoardTest {
  private final Board board = new Board();

  /** Places a tile where addTile's two random draws point, then commits it as a move does. */
  private void place(final int row, final int col, int value) {
    // Each addTile is taken to draw the row first and then the column: even draws return row and
    // odd ones col, so place(3, 1, 4) yields 3 then 1.
    GameConfig.random = new Random() {
      private int draws;

      public int nextInt(int bound) {
        return draws++ % 2 == 0 ? row : col;
      }
    };
    board.addTile(value);
    board.saveBackup();
  }

  @Test
  public void tilesSlideToTheEdgeAndAMoveThatChangesNothingSaysSo() {
    place(0, 3, 2);
    place(3, 1, 4);
    assertTrue(board.moveLeft());
    assertArrayEquals(new int[] {2, 0, 0, 0}, board.values[0]);
    assertArrayEquals(new int[] {4, 0, 0, 0}, board.values[3]);
    board.saveBackup();
    // After the commit the tiles already sit at the left edge, so a second left move reports no
    // change.
    assertFalse(board.moveLeft());
    assertTrue(board.moveUp());
    assertArrayEquals(new int[] {2, 0, 0, 0}, board.values[0]);
    assertArrayEquals(new int[] {4, 0, 0, 0}, board.values[1]);
  }

  @Test
  public void aCellMergesOncePerMoveAndTheScoreGrowsByEachMerge() {
    place(1, 0, 2);
    place(1, 1, 2);
    place(1, 2, 4);
    assertTrue(board.moveLeft());
    assertArrayEquals(new int[] {4, 4, 0, 0}, board.values[1]);
    // The two 2s merge into 4 and the score gains that 4; the existing 4 does not join the new 4
    // in the same move.
    assertEquals(4, board.score);
    board.saveBackup();
    assertTrue(board.moveRight());
    assertArrayEquals(new int[] {0, 0, 0, 8}, board.values[1]);
    assertEquals(12, board.score);
  }

  @Test
  public void aMoveIsRecomputedFromTheLastCommittedBoard() {
    place(2, 0, 2);
    place(2, 3, 2);
    assertTrue(board.moveLeft());
    // With no saveBackup between them, moveRight starts again from the committed row 2,0,0,2. That
    // gives one merge and a score of 4, where building on the left result would give 8.
    assertTrue(board.moveRight());
    assertArrayEquals(new int[] {0, 0, 0, 4}, board.values[2]);
    assertEquals(4, board.score);
  }

  @Test
  public void tilesAreFoundByIdInTheirCellBeforeAndAfterAMove() {
    place(2, 1, 2);
    board.moveDown();
    CellPoint before = board.findBackup(1);
    CellPoint after = board.find(1);
    // x is the column and y the row; a tile id that is not on the board gives x of -1.
    assertEquals(1, before.x);
    assertEquals(2, before.y);
    assertEquals(1, after.x);
    assertEquals(3, after.y);
    assertEquals(-1, board.find(2).x);
  }

  @Test
  public void aFullBoardWithNoEqualNeighboursHasNoMoveLeft() {
    for (int row = 0; row < Board.rows; row++) {
      for (int col = 0; col < Board.cols; col++) {
        // A checkerboard of 2 and 4 over all sixteen cells leaves no equal neighbours.
        place(row, col, (row + col) % 2 == 0 ? 2 : 4);
      }
    }
    assertTrue(board.isFull());
    assertFalse(board.canMerge());
    assertFalse(board.moveLeft() || board.moveRight() || board.moveUp() || board.moveDown());
    // Cell (0,0) holds 2, so turning its right neighbour from 4 into 2 creates one possible merge.
    board.values[0][1] = 2;
    assertTrue(board.canMerge());
  }

  @Test
  public void theGameIsWonOnceTheWinningTileIsCommitted() {
    place(0, 0, 1024);
    place(0, 1, 1024);
    assertFalse(board.hasWon());
    board.moveLeft();
    // hasWon reads the committed board, so the 2048 tile from the two 1024s counts only after
    // saveBackup.
    assertFalse(board.hasWon());
    board.saveBackup();
    assertTrue(board.hasWon());
  }
}
