package com.ibm.wps.state.parsers.codecs;

/**
 * Constants.
 */
public interface Constants
{
    /** Escape token. */
    char ESCAPE_TOKEN = '%';
    /** Separator token. */
    char SEPARATOR_TOKEN = '/';
    
    /** Escaped separator. */
    char ESCAPED_SEPARATOR = '0';
    /** Escaped token. */
    char ESCAPED_TOKEN = '1';
    /** Escaped equals sign (of the portlet URL encoding). */
    char ESCAPED_EQUALS = '_';
    
    /** Escaped separator string. */
    char[] ESCAPED_SEPARATOR_STR = new char[] { ESCAPE_TOKEN, ESCAPED_SEPARATOR};
    /** Escaped string. */
    char[] ESCAPED_TOKEN_STR = new char[] { ESCAPE_TOKEN, ESCAPED_TOKEN};
    /** Escaped equals sign string. */
    char[] ESCAPED_EQUALS_STR = new char[] { ESCAPE_TOKEN, ESCAPED_EQUALS};
}
