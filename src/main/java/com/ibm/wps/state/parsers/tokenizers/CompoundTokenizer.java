package com.ibm.wps.state.parsers.tokenizers;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.xml.Tokenizer;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A compound tokenizer applies its tokenizers one after another,
 * each starting behind the token and delimiter found by the previous one.
 */

public class CompoundTokenizer implements Tokenizer, DebugParser {

    
    static private final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * Each sub-tokenizer overwrites both lengths, so the holder only ever shows the latest result.
     */
    protected static class Result implements Token {

        protected int delimLen;
        protected int tokenLen;

        /**
         * Method getDelimLen.
         * @return int
         */
        public int getDelimLen() {
            return delimLen;
        }

        /**
         * Method getTokenLen.
         * @return int
         */
        public int getTokenLen() {
            return tokenLen;
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.state.xml.Tokenizer.Token#setResult(int, int)
         */
        @Override
        public void setResult(int tokenLen, int delimLen) {
            this.tokenLen = tokenLen;
            this.delimLen = delimLen;
        }
    }
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(CompoundTokenizer.class);
    protected final Tokenizer[] tokenizers;
    /**
     * XOR ignores order while equals is order-sensitive. This is still consistent, because equal
     * arrays give equal XOR. Two equal tokenizers cancel each other out.
     */
    protected final int hash;
    

    // the hash is computed once, as the tokenizers array is final
    
    public CompoundTokenizer(Collection tokenizerList) {
        final int len = tokenizerList.size();
        final Iterator it = tokenizerList.iterator();

        int theHash = 0;
        // this will be allocated on base of obtained subtokenizers count 
        tokenizers = new Tokenizer[len];
        // An empty collection leaves no tokenizers, and getToken then reports token 0 and
        // delimiter 0.
        for (int i = 0; it.hasNext(); i++) {
            Tokenizer tokenizer = tokenizers[i] = (Tokenizer) it.next();
            theHash = theHash ^ tokenizer.hashCode();
        }
        hash = theHash;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        // An exact class match is required, so a subclass never equals a CompoundTokenizer.
        if (obj != null
            && this.getClass().equals(obj.getClass())) {
                CompoundTokenizer s = (CompoundTokenizer)obj;
                if( tokenizers.length == s.tokenizers.length ) {
                    for(int i = 0; i < tokenizers.length; i++ ) {
                        // Order matters: the same tokenizers in another order are not equal.
                        if( !tokenizers[i].equals(s.tokenizers[i]) )
                            return false;
                    }
                    return true;
                } else {
                    return false;
                }
        }
        return false;
    }

    /**
     * @return XMLReader
     *      
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(Map)
     */
    @Override
    public XMLReader getDumpReader(final Map nsMnemonics) {
        return new DebugParserBase(this, nsMnemonics) {
              @Override
              public void dump(Object resource) throws SAXException, IOException {
                  for( int i = 0; i < tokenizers.length; i++ ) {
                      dumpObject("tokenizer", tokenizers[i]);
                  }
              }
          };
    }


    // the delimiter length of the last tokenizer is returned


    /* (non-Javadoc)
     * @see com.ibm.wps.state.xml.Tokenizer#getToken(com.ibm.wps.state.xml.Tokenizer.Token, char[], int, int)
     */
    @Override
    public void getToken(Token token, char[] chars, int start, int len) {
        int i = start;
        int end = i + len;
        // A fresh Result per call keeps concurrent calls from sharing state.
        Result res = new Result();

        for (int t = 0; t < tokenizers.length; t++) {
            // skip delimeter
            i += res.getDelimLen();
            // The remaining length shrinks as i advances. With start 0, len 10, and a first token
            // 3 with delimiter 1, the second tokenizer gets position 4 and length 6.
            tokenizers[t].getToken(res, chars, i, end - i);
            // advance past the token
            i += res.getTokenLen();
        }
        // The token spans every sub-token and the inner delimiters; only the last tokenizer's
        // delimiter is reported separately. For "ab/cd=ef" with "/" then "=", the tokenizers give
        // 2+1 and 2+1, so the result is token 5 ("ab/cd") and delimiter 1.
        token.setResult(i - start, res.getDelimLen());
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.xml.Tokenizer#getToken(com.ibm.wps.state.xml.Tokenizer.Token, java.lang.String, int, int)
     */
    @Override
    public void getToken(Token token, String str, int start, int len) {
        int i = start;
        int end = i + len;
        Result res = new Result();

        for (int t = 0; t < tokenizers.length; t++) {
            // skip delimeter
            i += res.getDelimLen();
            tokenizers[t].getToken(res, str, i, end - i);
            // advance past the token
            i += res.getTokenLen();
        }
        // This follows the same stepping as the char array variant.
        token.setResult(i - start, res.getDelimLen());
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        return hash;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return Helper.toString(this.getClass().getName(), this);
    }
}
