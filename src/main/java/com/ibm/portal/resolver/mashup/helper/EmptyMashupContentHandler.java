package com.ibm.portal.resolver.mashup.helper;

import com.ibm.portal.resolver.mashup.MashupContentHandler;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class implements an empty {@link MashupContentHandler}, with no side-effects.
 */
public class EmptyMashupContentHandler extends LeafContentHandler implements MashupContentHandler {

    /** Utility constant for a copyright notice. */
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Default logger for the class */
    protected final static Logger LOGGER = LogManager.getLogManager().getLogger(EmptyMashupContentHandler.class);

    /** Default logging level for the class */
    protected final static int LOG_LEVEL = 111;

    /**
     * {@inheritDoc}
     * @see MashupContentHandler
     */
    public void endBody() throws SAXException { }

    /**
     * {@inheritDoc}
     * @see MashupContentHandler
     */
    public void endEntry() throws SAXException { }

    /**
     * {@inheritDoc}
     * @see MashupContentHandler
     */
    public void endHeader() throws SAXException { }

    /**
     * {@inheritDoc}
     * @see MashupContentHandler
     */
    public void endHeaders() throws SAXException { }

    /**
     * {@inheritDoc}
     * @see MashupContentHandler
     */
    public void endMashup() throws SAXException { }

    /**
     * {@inheritDoc}
     * @see MashupContentHandler
     */
    public void endValue() throws SAXException { }

    /**
     * {@inheritDoc}
     * @see MashupContentHandler
     */
    public void startBody(Attributes atts) throws SAXException { }

    /**
     * {@inheritDoc}
     * @see MashupContentHandler
     */
    public void startEntry(String kind, Attributes atts) throws SAXException { }

    /**
     * {@inheritDoc}
     * @see MashupContentHandler
     */
    public void startHeader(String name, Attributes atts) throws SAXException { }

    /**
     * {@inheritDoc}
     * @see MashupContentHandler
     */
    public void startHeaders(Attributes atts) throws SAXException { }

    /**
     * {@inheritDoc}
     * @see MashupContentHandler
     */
    public void startMashup(Attributes atts) throws SAXException { }

    /**
     * {@inheritDoc}
     * @see MashupContentHandler
     */
    public void startValue(Attributes atts) throws SAXException { }

}
