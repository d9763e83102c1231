package com.ibm.wps.resolver.helper.xml;

import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.xml.PooledIdentityTemplates;
import com.ibm.wps.resolver.xml.XMLFactoryImpl;

import java.io.IOException;

import javax.xml.transform.TransformerConfigurationException;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A XMLReader which performs an identity transformation before parsing. The transformation is based on a provided {@link PooledTemplates templates-object}.
 */
public class LoggingXmlReader extends TransformationXmlReader implements ResettableContentHandler {
	
	private static final String COPYRIGHT =
	    "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " + 
	    "(C) Copyright Examplesoft Inc. 2001, 2009 - All Rights reserved. "               +
	    "US Government Users Restricted Rights - "                                        +
	    "Use, duplication or disclosure restricted "                                      +
	    "by GSA ADP Schedule Contract with Examplesoft Inc."                              ;

    /**
     * The proxy as {@link ResettableContentHandler}.
     */
    private final ResettableContentHandler delegate;

    /**
     * The {@link PooledTemplates} used.
     */
    private final PooledTemplates identityTemplates;

    /**
     * Creates a new instance.
     * 
     * @param aMethod
     *            the method to use
     * @param aLevel
     *            the level to log to
     * @throws TransformerConfigurationException
     *             if any error occurs
     */
    public LoggingXmlReader(final String aMethod, final int aLevel, final Logger aLogger) throws TransformerConfigurationException {
        // Both shorter constructors end up using PooledIdentityTemplates.SINGLETON.
        this(aMethod, aLevel, aLogger, XMLFactoryImpl.SINGLETON);
    }

    /**
     * Creates a new instance using the pooled identity templates; the given factory is not used.
     * 
     * @param aMethod
     *            the method to use
     * @param aLevel
     *            the level to log to
     * @param aFactory
     *            the factory to use
     * @throws TransformerConfigurationException
     *             if any error occurs
     */
    public LoggingXmlReader(final String aMethod, final int aLevel, final Logger aLogger, final XMLFactory aFactory) throws TransformerConfigurationException {
        this(aMethod, aLevel, aLogger, PooledIdentityTemplates.SINGLETON);
    }

    /**
     * Creates a new instance.
     * 
     * @param aMethod
     *            the method to use
     * @param aLevel
     *            the level to log to
     * @param aTemplates
     *            the identity-<code>Templates</code> to use
     * @throws TransformerConfigurationException
     *             if any error occurs
     */
    public LoggingXmlReader(final String aMethod, final int aLevel, final Logger aLogger, final PooledTemplates aTemplates) throws TransformerConfigurationException {
        super();
        identityTemplates = aTemplates;
        // Each reader owns one logging handler whose buffer is reset per document, so one reader
        // serves one parse at a time.
        delegate = new LoggingContentHandler(aMethod, aLevel, aLogger);
        // super is used to install the logging handler as this reader's handler. Calling the
        // override here would point the logging handler at itself.
        super.setContentHandler(delegate);
    }

    /**
     * Gets the current <code>ContentHandler</code>.
     * 
     * @return a <code>ContentHandler</code>
     * @see ResettableContentHandler#getContentHandler()
     */
    public ContentHandler getContentHandler() {
        // Returns the handler behind the logging handler; the logging handler itself stays
        // installed.
        return delegate.getContentHandler();
    }

    /**
     * Parses the given <code>InputSource</code>.
     * 
     * @param anInputSource
     *            the <code>InputSource</code> to parse, assumed to be not <code>null</code>
     * @throws SAXException
     *             if any error occurs.
     * @throws IOException
     *             if any IO-related error occurs.
     * @see org.xml.sax.XMLReader#parse(org.xml.sax.InputSource)
     */
    public void parse(InputSource anInputSource) throws SAXException, IOException {
        // The input must be a SourceInputSource, or this throws ClassCastException. A null input
        // passes the cast and fails on getSource.
        final SourceInputSource sis = (SourceInputSource) anInputSource;
        // Only the wrapped Source is kept. It is rewrapped with the identity templates chosen at
        // construction for the superclass parse.
        super.parse(new TransformationInputSource(sis.getSource(), identityTemplates));
    }

    /**
     * Sets the <code>ContentHandler</code> to use.
     * 
     * @param aHandler
     *            the <code>ContentHandler</code> to use, non <code>null</code>
     * @see ResettableContentHandler#setContentHandler(org.xml.sax.ContentHandler)
     */
    public void setContentHandler(final ContentHandler aHandler) {
        // Changes only where the logging handler forwards to, so events keep passing through
        // logging.
        delegate.setContentHandler(aHandler);
    }

}
