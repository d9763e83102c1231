/*
 * Turns the calls of the Mashup sitemap handler interface into namespaced SAX element events,
 * handed on through the adapter superclass, which wraps the given delegate. startDocument opens
 * the "mashup" prefix mapping, and endDocument closes it, so callers must bracket all sitemap
 * events between those two calls. Entry and parameter starts build their attributes in one shared
 * buffer: they copy the caller's attributes, then add uri and mode, or name. Sitemap and value
 * starts forward the caller's attributes unchanged, and each end method emits only the matching
 * closing tag.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.mashup.MashupSitemapContentHandler;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.helper.ResettableContentHandlerAdapter;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.xmlparser.SaxAttributes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// -----------------------------------------------------------------------
// Class
// -----------------------------------------------------------------------

/**
 * The interface implementation for the Mashups Content Handler
 */
public class MashupSitemapContentHandlerImpl extends ResettableContentHandlerAdapter implements MashupSitemapContentHandler, Constants {
	//
	// Public
	// -------------------------------------------------------------------
	//

	/** The copyright notice for this file. */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved."; //$NON-NLS-1$



	//
	// Protected
	// -------------------------------------------------------------------
	//

	/** The log level used by this class. */
	protected static final int LOG_LEVEL = 111;

	/** The logger used by this class. */
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(MashupSitemapContentHandlerImpl.class);


	//
	// Private
	// -------------------------------------------------------------------
	//

	private final SaxAttributes attrBuffer;


	public MashupSitemapContentHandlerImpl(final ResettableContentHandler aDelegate) {
		super(aDelegate);

		// One buffer serves every startEntry and startParameter call, so the attributes it holds
		// are valid only until the next such call.
		attrBuffer = new SaxAttributes();
	}


	//
	// Interface ContentHandler
	// ---------------------------------------------------------------------------------------------
	//

	public void endDocument() throws SAXException {
		// The mapping ends before the delegate's endDocument, mirroring the order used in
		// startDocument.
		endPrefixMapping("mashup"); //$NON-NLS-1$
		super.endDocument();
	}



	public void endEntry() throws SAXException {
		endElement("http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.2/mashup-sitemap", "entry", "mashup:entry"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}



	public void endParameter() throws SAXException {
		endElement("http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.2/mashup-sitemap", "parameter", "mashup:parameter"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}


	public void endSiteMap() throws SAXException {
		endElement("http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.2/mashup-sitemap", "sitemap", "mashup:sitemap"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}


	public void endValue() throws SAXException {
		endElement("http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.2/mashup-sitemap", "value", "mashup:value"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}



	public void startDocument() throws SAXException {
		super.startDocument();
		// The mapping is opened after startDocument so that it is in scope for every "mashup:"
		// element emitted afterwards.
		startPrefixMapping("mashup", "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.2/mashup-sitemap"); //$NON-NLS-1$ //$NON-NLS-2$
	}


	public void startEntry(final String anURIPath, final String aMode, final Attributes someAtts) throws SAXException {
		// Clearing drops the attributes left over from the previous entry or parameter call.
		attrBuffer.clear();

		// For example, caller attributes {title} with uri "a/b" and a null mode yield {title,
		// uri="a/b"} and no mode attribute.
		if (someAtts.getLength() > 0) {
			attrBuffer.setAttributes(someAtts);
		}
		attrBuffer.addAttribute("uri", anURIPath); //$NON-NLS-1$
		// A null mode is left out rather than written as an empty attribute.
		if (aMode != null) {
			attrBuffer.addAttribute("mode", aMode); //$NON-NLS-1$
		}

		// The qualified name uses the "mashup" prefix that startDocument bound to this namespace.
		startElement("http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.2/mashup-sitemap", "entry", "mashup:entry", attrBuffer); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}


	public void startParameter(final String aName, final Attributes someAtts) throws SAXException {
		attrBuffer.clear();

		if (someAtts.getLength() > 0) {
			attrBuffer.setAttributes(someAtts);
		}
		attrBuffer.addAttribute("name", aName); //$NON-NLS-1$

		startElement("http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.2/mashup-sitemap", "parameter", "mashup:parameter", attrBuffer); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}


	/**
	 * No buffer is used here; the caller's attributes pass through as they are.
	 */
	public void startSiteMap(final Attributes someAtts) throws SAXException {
		startElement("http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.2/mashup-sitemap", "sitemap", "mashup:sitemap", someAtts); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public void startValue(final Attributes someAtts) throws SAXException {
		startElement("http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.2/mashup-sitemap", "value", "mashup:value", someAtts); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

}
