package com.ibm.gqlparser;

/**
 * A token of the query: its kind (see gqlsym) and its text.
 */
class Token {
    int kind;

    String name;
}
