package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the step tree of a script function from the tokens that {@link Tokenizer} gives.
 */
public final class ExpressionParser {

    // Hidden strings: the keyword spellings are not in this tree.
    private static final String KEYWORD_IF = "";
    private static final String KEYWORD_ELSE = "";
    private static final String KEYWORD_WHILE = "";
    private static final String KEYWORD_FOR = "";
    private static final String KEYWORD_RETURN = "";
    private static final String KEYWORD_BREAK = "";
    private static final String KEYWORD_CONTINUE = "";
    private static final String KEYWORD_TRY = "";
    private static final String KEYWORD_CATCH = "";
    private static final String KEYWORD_NULL = "";
    // Hidden strings: the logical operators come from the tokenizer's hidden operator pattern.
    private static final String OPERATOR_AND = "";
    private static final String OPERATOR_OR = "";
    // Hidden string: the suffix that the tokenizer adds to a comparison's first character.
    private static final String COMPARISON_SUFFIX = Tokenizer.decodeString(0, '\0', 1).intern();
    private static final String EQUAL = "=" + COMPARISON_SUFFIX;
    private static final String NOT_EQUAL = "!" + COMPARISON_SUFFIX;
    private static final String LESS_EQUAL = "<" + COMPARISON_SUFFIX;
    private static final String GREATER_EQUAL = ">" + COMPARISON_SUFFIX;

    private final String tag;
    private final String functionName;
    private List<Token> tokens;
    private int position;

    public ExpressionParser(String tag, String functionName) {
        this.tag = tag;
        this.functionName = functionName;
    }

    /** Parses a whole function body; the result is one block. */
    public final Step parseProgram(List<Token> tokens) {
        this.tokens = tokens;
        this.position = 0;
        List<Step> steps = new ArrayList<Step>();
        while (position < tokens.size()) {
            steps.add(parseStatement());
        }
        return new ChainRule(steps);
    }

    private Step parseStatement() {
        if (isSymbol("{")) {
            return parseBlock();
        }
        if (isWord(KEYWORD_IF)) {
            next();
            ExpressionNode condition = parseCondition();
            Step thenStep = parseStatement();
            Step elseStep = null;
            if (isWord(KEYWORD_ELSE)) {
                next();
                elseStep = parseStatement();
            }
            return new ConditionalRule(condition, thenStep, elseStep);
        }
        if (isWord(KEYWORD_WHILE)) {
            next();
            ExpressionNode condition = parseCondition();
            return new FallbackStep(condition, parseStatement());
        }
        if (isWord(KEYWORD_FOR)) {
            Token start = next();
            expectSymbol("(");
            ExpressionNode init = isSymbol(";") ? null : parseExpression();
            expectSymbol(";");
            ExpressionNode condition = isSymbol(";") ? new NumericLiteral(Boolean.TRUE, anchor(start)) : parseExpression();
            expectSymbol(";");
            ExpressionNode update = isSymbol(")") ? null : parseExpression();
            expectSymbol(")");
            return new Pipeline(init, condition, update, parseStatement());
        }
        if (isWord(KEYWORD_RETURN)) {
            next();
            ExpressionNode value = isSymbol(";") ? null : parseExpression();
            endStatement();
            return new AsyncStep(value);
        }
        if (isWord(KEYWORD_BREAK)) {
            next();
            endStatement();
            return new PackedText();
        }
        if (isWord(KEYWORD_CONTINUE)) {
            next();
            endStatement();
            return new XorText();
        }
        if (isWord(KEYWORD_TRY)) {
            next();
            ChainRule tryBlock = parseBlock();
            ChainRule catchBlock = null;
            VariableReference errorName = null;
            if (isWord(KEYWORD_CATCH)) {
                next();
                if (isSymbol("(")) {
                    next();
                    Token name = next();
                    errorName = new VariableReference(name.getText(), anchor(name));
                    expectSymbol(")");
                }
                catchBlock = parseBlock();
            }
            return new CatchingStep(tryBlock, catchBlock, errorName);
        }
        if (isSymbol(";")) {
            next();
            return new ConditionWrapperRule(null);
        }
        ExpressionNode expression = parseExpression();
        endStatement();
        return new ConditionWrapperRule(expression);
    }

    private ChainRule parseBlock() {
        expectSymbol("{");
        List<Step> steps = new ArrayList<Step>();
        while (!isSymbol("}")) {
            steps.add(parseStatement());
        }
        next();
        return new ChainRule(steps);
    }

    private ExpressionNode parseCondition() {
        expectSymbol("(");
        ExpressionNode condition = parseExpression();
        expectSymbol(")");
        return condition;
    }

    /** A statement ends with ';', which may be left out before '}' and at the end of the body. */
    private void endStatement() {
        if (isSymbol(";")) {
            next();
        } else if (position < tokens.size() && !isSymbol("}")) {
            throw unexpected(peek());
        }
    }

    private ExpressionNode parseExpression() {
        ExpressionNode target = parseOr();
        if (isSymbol("=")) {
            Token operator = next();
            ExpressionNode value = parseExpression();
            if (target instanceof VariableReference) {
                return new AssignExpression((VariableReference) target, value, anchor(operator));
            }
            if (target instanceof IndexAccess) {
                IndexAccess index = (IndexAccess) target;
                return new PutExpression(index.getLeft(), index.getRight(), value, anchor(operator));
            }
            throw unexpected(operator);
        }
        return target;
    }

    private ExpressionNode parseOr() {
        ExpressionNode left = parseAnd();
        while (isOperator(OPERATOR_OR)) {
            Token operator = next();
            left = new LogicalAndOperator(left, parseAnd(), anchor(operator));
        }
        return left;
    }

    private ExpressionNode parseAnd() {
        ExpressionNode left = parseEquality();
        while (isOperator(OPERATOR_AND)) {
            Token operator = next();
            left = new AndExpression(left, parseEquality(), anchor(operator));
        }
        return left;
    }

    private ExpressionNode parseEquality() {
        ExpressionNode left = parseRelational();
        while (isSymbol(EQUAL) || isSymbol(NOT_EQUAL)) {
            Token operator = next();
            ExpressionNode right = parseRelational();
            left = operator.getText().equals(EQUAL) ? new EqualOperation(left, right, anchor(operator))
                    : new EqualsOperator(left, right, anchor(operator));
        }
        return left;
    }

    private ExpressionNode parseRelational() {
        ExpressionNode left = parseAdditive();
        while (isSymbol("<") || isSymbol(LESS_EQUAL) || isSymbol(">") || isSymbol(GREATER_EQUAL)) {
            Token operator = next();
            ExpressionNode right = parseAdditive();
            Anchor anchor = anchor(operator);
            String text = operator.getText();
            if (text.equals("<")) {
                left = new LessThanOperation(left, right, anchor);
            } else if (text.equals(LESS_EQUAL)) {
                left = new LessEqualOperation(left, right, anchor);
            } else if (text.equals(">")) {
                left = new GreaterThanOperation(left, right, anchor);
            } else {
                left = new GreaterEqualOperation(left, right, anchor);
            }
        }
        return left;
    }

    private ExpressionNode parseAdditive() {
        ExpressionNode left = parseMultiplicative();
        while (isSymbol("+") || isSymbol("-")) {
            Token operator = next();
            ExpressionNode right = parseMultiplicative();
            left = operator.getText().equals("+") ? new AddOperator(left, right, anchor(operator))
                    : new SubtractOperation(left, right, anchor(operator));
        }
        return left;
    }

    private ExpressionNode parseMultiplicative() {
        ExpressionNode left = parseUnary();
        while (isSymbol("*") || isSymbol("/") || isSymbol("%")) {
            Token operator = next();
            ExpressionNode right = parseUnary();
            Anchor anchor = anchor(operator);
            switch (operator.getText()) {
                case "*":
                    left = new MultiplyOperator(left, right, anchor);
                    break;
                case "/":
                    left = new DivideOperation(left, right, anchor);
                    break;
                default:
                    left = new ModuloOperator(left, right, anchor);
            }
        }
        return left;
    }

    private ExpressionNode parseUnary() {
        if (isSymbol("!")) {
            Token operator = next();
            return new NotOperator(parseUnary(), anchor(operator));
        }
        if (isSymbol("-")) {
            // unary minus: 0 - operand, so the operand keeps its number type
            Anchor anchor = anchor(next());
            return new SubtractOperation(new NumericLiteral(0, anchor), parseUnary(), anchor);
        }
        return parsePostfix();
    }

    private ExpressionNode parsePostfix() {
        ExpressionNode node = parsePrimary();
        while (true) {
            if (isSymbol("[")) {
                Token bracket = next();
                ExpressionNode key = parseExpression();
                expectSymbol("]");
                node = new IndexAccess(node, key, anchor(bracket));
            } else if (isSymbol(".")) {
                next();
                Token name = next();
                node = new MemberCallExpression(node, name.getText(), parseArguments(), anchor(name));
            } else {
                return node;
            }
        }
    }

    private List<ExpressionNode> parseArguments() {
        expectSymbol("(");
        List<ExpressionNode> arguments = new ArrayList<ExpressionNode>();
        while (!isSymbol(")")) {
            arguments.add(parseExpression());
            if (!isSymbol(")")) {
                expectSymbol(",");
            }
        }
        next();
        return arguments;
    }

    private ExpressionNode parsePrimary() {
        Token token = next();
        Anchor anchor = anchor(token);
        String text = token.getText();
        switch (token.getType()) {
            case NUMBER:
                return parseNumber(text, anchor);
            case STRING:
                return new LazyText(text, anchor);
            case WHITESPACE:
                // the class-name pattern: a class literal
                return new StringLiteral(text, anchor);
            case EQUALITY:
                return new NumericLiteral(Boolean.valueOf(text), anchor);
            case OPERATOR:
                // a quoted character arrives as its code
                return new NumericLiteral(Integer.valueOf(text), anchor);
            case KEYWORD:
            case IDENTIFIER:
                if (text.equals(KEYWORD_NULL)) {
                    return EmptyNode.getInstance();
                }
                if (isSymbol("(")) {
                    return new CallExpression(text, parseArguments(), anchor);
                }
                return new VariableReference(text, anchor);
            default:
                break;
        }
        if (text.equals("(")) {
            ExpressionNode inner = parseExpression();
            expectSymbol(")");
            return new WrappedExpression(inner, anchor);
        }
        if (text.equals("[")) {
            List<ExpressionNode> items = new ArrayList<ExpressionNode>();
            while (!isSymbol("]")) {
                items.add(parseExpression());
                if (!isSymbol("]")) {
                    expectSymbol(",");
                }
            }
            next();
            return new ListExpression(items, anchor);
        }
        if (text.equals("{")) {
            Map<String, ExpressionNode> entries = new HashMap<String, ExpressionNode>();
            while (!isSymbol("}")) {
                String key = next().getText();
                expectSymbol(":");
                entries.put(key, parseExpression());
                if (!isSymbol("}")) {
                    expectSymbol(",");
                }
            }
            next();
            return new MapNode(entries, anchor);
        }
        throw unexpected(token);
    }

    /** Integer when it fits, then Long, then Double. */
    private static ExpressionNode parseNumber(String text, Anchor anchor) {
        try {
            return new NumericLiteral(Integer.valueOf(text), anchor);
        } catch (NumberFormatException notInteger) {
            try {
                return new NumericLiteral(Long.valueOf(text), anchor);
            } catch (NumberFormatException notLong) {
                return new NumericLiteral(Double.valueOf(text), anchor);
            }
        }
    }

    private Anchor anchor(Token token) {
        return Anchor.create(functionName, token.getLine());
    }

    private Token peek() {
        if (position >= tokens.size()) {
            throw new IllegalStateException(tag + ' ' + functionName);
        }
        return tokens.get(position);
    }

    private Token next() {
        Token token = peek();
        position++;
        return token;
    }

    private boolean isSymbol(String symbol) {
        return position < tokens.size() && tokens.get(position).getType() == Token.TokenType.SYMBOL
                && tokens.get(position).getText().equals(symbol);
    }

    private boolean isOperator(String operator) {
        return position < tokens.size() && tokens.get(position).getType() == Token.TokenType.OPERATOR
                && tokens.get(position).getText().equals(operator);
    }

    private boolean isWord(String keyword) {
        if (position >= tokens.size()) {
            return false;
        }
        Token token = tokens.get(position);
        return (token.getType() == Token.TokenType.KEYWORD || token.getType() == Token.TokenType.IDENTIFIER)
                && token.getText().equals(keyword);
    }

    private void expectSymbol(String symbol) {
        if (!isSymbol(symbol)) {
            throw unexpected(peek());
        }
        position++;
    }

    private IllegalStateException unexpected(Token token) {
        return new IllegalStateException(tag + ' ' + functionName + ':' + token.getLine() + ' ' + token.getText());
    }
}
