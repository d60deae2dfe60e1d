package com.dralatec.traceback.ads;

/**
 * Stand-in for a string-decoder helper whose code is not in this tree. It decodes nothing:
 * the hidden strings stay stripped (see README, "Hidden strings").
 */
final class CharCipher {
    private CharCipher() {
    }

    /**
     * Each char lookup from row through columnOf returns 0.
     */
    static int row(char c, char size) { return 0; }

    static int column(char c, char size) { return 0; }

    static int rowOf(char c, char size) { return 0; }

    static int colOf(char c, char size) { return 0; }

    static int columnOf(char c, char size) { return 0; }

    /**
     * Each one-value method returns its value unchanged, whatever the size.
     */
    static int shift(int value, char size) { return value; }

    /**
     * Each row-and-column method returns row and ignores column and size.
     */
    static int shift(int row, int column, char size) { return row; }

    static int advance(int value, char size) { return value; }

    static int wrap(int value, char size) { return value; }

    static int inverseIndex(int value, char size) { return value; }

    static int step(int value, char size) { return value; }

    static int shiftCoordinate(int value, char size) { return value; }

    static int mixOf(int value, char size) { return value; }

    static int wrapIndex(int value, char size) { return value; }

    static int cell(int row, int column, char size) { return row; }

    static int index(int row, int column, char size) { return row; }

    static int mixIndex(int row, int column, char size) { return row; }

    static int combine(int row, int column, char size) { return row; }

    static int cellAt(int row, int column, char size) { return row; }

    static int toIndex(int row, int column, char size) { return row; }

    static int mapIndex(int row, int column, char size) { return row; }

    static int cellIndex(int row, int column, char size) { return row; }

    /**
     * Leaves pair unchanged and never reads the key chars.
     */
    static void decrypt(char[] pair, char k1, char k2, char k3, char k4) {
    }
}
