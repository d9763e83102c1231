/*
 * Shared conversion constants: four navigation codes, flag values, a path separator, whitespace
 * characters and the Base64Alphabet.URL alphabet.
 */
package com.ibm.wps.state.xml;

import com.ibm.wps.state.streams.base64.Base64Alphabet;

/**
 * Conversion constants.
 */
public interface Constants {

    int SIBLING = 0;
    int CHILD = 1;
    int ATTRIBUTE = 2;
    int PARENT = 3;

    /**
     * Two bits hold each of the four codes 0 to 3 above.
     */
    int BIT_COUNT = 2;

    char SEPARATOR = '/';
    char[] SEPARATOR_CHAR = {SEPARATOR};

    String ATTR_TYPE = "CDATA";

    String WHITESPACES = "\n\r\t ";

    int NUM_BYTES = 256;
    String EMPTY_NAMESPACE = "";


    Base64Alphabet BIT_ALPHABET = Base64Alphabet.URL;

    int FALSE_FLAG = 0;
    int TRUE_FLAG = 1;

    int POP_FLAG = 1;
    int PUSH_FLAG = 0;

}
