package com.ibm.gqlparser;

/**
 * Where the query parser writes its trace: the levels it traces, and the lines.
 */
public interface GQLTrace {

    boolean isTraced(int level);

    void trace(int indent, String text);
}
