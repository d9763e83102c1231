/*
 * Splits a string into tokens separated by any character from a separator set, whitespace by
 * default, and returns them one at a time. The constructor skips leading separators. Each next()
 * call cuts one token and then skips the separators after it, so nextIdx rests at the start of the
 * next token or at the end.
 */
package com.ibm.wps.util.iterator;

import com.ibm.wps.state.utils.CharacterUtils;
import com.ibm.wps.util.StringUtils;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class TokenIterator implements Iterator<String> {
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor Co., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Co. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co."; //$NON-NLS-1$

    private final int tokenLen;

    private int nextIdx;

    private final String tokens;

    private final String separators;

    private static final String WHITESPACE = " \t\r\n";

    public TokenIterator(String tokens) {
        this( tokens, WHITESPACE );
    }

    public TokenIterator(String tokens, String separators) {
        // This check runs only when assertions are enabled.
        assert separators != null;

        this.tokens = tokens;
        this.separators = separators;

        // When tokens fails the non-empty check, nothing is scanned and hasNext() is false from
        // the start.
        if (StringUtils.isStringNonEmpty(tokens)) {
            this.tokenLen = tokens.length();
            this.nextIdx = CharacterUtils.strspn(this.tokens, this.separators);
        }
        else {
            this.nextIdx = 0;
            this.tokenLen = 0;
        }
    }

    public boolean hasNext() {
        return this.nextIdx < this.tokenLen;
    }

    public String next() {
        if (this.nextIdx < this.tokenLen) {
            final int currIdx = this.nextIdx;
            // The token ends where the strcspn count from nextIdx stops. If it returns 3 at index
            // 4, the token is the substring from 4 to 7.
            this.nextIdx += CharacterUtils.strcspn(this.tokens, this.nextIdx, this.separators);
            final String token = this.tokens.substring(currIdx, this.nextIdx);
            this.nextIdx += CharacterUtils.strspn(this.tokens, this.nextIdx, this.separators);
            return token;
        }
        throw new NoSuchElementException();
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

}
