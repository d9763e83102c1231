/*
 * Treats every range it is given as one token with no delimiter. Placed in a CompoundTokenizer, it
 * takes all the remaining input, so the compound result then reports a delimiter length of 0. It
 * has no state, so equality, hashing and the debug dump depend only on the class.
 */
package com.ibm.wps.state.parsers.tokenizers;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.xml.Tokenizer;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Greedy tokenizer does nothing except take everything which is
 * provided as one token, without a delimiter.
 */
public class GreedyTokenizer implements Tokenizer, DebugParser  {
    
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(GreedyTokenizer.class);
    
    /**
     * Constructor for GreedyTokenizer.
     */
    public GreedyTokenizer() {
        super();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        // Any two instances of exactly this class are equal, since no field can differ between
        // them. A subclass instance is never equal, because the classes must match exactly.
        return ((obj != null) && ((this.getClass().equals(obj.getClass()))));
    }

    
    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(Map)
     */
    @Override
    public XMLReader getDumpReader(final Map nsMnemonics) {
        // The dump body is empty because there is no delimiter or other setting to show.
        return new DebugParserBase(this, nsMnemonics) {
            @Override
            public void dump(Object o) throws SAXException, IOException {
            }
        };
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.xml.Tokenizer#getToken(com.ibm.wps.state.xml.Tokenizer.Token, char[], int, int)
     */
    @Override
    public void getToken(Token t, char[] ca, int start, int len) {
        // The characters and the start offset are ignored. For example, start 5 and len 12 give a
        // token of length 12 and a delimiter of length 0, and len 0 gives an empty token.
        t.setResult(len, 0);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.xml.Tokenizer#getToken(com.ibm.wps.state.xml.Tokenizer.Token, java.lang.String, int, int)
     */
    @Override
    public void getToken(Token token, String str, int offset, int len) {
        // Behaves the same as the char-array version, so a string range always gives the same
        // result as the same char range.
        token.setResult(len,0);
    }


    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Uses the class's hash, which matches equals: equal instances share a class and so share
        // a hash.
        return this.getClass().hashCode();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return Helper.toString(this);
    }
}
