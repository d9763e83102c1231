/*
 * Discards SAX lexical events (comments, CDATA and entity boundaries, DTD start and end) and DTD
 * declaration events by giving every LexicalHandler and DeclHandler method an empty body. Content
 * events are handled by the EmptyContentHandler superclass. The class declares no fields of its
 * own, so the one shared SINGLETON can be registered wherever a parser needs a handler whose
 * events should be ignored.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.xml.helper.EmptyContentHandler;

import org.xml.sax.SAXException;
import org.xml.sax.ext.DeclHandler;
import org.xml.sax.ext.LexicalHandler;

/**
 * Empty implementation of SAX handlers.
 * 
 */
public class EmptySAXHandler extends EmptyContentHandler implements LexicalHandler, DeclHandler {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, " +
            "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * A single shared instance that can be used wherever a handler that drops events is needed.
     */
    public static final EmptySAXHandler SINGLETON = new EmptySAXHandler();

    /**
     * None of these methods records anything or throws, so a parser given this handler continues
     * past declarations without stopping.
     */
    public void attributeDecl(final String anESName, final String anA_Name, final String aType, final String aModel, final String aValue)
            throws SAXException {
    }

    /**
     * The character range is not read, so the comment text is never copied out of the parser's
     * buffer.
     */
    public void comment(final char[] aChars, final int aStart, final int aLength) throws SAXException {
    }

    public void elementDecl(final String anESName, final String aModel) throws SAXException {
    }

    public void endCDATA() throws SAXException {
    }

    public void endDTD() throws SAXException {
    }

    public void endEntity(final String anName) throws SAXException {
    }

    public void externalEntityDecl(final String anName, final String aPublicId, final String aSystemId) throws SAXException {
    }

    public void internalEntityDecl(final String anName, final String aValue) throws SAXException {
    }

    public void startCDATA() throws SAXException {
    }

    /**
     * The DTD is dropped as a whole: its declarations and its start and end markers all reach
     * empty methods.
     */
    public void startDTD(final String aName, final String aPublicId, final String aSystemId) throws SAXException {
    }

    public void startEntity(final String anName) throws SAXException {
    }
}
