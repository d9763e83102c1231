package com.ibm.wps.state.parsers.tokenizers;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.utils.CharacterUtils;
import com.ibm.wps.state.xml.Tokenizer;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * String tokenizer that skips an optional prefix before
 * looking up the delimiter.
 *  
 */
public class PrefixStringTokenizer extends StringTokenizer {
    
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	protected static final int LOG_LEVEL = 111;
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(PrefixStringTokenizer.class);
    private final String prefix;
    private final char[] prefixChars;
    private final int prefixLen;
    
    /**
     * Constructor for PrefixStringTokenizer.
     * @param prefix
     * @param delimeter
     */
    public PrefixStringTokenizer(String prefix, String delimeter) {
        super(delimeter);
        this.prefix = prefix;
        prefixLen = this.prefix.length();
        prefixChars = this.prefix.toCharArray();
    }

    /**
     * @see com.ibm.wps.state.parsers.tokenizers.StringTokenizer#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        
        // instanceof admits subclasses here, but StringTokenizer.equals needs an exact class. A
        // plain StringTokenizer and a PrefixStringTokenizer are therefore never equal in either
        // direction.
        if (obj instanceof PrefixStringTokenizer) {
            PrefixStringTokenizer rhs = (PrefixStringTokenizer)obj;
            return delimStr.equals(rhs.delimStr) && prefix.equals(rhs.prefix);
        }
        return false;
    }

    
    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(Map)
     */
    @Override
    public XMLReader getDumpReader(final Map nsMnemonics) {
        return new DebugParserBase(this, nsMnemonics, super.getDumpReader(nsMnemonics)) {
            @Override
            public void dump(Object o) throws SAXException, IOException {
                dumpString("prefix", prefix);
            }
        };
    }

    /**
     * @see com.ibm.wps.state.parsers.tokenizers.StringTokenizer#getToken(com.ibm.wps.state.xml.Tokenizer.Token, char[], int, int)
     */
    @Override
    public void getToken(Token token, char[] chars, int start, int len) {
        // The prefix is optional. The search begins behind it when it matches, but the token is
        // still measured from start, so the prefix stays in the token. With prefix "/" and
        // delimiter "/", "/ab/c" gives token 3 ("/ab") and delimiter 1, not an empty token.
        int i = skip(chars, start, len);
        
        // Only the part behind the prefix is searched. The base getToken then checks the hit
        // against the whole range.
        getToken(token, CharacterUtils.strstr(chars, i, start + len - i, delimChars), start, len);
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.state.xml.Tokenizer#getToken(com.ibm.wps.state.xml.Tokenizer.Token, java.lang.String, int, int)
     */
    @Override
    public void getToken(Token token, String str, int start, int len) {
        int i = skip(str, start, len);
        // indexOf searches to the end of the string, not to start + len. The base getToken rejects
        // a hit past the range.
        getToken(token, str.indexOf(delimStr, i), start, len);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Equal prefix and delimiter give an equal sum, which keeps this consistent with equals.
        return prefix.hashCode() + delimStr.hashCode();
    }

    
    /**
     * Method skip.
     * @param chars
     * @param start
     * @param len
     * @return the position behind the prefix, or start if the prefix does not match
     */
    protected int skip(char[] chars, int start, int len) {

        // When the prefix does not match, the search starts at start, which makes the prefix
        // optional.
        if (CharacterUtils.startswith(chars, start, len, prefixChars, 0, prefixLen)) {

         return (start + prefixLen);

        }
        return start;
    }

    /**
     * Method skip.
     * @param str
     * @param start
     * @param len
     * @return the position behind the prefix, or start if the prefix does not match
     */
    protected int skip(String str, int start, int len) {
        if (CharacterUtils.startswith(str, start, len, prefix, 0, prefixLen))
            {
                return (start + prefixLen);
            }
         return start;
    }
}
