package com.ibm.gqlparser;

/**
 * A node of a parsed member query expression. Each node writes its part of the query for a
 * repository through that repository's helper (such as DBHelper for the database repository).
 */
public interface GQLNode {
    void genSearchString(Object helper, StringBuffer searchString);
}
