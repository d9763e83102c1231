/*
 * Extends the standard SAXResult so it can take part in debug dumps: getDumpReader returns a
 * reader that emits the current handler and system id, and toString goes through Helper. Handler
 * and system id stay settable through the inherited setters, and the dump reads them when it runs
 * rather than at construction.
 */
package com.ibm.wps.resolver.helper.xml;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A {@link javax.xml.transform.sax.SAXResult} which can dump its handler and system id for debugging.
 */
public class SAXResult extends javax.xml.transform.sax.SAXResult implements DebugParser {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Inc. 2001, 2009 - All Rights reserved. "               +
        "US Government Users Restricted Rights - "                                        +
        "Use, duplication or disclosure restricted "                                      +
        "by GSA ADP Schedule Contract with Examplesoft Inc."                              ;

    /**
     * Creates a new instance.
     * 
     * @param aHandler
     *            the handler to use
     * @see javax.xml.transform.sax.SAXResult#SAXResult(ContentHandler)
     */
    public SAXResult(final ContentHandler aHandler) {
        super(aHandler);
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map aConfig) {
        // The anonymous DebugParserBase ignores its aValue argument and reads this result's values
        // through SAXResult.this.
        return new DebugParserBase(this, aConfig) {
            public void dump(Object aValue) throws SAXException, IOException {
                dumpObject("handler", SAXResult.this.getHandler());
                // The system id is null unless set after construction, since this constructor
                // takes only the handler.
                dumpObject("systemID", SAXResult.this.getSystemId());
            }
        };
    }

	/**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return Helper.toString(this);
    }

}
