package com.ibm.gqlparser;

import com.ibm.ws.wmm.datatype.impl.gql.exception.ParserRuntimeException;

/**
 * Parses a query of the query language (GQL) into the node tree its node factory makes:
 *
 * <pre>
 * goal               -> conditional_exp
 * conditional_exp    -> conditional_or_exp
 * conditional_or_exp -> conditional_and_exp | conditional_or_exp OR conditional_and_exp
 * conditional_and_exp-> relational_exp | conditional_and_exp AND relational_exp
 * relational_exp     -> name op non_numeric_literal | name IN in_exp | ( conditional_exp )
 * in_exp             -> ( stringLiteralList )
 * stringLiteralList  -> STRING_LITERAL | stringLiteralList , STRING_LITERAL
 * op                 -> &lt; | &lt;= | &gt; | &gt;= | = | IN
 * </pre>
 *
 * The tokens come from the Scanner; each rule, once its right-hand side is read, is reduced by
 * its semantic action in gqlact, which reads the right-hand side's values (SYM) and tokens (TOKEN)
 * and sets the rule's value (setSYM1).
 */
public class parser implements gqlsym {

    private static final String CLASSNAME = "com.ibm.gqlparser.parser";

    /** The tree of the last parse (set by the goal rule's action). */
    Object _parseResult;

    LexStream lex_stream;

    private final GQLTrace gqlTrace;

    private GQLNodeFactory nodeFactory;

    private final gqlact actions = new gqlact(this);

    private int next;

    private Object[] syms;

    private int[] toks;

    private Object sym1;

    public parser(GQLTrace gqlTrace) {
        this.gqlTrace = gqlTrace;
    }

    public void setNodeFactory(GQLNodeFactory nodeFactory) {
        this.nodeFactory = nodeFactory;
    }

    public GQLNodeFactory getNodeFactory() {
        return nodeFactory;
    }

    /**
     * Parses the query and returns its tree; a lexical or syntax error throws
     * ParserRuntimeException.
     */
    public Object parse(String query) {
        lex_stream = new LexStream();
        new Scanner(false, lex_stream, new StringBuffer(query)).scan();
        next = 1;
        Value exp = conditionalExp();
        expect(TK_END, "end of query");
        reduce(actions.new act1(), exp);
        return _parseResult;
    }

    Object SYM(int i) {
        return syms[i - 1];
    }

    int TOKEN(int i) {
        return toks[i - 1];
    }

    void setSYM1(Object value) {
        sym1 = value;
    }

    void trace(int level, String text) {
        trace(0, level, text);
    }

    void trace(int indent, int level, String text) {
        if (gqlTrace != null && gqlTrace.isTraced(level)) {
            gqlTrace.trace(indent, text);
        }
    }

    /** The value of a grammar symbol and the index of its first token. */
    private static final class Value {
        final Object value;

        final int token;

        Value(Object value, int token) {
            this.value = value;
            this.token = token;
        }
    }

    private Value reduce(gqlact.Action action, Value... rhs) {
        syms = new Object[rhs.length];
        toks = new int[rhs.length];
        for (int i = 0; i < rhs.length; i++) {
            syms[i] = rhs[i].value;
            toks[i] = rhs[i].token;
        }
        sym1 = rhs.length > 0 ? rhs[0].value : null;
        action.action();
        return new Value(sym1, toks.length > 0 ? toks[0] : next);
    }

    private int kind() {
        return lex_stream.Kind(next);
    }

    private Value token() {
        Value v = new Value(lex_stream.Name(next), next);
        next++;
        return v;
    }

    private Value expect(int kind, String what) {
        if (kind() != kind) {
            throw new ParserRuntimeException("SYNTAX_ERROR", "expected " + what + " at token " + next + " '"
                    + lex_stream.Name(next) + "'", CLASSNAME, "parse", null);
        }
        return token();
    }

    private Value conditionalExp() {
        Value or = reduce(actions.new act3(), andExp());
        while (kind() == TK_OR) {
            Value op = token();
            or = reduce(actions.new act4(), or, op, andExp());
        }
        return reduce(actions.new act2(), or);
    }

    private Value andExp() {
        Value and = reduce(actions.new act5(), relationalExp());
        while (kind() == TK_AND) {
            Value op = token();
            and = reduce(actions.new act6(), and, op, relationalExp());
        }
        return and;
    }

    private Value relationalExp() {
        if (kind() == TK_LPAREN) {
            Value open = token();
            Value exp = conditionalExp();
            return reduce(actions.new act12(), open, exp, expect(TK_RPAREN, "')'"));
        }
        Value name = reduce(actions.new act14(), expect(TK_IDENTIFIER, "an attribute name"));
        if (kind() == TK_IN && lex_stream.Kind(next + 1) == TK_LPAREN) {
            Value in = token();
            Value open = token();
            Value list = reduce(actions.new act11(), expect(TK_STRING_LITERAL, "a string literal"));
            while (kind() == TK_COMMA) {
                Value comma = token();
                list = reduce(actions.new act10(), list, comma, expect(TK_STRING_LITERAL, "a string literal"));
            }
            Value inExp = reduce(actions.new act9(), open, list, expect(TK_RPAREN, "')'"));
            return reduce(actions.new act8(), name, in, inExp);
        }
        Value op;
        switch (kind()) {
        case TK_LT: op = reduce(actions.new act15(), token()); break;
        case TK_LE: op = reduce(actions.new act16(), token()); break;
        case TK_GT: op = reduce(actions.new act17(), token()); break;
        case TK_GE: op = reduce(actions.new act18(), token()); break;
        case TK_EQ: op = reduce(actions.new act19(), token()); break;
        case TK_IN: op = reduce(actions.new act20(), token()); break;
        default: op = expect(TK_EQ, "an operator");
        }
        Value literal = reduce(actions.new act13(), expect(TK_STRING_LITERAL, "a string literal"));
        return reduce(actions.new act7(), name, op, literal);
    }
}
