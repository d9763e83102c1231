/*
 * Translates an LDAP search filter into a GQL condition by recursive descent over the trimmed
 * filter text. start resets the shared cursor pos and calls filter, which handles one
 * parenthesized filter and recurses into each operand of & or |. item turns a simple comparison
 * into attribute, operator and quoted value. peek and expect move through the text, and each
 * problem is thrown by error as a ParserRuntimeException that names the whole filter.
 */
package com.ibm.gqlparser;

import com.ibm.ws.wmm.datatype.impl.gql.exception.ParserRuntimeException;

/**
 * Turns an LDAP search filter such as <code>(&amp;(uid=ann)(|(cn=a*)(sn=b)))</code> into the query
 * language (GQL): <code>(uid = "ann" AND (cn = "a*" OR sn = "b"))</code>. Conditions use =, &lt;=,
 * &gt;= (and ~=, taken as =); a negation (!) has no GQL form and is refused.
 */
public class LdapFilterTransformer {

    private static final String CLASSNAME = "com.ibm.gqlparser.LdapFilterTransformer";

    private final String filter;

    private int pos;

    public LdapFilterTransformer(String filter) {
        this.filter = filter.trim();
    }

    public String start() {
        pos = 0;
        StringBuffer gql = new StringBuffer();
        filter(gql);
        // Text after the first complete filter, as in "(a=1)(b=2)", is refused instead of being
        // dropped.
        if (pos != filter.length()) {
            error("text after the filter");
        }
        return gql.toString();
    }

    private void filter(StringBuffer gql) {
        expect('(');
        char c = peek();
        if (c == '&' || c == '|') {
            pos++;
            String op = c == '&' ? " AND " : " OR ";
            gql.append('(');
            // The first operand is read before the loop, so & and | need at least one; "(&(a=1))"
            // gives (a = "1").
            filter(gql);
            // Each further operand starts with '(' and gets the join text before it, so
            // "(|(a=1)(b=2))" gives (a = "1" OR b = "2").
            while (peek() == '(') {
                gql.append(op);
                filter(gql);
            }
            gql.append(')');
        } else if (c == '!') {
            error("negation");
        } else {
            item(gql);
        }
        expect(')');
    }

    private void item(StringBuffer gql) {
        int start = pos;
        // The attribute runs up to the first =, <, > or ~, so a lone < or > reaches expect('=')
        // below and is refused.
        while (pos < filter.length() && "=<>~".indexOf(filter.charAt(pos)) < 0) {
            pos++;
        }
        String attribute = filter.substring(start, pos).trim();
        String op;
        if (filter.startsWith("<=", pos) || filter.startsWith(">=", pos)) {
            op = filter.substring(pos, pos + 2);
            pos += 2;
        } else if (filter.startsWith("~=", pos)) {
            op = "=";
            pos += 2;
        } else {
            expect('=');
            op = "=";
        }
        start = pos;
        // The value is everything up to the next ')', untrimmed, so "(cn= a b)" gives the value "
        // a b".
        while (pos < filter.length() && filter.charAt(pos) != ')') {
            pos++;
        }
        String value = filter.substring(start, pos);
        // An empty attribute, as in "(=x)", is refused only after the value has been read.
        if (attribute.length() == 0) {
            error("a condition without attribute");
        }
        // Double quotes inside the value are doubled, so a"b becomes "a""b".
        gql.append(attribute).append(' ').append(op).append(" \"").append(value.replaceAll("\"", "\"\"")).append('"');
    }

    private char peek() {
        // Returning char 0 at the end lets callers compare against an expected character without
        // reading past the text.
        return pos < filter.length() ? filter.charAt(pos) : 0;
    }

    private void expect(char c) {
        if (peek() != c) {
            error("'" + c + "' expected at " + pos);
        }
        // pos advances only after a match, because a mismatch throws first.
        pos++;
    }

    private void error(String what) {
        // Every failure is reported under the method name start, with the filter text added to the
        // message.
        throw new ParserRuntimeException("LDAP_FILTER_ERROR", what + " in " + filter, CLASSNAME, "start", null);
    }
}
