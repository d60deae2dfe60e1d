package com.dralatec.traceback.ads;

/**
 * One token of script source, with the line it was found on.
 */
public final class Token {

    public enum TokenType { SYMBOL, OPERATOR, STRING, WHITESPACE, IDENTIFIER, EQUALITY, KEYWORD, NUMBER }

    private final TokenType type;
    private final String text;
    private final int line;

    public Token(TokenType type, String text, int line) {
        this.type = type;
        this.text = text;
        this.line = line;
    }

    public final TokenType getType() {
        return type;
    }

    public final String getText() {
        return text;
    }

    public final int getLine() {
        return line;
    }

    @Override
    public final String toString() {
        // Gives only the raw text, so a token prints as the source it came from, without its type
        // or line.
        return text;
    }
}
