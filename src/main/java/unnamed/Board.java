/*
 * Keeps a 4-by-4 sliding-tile board as a grid of tile values plus a parallel grid of tile ids, so
 * a tile can be followed from the saved state to the current one through find and findBackup.
 * Every move first restores the saved state, then slides and merges tiles in one direction;
 * saveBackup commits the result, and anything not saved is discarded by the next move. addTile
 * gives each new tile an id free in both states, and tryMerge frees the id of an absorbed tile.
 * Ids are stored as id + 1 so that 0 marks an empty cell.
 */
package unnamed;

public final class Board {
    /**
     * The grids are sized from these at construction; tileTypes sizes the id flag arrays and so
     * caps the number of tile ids.
     */
    public static int cols = 4;
    public static int rows = 4;
    public static int tileTypes = 32;
    /**
     * hasWon needs a tile exactly equal to this.
     */
    private static int winValue = 2048;
    /**
     * The saved state that restoreBackup copies back at the start of every move.
     */
    public int[][] backupValues;
    public int[][] values;
    // per cell: [0] tile id, [1] id of the tile merged into it during the move
    private int[][][] backupLevels;
    /**
     * Ids are stored offset by one so that 0 marks an empty slot.
     */
    private int[][][] levels;
    public boolean[] backupMerged;
    /**
     * merged[k] is true while the id stored as k + 1 is on the board; tryMerge clears it for an
     * absorbed tile.
     */
    public boolean[] merged;
    /**
     * Set by reset, addTile and any move that changes the grid; this class clears it only at
     * construction.
     */
    public boolean changed;
    public int score;
    private int backupScore;

    public Board() {
        init();
    }

    private void init() {
        this.backupValues = new int[rows][];
        this.values = new int[rows][];
        this.backupLevels = new int[rows][][];
        this.levels = new int[rows][][];
        for (int row = 0; row < rows; row++) {
            this.backupValues[row] = new int[cols];
            this.values[row] = new int[cols];
            this.backupLevels[row] = new int[cols][];
            this.levels[row] = new int[cols][];
            for (int col = 0; col < cols; col++) {
                this.backupLevels[row][col] = new int[2];
                this.levels[row][col] = new int[2];
            }
        }
        this.backupMerged = new boolean[tileTypes];
        this.merged = new boolean[tileTypes];
        reset();
        // reset sets changed, so it is cleared here and a new board starts unchanged.
        this.changed = false;
    }

    public final void reset() {
        this.score = 0;
        this.backupScore = 0;
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                this.backupValues[row][col] = 0;
                this.values[row][col] = 0;
                for (int slot = 0; slot < 2; slot++) {
                    this.backupLevels[row][col][slot] = 0;
                    this.levels[row][col][slot] = 0;
                }
            }
        }
        for (int id = 0; id < tileTypes; id++) {
            this.backupMerged[id] = false;
            this.merged[id] = false;
        }
        this.changed = true;
    }

    public final void spawnTile() {
        // nextInt(10) gives 0 to 9, so 8 or 9 spawn a 4 (one time in five) and the rest a 2.
        int roll = GameConfig.random.nextInt(10);
        addTile(roll >= 8 ? 4 : 2);
    }

    /**
     * Picks random cells until one is empty, so it never returns on a full board; it must be
     * called only while isFull is false.
     */
    public final void addTile(int value) {
        boolean placed = false;
        do {
            int row = GameConfig.random.nextInt(rows);
            int col = GameConfig.random.nextInt(cols);
            if (this.values[row][col] == 0) {
                this.values[row][col] = value;
                int length = this.merged.length;
                // first id free in both the current and the backup state
                int id = 0;
                while (true) {
                    if (id >= length) {
                        id = -1;
                        break;
                    }
                    if (!this.merged[id] && !this.backupMerged[id]) {
                        break;
                    }
                    id++;
                }
                // Checking the backup flags too keeps a new tile from reusing an id still shown in
                // the saved state, so find and findBackup cannot confuse the two.
                this.levels[row][col][0] = id + 1;
                this.merged[id] = true;
                placed = true;
            }
        } while (!placed);
        this.changed = true;
    }

    /**
     * Locates a tile id in the saved grid, as find does in the current one.
     */
    public final CellPoint findBackup(int id) {
        return findIn(this.backupLevels, id);
    }

    public final CellPoint find(int id) {
        return findIn(this.levels, id);
    }

    // returns column as x and row as y of the first cell holding the id
    private CellPoint findIn(int[][][] grid, int id) {
        for (int row = 0; row < grid.length; row++) {
            int[][] cells = grid[row];
            CellPoint cellPoint = null;
            search:
            for (int col = 0; col < cells.length; col++) {
                // Both slots are searched, so an absorbed tile's id is found at the cell it merged
                // into; an id of 0 matches any empty slot.
                for (int slot = 0; slot < cells[col].length; slot++) {
                    if (cells[col][slot] == id) {
                        cellPoint = new CellPoint(slot, col, 0);
                        break search;
                    }
                }
            }
            // A row without the id yields the (-1, -1, -1) marker and the search moves on to the
            // next row.
            if (cellPoint == null) {
                cellPoint = new CellPoint(-1, -1, -1);
            }
            if (cellPoint.x != -1 && cellPoint.y != -1) {
                cellPoint.x = cellPoint.y;
                cellPoint.y = row;
                return cellPoint;
            }
        }
        return new CellPoint(-1, -1, -1);
    }

    public final boolean isFull() {
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                int value = this.values[row][col];
                if (value == 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Reads the saved grid, so only a committed move counts; a tile above 2048, such as 4096,
     * makes it false since the test is equality.
     */
    public final boolean hasWon() {
        int max = 0;
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                if (this.backupValues[row][col] > max) {
                    max = this.backupValues[row][col];
                }
            }
        }
        return max == winValue;
    }

    /**
     * Compares each cell with its four neighbours in the current grid; empty cells equal each
     * other, so two adjacent empties also return true.
     */
    public final boolean canMerge() {
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                int value = this.values[row][col];
                if (row > 0 && this.values[row - 1][col] == value) {
                    return true;
                }
                if (row < rows - 1 && this.values[row + 1][col] == value) {
                    return true;
                }
                if (col > 0 && this.values[row][col - 1] == value) {
                    return true;
                }
                if (col < cols - 1 && this.values[row][col + 1] == value) {
                    return true;
                }
            }
        }
        return false;
    }

    private void restoreBackup() {
        this.score = this.backupScore;
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                this.values[row][col] = this.backupValues[row][col];
                this.levels[row][col][0] = this.backupLevels[row][col][0];
                // Clears merge markers: tryMerge refuses cells with slot 1 set, so markers kept
                // from the saved move would block merges now.
                this.levels[row][col][1] = 0;
            }
        }
        for (int id = 0; id < tileTypes; id++) {
            this.merged[id] = this.backupMerged[id];
        }
    }

    /**
     * Copies both slots, so the saved grid keeps the last move's merge pairs for findBackup.
     */
    public final void saveBackup() {
        this.backupScore = this.score;
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                this.backupValues[row][col] = this.values[row][col];
                for (int slot = 0; slot < 2; slot++) {
                    this.backupLevels[row][col][slot] = this.levels[row][col][slot];
                }
            }
        }
        for (int id = 0; id < tileTypes; id++) {
            this.backupMerged[id] = this.merged[id];
        }
    }

    private static void swapValues(int[][] grid, int col, int row, int otherCol, int otherRow) {
        int value = grid[row][col];
        grid[row][col] = grid[otherRow][otherCol];
        grid[otherRow][otherCol] = value;
    }

    private static void swapLevels(int[][][] grid, int col, int row, int otherCol, int otherRow) {
        // Only slot 0 moves; slot 1 stays with the cell.
        int id = grid[row][col][0];
        grid[row][col][0] = grid[otherRow][otherCol][0];
        grid[otherRow][otherCol][0] = id;
    }

    private void mergeValues(int[][] grid, int col, int row, int otherCol, int otherRow) {
        // Example: two 8 tiles give 16 here, empty the other cell and add 16 to score.
        grid[row][col] = grid[row][col] + grid[otherRow][otherCol];
        grid[otherRow][otherCol] = 0;
        this.score += grid[row][col];
    }

    // a cell merges at most once per move; the lower id stays in slot 0
    private static boolean tryMerge(int[][][] grid, int col, int row, int otherCol, int otherRow, boolean[] usedIds) {
        // The absorbed id's in-use flag is cleared so addTile can reuse it, and that id goes in
        // slot 1 so find still locates it. Example: target holds 5 and mover holds 3, so slot 0
        // becomes 3, slot 1 becomes 5 and usedIds[4] is cleared.
        if (grid[row][col][1] != 0 || grid[otherRow][otherCol][1] != 0) {
            return false;
        }
        if (grid[otherRow][otherCol][0] < grid[row][col][0]) {
            usedIds[grid[row][col][0] - 1] = false;
            grid[row][col][1] = grid[row][col][0];
            grid[row][col][0] = grid[otherRow][otherCol][0];
        } else {
            usedIds[grid[otherRow][otherCol][0] - 1] = false;
            grid[row][col][1] = grid[otherRow][otherCol][0];
        }
        grid[otherRow][otherCol][0] = 0;
        return true;
    }

    public final boolean moveUp() {
        boolean moved = false;
        // Always starts from the saved state, so repeating a move without saveBackup gives the
        // same result.
        restoreBackup();
        // Rows nearest the top edge are settled first. Each tile swaps upward through empty cells
        // one step at a time, so target + 1 always holds it; at the first occupied cell it merges
        // once if values match and tryMerge allows, then stops. Example: a column of 2, 2, 2,
        // empty from the top becomes 4, 2, empty, empty.
        for (int row = 1; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                if (this.values[row][col] != 0) {
                    for (int target = row - 1; target >= 0; target--) {
                        if (this.values[target][col] == 0) {
                            moved = true;
                            swapValues(this.values, col, target, col, target + 1);
                            swapLevels(this.levels, col, target, col, target + 1);
                        } else {
                            if (this.values[target][col] == this.values[target + 1][col] && tryMerge(this.levels, col, target, col, target + 1, this.merged)) {
                                moved = true;
                                mergeValues(this.values, col, target, col, target + 1);
                            }
                            break;
                        }
                    }
                }
            }
        }
        if (moved) {
            this.changed = true;
        }
        return moved;
    }

    public final boolean moveDown() {
        boolean moved = false;
        restoreBackup();
        // Mirror of moveUp: rows nearest the bottom edge settle first and tiles move toward higher
        // rows.
        for (int row = rows - 2; row >= 0; row--) {
            for (int col = 0; col < cols; col++) {
                if (this.values[row][col] != 0) {
                    for (int target = row + 1; target < rows; target++) {
                        if (this.values[target][col] == 0) {
                            moved = true;
                            swapValues(this.values, col, target, col, target - 1);
                            swapLevels(this.levels, col, target, col, target - 1);
                        } else {
                            if (this.values[target][col] == this.values[target - 1][col] && tryMerge(this.levels, col, target, col, target - 1, this.merged)) {
                                moved = true;
                                mergeValues(this.values, col, target, col, target - 1);
                            }
                            break;
                        }
                    }
                }
            }
        }
        if (moved) {
            this.changed = true;
        }
        return moved;
    }

    public final boolean moveLeft() {
        boolean moved = false;
        restoreBackup();
        // Mirror of moveUp along rows: columns nearest the left edge settle first.
        for (int col = 1; col < cols; col++) {
            for (int row = 0; row < rows; row++) {
                if (this.values[row][col] != 0) {
                    for (int target = col - 1; target >= 0; target--) {
                        if (this.values[row][target] == 0) {
                            moved = true;
                            swapValues(this.values, target, row, target + 1, row);
                            swapLevels(this.levels, target, row, target + 1, row);
                        } else {
                            if (this.values[row][target] == this.values[row][target + 1] && tryMerge(this.levels, target, row, target + 1, row, this.merged)) {
                                moved = true;
                                mergeValues(this.values, target, row, target + 1, row);
                            }
                            break;
                        }
                    }
                }
            }
        }
        if (moved) {
            this.changed = true;
        }
        return moved;
    }

    public final boolean moveRight() {
        boolean moved = false;
        restoreBackup();
        // Mirror of moveUp: columns nearest the right edge settle first and tiles move toward
        // higher columns.
        for (int col = cols - 2; col >= 0; col--) {
            for (int row = 0; row < rows; row++) {
                if (this.values[row][col] != 0) {
                    for (int target = col + 1; target < cols; target++) {
                        if (this.values[row][target] == 0) {
                            moved = true;
                            swapValues(this.values, target, row, target - 1, row);
                            swapLevels(this.levels, target, row, target - 1, row);
                        } else {
                            if (this.values[row][target] == this.values[row][target - 1] && tryMerge(this.levels, target, row, target - 1, row, this.merged)) {
                                moved = true;
                                mergeValues(this.values, target, row, target - 1, row);
                            }
                            break;
                        }
                    }
                }
            }
        }
        if (moved) {
            this.changed = true;
        }
        return moved;
    }
}
