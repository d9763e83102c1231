package com.ibm.ws.wmm.datatype.impl.gql;

import com.ibm.gqlparser.GQLTrace;
import com.ibm.ws.wmm.ras.WMMTrace;

/**
 * The query parser's trace into the member manager's trace, for the levels up to the given one.
 */
public class Trace implements GQLTrace {

    private final int level;

    public Trace(int level) {
        this.level = level;
    }

    public boolean isTraced(int level) {
        return level <= this.level;
    }

    public void trace(int indent, String text) {
        StringBuffer line = new StringBuffer();
        for (int i = 0; i < indent; i++) {
            line.append(' ');
        }
        WMMTrace.trace(4L, "com.ibm.gqlparser.parser", "parse", line.append(text).toString());
    }
}
