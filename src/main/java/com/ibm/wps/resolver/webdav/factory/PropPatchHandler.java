package com.ibm.wps.resolver.webdav.factory;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.webdav.commands.WebdavCommandFactory;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.webdav.Constants;
import com.ibm.wps.resolver.xml.SaxCopy;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * Content handler filter that is used whenever a WebDAV PropPatch request is
 * processed.
 */
public class PropPatchHandler
		extends
			com.ibm.wps.resolver.webdav.factory.AbstractWebdavContentHandlerFilter
		implements
			Constants
{

	/**
	 * Copyright statement.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * PropPatchHandler.Parameters.
	 */

	public static interface Parameters
			extends
				com.ibm.wps.resolver.webdav.factory.AbstractWebdavContentHandlerFilter.Parameters
	{

	}

	/**
	 * LOG_LEVEL.
	 */
	protected static final int LOG_LEVEL = 111;

	/**
	 * LOGGER.
	 */
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
			PropPatchHandler.class);

	/**
	 * Store the logging status.
	 */
	private boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);

	/**
	 * delegate.
	 */
	private ContentHandler delegate;	

	/**
	 * bNeedsProperty.
	 */
	private boolean bNeedsProperty;

	/**
	 * patch.
	 */
	private PATCH patch;

	/**
	 * property.
	 */
	private QName property;

	/**
	 * propCopy.
	 */
	private final SaxCopy propCopy;

	/**
	 * @param aEnvParams
	 *            the environment parameters
	 */

    public PropPatchHandler(Parameters aEnvParams)
    {
        super(aEnvParams);
        // There is one SaxCopy per handler. It is reused for each set property through
        // startDocument and endDocument.
        propCopy = new SaxCopy();
    }

	/**
	 * @throws org.xml.sax.SAXException
	 *             Thrown by the superclass.
	 */

    @Override
    public void endPropertyUpdate()
            throws SAXException
    {
        super.endPropertyUpdate();
    }

	/**
	 * @throws org.xml.sax.SAXException
	 *             Thrown by the superclass.
	 */

    @Override
    public void endRemove()
            throws SAXException
    {
        super.endRemove();
        patch = null;
    }

	/**
	 * @throws org.xml.sax.SAXException
	 *             Thrown by the superclass.
	 */

    @Override
    public void endSet()
            throws SAXException
    {
        super.endSet();
        patch = null;
    }

	/**
	 * @throws com.ibm.portal.state.exceptions.StateManagerException
	 *             Thrown by called methods.
	 * @throws java.io.IOException
	 *             Thrown by called methods.
	 * @throws java.net.URISyntaxException
	 *             Thrown by called methods.
	 */

    public void reset(int aDepth, URI aBaseURI, URI aURI, String aMode,
                      boolean aAbsolute, String aIf,
                      Map<String, String[]> aParams, Context aCtx,
                      WebdavCommandFactory aFct)
            throws StateManagerException, IOException, URISyntaxException
    {

        // Store the logging status
        bIsLogging = LOGGER.isLogging(LOG_LEVEL);

        // Place an entry in the log file
        if(bIsLogging)
            LOGGER.entry(LOG_LEVEL,
                    "reset(aDepth, aBaseURI, aURI, aMode, aParams, aCtx, aFct)",
                    new Object[]{Integer.valueOf(aDepth), aBaseURI, aURI, aMode,
                            aIf, aParams, aFct});

        // Call this by default
        super.reset(aBaseURI, aURI, aMode, aAbsolute, aIf, aParams, aCtx, aFct);

        // Exit
        if(bIsLogging)
            LOGGER.exit(LOG_LEVEL,
                    "reset(aDepth, aBaseURI, aURI, aMode, aParams, aCtx, aFct)");
    }

	/**
	 * @param aAttributes
	 *            the element attributes
	 * @throws org.xml.sax.SAXException
	 */

    @Override
    public void startPropertyUpdate(Attributes aAttributes)
            throws SAXException
    {
        super.startPropertyUpdate(aAttributes);
    }

	/**
	 * Starts a remove instruction.
	 *
	 * @param aAttributes
	 *            the element attributes
	 * @throws org.xml.sax.SAXException
	 */

    public void startRemove(Attributes aAttributes)
            throws SAXException
    {
        // A new instruction may start only when no property copy is open and no earlier
        // instruction is recorded.
        assert delegate == null;
        assert patch == null;
        this.patch = PATCH.REMOVE;
    }

	/**
	 * Starts a set instruction.
	 *
	 * @param aAttributes
	 *            the element attributes
	 * @throws org.xml.sax.SAXException
	 */

    public void startSet(Attributes aAttributes)
            throws SAXException
    {
        assert delegate == null;
        assert patch == null;
        this.patch = PATCH.SET;
    }

	/**
	 * Parse an xml document from a PROPPATCH request.
	 *
	 * @throws org.xml.sax.SAXException
	 */

	@Override
	public void startDocument()
			throws SAXException
	{
		// Clears the copy state left by a previous document so that no events reach propCopy
		// before a prop element.
		delegate = null;
		bNeedsProperty = false;
	}

	/**
	 * Ends the copy of the property content, if any.
	 *
	 * @throws org.xml.sax.SAXException
	 */

    public void endProp()
            throws SAXException
    {
        // endProp is only valid inside a set or a remove instruction.
        assert patch != null;
        if(delegate != null)
        {
            // Ends the copied document before dropping the reference. After this, events are no
            // longer forwarded.
            delegate.endDocument();
            delegate = null;
        }
    }

	/**
	 * Starts copying the property content for a set instruction.
	 *
	 * @param aAttributes
	 *            the element attributes
	 * @throws org.xml.sax.SAXException
	 */

    public void startProp(Attributes aAttributes)
            throws SAXException
    {
        assert patch != null;
        if(patch == PATCH.SET)
        {
            // Only a set instruction copies the content. For remove, delegate stays null, so the
            // property name is recorded and the events inside prop are dropped.
            delegate = propCopy;
            // Each prop opens its own document on the shared propCopy, and endProp ends it.
            delegate.startDocument();
        }

        // From here on, startElement records element names as property.
        bNeedsProperty = true;
    }

	/**
	 * Forwards characters to the delegate, if any.
	 *
	 * @param aCharacters
	 *            aCharacters
	 * @param aStart
	 *            aStart
	 * @param aLength
	 *            aLength
	 * @throws org.xml.sax.SAXException
	 */

    @Override
    public void characters(char[] aCharacters, int aStart, int aLength)
            throws SAXException
    {
        // Text outside a set's prop is dropped; inside it, the text becomes part of the copied
        // value.
        if(delegate != null)
        {
            delegate.characters(aCharacters, aStart, aLength);
        }
    }

	/**
	 * Forwards the end of an element to the delegate, if any.
	 *
	 * @param aUri
	 *            the namespace URI
	 * @param aLocalName
	 *            the local name
	 * @param aQName
	 *            the qualified name
	 * @throws org.xml.sax.SAXException
	 */

    @Override
    public void endElement(String aUri, String aLocalName, String aQName)
            throws SAXException
    {
        if(delegate != null)
        {
            delegate.endElement(aUri, aLocalName, aQName);
        }
    }

	/**
	 * Forwards the end of a prefix mapping to the delegate, if any.
	 *
	 * @param aPrefix
	 *            the prefix
	 * @throws org.xml.sax.SAXException
	 */

    @Override
    public void endPrefixMapping(String aPrefix)
            throws SAXException
    {
        // Prefix mappings are forwarded together with the elements so the copy keeps the namespace
        // bindings its element names use.
        if(delegate != null)
        {
            delegate.endPrefixMapping(aPrefix);
        }
    }

	/**
	 * Forwards the start of an element to the delegate, if any, and records
	 * the property name.
	 *
	 * @param aUri
	 *            the namespace URI
	 * @param aLocalName
	 *            the local name
	 * @param aQName
	 *            the qualified name
	 * @param aAttributes
	 *            the element attributes
	 * @throws org.xml.sax.SAXException
	 */

    @Override
    public void startElement(String aUri, String aLocalName, String aQName,
                             Attributes aAttributes)
            throws SAXException
    {
        if(delegate != null)
        {
            // The element is forwarded before its name is recorded, so the element that opens the
            // value is both copied and named.
            delegate.startElement(aUri, aLocalName, aQName, aAttributes);
        }
        if(bNeedsProperty)
        {
            property = createQName(aUri, aLocalName, aQName);
            bNeedsProperty = false;
        }
    }

	/**
	 * Forwards the start of a prefix mapping to the delegate, if any.
	 *
	 * @param aPrefix
	 *            the prefix
	 * @param aUri
	 *            the namespace URI
	 * @throws org.xml.sax.SAXException
	 */

    @Override
    public void startPrefixMapping(String aPrefix, String aUri)
            throws SAXException
    {
        if(delegate != null)
        {
            delegate.startPrefixMapping(aPrefix, aUri);
        }
    }

	/**
	 * Defines an enumeration of patch actions.
	 */
	private static enum PATCH
    {

		/**
		 * SET.
		 */
		SET,
		/**
		 * REMOVE.
		 */
		REMOVE;

	}

}
