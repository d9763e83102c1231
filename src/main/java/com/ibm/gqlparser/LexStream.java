package com.ibm.gqlparser;

import java.util.Vector;

/**
 * The scanned tokens of a query, in order, from the start token to the end token.
 */
class LexStream {
    Vector tokens = new Vector();

    String Name(int i) {
        return ((Token) tokens.elementAt(i)).name;
    }

    int Kind(int i) {
        return ((Token) tokens.elementAt(i)).kind;
    }

    void dump() {
        for (int i = 0; i < tokens.size(); i++) {
            System.out.println(i + ": " + Kind(i) + " '" + Name(i) + "'");
        }
    }
}
