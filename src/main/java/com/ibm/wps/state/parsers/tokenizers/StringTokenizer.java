package com.ibm.wps.state.parsers.tokenizers;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.CharacterUtils;
import com.ibm.wps.state.xml.Tokenizer;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * StringTokenizer looks up in passed string (given as char array
 * or actual string) first occurrence of delimeter or does return length as token length
 * without delimeter length available. 
 * 
 * StringTokenizer is not supposed to be checked on null or zero length passed strings.
 * 
 */
public class StringTokenizer implements Tokenizer, DebugParser {

    static private final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(StringTokenizer.class);

    protected final String delimStr;
    protected final char[] delimChars;
    protected final int delimLen;
    
    /**
     * Constructor for StringTokenizer.
     * 
     * @param delimeterStr the delimiter
     */
    public StringTokenizer(String delimeterStr) {
        super();
        // A null delimiter fails here with NullPointerException.
        delimChars = delimeterStr.toCharArray(); 
        delimStr = delimeterStr;
        delimLen = delimStr.length();
    }

    /**
     * expected instances of subclasses
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        // An exact class match is required, so a subclass with the same delimiter never equals a
        // StringTokenizer.
        if( obj instanceof StringTokenizer)
            return this.getClass().equals(obj.getClass()) &&         
                   delimStr.equals(((StringTokenizer)obj).delimStr);
        return false;
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(Map)
     */
    @Override
    public XMLReader getDumpReader(final Map nsMnemonics) {
        return new DebugParserBase(this, nsMnemonics) {
            @Override
            public void dump(Object o) throws SAXException, IOException {
                clearAttributes();
                addAttribute("value", delimStr);
                element("delimiter", attributes);
            }
        };
    }

    
    /**
     * Method getToken.
     * @param token
     * @param chars
     * @param start
     * @param len
     */
    @Override
    public void getToken(Token token, char[] chars, int start, int len) {
        // The position found is range-checked by getToken below.
        getToken(token, CharacterUtils.strstr(chars, start, len, delimChars, 0, delimLen), start, len);
    }
    
    /**
     * Method getToken.
     * @param token
     * @param delimStart position of the found delimiter
     * @param start
     * @param len
     */
    protected void getToken(Token token, int delimStart, int start, int len) {
        final int i = delimStart;
        // A hit counts only if the whole delimiter lies inside the range; a not-found result of -1
        // fails the first test. With start 2, len 5, and a delimiter of length 2, positions 2 to 5
        // are accepted.
        if (i >= start && i <= start + len - delimLen) {
            token.setResult(i - start, delimLen);
        }
        // no delimeter found
        else {
            // With no delimiter, the entire range is the token and the delimiter length is 0.
            token.setResult(len, 0);
        }
    }

    /**
     * Method getToken.
     * @param token
     * @param str
     * @param start
     * @param len
     */
    @Override
    public void getToken(Token token, String str, int start, int len) {
        // indexOf finds the first occurrence at or after start even beyond start + len. Such a hit
        // means there is none inside the range, and the check above treats it as not found.
        getToken(token, str.indexOf(delimStr, start), start, len);
    }

    /**
     * Method hashCode.
     * @return int
     */
    @Override
    public int hashCode() {
        // This matches equals, which compares only the delimiter string.
        return delimStr.hashCode();
    }

    /**
     * @return String
     */
    @Override
    public String toString() {
        return Helper.toString(this.getClass().getName(), this);
    }
}
