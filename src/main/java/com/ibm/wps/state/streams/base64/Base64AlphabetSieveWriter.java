/*
 * Writer counterpart of the sieve reader: accept decides which written characters the inherited
 * sieve keeps, using the alphabet's membership table with padding counted as valid.
 * Base64LineWriter puts one of these in front of its Base64Writer, so only alphabet characters go
 * on to that writer.
 */
package com.ibm.wps.state.streams.base64;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.misc.AbstractSieveWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
*  This class is an output stream filter, which removes any character which is not
* valid according a Base64-Alphabet implementation.
* 
*/
public class Base64AlphabetSieveWriter extends AbstractSieveWriter {

    public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Examplesoft Corp. 2001, 2008 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Examplesoft Corp.";

    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(Base64AlphabetSieveWriter.class);

    private final Base64Alphabet alphabet;

    /**
     * The delegate goes to the base sieve, and the alphabet is kept only for the accept test.
     */
    public Base64AlphabetSieveWriter(ResettableWriter aDelegate, Base64Alphabet aAlphabet) {
        super(aDelegate);

        alphabet = aAlphabet;
    }

    protected boolean accept(char aChar) {
        // For example, with BASE64 a space (32) maps to -1 and is dropped, while 'A' (index 0) is
        // kept.
        return alphabet.isCharValid(aChar);
    }

    public XMLReader getDumpReader(final Map aEnv) {

        // The dump chains to the base writer's dump and then adds the alphabet.
        return new DebugParserBase(this, aEnv, super.getDumpReader(aEnv)) {

            public void dump(Object aObject) throws SAXException, IOException {
                dumpObject("alphabet", alphabet);
            }
        };
    }
}
