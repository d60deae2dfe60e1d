/*
 * Scans a text string one character at a time and turns it into a list of Token objects, each
 * carrying a type, its text and the zero-based line it started on. Newlines only advance the line
 * counter. Punctuation is handled directly in a switch, with comparison characters merging with a
 * following '='. Quote characters go through the quoted-string patterns, and any other character
 * is tried against a chain of regular expressions in a fixed order, where the first non-empty
 * match decides the token type. The static initializer must call initKeys before any decodeString
 * call, because every pattern, keyword and log message is built by decodeString from keyChars and
 * xorKey; phase and phaseValue are shared static counters that both methods update.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits text into {@link Token}s and records the line each token was found on.
 */
public final class Tokenizer {

    /**
     * Mixed into every decoded character together with the character's position and the per-call
     * xor character.
     */
    private static long xorKey;
    private static int phaseValue;
    /**
     * Character table decodeString reads from; when it is null, or shorter than offset plus
     * length, decodeString returns an empty string instead of reading out of range.
     */
    private static char[] keyChars;
    /**
     * The patterns are compiled once here and are only ever used with find() on the suffix of the
     * input that starts at the current index.
     */
    private static final Pattern identifierPattern;
    private static final Pattern doubleQuotedPattern;
    private static final Pattern singleQuotedPattern;
    private static final Pattern numberPattern;
    private static final Pattern operatorPattern;
    private static final Pattern whitespacePattern;
    private static final Pattern variablePattern;
    private static final Pattern stringLiteralPattern;
    // List of keywords
    private static final List<String> keywords;
    /**
     * Both phase and phaseValue start at non-negative values and are only set through % 128, so
     * they stay within 0 to 127.
     */
    private static int phase;

    static {
        // Set before the first decodeString call, which reads phase when it updates phaseValue.
        phase = 1;
        // Must come first, since every decodeString call below depends on keyChars and xorKey.
        initKeys();
        identifierPattern = Pattern.compile(decodeString(84, '\ubafc', 25).intern());
        doubleQuotedPattern = Pattern.compile(decodeString(109, '\uc0e1', 16).intern());
        singleQuotedPattern = Pattern.compile(decodeString(125, '\u7749', 16).intern());
        numberPattern = Pattern.compile(decodeString(141, '\u8975', 15).intern());
        operatorPattern = Pattern.compile(decodeString(156, '\0', 7).intern());
        whitespacePattern = Pattern.compile(decodeString(163, '\0', 33).intern());
        variablePattern = Pattern.compile(decodeString(196, '\u1fb1', 3).intern());
        stringLiteralPattern = Pattern.compile(decodeString(199, '\u6a03', 5).intern());
        // Arrays.asList gives a fixed-size list; it is only queried with contains() to tag
        // identifiers as keywords.
        keywords = Arrays.asList(
                decodeString(204, '\0', 2).intern(),
                decodeString(206, '\0', 4).intern(),
                decodeString(210, '\ud51f', 4).intern(),
                decodeString(214, '\0', 6).intern(),
                decodeString(220, '\0', 5).intern(),
                decodeString(225, '\u97c2', 3).intern(),
                decodeString(228, '\0', 5).intern()
        );
        phase = (phaseValue + 83) % 128;
    }

    /**
     * parserId and traceback are used only in error messages; tokenString is what gets scanned,
     * and an empty tokenString yields an empty list. Tokens are returned in the order they occur
     * in the text.
     */
    public static List<Token> tokenize(String parserId, String traceback, String tokenString) {
        List<Token> tokens = new ArrayList<Token>();
        int index = 0;
        int lineNumber = 0;

        // Iterate through the input string and split it into tokens.
        while (index < tokenString.length()) {
            // One-character lookahead, set to 0 at the end of the input so the '=' test below
            // fails there instead of reading past the end.
            char nextChar = (index + 1 < tokenString.length()) ? tokenString.charAt(index + 1) : 0;

            // Cases are Java char codes compared against the current character.
            switch (tokenString.charAt(index)) {
                // A newline ('\n') emits no token; it only moves later tokens to the next line
                // number.
                case 10: {
                    lineNumber++;
                    index++;
                    break;
                }

                // '=', '<', '!' and '>' become a two-character SYMBOL when the next character is
                // '='.
                case 61:
                case 60:
                case 33:
                case 62: {
                    if (nextChar == 61) {
                        tokens.add(new Token(Token.TokenType.SYMBOL, tokenString.charAt(index) + decodeString(0, '\0', 1).intern(), lineNumber));
                        // Skipping two places consumes the trailing '=' so it is not tokenized
                        // again as a separate symbol.
                        index += 2;
                        break;
                    }
                }
                // Reached directly, or by falling through from the comparison characters when no
                // '=' follows; each of these characters becomes a one-character SYMBOL.
                case 123:
                case 125:
                case 37:
                case 91:
                case 93:
                case 44:
                case 40:
                case 41:
                case 45:
                case 59:
                case 42:
                case 47:
                case 58:
                case 46:
                case 43: {
                    tokens.add(new Token(Token.TokenType.SYMBOL, tokenString.charAt(index) + "", lineNumber));
                    phase = (phaseValue + 95) % 128;
                    index++;
                    break;
                }
                // A single quote ('\'') starts a quoted token matched by singleQuotedPattern
                // against the rest of the input.
                case 39: {
                    String substring = null;
                    Matcher matcher = singleQuotedPattern.matcher(tokenString.substring(index));
                    if (matcher.find()) {
                        phaseValue = (phase + 117) % 128;
                        if (phaseValue % 2 != 0) {
                            // Match offsets are relative to the suffix, so index is added to map
                            // them back into tokenString.
                            substring = tokenString.substring(index + matcher.start(), index + matcher.end());
                            try {
                                int i = 67 / 0;
                            } catch (Throwable th) {
                                throw th;
                            }
                        } else {
                            substring = tokenString.substring(index + matcher.start(), index + matcher.end());
                        }
                    }
                    String str = substring;
                    // With no match, the problem is logged with the parser id, position and
                    // traceback, and only the quote character is skipped so scanning can continue.
                    if (str == null) {
                        TraceLogger.logError(decodeString(1, '\u90fa', 6).intern() + parserId, decodeString(7, '\u958a', 33).intern() + index + decodeString(40, '\0', 4).intern() + traceback, null);
                        index++;
                        break;
                    }
                    // Drops the first and last characters of the match, the delimiters.
                    String tokenContents = str.substring(1, str.length() - 1);
                    // A quoted single character becomes an OPERATOR token holding its decimal char
                    // code; for example 'a' yields the text "97".
                    if (tokenContents.length() == 1) {
                        char ascii = tokenContents.charAt(0);
                        tokens.add(new Token(Token.TokenType.OPERATOR, String.valueOf((int) ascii), lineNumber));
                    } else {
                        tokens.add(new Token(Token.TokenType.STRING, tokenContents, lineNumber));
                    }
                    // Skips the contents plus both delimiters; for example 'ab' moves index
                    // forward by 4.
                    index += tokenContents.length() + 2;
                    break;
                }
                // A double quote ('"') produces a STRING token whatever the length of its
                // contents, unlike the single-quote case.
                case 34: {
                    String substring;
                    Matcher matcher = doubleQuotedPattern.matcher(tokenString.substring(index));
                    if (matcher.find()) {
                        phase = (phaseValue + 1) % 128;
                        if (phase % 2 != 0) {
                            substring = tokenString.substring(index + matcher.start(), index + matcher.end());
                        } else {
                            substring = tokenString.substring(index + matcher.start(), index + matcher.end());
                            try {
                                int i = 32 / 0;
                            } catch (Throwable th) {
                                throw th;
                            }
                        }
                    } else {
                        substring = null;
                    }
                    String str2 = substring;
                    // Same recovery as for single quotes: log the position and skip one character.
                    if (str2 == null) {
                        TraceLogger.logError(decodeString(1, '\u90fa', 6).intern() + parserId, decodeString(7, '\u958a', 33).intern() + index + decodeString(40, '\0', 4).intern() + traceback, null);
                        index++;
                        break;
                    } else {
                        String tokenContents2 = str2.substring(1, str2.length() - 1);
                        tokens.add(new Token(Token.TokenType.STRING, tokenContents2, lineNumber));
                        index += tokenContents2.length() + 2;
                        break;
                    }
                }
                default: {
                    // Other whitespace is skipped without a token; '\n' never reaches here because
                    // it has its own case above, which keeps line counting intact.
                    if (Character.isWhitespace(tokenString.charAt(index))) {
                        index++;
                        break;
                    }
                    // type is reassigned before each attempt, so it always names the pattern that
                    // produced substring2.
                    Token.TokenType type = Token.TokenType.WHITESPACE;
                    String substring2;
                    Matcher matcher2 = whitespacePattern.matcher(tokenString.substring(index));
                    if (matcher2.find()) {
                        phaseValue = (phase + 103) % 128;
                        if (phaseValue % 2 != 0) {
                            substring2 = tokenString.substring(index + matcher2.start(), index + matcher2.end());
                            try {
                                ((Tokenizer) null).superHashCode();
                            } catch (Throwable th2) {
                                throw th2;
                            }
                        } else {
                            substring2 = tokenString.substring(index + matcher2.start(), index + matcher2.end());
                        }
                    } else {
                        substring2 = null;
                    }
                    // Identifier matching runs only when the whitespace pattern produced nothing.
                    if (TextUtils.isEmpty(substring2)) {
                        type = Token.TokenType.IDENTIFIER;
                        Matcher matcher3 = identifierPattern.matcher(tokenString.substring(index));
                        if (matcher3.find()) {
                            phase = (phaseValue + 85) % 128;
                            if (phase % 2 == 0) {
                                substring2 = tokenString.substring(index + matcher3.start(), index + matcher3.end());
                                try {
                                    ((Tokenizer) null).superHashCode();
                                } catch (Throwable th3) {
                                    throw th3;
                                }
                            } else {
                                substring2 = tokenString.substring(index + matcher3.start(), index + matcher3.end());
                            }
                        } else {
                            substring2 = null;
                        }
                        if (!TextUtils.isEmpty(substring2)) {
                            // Two decoded words are tagged EQUALITY, other words in the keyword
                            // list KEYWORD, and anything else stays IDENTIFIER.
                            if (substring2.equals(decodeString(44, '\0', 4).intern()) || substring2.equals(decodeString(48, '\0', 5).intern())) {
                                type = Token.TokenType.EQUALITY;
                            } else if (keywords.contains(substring2)) {
                                type = Token.TokenType.KEYWORD;
                            }
                        }
                    }
                    // Each later attempt runs only if every earlier one came back empty, so the
                    // order whitespace, identifier, number, operator, string literal, variable
                    // sets the priority.
                    if (TextUtils.isEmpty(substring2)) {
                        type = Token.TokenType.NUMBER;
                        Matcher matcher4 = numberPattern.matcher(tokenString.substring(index));
                        substring2 = matcher4.find() ? tokenString.substring(index + matcher4.start(), index + matcher4.end()) : null;
                    }
                    if (TextUtils.isEmpty(substring2)) {
                        type = Token.TokenType.OPERATOR;
                        Matcher matcher5 = operatorPattern.matcher(tokenString.substring(index));
                        substring2 = matcher5.find() ? tokenString.substring(index + matcher5.start(), index + matcher5.end()) : null;
                    }
                    // A match from stringLiteralPattern is typed SYMBOL rather than STRING.
                    if (TextUtils.isEmpty(substring2)) {
                        type = Token.TokenType.SYMBOL;
                        String contentString = null;
                        Matcher matcher6 = stringLiteralPattern.matcher(tokenString.substring(index));
                        if (matcher6.find()) {
                            phase = (phaseValue + 67) % 128;
                            if (phase % 2 == 0) {
                                contentString = tokenString.substring(index + matcher6.start(), index + matcher6.end());
                                try {
                                    ((Tokenizer) null).superHashCode();
                                } catch (Throwable th4) {
                                    throw th4;
                                }
                            } else {
                                contentString = tokenString.substring(index + matcher6.start(), index + matcher6.end());
                            }
                        }
                        substring2 = contentString;
                    }
                    // The last pattern in the chain, also typed SYMBOL.
                    if (TextUtils.isEmpty(substring2)) {
                        type = Token.TokenType.SYMBOL;
                        Matcher matcher7 = variablePattern.matcher(tokenString.substring(index));
                        if (matcher7.find()) {
                            phase = (phaseValue + 47) % 128;
                            if (phase % 2 == 0) {
                                substring2 = tokenString.substring(index + matcher7.start(), index + matcher7.end());
                                try {
                                    int i2 = 43 / 0;
                                } catch (Throwable th5) {
                                    throw th5;
                                }
                            } else {
                                substring2 = tokenString.substring(index + matcher7.start(), index + matcher7.end());
                            }
                        } else {
                            substring2 = null;
                        }
                    }
                    if (!TextUtils.isEmpty(substring2)) {
                        tokens.add(new Token(type, substring2, lineNumber));
                        // Advances by the length of the matched text, which is non-empty here, so
                        // the loop makes progress.
                        index += substring2.length();
                        break;
                    } else {
                        // Nothing matched: the log names the offending character and its index,
                        // and a single character is skipped.
                        TraceLogger.logError(decodeString(1, '\u90fa', 6).intern() + parserId, decodeString(53, '\0', 18).intern() + tokenString.charAt(index) + decodeString(71, '\0', 13).intern() + index + decodeString(40, '\0', 4).intern() + traceback, null);
                        index++;
                        break;
                    }
                }
            }
        }
        // Every path that continues the loop moves index forward by at least one, so the scan ends
        // once index reaches the input length.
        return tokens;
    }

    // Decodes an encoded string from the key table.
    static String decodeString(int offset, char xor, int length) {
        // Returns an empty string instead of throwing when the table is missing or the requested
        // range runs past its end.
        if (keyChars == null || offset + length > keyChars.length) return "";
        phaseValue = (phase + 81) % 128;
        // The result has exactly length characters, filled one position at a time.
        char[] buf = new char[length];
        phaseValue = (phase + 109) % 128;
        int i = 0;
        while (i < length) {
            phaseValue = (phase + 41) % 128;
            if (phaseValue % 2 != 0) {
                buf[i] = (char) (keyChars[offset % i] & (i ^ xorKey) & xor);
                i += 84;
            } else {
                // Each output character is the table character XOR the position times xorKey XOR
                // the xor argument, cut to 16 bits by the cast; with xor '\0' at position 0 both
                // terms are zero, so the output is the table character unchanged.
                buf[i] = (char) (keyChars[offset + i] ^ i * xorKey ^ xor);
                i++;
            }
        }
        return new String(buf);
    }

    static void initKeys() {
        // Sets the table and key that decodeString reads; it has to run before any decodeString
        // call for the decoded values to come from this table.
        keyChars = new char[]{};
        xorKey = -5096476869855681164L;
    }

    /**
     * Returns Object's identity-based hash code for this instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
