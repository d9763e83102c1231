/*
 * Holds the semantic actions of a GQL grammar, one Action subclass per rule, and each trace string
 * names the rule its class handles. Actions read right-hand-side values with parser.SYM(i) and
 * token positions with parser.TOKEN(i). setSYM1 stores the rule's own value. Leaf rules turn token
 * names from lex_stream into Strings or a HashSet. The structural rules combine these into
 * attribute, logical and paren nodes through the parser's node factory, and act1 stores the
 * finished tree in _parseResult.
 */
package com.ibm.gqlparser;

import java.util.HashSet;

class gqlact {

    /**
     * Supplies the value stack, token positions, trace output and node factory that every action
     * uses.
     */
    parser parser;

    abstract class Action {
        abstract public void action();
    }

    /**
     * Leaves the rule's value slot untouched.
     */
    final class NoAction extends Action {
        @Override
        public void action() {
        }
	};

	/**
	 * Sets the rule's value to null.
	 */
	final class NullAction extends Action {
        @Override
        public void action() {
            parser.setSYM1(null);
        }
	};

	final class act1 extends Action {
        @Override
        public void action() {
            // The top-level rule both records the whole condition as the parse result and passes
            // it on as the goal's value.
            parser.trace(5, "goal->conditional_exp");
            parser._parseResult = (GQLNode) parser.SYM(1);
            parser.setSYM1(parser.SYM(1));
        }
	};

	final class act2 extends Action {
        @Override
        public void action() {
            // A unit rule: its single child's value is passed up unchanged, as in act3 and act5.
            parser.trace(4, 5,
                "conditional_exp -> conditional_or_exp");
            parser.setSYM1(parser.SYM(1));
        }
	};

	final class act3 extends Action {
        @Override
        public void action() {
            parser.trace(4, 5,
                "conditional_or_exp -> conditional_and_exp");
            parser.setSYM1(parser.SYM(1));
        }
	};

	final class act4 extends Action {
        @Override
        public void action() {
            // SYM(2) is the OR token, so the operands are at positions 1 and 3; the left-recursive
            // rule makes "a OR b OR c" into ((a OR b) OR c).
            parser.trace(4, 5,
                "conditional_or_exp->conditional_or_exp OR conditional_and_exp");
            GQLLogicalNode logNode =
                parser.getNodeFactory().getLogicalNodeInstance("OR",
                (GQLNode) parser.SYM(1),
                (GQLNode) parser.SYM(3));
            parser.trace(4, 9, "Created LogicalNode");
            parser.setSYM1(logNode);
        }
	};

	final class act5 extends Action {
        @Override
        public void action() {
            parser.trace(4, 5,
                "conditional_and_exp -> relational_exp");
            parser.setSYM1(parser.SYM(1));
        }
	};

	final class act6 extends Action {
        @Override
        public void action() {
            // Same shape as the OR rule; AND binds tighter because its operands come from
            // relational_exp.
            parser.trace(4, 5,
                "conditional_and_exp->conditional_and_exp AND relational_exp");
            GQLLogicalNode logNode =
                parser.getNodeFactory().getLogicalNodeInstance("AND",
                (GQLNode) parser.SYM(1),
                (GQLNode) parser.SYM(3));
            parser.trace(4, 9, "Created LogicalNode");
            parser.setSYM1(logNode);
        }
    };

	final class act7 extends Action {
        @Override
        public void action() {
            parser.trace(4, 5,
                "relational_exp-> name op non_numeric_literal");
            parser.trace(4, 7, (String) parser.SYM(1));
            parser.trace(4, 7, (String) parser.SYM(2));
            parser.trace(4, 7, (String) parser.SYM(3));
            // The factory takes the operator first, so SYM(2) is passed before SYM(1): for "age >
            // 5" the call gets (">", "age", "5"). The value always arrives as a String.
            GQLAttributeNode attNode =
                parser.getNodeFactory().getAttributeNodeInstance(
                    (String) parser.SYM(2),
                    (String) parser.SYM(1),
                    (String) parser.SYM(3));
            parser.trace(4, 9, "Created AttributeNode");
            parser.setSYM1(attNode);
        }
    };
    
	final class act8 extends Action {
        @Override
        public void action() {
            parser.trace(4, 5,
                "relational_exp-> name IN in_exp");
            parser.trace(4, 7, (String) parser.SYM(1));
            parser.trace(4, 7, parser.SYM(3).toString());
            // The operator is fixed as "IN", and the value passed is the HashSet built by in_exp
            // rather than a String.
            GQLAttributeNode attNode =
                parser.getNodeFactory().getAttributeNodeInstance("IN",
                    (String) parser.SYM(1),
                    parser.SYM(3));
            parser.trace(4, 9, "Created AttributeNode");
            parser.setSYM1(attNode);
        }
    };
    
    /*
     * in_exp-> '(' stringLiteralList ')'
     */
	final class act9 extends Action {
        @Override
        public void action() {
            // SYM(2) is the set built by the list rules; the surrounding parens contribute no
            // value.
            parser.trace(4, 5,
                "in_exp-> '(' stringLiteralList ')'");
            parser.trace(4, 7,
                parser.SYM(2).toString());
            HashSet inValues = (HashSet) parser.SYM(2);
            parser.setSYM1(inValues);
        }
    };
    
    /*
     * stringLiteralList-> stringLiteralList ',' STRING_LITERAL
     */
	final class act10 extends Action {
        @Override
        public void action() {
            parser.trace(4, 5,
                "stringLiteralList-> stringLiteralList ',' STRING_LITERAL");
            parser.trace(4, 7,
                parser.SYM(1).toString());
            parser.trace(4, 7,
                parser.lex_stream.Name(parser.TOKEN(2)));
            parser.trace(4, 7,
                parser.lex_stream.Name(parser.TOKEN(3)));
			// Adds to the very set received from SYM(1), so repeated values collapse and input
			// order is not kept: the list "a","b","a" gives a set of two.
			HashSet inValues = (HashSet) parser.SYM(1);
			inValues.add(parser.lex_stream.Name(parser.TOKEN(3)));
            parser.setSYM1(inValues);
        }
    };
    
	final class act11 extends Action {
        @Override
        public void action() {
			// The first literal of an IN list starts a fresh set that later list rules add to.
			HashSet inValues = new HashSet();
            parser.trace(4, 5,
                "stringLiteralList->STRING_LITERAL");
            parser.trace(4, 7,
                "StringLiteral is: " +
                    parser.lex_stream.Name(parser.TOKEN(1)));
            inValues.add(parser.lex_stream.Name(parser.TOKEN(1)));
            parser.setSYM1(inValues);
        }
    };
    
	final class act12 extends Action {
        @Override
        public void action() {
            parser.trace(4, 5,
                "relational_exp-> ( conditional_exp )");
            // SYM(2) is the inner condition; positions 1 and 3 are the parens.
            GQLParenNode parenNode =
                parser.getNodeFactory().getParenNodeInstance(
                    (GQLNode) parser.SYM(2));
            parser.trace(4, 9, "Created ParenNode");
            parser.setSYM1(parenNode);
        }
    };

    final class act13 extends Action {
        @Override
        public void action() {
            // The value is the token's text, which the scanner has already trimmed and stripped of
            // enclosing quotes.
            parser.trace(4, 5,
                "non_numeric_literal->STRING_LITERAL");
            parser.
                trace(4, 7, "StringLiteral is: "+parser.lex_stream.
                Name(parser.TOKEN
                (1)));
            parser.setSYM1(parser.lex_stream.
                Name(parser.TOKEN(1)));
        }
    };

    final class act14 extends Action {
        @Override
        public void action() {
            parser.trace(4, 5, "name->Identifier");
            parser.
                trace(4, 7,
                "Identifier is: " + parser.lex_stream.Name(parser.TOKEN(1)));
            parser.setSYM1(parser.lex_stream.
                Name(parser.TOKEN(1)));
        }
    };
    
    /**
     * Each operator rule passes the token's text on, so the operator string the factory receives
     * is exactly the scanner's token name, such as "<=".
     */
    final class act15 extends Action {
        @Override
        public void action() {
            parser.trace(4, 5, "op->'<'");
            parser.
                trace(4, 7,
                "Op is: " + parser.lex_stream.Name(parser.TOKEN(1)));
            parser.setSYM1(parser.lex_stream.
                Name(parser.TOKEN(1)));
        }
    };

    final class act16 extends Action {
        @Override
        public void action() {
            parser.trace(4, 5, "op->'<='");
            parser.
                trace(4, 7,
                "Op is: " + parser.lex_stream.Name(parser.TOKEN(1)));
            parser.setSYM1(parser.lex_stream.
                Name(parser.TOKEN(1)));
        }
    };

    final class act17 extends Action {
        @Override
        public void action() {
            parser.trace(4, 5, "op->'>'");
            parser.
                trace(4, 7,
                "Op is: " + parser.lex_stream.Name(parser.TOKEN(1)));
            parser.setSYM1(parser.lex_stream.
                Name(parser.TOKEN(1)));
        }
    };

    final class act18 extends Action {
        @Override
        public void action() {
            parser.trace(4, 5, "op->'>='");
            parser.
                trace(4, 7,
                "Op is: " + parser.lex_stream.Name(parser.TOKEN(1)));
            parser.setSYM1(parser.lex_stream.
                Name(parser.TOKEN(1)));
        }
    };

    final class act19 extends Action {
        @Override
        public void action() {
            parser.trace(4, 5, "op->'='");
            parser.
                trace(4, 7,
                "Op is: " + parser.lex_stream.Name(parser.TOKEN(1)));
            parser.setSYM1(parser.lex_stream.
                Name(parser.TOKEN(1)));
        }
    };
    
    final class act20 extends Action {
        @Override
        public void action() {
            // Passes the token text "IN" up as the operator value.
            parser.trace(4, 5, "op->'IN'");
            parser.trace(4, 7,
                "Op is: " + parser.lex_stream.Name(parser.TOKEN(1)));
            parser.setSYM1(parser.lex_stream.
                Name(parser.TOKEN(1)));
        }
    };

    /**
     * Binds the actions to the parser whose value stack they read and write.
     */
    gqlact(parser parser) {
        this.parser = parser;
    }
}
