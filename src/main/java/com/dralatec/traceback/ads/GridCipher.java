package com.dralatec.traceback.ads;

/**
 * Stand-in for a string-decoder helper whose code is not in this tree. It decodes nothing:
 * the hidden strings stay stripped (see README, "Hidden strings").
 */
final class GridCipher {
    private GridCipher() {
    }

    /**
     * Every method ignores size and returns 0 or its first int argument unchanged.
     */
    static int row(char c, char size) { return 0; }

    static int column(char c, char size) { return 0; }

    static int rowOf(char c, char size) { return 0; }

    static int columnOf(char c, char size) { return 0; }

    static int next(int value, char size) { return value; }

    static int shift(int value, char size) { return value; }

    /**
     * indexOf, indexAt and cellIndex all return the row and never read the column.
     */
    static int indexOf(int row, int column, char size) { return row; }

    static int indexAt(int row, int column, char size) { return row; }

    static int cellIndex(int row, int column, char size) { return row; }
}
