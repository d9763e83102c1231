/*
 * Reader filter over a ResettableReader that keeps a character only when accept finds it in the
 * Base64 alphabet, padding included. Base64LineInputStream puts this sieve under a buffered
 * reader, so line breaks and other characters are removed before Base64InputStream decodes groups
 * of four.
 */
package com.ibm.wps.state.streams.base64;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.misc.AbstractSieveReader;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
* This class is an input stream filter, which removes any character which is not
* valid according a Base64-Alphabet implementation.
* 
*/
public class Base64AlphabetSieveReader extends AbstractSieveReader {

    public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Examplesoft Corp. 2001, 2008 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Examplesoft Corp.";

    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(Base64AlphabetSieveReader.class);

    private final Base64Alphabet alphabet;

    /**
     * The IOException comes from the superclass constructor given the delegate.
     */
    public Base64AlphabetSieveReader(ResettableReader aDelegate, Base64Alphabet aAlphabet) throws IOException {
        super(aDelegate);
        alphabet = aAlphabet;
    }

    @Override
    protected boolean accept(char c) {
        // Line separators such as '\r' and '\n' map to -1 and are rejected. Characters of 256 and
        // above are rejected by the range test in isCharValid.
        return alphabet.isCharValid(c);
    }

    public XMLReader getDumpReader(final Map aEnv) {

        // The dump chains to the inherited dump reader and then records the alphabet used for
        // filtering.
        return new DebugParserBase(this, aEnv, super.getDumpReader(aEnv)) {

            public void dump(Object aObject) throws SAXException, IOException {
                dumpObject("alphabet", alphabet);
            }
        };
    }
}
