package com.ibm.gqlparser;

/**
 * The token kinds of the query language (GQL) as the scanner numbers them.
 */
interface gqlsym {
    int TK_START = 0;
    int TK_LPAREN = 1;
    int TK_RPAREN = 2;
    int TK_LT = 3;
    int TK_GT = 4;
    int TK_EQ = 5;
    int TK_LE = 6;
    int TK_GE = 7;
    int TK_IN = 8;
    int TK_AND = 9;
    int TK_OR = 10;
    int TK_IDENTIFIER = 11;
    int TK_STRING_LITERAL = 12;
    int TK_COMMA = 13;
    int TK_END = 14;
    int TK_ERROR = 15;
}
