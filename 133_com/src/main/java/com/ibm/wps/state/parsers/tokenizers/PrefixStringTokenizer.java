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
 * The Class PrefixStringTokenizer.
 */
public class PrefixStringTokenizer extends StringTokenizer {
    
    /** The Constant COPYRIGHT. */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /** The Constant LOG_LEVEL. */
    protected static final int LOG_LEVEL = 111;
    
    /** The prefix string tokenizer class. */
    static Class prefixStringTokenizerClass;
    
    /** The Constant LOGGER. */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(prefixStringTokenizerClass == null ? (prefixStringTokenizerClass = loadClass("com.ibm.wps.state.parsers.tokenizers.PrefixStringTokenizer")) : prefixStringTokenizerClass);
    
    /** The prefix. */
    private final String prefix;
    
    /** The prefix chars. */
    private final char[] prefixChars;
    
    /** The prefix len. */
    private final int prefixLen;
    
    /**
     * Instantiates a new prefix string tokenizer.
     * 
     * @param prefix
     *            the prefix
     * @param delimStr
     *            the delim str
     */
    public PrefixStringTokenizer(String prefix, String delimStr) {
        super(delimStr);
        this.prefix = prefix;
        this.prefixLen = this.prefix.length();
        this.prefixChars = this.prefix.toCharArray();
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj instanceof PrefixStringTokenizer) {
            PrefixStringTokenizer tokenizer = (PrefixStringTokenizer) obj;
            return this.delimStr.equals(tokenizer.delimStr) && this.prefix.equals(tokenizer.prefix);
        }
        return false;
    }
    
    public XMLReader getDumpReader(Map dumpCache) {
        return new DebugParserBase(this, dumpCache, super.getDumpReader(dumpCache)) {
            public void dump(Object value) throws SAXException, IOException {
                dumpString("prefix", PrefixStringTokenizer.this.prefix);
            }
        };
    }
    
    public void getToken(Tokenizer.Token token, char[] buf, int offset, int count) {
        int iStart = skip(buf, offset, count);
        getToken(token, CharacterUtils.strstr(buf, iStart, count + offset - iStart, delimChars), offset, count);
    }
    
    public void getToken(Tokenizer.Token token, String str, int offset, int count) {
        getToken(token, str.indexOf(delimStr, skip(str, offset, count)), offset, count);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        return this.prefix.hashCode() + this.delimStr.hashCode();
    }
    
    /**
     * Skip.
     * 
     * @param chars
     *            the chars
     * @param offset
     *            the offset
     * @param count
     *            the count
     * 
     * @return the int
     */
    protected int skip(char[] chars, int offset, int count) {
        return CharacterUtils.startswith(chars, offset, count, prefixChars, 0, prefixLen) ? offset + prefixLen : offset;
    }
    
    /**
     * Skip.
     * 
     * @param str
     *            the str
     * @param offset
     *            the offset
     * @param count
     *            the count
     * 
     * @return the int
     */
    protected int skip(String str, int offset, int count) {
        return CharacterUtils.startswith(str, offset, count, prefix, 0, prefixLen) ? offset + prefixLen : offset;
    }
    
    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     * 
     * @param name
     *            the class name
     * 
     * @return the class
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
