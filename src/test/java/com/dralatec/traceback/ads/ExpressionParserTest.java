package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parser, from the tokens that the tokenizer gives. */
@RunWith(RobolectricTestRunner.class)
public class ExpressionParserTest {

    /**
     * Tokens by their look: digits are numbers, quoted text strings, words identifiers, and "" the logical
     * operator (its spelling is a hidden string, so "" stands for it, and the parser reads it as its first one, and).
     */
    static List<Token> tokens(String... texts) {
        List<Token> tokens = new ArrayList<>();
        for (String text : texts) {
            Token.TokenType type = Token.TokenType.SYMBOL;
            if (text.matches("[0-9][0-9.]*")) {
                type = Token.TokenType.NUMBER;
            } else if (text.startsWith("\"")) {
                type = Token.TokenType.STRING;
                text = text.substring(1);
            } else if (text.isEmpty()) {
                type = Token.TokenType.OPERATOR;
            } else if (text.matches("\\w+")) {
                type = Token.TokenType.IDENTIFIER;
            }
            tokens.add(new Token(type, text, 0));
        }
        return tokens;
    }

    static Step parse(String... texts) {
        return new ExpressionParser("tag", "fn").parseProgram(tokens(texts));
    }

    @Test
    public void precedenceGivesTheTreeOfTheNodes() {
        // "1 + 2 * 3 == 7": the tokenizer gives "=" and its hidden suffix (""), the same token as an assignment's
        Step expected = new ChainRule(Collections.<Step>singletonList(new ConditionWrapperRule(new EqualOperation(new AddOperator(
                new NumericLiteral(1, null), new MultiplyOperator(new NumericLiteral(2, null), new NumericLiteral(3, null), null), null),
                new NumericLiteral(7, null), null))));
        assertEquals(expected, parse("1", "+", "2", "*", "3", "=", "7", ";"));
    }

    @Test
    public void aFunctionFromConfigTokenizesParsesAndRuns() throws Exception {
        // the stripped config keys are all "", so the parameter list doubles as the body: "[]"
        ViewQuery function = new ViewQuery("tag", "f", new JSONObject("{\"\": []}"));
        assertEquals(new ArrayList<>(), function.evaluate(new ScriptContext(null, null), null, new ArrayList<>()).getValue());
    }

    @Test
    public void aBodyThatDoesNotParseEvaluatesToNull() throws Exception {
        // parameter "[" and body "[\"[\"]", which the stripped quote pattern cannot cut
        ViewQuery function = new ViewQuery("tag", "f", new JSONObject("{\"\": [\"[\"]}"));
        ViewCache program = ScriptCallTest.program();
        assertNull(function.evaluate(ViewCache.getQueryContext(program), program, Collections.<Object>singletonList(1)).getValue());
    }
}
