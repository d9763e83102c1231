package com.ibm.wps.resolver.servlet;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.xml.Tokenizer;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Represents a token and the delimiter that was used to find the token.
 */
public class Token implements Tokenizer.Token, DebugParser {

    /**
     * Constant holding the copyright statement
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
            "5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Length of the token or negative if no token was found
     */
    protected int length;

    /**
     * Length of the delimiter following the token or negative if no token was found
     */
    protected int delimiter;

    /**
     * Sets the length of the token and its succeeding delimiter.
     * Negative values to indicate that no token has been found.
     *
     * @param length The length of the token.
     * @param delimiter The length of the successive delimiter.
     */
    public void setResult (int length, int delimiter) {
        // Both values are overwritten together, so one instance can be reused across successive
        // getToken calls. UriDecoder reads them right after each call to advance its offsets.
        this.length = length;
        this.delimiter = delimiter;
    }

    /**
     * Gets the delimiter
     *
     * @see #setResult
     */
    public int getDelimiter () {
        return this.delimiter;
    }

    /**
     * Gets the length of the token
     *
     * @see #setResult
     */
    public int getLength () {
        return this.length;
    }

    /**
     * Gets a dump xml reader.
     *
     * @param options The options.
     * @return The reader.
     */
    @SuppressWarnings("unchecked")
    public XMLReader getDumpReader (Map options) {
        // Dumps only the two int fields, under the names "length" and "delimiter". Token.this is
        // needed because inside the anonymous parser a plain this is the parser.
        return new DebugParserBase( this, options ){
            public void dump (Object root) throws SAXException, IOException {
                dumpInt( "length", Token.this.getLength() );
                dumpInt( "delimiter", Token.this.getDelimiter() );
            }
        };
    }

    /**
     * Stringifies this object.
     *
     * @return The stringified object.
     */
    @Override
    public String toString () {
        // The runtime class name is passed, so subclasses are reported under their own name.
        return Helper.toString( getClass().getName(), this );
    }
}

// End of file.
