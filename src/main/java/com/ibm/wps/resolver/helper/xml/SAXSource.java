package com.ibm.wps.resolver.helper.xml;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A SAXSource which can dump its reader and input source for debugging.
 */
@Deprecated
public class SAXSource extends javax.xml.transform.sax.SAXSource implements DebugParser {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Inc. 2001, 2009 - All Rights reserved. "               +
        "US Government Users Restricted Rights - "                                        +
        "Use, duplication or disclosure restricted "                                      +
        "by GSA ADP Schedule Contract with Examplesoft Inc."                              ;

    /**
     * Creates a new instance.
     * 
     * @param aReader
     *            the XMLReader to use, non null
     * @param anInputSource
     *            the InputSource to use, non null
     * @see javax.xml.transform.sax.SAXSource#SAXSource(XMLReader,InputSource)
     */
    public SAXSource(final XMLReader aReader, final InputSource anInputSource) {
        // Both arguments are passed to the standard SAXSource unchecked, and either can be
        // replaced later through its setter.
        super(aReader, anInputSource);
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map aConfig) {
        // Reader and input source are fetched when dump runs, not when the dump reader is made, so
        // replacements made through setXMLReader or setInputSource show up. aValue is ignored.
        return new DebugParserBase(this, aConfig) {
            public void dump(Object aValue) throws SAXException, IOException {
                dumpObject("reader", SAXSource.this.getXMLReader());
                dumpObject("source", SAXSource.this.getInputSource());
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
