package com.ibm.wps.resolver.xml;

import org.xml.sax.SAXException;
import org.xml.sax.ext.LexicalHandler;

/**
 * This class implements the LexicalHandler singleton. It accepting no lexical events and does no job.
 */
public class DefaultLexicalHandler implements LexicalHandler {
    /**
     * Stateless, so the SINGLETON can be shared. Every lexical event, including comments, DTD,
     * entity and CDATA boundaries, is dropped.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Provides default access to the default lexical handler singleton.
     */
    public static final LexicalHandler SINGLETON = new DefaultLexicalHandler();

    /**
     * {@inheritDoc}
     */
    public void comment(final char[] aCh, final int aStart, final int aLength) throws SAXException {
        // Ignores all comments therefore does nothing.
    }

    /**
     * {@inheritDoc}
     */
    public void endCDATA() throws SAXException {
        // Ignores all CDATA-end events therefore does nothing.
    }

    /**
     * {@inheritDoc}
     */
    public void endDTD() throws SAXException {
        // Ignores all DTD-end events therefore does nothing.
    }

    /**
     * {@inheritDoc}
     */
    public void endEntity(final String aName) throws SAXException {
        // Ignores all entity-end events therefore does nothing.
    }

    /**
     * {@inheritDoc}
     */
    public void startCDATA() throws SAXException {
        // Ignores all CData-start events therefore does nothing.
    }

    /**
     * {@inheritDoc}
     */
    public void startDTD(final String aName, final String aPublicId, final String aSystemId) throws SAXException {
        // Ignores all DTD-start events therefore does nothing.
    }

    /**
     * {@inheritDoc}
     */
    public void startEntity(final String aName) throws SAXException {
        // Ignores all entity-start events therefore does nothing.
    }
}
