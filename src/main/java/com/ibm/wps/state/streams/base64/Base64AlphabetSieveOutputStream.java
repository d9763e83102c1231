/*
 * Supplies the accept test for an inherited byte sieve: a byte is kept only if the given alphabet,
 * padding character included, contains it. The debug dump adds the alphabet to what the base class
 * dumps.
 */
package com.ibm.wps.state.streams.base64;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.streams.misc.AbstractSieveOutputStream;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
* This class is an output stream filter, which removes any character which is not
* valid according to a Base64-Alphabet.
* 
*/
public class Base64AlphabetSieveOutputStream extends AbstractSieveOutputStream {

    public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Examplesoft Corp. 2001, 2008 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Examplesoft Corp.";

    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(Base64AlphabetSieveOutputStream.class);

    private final Base64Alphabet alphabet;

    /**
     * The alphabet is stored without a check and is consulted on every accept call, so one
     * instance can be shared by many streams.
     */
    public Base64AlphabetSieveOutputStream(Base64Alphabet aAlphabet) {
        alphabet = aAlphabet;
    }

    protected boolean accept(byte aByte) {
        // The alphabet masks the byte to unsigned, so for example 0x0A (line feed) maps to -1 and
        // is dropped, while '=' (0x3D) in BASE64 is kept.
        return alphabet.isByteValid(aByte);
    }

    public XMLReader getDumpReader(final Map aEnv) {

        // Passing the base class's reader chains the dumps, so the output holds the base state
        // first and then the alphabet.
        return new DebugParserBase(this, aEnv, super.getDumpReader(aEnv)) {

            public void dump(Object aObject) throws SAXException, IOException {
                dumpObject("alphabet", alphabet);
            }
        };
    }
}
