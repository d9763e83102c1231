/*
 * A SAX filter that trims newline, carriage return, tab and space from both ends of each
 * characters chunk before passing it on to the content handler given at construction. Other events
 * are left to XMLReaderBase. Whitespace inside a chunk stays, and each chunk is trimmed on its
 * own, so text split across two chunks can lose the spaces at the split.
 */
package com.ibm.wps.state.xml.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public class NoWhitespaceFilter extends XMLReaderBase {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger(NoWhitespaceFilter.class);

    public static final String WHITESPACES = "\n\r\t ";

    public NoWhitespaceFilter(ContentHandler handler) {
        setContentHandler(handler);
    }

    /**
     * Moves begin forward and end back past whitespace; e.g. "  ab\n" at offset 0 with len 5 gives
     * begin 2 and end 3, and forwards 2 chars. A chunk made only of whitespace, or an empty one
     * (end = offset - 1), forwards nothing.
     */
    public void characters(char[] buf, int offset, int len) throws SAXException {
        int begin = offset;
        int end = begin + len - 1;
        while ((begin <= end) && (WHITESPACES.indexOf(buf[begin]) >= 0)) {
            ++begin;
        }
        while ((begin <= end) && (WHITESPACES.indexOf(buf[end]) >= 0)) {
            --end;
        }
        if (end >= begin) {
            super.characters(buf, begin, end - begin + 1);
        }
    }
}
