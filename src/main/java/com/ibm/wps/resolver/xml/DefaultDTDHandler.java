package com.ibm.wps.resolver.xml;

import org.xml.sax.DTDHandler;
import org.xml.sax.SAXException;

/**
 * This class implements the DTDHandler singleton. It accepting no DTD events and does no job.
 */
public class DefaultDTDHandler implements DTDHandler {
    /**
     * Stateless, so the one SINGLETON can be shared by any number of readers. Notation and
     * unparsed entity declarations are dropped.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Provides default access to the default DTD handler singleton.
     */
    public static final DTDHandler SINGLETON = new DefaultDTDHandler();

    /**
     * {@inheritDoc}
     */
    public void notationDecl(final String aName, final String aPublicId, final String aSystemId) throws SAXException {
        // Ignores notations therefore does nothing.
    }

    /**
     * {@inheritDoc}
     */
    public void unparsedEntityDecl(final String aName, final String aPublicId, final String aSystemId, final String aNotationName) throws SAXException {
        // Ignores unparsed entity declarations therefore does nothing.
    }
}
